// Stand-in for the messenger core's image loader, not the real thing: fetches the file from the local backend
// stand-in and decodes it; the parent view does the drawing from getBitmap()/getThumb().
package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * setImage clears the bitmap and requests the file by its location. The reply is decoded on the UI
 * thread unless a newer setImage has replaced it. filter, ext, parentObject and cacheType are
 * ignored, and the round radius and visibility are only stored, not applied.
 */
public class ImageReceiver {

    public interface ImageReceiverDelegate {
        void didSetImage(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache);
    }

    private final View parentView;
    private ImageReceiverDelegate delegate;
    private ImageLocation imageLocation;
    private Drawable thumb;
    private Bitmap bitmap;
    private int roundRadius;
    private boolean visible = true;

    public ImageReceiver() {
        this(null);
    }

    public ImageReceiver(View parent) {
        parentView = parent;
    }

    public void setDelegate(ImageReceiverDelegate delegate) {
        this.delegate = delegate;
    }

    public void setImage(ImageLocation location, String filter, Drawable thumb, String ext, Object parentObject, int cacheType) {
        imageLocation = location;
        this.thumb = thumb;
        bitmap = null;
        invalidate();
        if (location == null) {
            return;
        }
        TLRPC.TL_upload_getFile req = new TLRPC.TL_upload_getFile();
        req.location = location.location;
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                return;
            }
            byte[] bytes = ((TLRPC.TL_upload_file) response).bytes;
            AndroidUtilities.runOnUIThread(() -> {
                // A later setImage replaced this one.
                if (imageLocation != location) {
                    return;
                }
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                invalidate();
                if (delegate != null) {
                    delegate.didSetImage(this, true, false, false);
                }
            });
        });
    }

    private void invalidate() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    public ImageLocation getImageLocation() {
        return imageLocation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmapSafe() {
        return bitmap;
    }

    public Drawable getThumb() {
        return thumb;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    public void setVisible(boolean visible, boolean invalidate) {
        this.visible = visible;
        if (invalidate) {
            invalidate();
        }
    }

    public boolean getVisible() {
        return visible;
    }
}
