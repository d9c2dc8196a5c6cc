/*
 * Tests the settings screen that the app opens on after launch. It checks the signed-in user's
 * header and what its taps do, that each row opens its screen and comes back, and what scan
 * results do. It also checks the drawer, refreshes on user-info notifications, and the ad banners.
 * Rows are found by their visible label, and checks read the top fragment of the action bar stack.
 * The clipboard, started intents and toasts are read through Robolectric shadows.
 */
package com.mage.kedou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.Banner;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.newchange.ui.AboutAppActivity;
import org.telegram.newchange.ui.ScavengingActivity;
import org.telegram.newchange.ui.SettingNewActivity;
import org.telegram.newchange.ui.UserQrCodeActivity;
import org.telegram.newchange.ui.views.AdBannerView;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.CallLogActivity;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.DataSettingsActivity;
import org.telegram.ui.FiltersSetupActivity;
import org.telegram.ui.LanguageSelectActivity;
import org.telegram.ui.NotificationsSettingsActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.SessionsActivity;
import org.telegram.ui.StickersActivity;
import org.telegram.ui.ThemeActivity;

public class SettingsTest extends AppRunner {

    @Test
    public void startsOnSettingsWithTheSignedInUser() {
        assertTrue(top() instanceof SettingNewActivity);
        // The header shows the full name of the signed-in user.
        assertEquals("Ming Zhang", text("Ming").getText().toString());
        assertEquals("POP ID：@ming", this.<android.widget.TextView>view(R.id.tv_id).getText().toString());
        // pts is read from the static userInfo2Bean that the screen filled at launch.
        assertEquals(5000, SettingNewActivity.userInfo2Bean.getPts());
    }

    @Test
    public void headerCopiesTheIdOpensTheQrCodeAndThePhoto() {
        tap(R.id.tv_id);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the handle is copied, without the label prefix shown on screen.
        assertEquals("@ming", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(str(R.string.scan_code_copy_link_success), ShadowToast.getTextOfLatestToast());

        tap(R.id.iv_head);
        assertTrue(PhotoViewer.getInstance().isVisible());
        // The viewer is closed so that later taps reach the settings screen.
        PhotoViewer.getInstance().closePhoto();
        settle();

        tap(R.id.iv_er);
        assertTrue(top() instanceof UserQrCodeActivity);
        assertTrue(text("ming") != null);
    }

    @Test
    public void eachRowOpensItsScreen() {
        // Camera permission is granted, so the Scan row opens the scanner instead of asking for
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // LinkedHashMap keeps insertion order, so the rows are tapped in the order they are
        // listed.
        Map<String, Class<?>> rows = new LinkedHashMap<>();
        rows.put("Scan", ScavengingActivity.class);
        rows.put("Recent Calls", CallLogActivity.class);
        rows.put("Saved Messages", ChatActivity.class);
        rows.put("Chat Folders", FiltersSetupActivity.class);
        rows.put("Stickers", StickersActivity.class);
        rows.put("Privacy and Security", PrivacySettingsActivity.class);
        rows.put("Notifications and Sounds", NotificationsSettingsActivity.class);
        rows.put("Data and Storage", DataSettingsActivity.class);
        rows.put("Appearance", ThemeActivity.class);
        rows.put("Language", LanguageSelectActivity.class);
        rows.put("Devices", SessionsActivity.class);
        rows.put("About", AboutAppActivity.class);
        for (Map.Entry<String, Class<?>> row : rows.entrySet()) {
            tap(row.getKey());
            // The row label is the failure message, so a failure names the row it came from.
            assertSame(row.getKey(), row.getValue(), top().getClass());
            // Saved Messages opens a chat whose dialog id is 1, the signed-in user's id.
            if (top() instanceof ChatActivity) assertEquals(1, ((ChatActivity) top()).getDialogId());
            // Going back before the next row matters, because text lookups search only the current
            // screen.
            activity.onBackPressed();
            settle();
        }
        assertTrue(top() instanceof SettingNewActivity);
    }

    @Test
    public void scannedAppLinkOpensAndOtherTextIsCopied() {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap("Scan");
        ((ScavengingActivity) top()).handleDecode("https://gamma.example/ming");
        settle();
        // A link to the app host starts an activity with that link as its data, and the scanner
        // closes.
        assertEquals("https://gamma.example/ming", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(top() instanceof SettingNewActivity);
        tap("Scan");
        ((ScavengingActivity) top()).handleDecode("hello");
        // Text that is not a link is copied to the clipboard and a toast is shown. No activity
        // starts, and the scanner still closes.
        settle();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(str(R.string.scan_code_copy_link_success), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(top() instanceof SettingNewActivity);
    }

    @Test
    public void menuIconOpensTheDrawer() {
        // Item -1 is the action bar's icon. The handler is called directly, and it opens the
        // drawer without changing the top fragment.
        top().actionBar.actionBarMenuOnItemClick.onItemClick(-1);
        assertTrue(stack().getDrawerLayoutContainer().isDrawerOpened());
        assertTrue(top() instanceof SettingNewActivity);
    }

    @Test
    public void userInfoNotificationsRefreshOnlyForTheSignedInUser() {
        TLRPC.User me = MessagesController.getInstance(0).getUser(1);
        // Only the cached user object changes here, so nothing shows the new name until a
        // notification makes the screen redraw.
        me.first_name = "Lei";
        // A notification for user 2 leaves the header alone; only one for user 1 makes it show the
        // new first name.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.userInfoDidLoad, 2);
        settle();
        assertNull(text("Lei Zhang"));
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.userInfoDidLoad, 1);
        settle();
        assertTrue(text("Lei Zhang") != null);
    }

    @Test
    public void bannersAreFetchedCachedShownAndOpenTheirLink() {
        // After launch, two banners are cached for account 0, and the banner view shows both.
        assertEquals(2, AdBannerView.getListBy(0).size());
        Banner banner = view(R.id.ad_banner);
        assertEquals(2, banner.getRealCount());
        // ViewPager2's first child is its RecyclerView, and that view's first child is the first
        // page.
        View page = ((ViewGroup) ((ViewGroup) banner.getViewPager2().getChildAt(0))).getChildAt(0);
        page.performClick();
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Clicking a page starts a VIEW intent with the banner's link as data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://example."));
    }
}
