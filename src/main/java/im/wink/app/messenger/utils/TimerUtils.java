/*
 * Counts down in one-second steps on a TextView used as a get-code button. While the countdown
 * runs the view is disabled and shows the seconds left; at the end it is re-enabled with the
 * get-code label. An optional OnTimerListener receives every tick and the finish.
 */
package im.wink.app.messenger.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.mage.kedou.R;

import org.telegram.messenger.LocaleController;

public class TimerUtils {

    private   CountDownTimer timer;
    private OnTimerListener onTimerListener;

    private int max_time =60;

    /**
     * Cancelling does not call onFinish, so the view stays disabled and keeps the last count.
     */
    public void stopTimer(){
        if (timer!=null){
            timer.cancel();
        }
    }

    public void startTimer(TextView tv_get_code, int max_time){
        // The new length is kept, so later startTimer(TextView) calls use it too.
        this. max_time = max_time;
        startTimer(tv_get_code);
    }

    public void startTimer(TextView tv_get_code){
         // max_time is in seconds, so 60 gives a 60000 ms countdown ticking every 1000 ms. The
         // label is the remaining milliseconds integer-divided by 1000, so 59999 ms shows 59. Each
         // call makes a new timer without cancelling the old one.
         timer = new CountDownTimer(max_time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onTimerListener!=null){
                    onTimerListener.onTick(millisUntilFinished);
                }
                if (tv_get_code !=null)
                    tv_get_code.setText(  ( millisUntilFinished/ 1000) + "");
            }

            @Override
            public void onFinish() {
                if (onTimerListener!=null){
                    onTimerListener.onFinish();
                }
                if (tv_get_code !=null) {
                    tv_get_code.setEnabled(true);
                    tv_get_code.setText(LocaleController.formatString("", R.string.get_veri_code));
                }
            }
        }.start();
        if (tv_get_code !=null)
            tv_get_code.setEnabled(false);
    }



    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }



    public interface OnTimerListener{
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
