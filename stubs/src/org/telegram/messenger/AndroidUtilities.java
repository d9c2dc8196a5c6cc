// Stand-in for the messenger core's Android helpers, not the real thing.
package org.telegram.messenger;

public class AndroidUtilities {

    /**
     * Stays 0 here, where the messenger sets it from the device's status bar.
     */
    public static int statusBarHeight = 0;

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }
}
