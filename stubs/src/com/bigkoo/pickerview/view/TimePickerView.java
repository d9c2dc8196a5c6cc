// Stand-in for the picker library (not the real thing): a year list when only the year is asked for, else a
// date widget limited to the range with an OK bar. The choice is reported and the dialog closed.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;

    /**
     * type: year, month, day, hour, minute, second.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, int titleBgColor, int bgColor, int textColor,
                          Calendar start, Calendar end, Calendar date, boolean[] type) {
        super(context, bgColor, textColor);
        this.listener = listener;
        if (type[0] && !type[1] && !type[2]) {
            for (int year = start.get(Calendar.YEAR); year <= end.get(Calendar.YEAR); year++) {
                final int y = year;
                addRow(String.valueOf(year), v -> select(y, 0, 1, v));
            }
        } else {
            DatePicker datePicker = new DatePicker(context);
            datePicker.setMinDate(start.getTimeInMillis());
            datePicker.setMaxDate(end.getTimeInMillis());
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            TextView ok = addRow("OK", v -> select(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), v));
            ok.setBackgroundColor(titleBgColor);
            content.addView(datePicker);
        }
    }

    private void select(int year, int month, int day, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        dismiss();
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
