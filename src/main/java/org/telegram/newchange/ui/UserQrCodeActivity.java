/*
 * Shows the signed-in user's share link as text and, below it, as a QR code drawn into a bitmap.
 * The link is the share base URL, a slash, and the username.
 */
package org.telegram.newchange.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mage.kedou.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.newchange.HostContants;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The signed-in user's share link, as text and as a QR code.
 */
public class UserQrCodeActivity extends BaseFragment {

    public UserQrCodeActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBarTitle(LocaleController.getString("my_qr_code", R.string.my_qr_code));
        TLRPC.User user = getMessagesController().getUser(getUserConfig().getClientUserId());
        // Without a username, the link ends in a bare slash.
        String link = HostContants.getShareUrl() + "/" + (user.username != null ? user.username : "");
        LinearLayout layout = InfoLines.add(view, link);
        // The encoder is asked for this size, and the image view is given the same size.
        int size = AndroidUtilities.dp(220);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Set modules become black pixels and all others white, row by row; pixel (x,
                    // y) sits at index y*w + x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            ImageView iv_qr = new ImageView(view.getContext());
            iv_qr.setImageBitmap(bitmap);
            layout.addView(iv_qr, new LinearLayout.LayoutParams(size, size));
        } catch (WriterException e) {
            FileLog.e(e);
        }
    }
}
