/*
 * Application entry point that runs ordered startup setup in the app's main process only, and
 * holds static helpers shared across the app. onCreate first decides which process it is in. In
 * the main process it then sets up preferences, host settings, build variables, the subclass hook
 * and the libraries, in that order. The static helpers derive a channel name from APP_CHANNEL,
 * reject non-support logins on the support channel, and report whether the app is in the
 * foreground or whether a user id is the current account.
 */
package org.telegram.newchange;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.mage.kedou.R;
import com.stone.network.api.NetWorkApi;

import im.wink.app.messenger.utils.CountryUtils;
import im.wink.app.messenger.utils.SPUtils;

import org.litepal.LitePal;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.newchange.utils.KiwiUtils;
import org.telegram.newchange.utils.NeverCrash;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ForegroundDetector;

public class ApplicationLoaderNew extends Application {

    private static final String TAG = "ApplicationLoaderNew";

    /**
     * Compile-time feature switches. They are static final constants, so any branch on them is
     * fixed when the code is compiled.
     */
    public static final boolean IS_OFFICIAL_APP = true;
    public static final boolean canWinkIdStartNumber = true;

    public static final boolean showRedPacket = false;

    public static final boolean showPolls = false;

    public static final boolean showInviteCode = false;

    public static final boolean showChannelCreateGroup = false;

    public static final boolean showMoreAccount = true;

    public static final boolean showLocationMe = false;

    public static final boolean showLocationGroup = false;

    public static final boolean backgroundLocation = false;

    public static final boolean forceUploadMedia = false;

    public static final boolean canSelectVideoHeader = false;

    public static final boolean putUserToChatLocal = false;

    public static final boolean checkTosUpdate = false;

    public static final boolean showSomeNotUse = false;

    public static final boolean showChannel = true ;

    public static final boolean showPrivateOther = false;

    public static final boolean showFilter = true;

    protected boolean isMainProgress;

    private static String APP_CHANNEL = "";

    /**
     * The support channel is checked before the google check, so a channel string containing both
     * words reports "kefu"; anything else falls back to "myapp".
     */
    public static String getAppChannel() {
        return isKeFu()?"kefu":isGoogleChannel()?"google":"myapp";
    }

    public static boolean isGoogleChannel(){
        // isPopChatPackage always returns false here, so the result rests only on the channel
        // string containing "google".
        return isPopChatPackage() || (APP_CHANNEL!=null&&APP_CHANNEL.contains("google"));
    }

    public static boolean isKeFu(){
        return APP_CHANNEL!=null&&APP_CHANNEL.contains("kefu");
    }

    /**
     * Filters a login result. On the support channel, a successful authorization for a user
     * without the support flag becomes a 400 error with a localized message, and the account is
     * logged out. Existing errors, other response types, a null user and all other channels pass
     * through unchanged.
     */
    public static TLRPC.TL_error checkLoginResult(int currentAccount, TLRPC.TL_error error, TLObject response) {
        if (isKeFu() && error == null && response instanceof TLRPC.TL_auth_authorization) {
            if (((TLRPC.TL_auth_authorization) response).user != null && !((TLRPC.TL_auth_authorization) response).user.support) {
                error = new TLRPC.TL_error();
                error.code = 400;
                error.text = LocaleController.getString("phone_only_support", R.string.phone_only_support);
                MessagesController.getInstance(currentAccount).performLogout(1, false);
            }
        }
        return error;
    }

    public static final boolean REPLACE_MAIN_TO_DIALOG = true;
    public static final boolean REPLACE_Drawer_ACTION = true;
    public static final boolean REPLACE_CONTACTS_ACTION = true;


    /**
     * Hook that runs during main-process startup, after BuildVars and before the library setup in
     * initOther; it is empty here so subclasses can override it.
     */
    protected void initAPP() {

    }

    /**
     * 是否主进程
     */
    public static boolean isMainProcess(Context context) {
            // A null context skips the check and falls through to true; any exception from the
            // process lookup returns false.
            try {
                if (context != null) {
                    return context.getPackageName().equals(getCurrentProcessName(context));
                }
            } catch (Exception e) {
                return false;
            }
        return true;
    }

    /**
     * 根据Pid得到进程名
     */
    private static String getCurrentProcessName(Context context) {
        // Scans the running processes for this pid. If none matches, the empty name is returned,
        // and it then fails the comparison with the package name.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "com.mage.kedou onCreate: Channel " + getAppChannel());
        // Kept in a field so subclasses can tell whether startup ran; secondary processes skip all
        // the setup below.
        isMainProgress = isMainProcess(getApplicationContext());
        if (isMainProgress) {
            // SPUtils must come first because HostContants.init reads its preferences. BuildVars
            // must be set before initOther reads LOGS_ENABLED and DEBUG_VERSION.
            SPUtils.init(this);
            HostContants.init();
            BuildVars.init(getApplicationContext());
            initAPP();
            initOther();
        }

    }


    private void initOther() {
        CountryUtils.read(this);
        LitePal.initialize(this);
        NetWorkApi.init(this, BuildVars.LOGS_ENABLED);
        NeverCrash.init(this, BuildVars.DEBUG_VERSION);
        KiwiUtils.init();
    }

    public static boolean isForegroundApp() {
        return ForegroundDetector.getInstance() != null && ForegroundDetector.getInstance().isForeground();
    }

    public static boolean isSelf(int userId) {
        // Id 0 is treated as no user and never matches. The comparison uses the default
        // AccountInstance, not a given account slot.
        if (userId == 0) return false;
        return userId == AccountInstance.getInstance().getUserConfig().getClientUserId();
    }

    public static boolean isSelf(TLRPC.User user) {
        // A null user counts as not self.
        if (user == null) return false;
        return isSelf(user.id);
    }

    public static boolean isPopChatPackage() {
        return false;
    }

}
