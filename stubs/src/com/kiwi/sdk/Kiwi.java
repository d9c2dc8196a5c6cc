// Stand-in for the Kiwi tunnel SDK, not the real library: the key is not decoded, and a service's local
// endpoint comes from the system property "kiwi.<name>" ("host:port").
package com.kiwi.sdk;

public class Kiwi {

    public static int Init(String key) {
        return 0;
    }

    public static int ServerToLocal(String name, StringBuffer host, StringBuffer port) {
        String value = System.getProperty("kiwi." + name);
        int colon = value == null ? -1 : value.lastIndexOf(':');
        if (colon < 0) {
            return -1;
        }
        host.append(value, 0, colon);
        port.append(value.substring(colon + 1));
        return 0;
    }
}
