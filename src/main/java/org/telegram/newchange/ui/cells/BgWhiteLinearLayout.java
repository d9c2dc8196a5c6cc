/*
 * Sets the theme's window-white background at construction, whether built in code or from layout
 * XML.
 */
package org.telegram.newchange.ui.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.Theme;

/**
 * A LinearLayout on the theme's white background.
 */
public class BgWhiteLinearLayout extends LinearLayout {

    public BgWhiteLinearLayout(Context context) {
        // Passes null attributes, so both constructors run the same background setup.
        this(context, null);
    }

    public BgWhiteLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
    }
}
