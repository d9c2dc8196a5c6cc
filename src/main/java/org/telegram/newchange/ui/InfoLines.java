/*
 * Adds a vertical block of text lines to a fragment's root view and returns it, so callers can
 * find a line later by its index or append more views.
 */
package org.telegram.newchange.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Builds the body of the plain info screens: one line of text a row, on the fragment's view.
 */
class InfoLines {

    static LinearLayout add(View root, CharSequence... lines) {
        LinearLayout layout = new LinearLayout(root.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        layout.setPadding(pad, pad, pad, pad);
        for (CharSequence line : lines) {
            TextView tv = new TextView(root.getContext());
            tv.setTextSize(16);
            tv.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            tv.setPadding(0, AndroidUtilities.dp(6), 0, AndroidUtilities.dp(6));
            tv.setText(line);
            layout.addView(tv);
        }
        ((ViewGroup) root).addView(layout);
        return layout;
    }
}
