// Stand-in for the messenger core's user helpers, not the real thing.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class UserObject {

    public static String getUserName(TLRPC.User user) {
        if (user == null) {
            return "";
        }
        String first = user.first_name != null ? user.first_name : "";
        String last = user.last_name != null ? user.last_name : "";
        return (first + " " + last).trim();
    }
}
