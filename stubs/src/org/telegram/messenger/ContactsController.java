// Stand-in for the messenger core's contacts controller, not the real thing: only the invite link is kept.
package org.telegram.messenger;

import java.util.HashMap;

public class ContactsController {

    private static final HashMap<Integer, ContactsController> instances = new HashMap<>();

    public String inviteLink;

    public static synchronized ContactsController getInstance(int account) {
        ContactsController instance = instances.get(account);
        if (instance == null) {
            instance = new ContactsController();
            instances.put(account, instance);
        }
        return instance;
    }
}
