/*
 * Tests the messenger's helper code with the app running under Robolectric. Covered are building
 * users and photo media from server data, loading images through a cache, sorting contacts by
 * pinyin, per-chat notification switches, permission checks and requests, and the loading, confirm
 * and picker dialogs. Each test drives a helper, lets queued work run with settle(), and then
 * reads the outcome from a one-slot callback array or from the views on screen. Several tests rely
 * on the account already knowing the user with id 2.
 */
package com.mage.kedou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import im.wink.app.messenger.bean.BannerDataBean;
import im.wink.app.messenger.bean.UsersnewBean;
import im.wink.app.messenger.utils.IosDialog;
import im.wink.app.messenger.utils.LoadingDialogUtils;
import im.wink.app.messenger.utils.PickViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.telegram.messenger.AccountInstance;
import org.telegram.newchange.utils.ImageByteLoader;
import org.telegram.newchange.utils.NameCompareUtils;
import org.telegram.newchange.utils.NotifyUtils;
import org.telegram.newchange.utils.PermissionManager;
import org.telegram.newchange.utils.PinyinUtils;
import org.telegram.tgnet.TLRPC;

public class UtilsTest extends AppRunner {

    /**
     * With only peer_uid set, id 2 still yields username "hong", so a user the account already
     * holds comes back as is. Id 77 is not known, so the user is built from the peer_* fields.
     */
    @Test
    public void friendRequestGivesACachedOrBuiltUser() {
        UsersnewBean bean = new UsersnewBean();
        bean.setPeer_uid(2);
        assertEquals("hong", bean.getUser().username);
        bean.setPeer_uid(77);
        bean.setPeer_first_name("Xiu");
        // The photo string is split on underscores. The expected values take its second part, 300,
        // as volume_id and its fourth, 99, as secret.
        bean.setPeer_photo("2_300_7_99");
        TLRPC.User built = bean.getUser();
        assertEquals("Xiu", built.first_name);
        assertEquals(300, built.photo.photo_small.volume_id);
        assertEquals(99, built.photo.photo_small.secret);
        // A photo string that does not parse leaves the built user without a photo instead of
        // throwing.
        bean.setPeer_photo("bad");
        assertEquals(null, bean.getUser().photo);
    }

    /**
     * Each entry in sizes becomes one photo size whose location volume_id is the negated image id,
     * so 5 gives -5. The second entry has no type or width, so it gets an unavailable location.
     */
    @Test
    public void bannerImageBecomesPhotoMediaWithLocations() {
        JSONObject image = JSONObject.parseObject("{\"data2\":{\"id\":5,\"sizes\":[{\"data2\":{\"type\":\"s\",\"w\":4}},{\"data2\":{}}]}}");
        TLRPC.Photo photo = BannerDataBean.converMediaData(image).photo;
        assertEquals(-5, photo.sizes.get(0).location.volume_id);
        assertEquals(115, photo.sizes.get(0).location.local_id);
        assertEquals(4, photo.sizes.get(0).w);
        assertTrue(photo.sizes.get(1).location instanceof TLRPC.TL_fileLocationUnavailable);
        // A null image gives null media.
        assertEquals(null, BannerDataBean.converMediaData(null));
    }

    @Test
    public void imagesLoadFromTheFileStore() {
        Bitmap[] got = new Bitmap[1];
        // User 2's small photo arrives through the callback only after settle(), so this load does
        // not finish inside the call.
        ImageByteLoader.loadImage(AccountInstance.getInstance().getMessagesController().getUser(2).photo.photo_small, b -> got[0] = b);
        settle();
        assertNotNull(got[0]);

        JSONObject image = JSONObject.parseObject("{\"data2\":{\"id\":5,\"sizes\":[{\"data2\":{\"type\":\"x\"}}]}}");
        ImageView first = new ImageView(activity);
        ImageByteLoader.loadImage(BannerDataBean.converMediaData(image), first, true);
        settle();
        // The tag is the location key, volume_id and local_id joined by an underscore, with -5
        // coming from the negated id.
        assertEquals("-5_120", first.getTag());
        assertNotNull(first.getDrawable());
        ImageView cached = new ImageView(activity);
        // There is no settle() before the check, so a second load of the same image must set the
        // drawable at once from what the first load cached.
        ImageByteLoader.loadImage(BannerDataBean.converMediaData(image), cached, true);
        assertNotNull(cached.getDrawable());
        ((BitmapDrawable) cached.getDrawable()).getBitmap().recycle();
        // The cached bitmap was just recycled, so this load must not hand it out again. After
        // settle() the view needs a bitmap that is not recycled.
        ImageView reloaded = new ImageView(activity);
        ImageByteLoader.loadImage(BannerDataBean.converMediaData(image), reloaded, true);
        settle();
        assertFalse(((BitmapDrawable) reloaded.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void contactsSortByPinyinWithASectionIndex() throws InterruptedException {
        ArrayList<TLRPC.User> users = new ArrayList<>();
        for (String name : new String[]{"Zoe", "王五", "7up", "bob", "阿明"}) {
            TLRPC.User u = new TLRPC.TL_user();
            u.first_name = name;
            users.add(u);
        }
        HashMap<String, Integer>[] index = new HashMap[1];
        // compare reorders the list in place and reports a section index through the callback,
        // possibly later. The loop settles up to 50 times until the map arrives.
        NameCompareUtils.compare(users, (list, map) -> index[0] = map);
        for (int i = 0; i < 50 && index[0] == null; i++) settle();
        List<String> names = new ArrayList<>();
        for (TLRPC.User u : users) names.add(u.first_name);
        // The name starting with a digit comes first, under "#". The rest mix Latin and Chinese
        // names by first letter, the Chinese ones by pinyin: A, B, W, Z.
        assertEquals(Arrays.asList("7up", "阿明", "bob", "王五", "Zoe"), names);
        // The map gives each section the position of its first entry: "W" at 3 for the name at
        // that index, "#" at 0.
        assertEquals(Integer.valueOf(3), index[0].get("W"));
        assertEquals(Integer.valueOf(0), index[0].get("#"));
        // compareTo orders mixed scripts by pinyin, so "li" sorts before the character read liu.
        assertTrue(PinyinUtils.compareTo("li", "刘") < 0);
        // An empty name falls into the "#" section.
        assertEquals("#", PinyinUtils.getFirstCase(""));
    }

    @Test
    public void chatNotificationsTurnOffAndOn() {
        long did = 2;
        // Notifications for dialog 2 start on, and setNotify turns them off and back on.
        assertTrue(NotifyUtils.isOpen(did));
        NotifyUtils.setNotify(false, did);
        assertFalse(NotifyUtils.isOpen(did));
        NotifyUtils.setNotify(true, did);
        assertTrue(NotifyUtils.isOpen(did));
        // With notify2_ set to 3, the answer depends on notifyuntil compared with the connection's
        // current time. Two hours (7200 s) ahead keeps the chat muted, and five seconds in the
        // past opens it again.
        int now = AccountInstance.getInstance().getConnectionsManager().getCurrentTime();
        AccountInstance.getInstance().getNotificationsSettings().edit()
                .putInt("notify2_" + did, 3).putInt("notifyuntil_" + did, now + 7200).commit();
        assertFalse(NotifyUtils.isOpen(did));
        AccountInstance.getInstance().getNotificationsSettings().edit().putInt("notifyuntil_" + did, now - 5).commit();
        assertTrue(NotifyUtils.isOpen(did));
    }

    @Test
    public void permissionsAreCheckedAndRequested() {
        // checkHasImage stays false until the image and camera permissions are granted, both in
        // one call here. checkHasVideo stays false with only those two granted.
        assertFalse(PermissionManager.checkHasImage(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        assertTrue(PermissionManager.checkHasImage(activity));
        assertFalse(PermissionManager.checkHasVideo(activity));
        boolean[] granted = new boolean[1];
        // The camera permission is already granted, so onSuccess runs once the looper settles.
        PermissionManager.camera(activity, new PermissionManager.OnResult() {
            @Override
            public void onSuccess(String[] permissions) {
                granted[0] = true;
            }
        });
        settle();
        assertTrue(granted[0]);
        // imageAndVideo asks the system for permissions under the caller's request code, 7 here.
        PermissionManager.imageAndVideo(activity, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void loadingAndConfirmDialogs() {
        // The loading dialog shows, and dismissDialog_ios closes it so that no dialog remains.
        // isDestroy treats a null argument as destroyed.
        LoadingDialogUtils.showNoText(activity);
        assertTrue(dialog().isShowing());
        LoadingDialogUtils.dismissDialog_ios();
        assertEquals(null, dialog());
        assertTrue(IosDialog.isDestroy(null));

        boolean[] confirmed = new boolean[1];
        // The confirm dialog shows its message and a Cancel button. Tapping OK runs onConfirm and
        // closes the dialog.
        new LoadingDialogUtils(activity).message("Sure?").listener(new LoadingDialogUtils.OnClickListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }
        }).show();
        settle();
        assertNotNull(text("Sure?"));
        assertNotNull(text(str(R.string.Cancel)));
        tap(str(R.string.OK));
        assertTrue(confirmed[0]);
        assertEquals(null, dialog());
    }

    @Test
    public void pickersReportTheChoice() {
        Object[] picked = new Object[2];
        PickViewUtils.OnSelectListener listener = new PickViewUtils.OnSelectListener() {
            @Override
            public void onSingleSelect(String id, int type) {
                picked[0] = id;
                picked[1] = type;
            }

            @Override
            public void onDateSelect(Date date) {
                picked[0] = date;
            }
        };
        PickViewUtils.showSex(activity, listener);
        settle();
        tap(str(R.string.women));
        // Choosing the women entry reports its label together with type 1.
        assertEquals(Arrays.asList(str(R.string.women), 1), Arrays.asList(picked));

        PickViewUtils.showTimeYear(activity, listener);
        settle();
        // Tapping the year 1999 reports a date in 1999.
        tap("1999");
        Calendar c = Calendar.getInstance();
        c.setTime((Date) picked[0]);
        assertEquals(1999, c.get(Calendar.YEAR));

        PickViewUtils.showTime(activity, listener);
        settle();
        // Confirming without moving the wheels reports the picker's starting date, which lies in
        // 1990.
        tap("OK");
        c.setTime((Date) picked[0]);
        assertEquals(1990, c.get(Calendar.YEAR));
    }
}
