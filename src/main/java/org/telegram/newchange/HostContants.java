/*
 * Keeps the server and share host settings and rewrites host names inside links and text. The
 * hosts live in static fields that init loads from saved preferences, with built-in defaults. The
 * getters reload them when empty, and the setters update both the field and the preference so
 * later init calls see the change. Rewriting replaces each IGNORE_HOST entry either with the host
 * of the current account's invite link or with a fixed host, depending on whether the text names
 * an .html page.
 */
package org.telegram.newchange;

import android.net.Uri;
import android.text.TextUtils;

import im.wink.app.messenger.utils.SPUtils;

import java.util.Arrays;

import org.telegram.messenger.AccountInstance;

public class HostContants {

    /**
     * Each entry is passed to replaceAll, so it is used as a regular expression pattern rather
     * than a literal.
     */
    private static final String[] IGNORE_HOST = new String[]{
            "alpha.example", "beta.example"
    };

    /**
     * Hosts the app counts as its own. isAppHost needs an exact match here, while isAppUrl needs
     * only a substring.
     */
    private static final String[] SUPPORT_HOST = new String[]{
            "alpha.example", "beta.example", "gamma.example", "delta.example",
    };

    /**
     * Falls back to delta.example when there is no invite link or the link has no host. Otherwise
     * any ignored host inside that host is swapped for delta.example, so a link on beta.example
     * yields delta.example.
     */
    private static String getInviteLink() {
        String inviteLink = AccountInstance.getInstance().getContactsController().inviteLink;
        if (TextUtils.isEmpty(inviteLink)) {
            return "delta.example";
        } else {
            Uri uri = Uri.parse(inviteLink);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return "delta.example";
            } else {
                for (String s : IGNORE_HOST) {
                    host = host.replaceAll(s, "delta.example");
                }
                return host;
            }
        }
    }

    public static boolean isAppHost(String host) {
        if (host == null) {
            return false;
        }
        return Arrays.asList(SUPPORT_HOST).contains(host);
    }

    public static boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        boolean should = false;
        for (String host : SUPPORT_HOST) {
            should = url.contains(host);
            if (should) {
                break;
            }
        }
        return should;
    }

    public static boolean isAppFAQorPRI(Uri uri) {
        if (uri != null) {
            String url = uri.toString();
            url = replaceHost(url);
            String host = uri.getHost();
            host = host != null ? host.toLowerCase() : "";
            if (isAppHost(host)) {
                if (url.contains(".html")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String replaceHost(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Text containing the support mail address is returned untouched so that the address
            // keeps its host.
            if (!text.contains("support@alpha.example")) {
                return ignoreHost(text);
            }
        }
        return text;
    }

    public static String replaceinviteLink(String text) {
        if (!TextUtils.isEmpty(text)) {
            for (String s : IGNORE_HOST) {
                text = text.replaceAll(s, getInviteLink());
            }
        }
        return text;
    }

    private static String ignoreHost(String text) {
        if (!TextUtils.isEmpty(text)) {
            for (String s : IGNORE_HOST) {
                // The .html check is redone on each pass over the already rewritten text. Page
                // links get the invite-link host; anything else gets gamma.example.
                if (text.contains(".html")) {
                    text = text.replaceAll(s, getInviteLink());
                } else {
                    text = text.replaceAll(s, "gamma.example");
                }
            }
        }
        return text;
    }


    public static String replaceString(String text) {
        return replaceHost(text);
    }

    /**
     * 获取ns域名
     */
    public static String getNSUrl() {
        // Reloads all three hosts from preferences if this one is still empty, for example before
        // init has run.
        if (TextUtils.isEmpty(NS_URL)) {
            HostContants.init();
        }
        return NS_URL;
    }

    /**
     * 获取dc域名
     */
    public static String getDCUrl() {
        if (TextUtils.isEmpty(DC_URL)) {
            HostContants.init();
        }
        return DC_URL;
    }

    /**
     * 获取已保存的ns域名
     */
    public static String getNSUrl2() {
        // Reads only the saved value, with no built-in default, so it stays empty until a value
        // has been saved.
        return SPUtils.getDatasString("pop_ns_url", "");
    }

    /**
     * 获取已保存的dc域名
     */
    public static String getDCUrl2() {
        return SPUtils.getDatasString("pop_dc_url", "");
    }


    public static String getShareUrl() {
        return "https://" + getShareUrlOnlyHost();
    }

    public static String getShareUrlOnlyHost() {
        if (TextUtils.isEmpty(SHARE_URL)) {
            HostContants.init();
        }
        // Writes the rewritten host back into SHARE_URL, so after the first call the field itself
        // holds the rewritten form.
        SHARE_URL = ignoreHost(SHARE_URL);
        return SHARE_URL;
    }

    public static String NS_URL;

    public static String DC_URL;

    public static String SHARE_URL;

    public static void init() {
        // Saved preference values take priority; the defaults apply only when nothing was saved
        // under these keys.
        NS_URL = SPUtils.getDatasString("pop_ns_url", "ns.epsilon.example");
        DC_URL = SPUtils.getDatasString("pop_dc_url", "dc.epsilon.example");
        SHARE_URL = SPUtils.getDatasString("pop_share_url", "gamma.example");
    }

    public static void setNsUrl(String nsUrl) {
        // Also persisted, so the next init, which reloads from preferences, keeps the new value.
        NS_URL = nsUrl;
        SPUtils.setDatas("pop_ns_url", nsUrl);
    }

    public static void setDcUrl(String dcUrl) {
        DC_URL = dcUrl;
        SPUtils.setDatas("pop_dc_url", dcUrl);
    }

}
