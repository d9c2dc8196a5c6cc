/*
 * Shows pickers from the Android-PickerView library: a single-column list picker with a gender
 * preset, a year-month-day date picker and a year-only picker. Each method builds its picker, sets
 * its options or date range, and shows it at once. The user's choice comes back through an
 * OnSelectListener, whose no-op defaults let callers override only onSingleSelect or onDateSelect.
 */
package im.wink.app.messenger.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mage.kedou.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public class PickViewUtils {


    /**
     * 选择性别
     * @param context
     * @param onSelectListener
     */
    public static void showSex(Context context, final PickViewUtils.OnSelectListener onSelectListener){
        // Index 0 holds the man label and index 1 the women label, so onSingleSelect reports 0 or
        // 1 along with that label.
        List<String> list = new ArrayList<>();
        list.add(LocaleController.formatString("man", R.string.man));
        list.add(LocaleController.formatString("women", R.string.women));

        showSinglePick(context, list, onSelectListener);
    }




    public static void showSinglePick(Context context, List<String> list,  final PickViewUtils.OnSelectListener onSelectListener){
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (onSelectListener!=null){
                    // Only the first column is bound, so options1 indexes into list; the item text
                    // and its index reach the listener in that order.
                    onSelectListener.onSingleSelect(list.get(options1), options1);
                }
            }
        })
                .setTitleBgColor(Theme.getColor(Theme.key_windowBackgroundGray))
                .setBgColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                .setTextColorCenter(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
                .build();
        //条件选择器绑定数据方法
        pvOptions.setPicker(list);
        //显示条件选择器
        pvOptions.show();
    }


    public static void showTime(Context context, final PickViewUtils.OnSelectListener onSelectListener){
        //时间选择器
        TimePickerBuilder timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onSelectListener!=null){
                    onSelectListener.onDateSelect(date);
                }
            }
        })
                .setTitleBgColor(Theme.getColor(Theme.key_windowBackgroundGray))
                .setBgColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                .setTextColorCenter(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));

        Calendar newYear = Calendar.getInstance();
        // The initial selection is 1 January 1990.
        newYear.set(1990, Calendar.JANUARY, 1);
        // The selectable range runs from 1 January 1970 up to the current moment, so future dates
        // cannot be picked, and the 1990 start lies inside it.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, Calendar.JANUARY, 1);
        //时间选择器的范围设置
        timePicker.setRangDate(startDate, Calendar.getInstance());
        timePicker.setDate(newYear);
        //筛选出要显示的选项
        timePicker.setType(new boolean[]{
                true,true,true,
                false,false,false
        });
        // The six setType flags stand for year, month, day, hour, minute and second in that order,
        // so only the date columns are shown.
        timePicker.build().show();
    }



    public static void showTimeYear(Context context, final PickViewUtils.OnSelectListener onSelectListener){
        //时间选择器
        TimePickerBuilder timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onSelectListener!=null){
                    onSelectListener.onDateSelect(date);
                }
            }
        });

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, Calendar.JANUARY, 1);
        //时间选择器的范围设置
        timePicker.setRangDate(startDate, Calendar.getInstance());

        // Opens on the current date, the upper end of the range, so the single year column starts
        // on this year.
        timePicker.setDate(selectedDate);
        //筛选出要显示的选项
        timePicker.setType(new boolean[]{
                true,false,false,
                false,false,false
        });
        timePicker.build().show();
    }


    /**
     * Both callbacks are empty, so a picker whose listener does not override the matching method
     * does nothing on selection.
     */
    public static class OnSelectListener {
        public void onDateSelect(Date date){

        }
        public void onSingleSelect(String id, int type){

        }
    }
}
