// Stand-in for the messenger core's per-account accessor, not the real thing.
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;

/**
 * Keeps one cached instance per account number, made on first request, whose getters pass that
 * number to each controller's getInstance. Unlike the messenger's fixed-size array, any account
 * number is accepted.
 */
public class AccountInstance {

    private static final HashMap<Integer, AccountInstance> instances = new HashMap<>();

    private final int currentAccount;

    private AccountInstance(int account) {
        currentAccount = account;
    }

    public static synchronized AccountInstance getInstance(int account) {
        AccountInstance instance = instances.get(account);
        if (instance == null) {
            instance = new AccountInstance(account);
            instances.put(account, instance);
        }
        return instance;
    }

    public static AccountInstance getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public ContactsController getContactsController() {
        return ContactsController.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public NotificationsController getNotificationsController() {
        return NotificationsController.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public SharedPreferences getNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications" + currentAccount, Context.MODE_PRIVATE);
    }
}
