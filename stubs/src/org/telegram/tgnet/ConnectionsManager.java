// Stand-in for the messenger core's connection layer, not the real thing: requests are answered by the
// local backend stand-in on one "network" thread shared by all accounts; config ips live in SharedPreferences.
package org.telegram.tgnet;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import org.telegram.messenger.ApplicationLoader;

public class ConnectionsManager {

    private static final ExecutorService networkQueue = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "network");
        // Does not keep the process alive on its own.
        thread.setDaemon(true);
        return thread;
    });
    private static final HashMap<Integer, ConnectionsManager> instances = new HashMap<>();
    private static final AtomicInteger lastClassGuid = new AtomicInteger();
    private static final AtomicInteger lastRequestToken = new AtomicInteger();

    private final int currentAccount;

    private ConnectionsManager(int account) {
        currentAccount = account;
    }

    public static synchronized ConnectionsManager getInstance(int account) {
        ConnectionsManager instance = instances.get(account);
        if (instance == null) {
            instance = new ConnectionsManager(account);
            instances.put(account, instance);
        }
        return instance;
    }

    public int sendRequest(TLObject request, RequestDelegate delegate) {
        int token = lastRequestToken.incrementAndGet();
        networkQueue.execute(() -> {
            TLObject response;
            try {
                response = Backend.getInstance().handle(currentAccount, request);
            } catch (Exception e) {
                TLRPC.TL_error error = new TLRPC.TL_error();
                error.code = 500;
                error.text = e.getMessage();
                response = error;
            }
            if (response instanceof TLRPC.TL_error) {
                delegate.run(null, (TLRPC.TL_error) response);
            } else {
                delegate.run(response, null);
            }
        });
        return token;
    }

    public int getCurrentTime() {
        // Uses the device clock, in seconds; the real method returns the native layer's time,
        // adjusted to the server.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static int generateClassGuid() {
        return lastClassGuid.incrementAndGet();
    }

    private static SharedPreferences configPrefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("connection_config", Context.MODE_PRIVATE);
    }

    public static void setConfigIp(int account, String ip, boolean isTest) {
        configPrefs().edit().putString("ip_" + account + "_" + (isTest ? 1 : 0), ip).commit();
    }

    public static String getConfigIp(String def, int isTest, int account) {
        return configPrefs().getString("ip_" + account + "_" + isTest, def);
    }

    public static int native_isTestBackend(int account) {
        // Always 0 here, so every account reads as being on the main backend; the real method asks
        // the native layer.
        return 0;
    }

    public static void setConfigIp2(String host, int port) {
        setConfigIp(0, host + ":" + port, false);
    }
}
