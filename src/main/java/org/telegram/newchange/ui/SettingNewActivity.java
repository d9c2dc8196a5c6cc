/*
 * Builds the settings screen as a list of tagged rows on top of BaseListViewActivity. getList
 * assembles a profile header, an optional ad banner and the menu entries, and each Item carries
 * one of the row fields as its tag. Taps reach doOnItemClickListener, which matches that tag to
 * open a screen. getCustomView creates the two custom view types (101 header, 103 banner) and
 * doDataCustomView fills them from the current user and mBannerlist. onFragmentCreate registers
 * three observers and starts the banner fetch; onFragmentDestroy removes the same observers;
 * onResume fetches point info into the static userInfo2Bean.
 */
package org.telegram.newchange.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mage.kedou.R;

import im.wink.app.messenger.bean.BannerDataBean;
import im.wink.app.messenger.bean.UserInfo2Bean;
import im.wink.app.messenger.utils.ClipboardUtils;
import im.wink.app.messenger.utils.DoubleCompare;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserObject;
import org.telegram.newchange.messanger.FriendUtils;
import org.telegram.newchange.messanger.HttpUtils;
import org.telegram.newchange.ui.views.AdBannerView;
import org.telegram.newchange.utils.ImageByteLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.MenuDrawable;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.CallLogActivity;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.DataSettingsActivity;
import org.telegram.ui.FiltersSetupActivity;
import org.telegram.ui.LanguageSelectActivity;
import org.telegram.ui.NotificationsSettingsActivity;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.SessionsActivity;
import org.telegram.ui.StickersActivity;
import org.telegram.ui.ThemeActivity;

public class SettingNewActivity extends BaseListViewActivity implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Static, so every instance shares it; only the success callback in onResume sets it, and it
     * stays null until that first succeeds.
     */
    public static UserInfo2Bean userInfo2Bean;
    /**
     * Null until loaded. getList fills it from AdBannerView.getListBy when it is still null, and
     * the async result in onFragmentCreate replaces it.
     */
    List<BannerDataBean> mBannerlist;
    /**
     * The row fields are tags, not adapter positions: doOnItemClickListener compares Item.tag
     * against them, so rows can be reordered in getList without touching these values, but each
     * value must stay distinct.
     */
    private int userInfoRow = 1;
    private int jifenRow = 2;
    private int inviteCodeRow = 3;
    private int scanRow = 4;
    private int privacyRow = 5;
    private int notificationRow = 6;
    private int dataRow = 7;
    private int chatRow = 8;
    private int languageRow = 9;
    private int filtersRow = 10;
    private int devicesRow = 11;
    private int aboutRow = 12;
    private int recentCallRow = 13;
    private int collectRow = 14;
    private int stickerRow = 15;

    /**
     * Tag for the banner row; no branch in doOnItemClickListener matches it, so a row tap there
     * does nothing.
     */
    private int bannerRow = 20;

    public SettingNewActivity() {

    }

    public SettingNewActivity(Bundle args) {
        super(args);

    }


    @Override
    public View createView(Context context) {
        // The back button shows a menu icon, and id -1 (the action bar's back button) opens the
        // drawer instead of closing the screen.
        actionBar.setBackButtonDrawable(new MenuDrawable());
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    // parentLayout can be null when the fragment is not attached, so the drawer
                    // call is skipped then.
                    if (parentLayout != null) {
                        parentLayout.getDrawerLayoutContainer().openDrawer(false);
                    }
                }
            }
        });
        return super.createView(context);
    }

    @Override
    public void doOnItemClickListener(View item, int position) {
       // The row is identified by its tag, read from mBaselist at the tapped position, so header,
       // divider and menu rows all go through this one dispatch.
       int tag= mBaselist.get(position).tag;
        if (tag == userInfoRow) {
            presentFragment(new UserInfoActivity());
        } else if (tag == jifenRow) {//积分
            presentFragment(new JFActivity());
        } else if (tag == inviteCodeRow) {// 绑定邀请码

        } else if (tag == scanRow) {// 扫描
            ScavengingActivity.scan(getBaseFragment());
        } else if (tag == privacyRow) {

            presentFragment(new PrivacySettingsActivity());
        } else if (tag == notificationRow) {

            presentFragment(new NotificationsSettingsActivity());
        } else if (tag == dataRow) {

            presentFragment(new DataSettingsActivity());
        } else if (tag == chatRow) {

            presentFragment(new ThemeActivity(ThemeActivity.THEME_TYPE_BASIC));
        } else if (tag == languageRow) {

            presentFragment(new LanguageSelectActivity());
        } else if (tag == filtersRow) {

            presentFragment(new FiltersSetupActivity());
        } else if (tag == devicesRow) {

            presentFragment(new SessionsActivity(0));
        } else if (tag == aboutRow) {

            presentFragment(new AboutAppActivity());
        } else if (tag == recentCallRow) {
            presentFragment(new CallLogActivity());
        } else if (tag == collectRow) {
            // Saved messages are shown by opening a chat whose user_id is the client's own id.
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", getUserConfig().getClientUserId());
            presentFragment(new ChatActivity(bundle));
        } else if (tag == stickerRow) {
            presentFragment(new StickersActivity(MediaDataController.TYPE_IMAGE));
        }


    }

    @Override
    public View getCustomView(Context context, ViewGroup parent, int viewType) {
        View view;
        // Types 101 and 103 are the ones getList creates for the header and banner; every other
        // type is built by the base class.
        switch (viewType) {
            case 101:
                view = LayoutInflater.from(context).inflate(R.layout.setting_header, parent, false);
                // The inflated header gets the theme's white background here so it follows the
                // active theme.
                view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                break;
            case 103:
                view = new AdBannerView(context);
                break;
            default:
                view = super.getCustomView(context, parent, viewType);
                break;
        }
        return view;
    }

    @Override
    public boolean isEnabledItem(RecyclerView.ViewHolder holder) {
        // Returning false for type 1 and the header (101) keeps the base list from treating them
        // as tappable; the header gets its click through the R.id.rl listener set in
        // doDataCustomView.
        int position = holder.getAdapterPosition(); // 获取item的位置
        int type = mBaselist.get(position).type;
        return type != 1 && type != 101;
    }

    @Override
    public void doDataCustomView(View item, int position) {
        if (mBaselist.get(position).type == 101) {
            // Forwards the header click with the same position, so doOnItemClickListener finds tag
            // userInfoRow and opens UserInfoActivity.
            item.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnItemClickListener(v, position);
                }
            });
            BackupImageView iv_head = item.findViewById(R.id.iv_head);
            TextView tv_name = item.findViewById(R.id.tv_name);
            tv_name.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            TextView tv_id = item.findViewById(R.id.tv_id);
            ImageView iv_er = item.findViewById(R.id.iv_er);

            // The header is always drawn from the current client user, looked up by id in the
            // messages controller.
            TLRPC.User user = getMessagesController().getUser(getUserConfig().getClientUserId());
            ImageByteLoader.loadImage(iv_head, user, 60);
            tv_name.setText(UserObject.getUserName(user));
            // s starts as "@" and gets the username appended only when one is set, so a user
            // without a username shows just "@".
            String s = "@";
            if (user.username != null) {
                s += user.username;
            }
            String idStr = "POP ID：" + s;
            SpannableString stringBuilder = new SpannableString(idStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
            // The span starts at index 6 of "POP ID：…", the full-width colon. With username
            // "alice", idStr is "POP ID：@alice" (13 chars) and the span covers indices 6 to 13,
            // the colon plus "@alice".
            stringBuilder.setSpan(foregroundColorSpan, 6, idStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_id.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
            tv_id.setText(stringBuilder);
            iv_er.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presentFragment(new UserQrCodeActivity(null));
                }
            });
            // A separate local holds s for the click listener; the copied text is "@" plus the
            // username, without the "POP ID：" prefix.
            String copyText = s;
            tv_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtils.copy(getParentActivity(), copyText);
                }
            });


            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // iv_head is passed along with the user, so the large avatar opens from this
                    // view.
                    ImageByteLoader.openBigUser(getBaseFragment(),user,iv_head);
                }
            });


        } else if (mBaselist.get(position).type == 103) {
            // The banner row view was created as AdBannerView in getCustomView for type 103, so
            // this cast holds for that type.
            AdBannerView adBannerView = (AdBannerView) item;
            adBannerView.setBaseFragment(this);
            adBannerView.useBanner(mBannerlist);
        }
    }


    @Override
    public List<Item> getList() {
        // Rows are added in display order; Item.getDiver entries separate the groups.
        List<Item> list = new ArrayList<>();
        list.add(new Item(101, userInfoRow));
        list.add(Item.getDiver());
        // The cached banners are used only while nothing has been loaded yet, so a list already
        // set by the async callback is kept.
        if (mBannerlist == null) {
            mBannerlist = AdBannerView.getListBy(currentAccount);
        }
        // The banner row and its divider are added only for a non-null, non-empty list; otherwise
        // the profile header is followed directly by the scan row.
        if (mBannerlist != null && mBannerlist.size() > 0) {
            list.add(new Item(103, bannerRow));
            list.add(Item.getDiver());
        }

        // Each menu Item takes type 2, a title, an icon, its tag and a flag; in every group the
        // last row passes false and the others true.
        list.add(new Item(2, LocaleController.getString("menu_scavenging", R.string.menu_scavenging), R.drawable.menu_qr_code, scanRow, false).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(Item.getDiver());
        list.add(new Item(2, LocaleController.getString("recentCalls", R.string.recentCalls), R.drawable.ic_call, recentCallRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.chats_saved, collectRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("Filters", R.string.Filters), R.drawable.menu_folders, filtersRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("StickersName", R.string.StickersName), R.drawable.msg_sticker, stickerRow, false).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(Item.getDiver());
        list.add(new Item(2, LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.menu_secret, privacyRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("NotificationsAndSounds", R.string.NotificationsAndSounds), R.drawable.menu_notifications, notificationRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("DataSettings", R.string.DataSettings), R.drawable.menu_data, dataRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("Appearance", R.string.Appearance), R.drawable.menu_chats, chatRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("Language", R.string.Language), R.drawable.menu_language, languageRow, true).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(new Item(2, LocaleController.getString("Devices", R.string.Devices), R.drawable.menu_devices, devicesRow, false).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        list.add(Item.getDiver());
        list.add(new Item(2, LocaleController.getString("gy_wink", R.string.gy_wink), R.drawable.menu_help, aboutRow, false).setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon)));
        return list;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.userInfoDidLoad) {
            // Only a load for the client's own user id refreshes the list; loads for other users
            // are ignored.
            if ((Integer) args[0] == getUserConfig().getClientUserId()) {
                notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            notifyDataSetChanged();
        } else if (id == NotificationCenter.mainUserInfoChanged) {
            notifyDataSetChanged();
        }
    }


    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Requests full info for the current user; the observers registered next refresh the list
        // when user notifications arrive.
        getMessagesController().loadFullUser(getUserConfig().getCurrentUser(), classGuid, true);
        getNotificationCenter().addObserver(this, NotificationCenter.userInfoDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.mainUserInfoChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);

        // Banners load asynchronously. changeList is called only for a non-empty result, so the
        // rows are rebuilt and getList now adds the banner row; an empty or null result keeps the
        // current rows.
        AdBannerView.getBannerList(currentAccount, classGuid, new AdBannerView.OnResultListener() {
            @Override
            public void onFinish(List<BannerDataBean> list) {
                mBannerlist = list;
                if (mBannerlist != null && mBannerlist.size() > 0) {
                    changeList();
                }

            }
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the point value is fetched again each time the screen returns
        // to the front.
        FriendUtils.getUserInfo2(classGuid, new HttpUtils.OnHttpResultListener<UserInfo2Bean>() {
            @Override
            public void onSuccess(int classguid, UserInfo2Bean result, int code) {
                userInfo2Bean = result;
                // Scans the list for the row tagged jifenRow, sets its value to the formatted
                // points plus the localized label, refreshes only that position, and stops at the
                // first match.
                for (int i = 0; i < mBaselist.size(); i++) {
                    Item item = mBaselist.get(i);
                    if (item.tag == jifenRow) {
                        item.value = DoubleCompare.getPoint2q100(userInfo2Bean.getPts()) + " " + LocaleController.getString("jifen", R.string.jifen);
                        notifyDataSetChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int classguid, String msg, int code) {

            }
        });
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Removes the same three observers registered in onFragmentCreate.
        getNotificationCenter().removeObserver(this, NotificationCenter.userInfoDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.mainUserInfoChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
    }
}
