/*
 * Copies a string to the system clipboard as plain text and, when the clipboard service is
 * available, shows a localized toast confirming the copy.
 */
package im.wink.app.messenger.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.mage.kedou.R;

import org.telegram.messenger.LocaleController;

public class ClipboardUtils {


    /**
     * 复制文本
     *
     * @param context
     * @param str
     */
    public static void copy(Context context,String str){
        ClipData mClipData = ClipData.newPlainText("Info", str);//将内容放置到ClipData对象中
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard service lookup can return null; then nothing is copied and no toast is
        // shown.
        if (cmb != null) {
            cmb.setPrimaryClip(mClipData);//传递ClipData对象
            ToastUtils.show(context, LocaleController.getString("ScanQrCodeCopyLinkSuccess", R.string.scan_code_copy_link_success));
        }

    }
}
