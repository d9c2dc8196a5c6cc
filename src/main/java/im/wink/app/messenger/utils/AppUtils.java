/*
 * Returns the application's package name from the given context.
 */
package im.wink.app.messenger.utils;

import android.content.Context;

public class AppUtils {

    public static String getPacketName(Context context) {
        return context.getPackageName();
    }
}
