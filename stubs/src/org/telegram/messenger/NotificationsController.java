// Stand-in for the messenger core's notifications controller, not the real thing: reads the account's
// notification settings and sends a dialog's mute state to the local backend stand-in; shows no notifications.
package org.telegram.messenger;

import android.content.SharedPreferences;

import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public class NotificationsController {

    private static final HashMap<Integer, NotificationsController> instances = new HashMap<>();

    private final int currentAccount;

    private NotificationsController(int account) {
        currentAccount = account;
    }

    public static synchronized NotificationsController getInstance(int account) {
        NotificationsController instance = instances.get(account);
        if (instance == null) {
            instance = new NotificationsController(account);
            instances.put(account, instance);
        }
        return instance;
    }

    public boolean isGlobalNotificationsEnabled(long did) {
        SharedPreferences preferences = AccountInstance.getInstance(currentAccount).getNotificationsSettings();
        return preferences.getBoolean(did < 0 ? "EnableGroup2" : "EnableAll", true);
    }

    public void removeNotificationsForDialog(long did) {
        // This stand-in shows no notifications, so there are none to remove.
    }

    public void updateServerNotificationsSettings(long did) {
        SharedPreferences preferences = AccountInstance.getInstance(currentAccount).getNotificationsSettings();
        int type = preferences.getInt("notify2_" + did, -1);
        TLRPC.TL_account_updateNotifySettings req = new TLRPC.TL_account_updateNotifySettings();
        req.dialog_id = did;
        if (type == 2) {
            req.mute_until = Integer.MAX_VALUE;
        } else if (type == 3) {
            req.mute_until = preferences.getInt("notifyuntil_" + did, 0);
        } else {
            req.mute_until = 0;
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
        });
    }
}
