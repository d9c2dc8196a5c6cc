// Stand-in for the messenger core's UI (not the real thing): the three-line menu icon.
package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public class MenuDrawable extends Drawable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MenuDrawable() {
        paint.setColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        paint.setStrokeWidth(AndroidUtilities.dp(2));
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws three fixed lines at 1/4, 1/2 and 3/4 of the height; the messenger core's
        // MenuDrawable can also morph into a back arrow.
        Rect b = getBounds();
        float left = b.left + b.width() * 0.2f;
        float right = b.right - b.width() * 0.2f;
        for (int i = 1; i <= 3; i++) {
            float y = b.top + b.height() * (0.25f * i);
            canvas.drawLine(left, y, right, y, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
