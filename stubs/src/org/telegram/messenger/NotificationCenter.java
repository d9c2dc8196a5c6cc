// Stand-in for the messenger core's event bus, not the real thing: observers per event id, delivered on the UI thread.
package org.telegram.messenger;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter {

    public static final int userInfoDidLoad = 1;
    public static final int updateInterfaces = 2;
    public static final int mainUserInfoChanged = 3;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final HashMap<Integer, NotificationCenter> instances = new HashMap<>();

    private final int currentAccount;
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        NotificationCenter instance = instances.get(account);
        if (instance == null) {
            instance = new NotificationCenter(account);
            instances.put(account, instance);
        }
        return instance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        // Posts from another thread are handed to the UI thread here; the real center expects each
        // post to come from the main thread already.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            return;
        }
        // A copy, so observers may remove themselves while being told.
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }
}
