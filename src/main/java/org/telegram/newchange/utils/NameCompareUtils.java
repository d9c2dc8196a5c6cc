/*
 * Sorts a list of users, chats or contacts by display name off the main thread. It then builds an
 * index from each name's first-letter key to the position of the first entry with that key, and
 * hands both to a listener on the UI thread. The list is sorted in place, so the caller gets back
 * the same ArrayList reordered and shares it with the worker thread while it runs. The comparator
 * and the index loop derive names with the same three-way type check. PinyinUtils supplies both
 * the ordering and the first-letter key.
 */
package org.telegram.newchange.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public class NameCompareUtils {

    /**
     * Uses the currently selected account to look up users behind TL_contact entries.
     */
    public static <T> void compare(ArrayList<T> contacts,OnCompareListener<T> onCompareListener) {
        compare(UserConfig.selectedAccount, contacts, onCompareListener);
    }

    public static <T> void compare(final int currentAccount, final ArrayList<T> contacts,final OnCompareListener<T> onCompareListener) {
        final HashMap<String, Integer> indexMap = new HashMap<>();
        // A null list returns at once, and the listener is never called.
        if (contacts == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If sorting throws, the error is logged and the index is still built over
                    // whatever order the list was left in.
                    Collections.sort(contacts, new Comparator<T>() {
                        private String getName(T contact) {

                            if (contact instanceof TLRPC.User) {
                                return UserObject.getUserName((TLRPC.User) contact);
                            } else if (contact instanceof TLRPC.Chat) {
                                return ((TLRPC.Chat) contact).title;
                            } else if (contact instanceof TLRPC.TL_contact) {
                                return UserObject.getUserName(MessagesController.getInstance(currentAccount).getUser(((TLRPC.TL_contact) contact).user_id));
                            }
                            // Objects of any other type sort under the empty name.
                            return "";
                        }

                        @Override
                        public int compare(T left, T right) {
                            return PinyinUtils.compareTo(getName(left),getName(right));
                        }
                    });
                } catch (Exception e) {
                    FileLog.e(e);
                }
                int size = contacts.size();
                for (int i = 0; i < size; i++) {
                    // Every element is cast to TLObject here, outside the try block, so an element
                    // of another type throws ClassCastException on the worker thread.
                    TLObject contact = (TLObject) contacts.get(i);
                    if (contact == null) {
                        continue;
                    }
                    String name = "";
                    if (contact instanceof TLRPC.User) {
                        name = UserObject.getUserName((TLRPC.User) contact);
                    } else if (contact instanceof TLRPC.Chat) {
                        name = ((TLRPC.Chat) contact).title;
                    } else if (contact instanceof TLRPC.TL_contact) {
                        name = UserObject.getUserName(MessagesController.getInstance(currentAccount).getUser(((TLRPC.TL_contact) contact).user_id));
                    }
                    String first = PinyinUtils.getFirstCase(name);
                    // Only the first position for each key is stored, and later entries with the
                    // same key keep it. For example, sorted names at positions 0, 1 and 2 with
                    // keys A, A and B give {A:0, B:2}.
                    if (indexMap.get(first) == null || indexMap.get(first) == -1) {
                        indexMap.put(first, i);
                    }
                }
                // With a null listener the list is still sorted in place, but no one is notified.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onCompareListener != null) {
                            onCompareListener.onCompleted(contacts, indexMap);
                        }
                    }
                });
            }
        }).start();

    }


    /**
     * Receives the sorted list and the map from first-letter key to the index of its first entry.
     */
    public interface OnCompareListener<T> {
        void onCompleted(ArrayList<T> mContactList, HashMap<String, Integer> mIndexMap);
    }


}
