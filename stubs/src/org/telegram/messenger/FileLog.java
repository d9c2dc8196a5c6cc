// Stand-in for the messenger core's file logger, not the real thing: writes to logcat.
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    private static final String TAG = "FileLog";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }
}
