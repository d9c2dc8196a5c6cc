// Stand-in for the messenger core's UI (not the real thing): a coloured circle with the first letter of a name.
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;

public class AvatarDrawable extends Drawable {
    private static final int[] COLORS = {0xffe56555, 0xfff28c48, 0xff8e85ee, 0xff76c84d, 0xff5fbed5, 0xff549cdd, 0xfff2749a};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String initial;

    public AvatarDrawable(TLRPC.User user) {
        this(user != null ? user.id : 0, UserObject.getUserName(user));
    }

    public AvatarDrawable(TLRPC.Chat chat) {
        this(chat != null ? chat.id : 0, chat != null ? chat.title : null);
    }

    private AvatarDrawable(int id, String name) {
        circlePaint.setColor(COLORS[Math.abs(id % COLORS.length)]);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the first code point of the name is drawn; the messenger core's AvatarDrawable
        // takes the initials of the first and last name, so it can show two letters.
        initial = name == null || name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2, circlePaint);
        textPaint.setTextSize(size * 0.45f);
        canvas.drawText(initial, b.exactCenterX(), b.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
