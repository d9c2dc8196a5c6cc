// Stand-in for the network library's entry point, not the real library: only keeps what it is given.
package com.stone.network.api;

import android.content.Context;

public class NetWorkApi {

    private static Context context;
    private static boolean logEnabled;

    public static void init(Context context, boolean logEnabled) {
        NetWorkApi.context = context;
        NetWorkApi.logEnabled = logEnabled;
    }
}
