// Stand-in for the messenger core's database, not the real thing: dialog flags are kept in memory.
package org.telegram.messenger;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MessagesStorage {

    private static final HashMap<Integer, MessagesStorage> instances = new HashMap<>();

    private final ConcurrentHashMap<Long, Long> dialogFlags = new ConcurrentHashMap<>();

    public static synchronized MessagesStorage getInstance(int account) {
        MessagesStorage instance = instances.get(account);
        if (instance == null) {
            instance = new MessagesStorage();
            instances.put(account, instance);
        }
        return instance;
    }

    public void setDialogFlags(long did, long flags) {
        dialogFlags.put(did, flags);
    }
}
