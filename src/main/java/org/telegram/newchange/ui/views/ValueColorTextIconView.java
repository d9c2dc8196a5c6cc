package org.telegram.newchange.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.mage.kedou.R;

import org.telegram.newchange.ui.cells.BgWhiteLinearLayout;
import org.telegram.newchange.ui.cells.ValueImageView;
import org.telegram.newchange.ui.cells.ValueTextView;

/**
 * A row with text, an optional tinted icon and a divider. The icon and the divider both start
 * hidden.
 */
public class ValueColorTextIconView extends BgWhiteLinearLayout {
    private ValueTextView tv;
    private ValueImageView iv;
    private View v_diver;

    public ValueColorTextIconView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.valuecolortexticon, this);
        tv = view.findViewById(R.id.tv_text);
        iv = view.findViewById(R.id.iv_icon);
        v_diver = view.findViewById(R.id.v_diver);
        showDiver(false);
        showIcon(false);
    }

    public void setTextIcon(String text, int icon) {
        tv.setText(text);
        iv.setImageResource(icon);
    }

    /**
     * The tint applies only to the drawable present now, so call this after setTextIcon. A later
     * setTextIcon puts back an untinted image. With no drawable, only the text colour changes.
     */
    public void setColor(int color) {
        tv.setTextColor(color);
        Drawable drawable = iv.getDrawable();
        if (null == drawable)
            return;
        // Mutating keeps the tint off the state shared with other views showing the same icon.
        // Wrapping lets DrawableCompat tint on all API levels. The wrapper is set back on the view
        // so the tinted copy is the one drawn.
        drawable= DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        iv.setImageDrawable(drawable);
    }

    public void showDiver(boolean isShow) {
        v_diver.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showIcon(boolean isShow) {
        iv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
