// Stand-in for the picker library (not the real thing): a plain dialog holding a scrolling column of rows.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Subclasses add plain TextView rows through addRow, where the library uses scrolling wheels.
 */
public class BasePickerView {
    protected final Dialog dialog;
    protected final LinearLayout content;
    protected final int textColor;

    protected BasePickerView(Context context, int bgColor, int textColor) {
        this.textColor = textColor;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(bgColor);
        scrollView.addView(content);
        dialog.setContentView(scrollView);
    }

    /**
     * A tappable row of text.
     */
    protected TextView addRow(CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(content.getContext());
        row.setText(text);
        row.setTextSize(18);
        row.setTextColor(textColor);
        int pad = (int) (content.getResources().getDisplayMetrics().density * 12);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setOnClickListener(listener);
        content.addView(row);
        return row;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
