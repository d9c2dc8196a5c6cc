// Stand-in for the messenger core's per-account user config, not the real thing: kept in memory.
package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

public class UserConfig {

    private static final HashMap<Integer, UserConfig> instances = new HashMap<>();

    public static int selectedAccount;

    public int clientUserId;
    private TLRPC.User currentUser;

    public static synchronized UserConfig getInstance(int account) {
        UserConfig instance = instances.get(account);
        if (instance == null) {
            instance = new UserConfig();
            instances.put(account, instance);
        }
        return instance;
    }

    public int getClientUserId() {
        return clientUserId;
    }

    public synchronized TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public synchronized void setCurrentUser(TLRPC.User user) {
        currentUser = user;
        // Null gives id 0 here; the real config reads user.id with no null check.
        clientUserId = user != null ? user.id : 0;
    }
}
