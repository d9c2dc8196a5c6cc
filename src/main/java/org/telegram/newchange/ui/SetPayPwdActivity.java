/*
 * Collects a payment password through a PayPwdEditText and runs one of three server flows, chosen
 * from the fragment arguments: first-time set with a confirmation entry, change after checking the
 * old password, or reset with an SMS code. Each finished entry arrives in onFinish, which clears
 * the field and branches on haspayp, phone_code, oldPwd and firstPwd. Those fields carry the
 * current step from one entry to the next. initData sets haspayp and phone_code and the matching
 * hint texts. Each HttpUtils listener dismisses the loading dialog, then either finishes, moves to
 * the next step, or shows a toast and refocuses the field.
 */
package org.telegram.newchange.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mage.kedou.R;

import im.wink.app.messenger.utils.LoadingDialogUtils;
import im.wink.app.messenger.utils.ToastUtils;

import org.telegram.messenger.LocaleController;
import org.telegram.newchange.messanger.HttpUtils;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.ui.actionbar.ThemeNew;
import org.telegram.newchange.ui.views.PayPwdEditText;
import org.telegram.ui.ActionBar.BaseFragment;

public class SetPayPwdActivity extends BaseFragment {

    PayPwdEditText et;
    TextView tv_hin1;
    TextView tv_hint;
    TextView tv_forget;

    /**
     * In the first-time flow this holds the first entry until the confirmation arrives. It is
     * reset to null on a mismatch or a server failure, so the next entry starts the pair again.
     */
    private String firstPwd;
    /**
     * Set only after checkPwd returns errorCode 0; once it is non-null, the next entry goes to
     * updatePwd as the new password.
     */
    private String oldPwd;
    /**
     * SMS code from the arguments; when present, the existing-password branch skips the
     * old-password check and calls smsSetPwd directly.
     */
    private String phone_code;

    public SetPayPwdActivity(Bundle args) {
        super(args);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        et = view.findViewById(R.id.et);
        tv_hint = view.findViewById(R.id.tv_hint);
        tv_hin1 = view.findViewById(R.id.tv_hin1);
        tv_forget = view.findViewById(R.id.tv_forget);
        setBarTitle(LocaleController.getString("pay_pwd", R.string.pay_pwd));
        // The night theme selects the dark background and colour resources; the numeric arguments
        // are the same in both themes.
        et.initStyle(ThemeNew.isNightTheme() ? R.drawable.edit_num_bg_dark : R.drawable.edit_num_bg, 6, 0.33f, ThemeNew.isNightTheme() ? R.color.set_pwd_et : R.color.color999999, ThemeNew.isNightTheme() ? R.color.colorfff : R.color.color999999, 20);
        et.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String str) {
                // Cleared at once so every step starts with an empty field; the entered value is
                // still available as str.
                et.clearText();
                if (haspayp) {
                    // With no code and no verified old password yet, this entry is taken as the
                    // old password and checked with the server.
                    if (phone_code == null && oldPwd == null) {
                        LoadingDialogUtils.showNoText(getParentActivity());
                        RedApi.checkPwd(classGuid, str, new HttpUtils.OnHttpResultListener() {
                            @Override
                            public void onSuccess(int flag, Object result, int errorCode) {
                                LoadingDialogUtils.dismissDialog_ios();
                                setFocus();
                                // Codes 1 to 3 and any other nonzero code only show a toast and
                                // leave oldPwd null, so the next entry is checked again as the old
                                // password.
                                switch (errorCode) {
                                    case 0:
                                        oldPwd = str;
                                        tv_hint.setText(LocaleController.getString("set_pa_pwd", R.string.set_pa_pwd));
                                        tv_hin1.setText(LocaleController.getString("set_use_vir", R.string.set_use_vir));
                                        tv_forget.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        ToastUtils.show(getParentActivity(), LocaleController.getString("not_set_pwd", R.string.not_set_pwd));
                                        break;
                                    case 2:
                                        ToastUtils.show(getParentActivity(), LocaleController.getString("ago_pwd_wrong", R.string.ago_pwd_wrong));
                                        break;
                                    case 3:
                                        ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_err", R.string.pwd_set_err));
                                        break;
                                    default:
                                        ToastUtils.show(getParentActivity(), LocaleController.getString("UnknownError", R.string.UnknownError));
                                        break;
                                }
                            }

                            // A transport failure also leaves oldPwd null, so the user is back at
                            // the old-password step.
                            @Override
                            public void onFailure(int flag, String message, int statusCode) {
                                LoadingDialogUtils.dismissDialog_ios();
                                firstPwd = null;
                                tv_hin1.setText(LocaleController.getString("set_use_vir", R.string.set_use_vir));
                                ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_err", R.string.pwd_set_err));
                                setFocus();
                            }
                        });
                    } else {
                        LoadingDialogUtils.showNoText(getParentActivity());
                        // One listener serves both the SMS reset and the change call, since both
                        // end the same way: close on errorCode 0, otherwise toast and refocus for
                        // another try.
                        HttpUtils.OnHttpResultListener listener = new HttpUtils.OnHttpResultListener() {
                            @Override
                            public void onSuccess(int flag, Object result, int errorCode) {
                                LoadingDialogUtils.dismissDialog_ios();
                                if (errorCode == 0) {
                                    ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_success", R.string.pwd_set_success));
                                    finishFragment();
                                } else {
                                    ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_err", R.string.pwd_set_err));
                                    setFocus();
                                }
                            }

                            @Override
                            public void onFailure(int flag, String message, int statusCode) {
                                LoadingDialogUtils.dismissDialog_ios();
                                ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_err", R.string.pwd_set_err));
                                setFocus();
                            }
                        };
                        // phone_code takes precedence over oldPwd; when a code is present, the old
                        // password is never used.
                        if (phone_code != null) {
                            RedApi.smsSetPwd(classGuid, phone_code, str, listener);
                        } else {
                            RedApi.updatePwd(classGuid, oldPwd, str, listener);
                        }
                    }
                } else {
                    // First-time flow, for example: the entry 123456 is stored and the hint asks
                    // for it again; the next entry is compared with 123456, and only a match
                    // reaches setPwd.
                    if (firstPwd == null) {
                        firstPwd = str;
                        tv_hin1.setText(LocaleController.getString("again_sure", R.string.again_sure));
                    } else {
                        // On a mismatch firstPwd is cleared, so the next entry is taken as a
                        // fresh first entry.
                        if (!firstPwd.equals(str)) {
                            firstPwd = null;
                            tv_hin1.setText(LocaleController.getString("two_not_same", R.string.two_not_same));
                        } else {
                            LoadingDialogUtils.showNoText(getParentActivity());
                            RedApi.setPwd(classGuid, firstPwd, new HttpUtils.OnHttpResultListener() {
                                @Override
                                public void onSuccess(int flag, Object result, int errorCode) {
                                    LoadingDialogUtils.dismissDialog_ios();
                                    if (errorCode == 0) {
                                        ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_success", R.string.pwd_set_success));
                                        finishFragment();
                                    } else {
                                        // A server rejection resets the pair, so the user must
                                        // enter both passwords again.
                                        firstPwd = null;
                                        tv_hin1.setText(LocaleController.getString("set_use_vir", R.string.set_use_vir));
                                        ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_err", R.string.pwd_set_err));
                                        setFocus();
                                    }
                                }

                                @Override
                                public void onFailure(int flag, String message, int statusCode) {
                                    LoadingDialogUtils.dismissDialog_ios();
                                    firstPwd = null;
                                    tv_hin1.setText(LocaleController.getString("set_use_vir", R.string.set_use_vir));
                                    ToastUtils.show(getParentActivity(), LocaleController.getString("pwd_set_err", R.string.pwd_set_err));
                                    setFocus();
                                }
                            });
                        }
                    }
                }
            }
        });
        // Requests focus once the views and listener are in place.
        setFocus();
    }

    /**
     * Defers the focus call by 100 ms through the field's message queue instead of focusing
     * immediately; it is called after setup and after every failed step.
     */
    private void setFocus() {
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                et.setFocus();
            }
        }, 100);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The link is visible only in change mode, that is, when haspayp is true and there is no
        // phone_code, as set in initData.
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用手机号码重置密码
                presentFragment(new SmsPayPwdActivity(), true);
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle must be non-null here; a missing haspayp key reads as false, which selects
        // the first-time flow, and a missing phone_code reads as null.
        haspayp = bundle.getBoolean("haspayp");
        phone_code = bundle.getString("phone_code");
        // Change mode shows the forgot link and asks for the current password; both first-time set
        // and SMS reset ask for the new password directly.
        if (haspayp && phone_code == null) {
            tv_forget.setVisibility(View.VISIBLE);
            tv_hint.setText(LocaleController.getString("edit_pay_pwd", R.string.edit_pay_pwd));
            tv_hin1.setText(LocaleController.getString("input_cvir_you", R.string.input_cvir_you));
        } else {
            tv_hint.setText(LocaleController.getString("set_pa_pwd", R.string.set_pa_pwd));
            tv_hin1.setText(LocaleController.getString("set_use_vir", R.string.set_use_vir));
            tv_forget.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the account already has a payment password; onFinish reads it to choose between the
     * confirm-twice flow and the server-checked flows.
     */
    private boolean haspayp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }
}
