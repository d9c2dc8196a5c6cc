/*
 * Handles the SMS step for resetting the pay password. initView binds the views, initEvent wires
 * the two buttons and creates the timer, and initData shows the current user's phone number with
 * some digits masked. "Get code" requests an SMS and starts a countdown on that button; "commit"
 * checks the entered code and, on a result code of 0, replaces this screen with SetPayPwdActivity.
 * The timer shared by the button listeners is stopped in onFragmentDestroy.
 */
package org.telegram.newchange.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mage.kedou.R;

import im.wink.app.messenger.utils.LoadingDialogUtils;
import im.wink.app.messenger.utils.TimerUtils;
import im.wink.app.messenger.utils.ToastUtils;

import org.telegram.messenger.LocaleController;
import org.telegram.newchange.messanger.HttpUtils;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.ui.actionbar.ThemeNew;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public class SmsPayPwdActivity extends BaseFragment {
    TextView tv_num;
    TextView tv_get_code;
    TextView tv_commit;
    EditText et;
    /**
     * Created in initEvent and set to null in onFragmentDestroy after it is stopped.
     */
    TimerUtils timerUtils;
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setBarTitle(LocaleController.getString("back_pwd", R.string.back_pwd));
        tv_get_code = rootView.findViewById(R.id.tv_get_code);
        tv_num = rootView.findViewById(R.id.tv_num);
        tv_commit = rootView.findViewById(R.id.tv_commit);
        et= rootView.findViewById(R.id.et);
        // The code button's background is chosen by whether the night theme is active.
        tv_get_code.setBackgroundResource(ThemeNew.isNightTheme()?R.drawable.get_code_bg_dark:R.drawable.get_code_bg);

    }

    @Override
    protected void initEvent() {
        timerUtils = new TimerUtils();
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, and an empty code returns before any dialog or request, so
                // nothing is sent.
                String code = et.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    return;
                }
                // Each callback of the check request dismisses this dialog, so it closes on both
                // success and failure.
                LoadingDialogUtils.showNoText(getParentActivity());
                RedApi.checkSmsCode(classGuid, code, new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onSuccess(int classguid, Object result, int resultCode) {
                        LoadingDialogUtils.dismissDialog_ios();
                        // A result code of 0 is the only result that moves on. The entered code is
                        // passed on as phone_code along with the haspayp flag.
                        if (resultCode==0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("haspayp", true);
                            bundle.putString("phone_code", code);
                            // The true argument removes this screen when SetPayPwdActivity opens,
                            // so going back does not return here.
                            presentFragment(new SetPayPwdActivity(bundle),true);

                        }else {
                            ToastUtils.show(getParentActivity(), LocaleController.getString("code_not_use", R.string.code_not_use));
                        }
                    }

                    @Override
                    public void onFailure(int classguid, String msg, int resultCode) {
                        LoadingDialogUtils.dismissDialog_ios();
                    }
                });
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogUtils.showNoText(getParentActivity());
                // The countdown starts only after a successful send. It runs for the seconds that
                // the response's result code gives.
                RedApi.getSmsCode(classGuid, new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onSuccess(int classguid, Object result, int resultCode) {
                        // The countdown is driven on tv_get_code itself.
                        timerUtils.startTimer(tv_get_code, resultCode);
                        LoadingDialogUtils.dismissDialog_ios();
                    }

                    @Override
                    public void onFailure(int classguid, String msg, int resultCode) {
                        LoadingDialogUtils.dismissDialog_ios();
                    }
                });
            }
        });
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Stopping the timer here keeps it from updating tv_get_code after the fragment is gone.
        timerUtils.stopTimer();
        timerUtils= null;
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        TLRPC.User user = getUserConfig().getCurrentUser();
        // The phone may be null or empty; replacePhone returns such values unchanged.
        String phone = user.phone;
        tv_num.setText(replacePhone(phone));
    }


    // Masks the digits at positions 3..6 of the phone number
    private String replacePhone(String phone) {
        // Only numbers longer than 6 characters are masked; shorter ones come back as they are.
        // For example, "8613812345678" becomes "861****345678", and "1234567" becomes "123****".
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char ch = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    buffer.append('*');
                } else {
                    buffer.append(ch);
                }
            }
            phone = buffer.toString();
        }
        return phone;
    }

    @Override
    public int getLayoutId() {
        // The layout supplies the views that initView looks up: tv_get_code, tv_num, tv_commit and
        // et.
        return R.layout.activity_verifi_code;
    }

    @Override
    public boolean whiteBG() {
        return true;
    }



}
