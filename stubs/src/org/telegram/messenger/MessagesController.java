// Stand-in for the messenger core's messages controller, not the real thing: an in-memory user/chat/dialog
// cache; full user info is asked from the local backend stand-in.
package org.telegram.messenger;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public class MessagesController {

    private static final HashMap<Integer, MessagesController> instances = new HashMap<>();

    private final int currentAccount;
    private final ConcurrentHashMap<Integer, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, TLRPC.Chat> chats = new ConcurrentHashMap<>();
    public HashMap<Long, TLRPC.Dialog> dialogs_dict = new HashMap<>();

    private MessagesController(int account) {
        currentAccount = account;
    }

    public static synchronized MessagesController getInstance(int account) {
        MessagesController instance = instances.get(account);
        if (instance == null) {
            instance = new MessagesController(account);
            instances.put(account, instance);
        }
        return instance;
    }

    public TLRPC.User getUser(Integer id) {
        return users.get(id);
    }

    public void putUser(TLRPC.User user, boolean fromCache) {
        users.put(user.id, user);
    }

    public TLRPC.Chat getChat(Integer id) {
        return chats.get(id);
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        chats.put(chat.id, chat);
    }

    public void performLogout(int type, boolean b) {
        // Only the current user is cleared here; the real controller's logout also wipes the
        // account's cached users, chats and dialogs.
        UserConfig.getInstance(currentAccount).setCurrentUser(null);
    }

    public void loadFullUser(TLRPC.User user, int classGuid, boolean force) {
        if (user == null) {
            return;
        }
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.user_id = user.id;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                return;
            }
            TLRPC.User loaded = ((TLRPC.TL_userFull) response).user;
            AndroidUtilities.runOnUIThread(() -> {
                putUser(loaded, false);
                UserConfig userConfig = UserConfig.getInstance(currentAccount);
                if (loaded.id == userConfig.getClientUserId()) {
                    userConfig.setCurrentUser(loaded);
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.userInfoDidLoad, (Integer) user.id);
            });
        });
    }
}
