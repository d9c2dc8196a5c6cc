package org.telegram.newchange.utils;

import android.content.Context;

import org.telegram.messenger.FileLog;

/**
 * Logs every uncaught exception through FileLog, then hands it on to the handler that was set
 * before.
 */
public class NeverCrash {

    public static void init(Context context, boolean debug) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                FileLog.e(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
