/*
 * Wraps a third-party loading spinner behind fluent setters that store the message, the cancel
 * behaviour and whether the message is visible. loading() builds a new spinner from these values
 * and shows it, dismissing any spinner it built before, so only the latest one is referenced.
 * hideLoading() dismisses that spinner if it is showing. isDestroy keeps show() from using a
 * finished or destroyed activity.
 */
package im.wink.app.messenger.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.mumu.dialog.MMLoading;

public class IosDialog {

    private MMLoading mmLoading;
    private Context context;
    private String msg;
    private boolean autoCancle;
    private boolean showMsg;

    public IosDialog(Context context) {
        this.context = context;
        this.msg ="loading...";
        this.autoCancle =true;
        this.showMsg =true;
    }
    public IosDialog setMsg(String msg) {
        this.msg = msg;
        // An empty or null message also hides the message area, and a later non-empty message does
        // not turn it back on; setShowMsg(true) is needed for that.
        if (TextUtils.isEmpty(msg)){
            showMsg = false;
        }
        return this;
    }

    public IosDialog setAutoCancle(boolean autoCancle) {
        this.autoCancle = autoCancle;
        return  this;
    }

    public IosDialog setShowMsg(boolean showMsg) {
        this.showMsg = showMsg;
        return this;
    }

    public void loading(){
        // Settings are read only here, when the spinner is built, so setter calls made after
        // loading() apply on the next loading() call.
        if (mmLoading==null) {
            this.mmLoading = new MMLoading.Builder(context)
                    .setMessage(msg)
                    .setShowMessage(showMsg)
                    .setCancelable(autoCancle)
                    .setCancelOutside(autoCancle)
                    .create();
        }else {
            mmLoading.dismiss();
            this.mmLoading = new MMLoading.Builder(context)
                    .setMessage(msg)
                    .setShowMessage(showMsg)
                    .setCancelable(autoCancle)
                    .setCancelOutside(autoCancle)
                    .create();
        }
        // For a null or dying activity the spinner is built but not shown, and hideLoading then
        // finds it not showing.
        if (!isDestroy(context)) {
            mmLoading.show();
        }

    }
    public void hideLoading(){
        if (mmLoading!=null && mmLoading.isShowing()){
            mmLoading.dismiss();
        }
    }


    /**
     * 判断activity 生命已经结束
     *
     * @param mContext
     * @return
     */
    public static boolean isDestroy(Context mContext) {
        if (mContext == null) {
            return true;
        }
        if (mContext instanceof Application) {
            return false;
        }

        // isDestroyed exists only from API 17; on older versions, and for contexts that are
        // neither an Application nor an Activity, the context counts as alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mContext instanceof FragmentActivity) {
                FragmentActivity activity = ((FragmentActivity) mContext);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return true;
                } else {
                    return false;
                }
            } else if (mContext instanceof Activity) {
                Activity activity = ((Activity) mContext);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        } else {
            return false;
        }

    }


}
