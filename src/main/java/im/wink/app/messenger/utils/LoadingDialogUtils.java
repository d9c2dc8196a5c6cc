/*
 * Provides two kinds of dialog. Static methods keep one global IosDialog spinner in dialog_ios and
 * hide the previous spinner before showing a new one. Each instance builds a confirm dialog:
 * fluent setters store the message, button labels, cancelability and an OnClickListener, and
 * show() turns them into an AlertDialog whose buttons dismiss it and then notify the listener.
 */
package im.wink.app.messenger.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.mage.kedou.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

public class LoadingDialogUtils {

    private Context context;
    private String title;
    private String message;
    private boolean showCancle;
    private boolean autoClose;
    private String confirmStr;
    private AlertDialog alertDialog;
    private OnClickListener onClickListener;
    private String cancle_str;


    /**
     * Shared by all callers, so dismissDialog_ios hides whichever spinner was shown last, whatever
     * context created it.
     */
    public static IosDialog dialog_ios = null;

    public static void dismissDialog_ios(){
        if (dialog_ios!=null) {
            // An exception while hiding is printed and swallowed, so the reference is still
            // cleared afterwards.
            try {
                dialog_ios.hideLoading();
            }catch (Exception e){
                e.printStackTrace();
            }
            dialog_ios = null;
        }
    }
    public static void show(Context context){
        show(context, true);
    }
    public static void show(Context context, boolean isCanCancle){
        show(context, "Loading...", isCanCancle);
    }

    public static void showNoText(Context context, boolean isCanCancle){
        // Hides and clears any earlier spinner first, so at most one global spinner stays
        // referenced.
        dismissDialog_ios();
        IosDialog loading = new IosDialog(context)
                .setAutoCancle(isCanCancle)
                .setShowMsg(false);
        dialog_ios = loading;
        loading.loading();
    }
    public static void showNoText(Context context){
        showNoText(context, true);
    }

    public static void show(Context context, String msg, boolean isCanCancle){
       // Unlike showNoText, this hides the old spinner without a try/catch and then overwrites the
       // reference. An empty msg also hides the text, through IosDialog.setMsg.
       if (dialog_ios!=null){
            dialog_ios.hideLoading();
       }

        IosDialog loading = new IosDialog(context)
                .setAutoCancle(isCanCancle)
                .setMsg(msg);
        dialog_ios= loading;
        loading.loading();
    }


    /**
     * Defaults are both buttons shown, cancelable, the app name as title and the localized OK as
     * confirm label; the message stays null until set.
     */
    public LoadingDialogUtils( Context context){
        this.context = context;
        this.showCancle = true;
        this.autoClose = true;
        title = LocaleController.getString("AppName", R.string.AppName);
        confirmStr = LocaleController.getString("OK", R.string.OK);
    }

    public LoadingDialogUtils confirmStr(String confirmStr){
        this.confirmStr = confirmStr;
        return this;
    }
    public LoadingDialogUtils autoCancle(boolean autoClose){
        this.autoClose = autoClose;
        return this;
    }

    public LoadingDialogUtils message(String message){
        this.message = message;
        return this;
    }
    public LoadingDialogUtils showCancle(boolean showCancle){
        this.showCancle = showCancle;
        return this;
    }
    public LoadingDialogUtils listener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        return this;
    }
    public LoadingDialogUtils cancelTips(String cancle_str) {
        this.cancle_str = cancle_str;
        return this;
    }

    /**
     * Falls back to the localized Cancel label when none or an empty one was set, and stores that
     * label in the field.
     */
    private String getCancleStr(){
        if (TextUtils.isEmpty(cancle_str)) {
            cancle_str = LocaleController.getString("Cancel", R.string.Cancel);
        }
        return cancle_str;
    }

    public void show(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(confirmStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onClickListener!=null){
                    onClickListener.onConfirm();
                }
            }
        });
        // With showCancle false the dialog has only the confirm button, so onCancle can never be
        // called.
        if (showCancle) {
            builder.setNegativeButton(getCancleStr(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (onClickListener!=null){
                        onClickListener.onCancle();
                    }
                }
            });
        }
        // Runs whenever the dialog is dismissed, including by either button; onDisMissListener has
        // no setter, so only code in this package can assign it.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDisMissListener!=null){
                    onDisMissListener.ondismiss();
                }
            }
        });
        alertDialog = builder.create();
        // autoClose only decides whether the dialog can be cancelled without a button; both
        // buttons dismiss it regardless.
        alertDialog.setCancelable(autoClose);
        alertDialog.show();

    }


    /**
     * A class with empty methods, not an interface, so callers override only the callback they
     * need.
     */
    public static class OnClickListener{
        public void onConfirm(){

        }

        public void onCancle(){

        }

    }

    OnDisMissListener onDisMissListener;

    public interface OnDisMissListener{
        void ondismiss();
    }




}
