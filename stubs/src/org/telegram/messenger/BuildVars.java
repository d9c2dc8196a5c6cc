// Stand-in for the messenger core's build flags, not the real thing: both flags follow the app's debuggable flag.
package org.telegram.messenger;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class BuildVars {

    public static boolean LOGS_ENABLED;
    public static boolean DEBUG_VERSION;

    public static void init(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LOGS_ENABLED = debuggable;
        DEBUG_VERSION = debuggable;
    }
}
