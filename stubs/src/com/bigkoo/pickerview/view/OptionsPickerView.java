// Stand-in for the picker library (not the real thing): lists the options; a tap reports its index and closes.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int bgColor, int textColor) {
        super(context, bgColor, textColor);
        this.listener = listener;
    }

    public void setPicker(List<?> options) {
        content.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            addRow(String.valueOf(options.get(i)), v -> {
                dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(index, 0, 0, v);
                }
            });
        }
    }
}
