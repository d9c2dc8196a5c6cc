// Stand-in for the messenger core's UI (not the real thing): a bar with a back button, a title and a menu.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class ActionBar extends FrameLayout {
    private final ImageView backButtonImageView;
    private final TextView titleTextView;
    private ActionBarMenu menu;
    public ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        backButtonImageView = new ImageView(context);
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        // This stub shows a back arrow from the start; the real bar adds its back button only once
        // a back image or drawable is set.
        backButtonImageView.setImageDrawable(new BackArrowDrawable());
        // The back button reports id -1.
        backButtonImageView.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        addView(backButtonImageView, new LayoutParams(AndroidUtilities.dp(54), LayoutParams.MATCH_PARENT, Gravity.LEFT));
        titleTextView = new TextView(context);
        titleTextView.setTextSize(18);
        titleTextView.setSingleLine(true);
        titleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lp.leftMargin = AndroidUtilities.dp(64);
        addView(titleTextView, lp);
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButtonImageView.setImageDrawable(drawable);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        return menu;
    }

    /**
     * The default back icon: a "<" drawn with the menu icon's paint.
     */
    private static class BackArrowDrawable extends MenuDrawable {
        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float tipX = b.left + b.width() * 0.3f, endX = b.left + b.width() * 0.65f, midY = b.exactCenterY();
            canvas.drawLine(tipX, midY, endX, b.top + b.height() * 0.2f, paint);
            canvas.drawLine(tipX, midY, endX, b.bottom - b.height() * 0.2f, paint);
        }
    }
}
