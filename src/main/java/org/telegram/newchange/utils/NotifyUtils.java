/*
 * Reads and writes a dialog's own notification settings. These are stored in the account's
 * notification SharedPreferences under the keys "notify2_", "notifyuntil_" and "custom_" followed
 * by the dialog id. isOpen works out whether notifications are currently on from those keys and
 * the global default. setNotify writes an on/off choice back to the preferences, local storage,
 * the cached dialog and the server. Both go through AccountInstance.getInstance() with no account
 * argument.
 */
package org.telegram.newchange.utils;

import android.content.SharedPreferences;

import com.mage.kedou.R;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;

public class NotifyUtils {

    /**
     * Type 3 means muted until a stored time, and it counts as on once that time has passed. Type
     * 0 counts as on when stored explicitly; when absent it falls back to the global setting for
     * the dialog. Type 1 is on. Any other type, such as the 2 written by setNotify, returns false.
     */
    public static boolean isOpen(long did){
        SharedPreferences preferences = AccountInstance.getInstance().getNotificationsSettings();
        boolean custom = preferences.getBoolean("custom_" + did, false);
        boolean contains = preferences.contains("notify2_" + did);
        int type = preferences.getInt("notify2_" + did, 0);
        int delta = preferences.getInt("notifyuntil_" + did, 0);
        boolean notifyOn =false;
        String text = null;
        // An until-time of Integer.MAX_VALUE is a permanent mute: it skips every branch and
        // returns false.
        if (type == 3 && delta != Integer.MAX_VALUE) {
            // delta becomes the seconds left. For example, an until-time of 1000 at current time
            // 400 leaves 600, which falls in the under-an-hour branch.
            delta -= AccountInstance.getInstance().getConnectionsManager().getCurrentTime();
            if (delta <= 0) {
                if (custom) {
                    text = LocaleController.getString("NotificationsCustom", R.string.NotificationsCustom);
                } else {
                    text = LocaleController.getString("NotificationsOn", R.string.NotificationsOn);
                }
                notifyOn = true;
            } else if (delta < 60 * 60) {
                text = LocaleController.formatString("WillUnmuteIn", R.string.WillUnmuteIn, LocaleController.formatPluralString("Minutes", delta / 60));
            } else if (delta < 60 * 60 * 24) {
                text = LocaleController.formatString("WillUnmuteIn", R.string.WillUnmuteIn, LocaleController.formatPluralString("Hours", (int) Math.ceil(delta / 60.0f / 60)));
            } else if (delta < 60 * 60 * 24 * 365) {
                text = LocaleController.formatString("WillUnmuteIn", R.string.WillUnmuteIn, LocaleController.formatPluralString("Days", (int) Math.ceil(delta / 60.0f / 60 / 24)));
            } else {
                return notifyOn;
            }
        } else  if (type == 0) {
            if (!contains) {
                notifyOn = AccountInstance.getInstance().getNotificationsController().isGlobalNotificationsEnabled(did);
            } else {
                notifyOn = true;
            }
        } else if (type == 1) {
            notifyOn = true;
        }
        return notifyOn;
    }

    /**
     * Turning on removes the key when the global default is already on, so the dialog follows it;
     * otherwise it stores type 0. Turning off removes the key when the global default is already
     * off; otherwise it stores type 2 and sets iconType to 1. The local flags, the preferences,
     * the cached dialog and the server are updated in that order.
     */
    public static void setNotify(boolean open,long did){
        boolean enable = AccountInstance.getInstance().getNotificationsController().isGlobalNotificationsEnabled(did);
        int iconType = 0;
        if (open) {
            SharedPreferences.Editor editor = AccountInstance.getInstance().getNotificationsSettings().edit();
            if (enable) {
                editor.remove("notify2_" + did);
            } else {
                editor.putInt("notify2_" +did, 0);
            }
            AccountInstance.getInstance().getMessagesStorage().setDialogFlags(did, iconType);
            editor.commit();
            // If the dialog is cached, it gets fresh default settings, so the in-memory state
            // matches the preferences just written.
            TLRPC.Dialog dialog = AccountInstance.getInstance().getMessagesController().dialogs_dict.get(did);
            if (dialog != null) {
                dialog.notify_settings = new TLRPC.TL_peerNotifySettings();
            }
        } else {
            SharedPreferences.Editor editor = AccountInstance.getInstance().getNotificationsSettings().edit();
            if (!enable) {
                editor.remove("notify2_" +did);
            } else {
                editor.putInt("notify2_" +did, 2);
                iconType = 1;
            }
            // Clears notifications already shown for this dialog before muting it.
            AccountInstance.getInstance().getNotificationsController().removeNotificationsForDialog(did);
            AccountInstance.getInstance().getMessagesStorage().setDialogFlags(did, iconType);
            editor.commit();
            TLRPC.Dialog dialog = AccountInstance.getInstance().getMessagesController().dialogs_dict.get(did);
            if (dialog != null) {
                dialog.notify_settings = new TLRPC.TL_peerNotifySettings();
                if (enable) {
                    // Sets mute_until to Integer.MAX_VALUE, the same value isOpen treats as a
                    // permanent mute.
                    dialog.notify_settings.mute_until = Integer.MAX_VALUE;
                }
            }
        }
        // Runs for both branches after the local changes, pushing this dialog's settings to the
        // server.
        AccountInstance.getInstance().getNotificationsController().updateServerNotificationsSettings(did);
    }

}
