/*
 * Digits typed into the hidden EditText drive the box row: every text change redraws each box as a
 * dot or a blank, and once the text fills every box the listener gets the digits. initStyle must
 * run first, because boxes starts empty; until then a change redraws nothing and the finish
 * listener never fires. clearText and setFocus act on that same EditText, so clearing also blanks
 * the boxes through the watcher.
 */
package org.telegram.newchange.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * A row of boxes for a numeric pay password. A transparent EditText lies over the boxes and takes
 * the digits; each box shows a dot for a typed digit.
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    /**
     * Empty rather than null, so the watcher's loop can run before initStyle has made any boxes.
     */
    private TextView[] boxes = new TextView[0];
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Number class with the password variation asks for a numeric keyboard and keeps the typed
        // digits out of plain view.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setBackground(null);
        // The text is transparent and the cursor hidden, so the boxes are the only sign of what
        // was typed.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With 3 digits typed into 6 boxes, boxes 0 to 2 show a dot and boxes 3 to 5 are
                // blank.
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? "\u25CF" : "");
                }
                // The length check guards against firing on empty text before initStyle, when both
                // lengths would be 0.
                if (boxes.length > 0 && s.length() == boxes.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        // The EditText covers the whole view, so a tap anywhere on the row focuses it.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Lays out length boxes on bgRes, split by dividers dividerWidthDp wide.
     */
    public void initStyle(int bgRes, int length, float dividerWidthDp, int dividerColorRes, int textColorRes, int textSizeSp) {
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundResource(bgRes);
        boxes = new TextView[length];
        for (int i = 0; i < length; i++) {
            // A divider goes before every box but the first, so length boxes get length - 1
            // dividers.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(getResources().getColor(dividerColorRes));
                row.addView(divider, new LinearLayout.LayoutParams(AndroidUtilities.dp(dividerWidthDp), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(textColorRes));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // Width 0 with weight 1 splits the width left after the dividers equally among the
            // boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        // Below the EditText, so taps still reach it.
        addView(row, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Capping the text at length keeps it from outgrowing the boxes, so the finish check fires
        // on the last digit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void clearText() {
        // Setting empty text runs the watcher, which blanks every box.
        editText.setText("");
    }

    public void setFocus() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is asked for only after focus, so the digits go to this EditText.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
