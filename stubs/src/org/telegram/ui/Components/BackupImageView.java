// Stand-in for the messenger core's UI (not the real thing): a view that shows what its ImageReceiver loaded,
// or the thumb until then.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.ImageReceiver;

public class BackupImageView extends View {
    private final ImageReceiver imageReceiver = new ImageReceiver(this);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BackupImageView(Context context) {
        super(context);
    }

    public BackupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundRadius(int radius) {
        imageReceiver.setRoundRadius(radius);
        invalidate();
    }

    public void setImage(ImageLocation location, String filter, Drawable thumb, Object parentObject) {
        imageReceiver.setImage(location, filter, thumb, null, parentObject, 0);
        invalidate();
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!imageReceiver.getVisible()) {
            return;
        }
        Bitmap bitmap = imageReceiver.getBitmap();
        if (bitmap != null) {
            // Stretches the bitmap over the whole view without keeping its aspect ratio and
            // without the round radius; the messenger core's BackupImageView draws through its
            // ImageReceiver, which crops the image to fill the view and rounds the corners.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        } else if (imageReceiver.getThumb() != null) {
            Drawable thumb = imageReceiver.getThumb();
            thumb.setBounds(0, 0, getWidth(), getHeight());
            thumb.draw(canvas);
        }
    }
}
