/*
 * Checks how hosts are configured and what app-level helpers report. The local IP screen saves
 * overrides, which are then read back through the connection config and the host getters. The host
 * rules recognise app hosts and app URLs and rewrite hosts in text. The app loader reports the
 * channel, process, foreground state and signed-in user. A system property can also set the config
 * IP through serverToLocal.
 */
package com.mage.kedou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;

import im.wink.app.messenger.utils.SPUtils;

import org.junit.Test;
import org.telegram.messenger.UserConfig;
import org.telegram.newchange.ApplicationLoaderNew;
import org.telegram.newchange.HostContants;
import org.telegram.newchange.ui.SetLocalIPdomainActivity;
import org.telegram.newchange.ui.SettingNewActivity;
import org.telegram.newchange.utils.AppUpdateUtils;
import org.telegram.newchange.utils.KiwiUtils;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public class HostsAndAppTest extends AppRunner {

    @Test
    public void localIpScreenOverridesAndKeepsBlankFields() {
        open(new SetLocalIPdomainActivity());
        type(R.id.et_ip, "127.0.0.1");
        type(R.id.et_dc, "dc.local");
        // Menu item 1 saves the entries. The handler is called directly, and settle lets the
        // screen close back to settings.
        top().actionBar.actionBarMenuOnItemClick.onItemClick(1);
        settle();
        assertTrue(top() instanceof SettingNewActivity);
        assertEquals("127.0.0.1", ConnectionsManager.getConfigIp("", 0, 0));
        assertEquals("dc.local", HostContants.getDCUrl());
        // The NS field was never typed into, so the NS URL keeps the value it had before.
        assertEquals("ns.epsilon.example", HostContants.getNSUrl());

        open(new SetLocalIPdomainActivity());
        // On reopening, the DC field shows the saved override, but the NS field is empty because
        // no override was stored for it.
        assertEquals("dc.local", this.<EditText>view(R.id.et_dc).getText().toString());
        assertEquals("", this.<EditText>view(R.id.et_ns).getText().toString());
        // The DC field is cleared and saved, then init reloads the hosts. The DC URL is still
        // dc.local, so a blank field does not remove an earlier override.
        type(R.id.et_dc, "");
        top().actionBar.actionBarMenuOnItemClick.onItemClick(1);
        HostContants.init();
        assertEquals("dc.local", HostContants.getDCUrl());
    }

    @Test
    public void hostRules() {
        assertEquals("https://gamma.example", HostContants.getShareUrl());
        assertTrue(HostContants.isAppHost("delta.example"));
        // isAppHost is case sensitive: the same host with a capital letter is rejected.
        assertFalse(HostContants.isAppHost("Delta.example"));
        // The app host may appear anywhere in the URL, here only in a query value.
        assertTrue(HostContants.isAppUrl("https://x.org/?r=beta.example"));
        assertFalse(HostContants.isAppUrl(null));
        // replaceHost rewrites app hosts found in plain text or in a URL, but leaves an address
        // written after an @ sign unchanged.
        assertEquals("see gamma.example/a", HostContants.replaceHost("see alpha.example/a"));
        assertEquals("https://delta.example/faq.html", HostContants.replaceHost("https://beta.example/faq.html"));
        assertEquals("support@alpha.example", HostContants.replaceHost("support@alpha.example"));
        // isAppFAQorPRI ignores the case of the host, but the path must end in .html, as the next
        // assertion shows.
        assertTrue(HostContants.isAppFAQorPRI(Uri.parse("https://ALPHA.example/privacy.html")));
        assertFalse(HostContants.isAppFAQorPRI(Uri.parse("https://alpha.example/privacy")));
        assertEquals("", HostContants.getNSUrl2());
    }

    @Test
    public void appFacts() {
        assertEquals("myapp", ApplicationLoaderNew.getAppChannel());
        assertTrue(ApplicationLoaderNew.isMainProcess(activity));
        assertTrue(ApplicationLoaderNew.isForegroundApp());
        // User id 1 is the signed-in user; id 0 and a null user are not.
        assertTrue(ApplicationLoaderNew.isSelf(1));
        assertFalse(ApplicationLoaderNew.isSelf(0));
        assertFalse(ApplicationLoaderNew.isSelf((TLRPC.User) null));
        TLRPC.TL_auth_authorization auth = new TLRPC.TL_auth_authorization();
        auth.user = new TLRPC.TL_user();
        // A successful login result returns null and leaves a current user set.
        assertNull(ApplicationLoaderNew.checkLoginResult(0, null, auth));
        assertTrue(UserConfig.getInstance(0).getCurrentUser() != null);

        // The flag starts false, and the setter stores it in SPUtils under the key forceabcioprt.
        assertFalse(AppUpdateUtils.forceabcioprt());
        AppUpdateUtils.setForceabcioprt(true);
        assertTrue(SPUtils.getDatasBoolean("forceabcioprt"));
        // getSource returns JSON whose version_channel is the same as the app channel.
        assertEquals("myapp", json(AppUpdateUtils.getSource()).getString("version_channel"));
    }

    @Test
    public void kiwiEndpointBecomesTheConfigIp() {
        KiwiUtils.serverToLocal();
        // With the property unset, serverToLocal leaves the config IP empty.
        assertEquals("", ConnectionsManager.getConfigIp("", 0, 0));
        System.setProperty("kiwi.pop_tcp_rs", "127.0.0.1:9100");
        // The property is set only around the call and cleared in finally, so later tests never
        // see it.
        try {
            KiwiUtils.serverToLocal();
        } finally {
            System.clearProperty("kiwi.pop_tcp_rs");
        }
        // The endpoint is copied whole, port included.
        assertEquals("127.0.0.1:9100", ConnectionsManager.getConfigIp("", 0, 0));
    }
}
