/*
 * Tests the pay password screens against the backend. A first setup needs the same six digits
 * entered twice. A change checks the old password before it takes a new one. A forgotten password
 * is reset with an SMS code, read from what the backend prints to standard output. Server state is
 * prepared and checked with api calls that skip the UI.
 */
package com.mage.kedou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.ui.SetPayPwdActivity;
import org.telegram.newchange.ui.SettingNewActivity;
import org.telegram.newchange.ui.SmsPayPwdActivity;

public class PayPwdTest extends AppRunner {

    /**
     * haspayp chooses the mode: false means first setup, with the forget link hidden; true means
     * change, which asks for the old password first.
     */
    private SetPayPwdActivity openSetPwd(boolean hasPwd) {
        Bundle args = new Bundle();
        args.putBoolean("haspayp", hasPwd);
        return open(new SetPayPwdActivity(args));
    }

    private String hint() {
        // The prompt line tells the user which entry comes next.
        return this.<TextView>view(R.id.tv_hin1).getText().toString();
    }

    @Test
    public void firstSetupNeedsTwoEqualEntries() {
        openSetPwd(false);
        assertEquals(View.GONE, view(R.id.tv_forget).getVisibility());
        // Typing six digits submits at once; no confirm tap is needed.
        type(R.id.et, "111111");
        assertEquals(str(R.string.again_sure), hint());
        // Trace: 111111 asks for a repeat. 222222 does not match, so two_not_same is shown and
        // pairing starts over. The next 111111 counts as a new first entry, which is why
        // again_sure shows again. The final 111111 completes the setup.
        type(R.id.et, "222222");
        assertEquals(str(R.string.two_not_same), hint());
        type(R.id.et, "111111");
        assertEquals(str(R.string.again_sure), hint());
        type(R.id.et, "111111");
        assertEquals(str(R.string.pwd_set_success), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SettingNewActivity);
        // Code 0 from the check call means the server accepts this password.
        assertEquals(0, api(RedApi.API_PWD_CHECK, "pwd", "111111"));
    }

    @Test
    public void firstSetupRefusedByTheServerStartsOver() {
        // A password is set on the server beforehand, so the first-setup request made through the
        // screen is refused.
        api(RedApi.API_PWD_SET, "pwd", "999999");
        openSetPwd(false);
        type(R.id.et, "111111");
        type(R.id.et, "111111");
        assertEquals(str(R.string.pwd_set_err), ShadowToast.getTextOfLatestToast());
        // After the refusal, the screen goes back to asking for a first entry, so 222222 is then
        // treated as a first entry.
        assertEquals(str(R.string.set_use_vir), hint());
        type(R.id.et, "222222");
        assertEquals(str(R.string.again_sure), hint());
    }

    @Test
    public void changeChecksTheOldPasswordFirst() {
        api(RedApi.API_PWD_SET, "pwd", "123456");
        openSetPwd(true);
        assertEquals(View.VISIBLE, view(R.id.tv_forget).getVisibility());
        type(R.id.et, "000000");
        // A wrong old password shows a toast, and the screen keeps asking for the old one.
        assertEquals(str(R.string.ago_pwd_wrong), ShadowToast.getTextOfLatestToast());
        type(R.id.et, "123456");
        assertEquals(str(R.string.set_use_vir), hint());
        // Once the old password passes, the forget link is hidden.
        assertEquals(View.GONE, view(R.id.tv_forget).getVisibility());
        // In change mode, one entry of the new password is enough; it is not asked for twice.
        type(R.id.et, "654321");
        assertEquals(str(R.string.pwd_set_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, api(RedApi.API_PWD_CHECK, "pwd", "654321"));
    }

    @Test
    public void changeWithoutAPasswordSaysSo() {
        // No password exists on the server, so change mode reports not_set_pwd on the first entry.
        openSetPwd(true);
        type(R.id.et, "123456");
        assertEquals(str(R.string.not_set_pwd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetBySmsCode() {
        api(RedApi.API_PWD_SET, "pwd", "123456");
        openSetPwd(true);
        tap(R.id.tv_forget);
        assertTrue(top() instanceof SmsPayPwdActivity);
        // The number is masked: its first three and last six digits are kept, and the four digits
        // between become stars.
        assertEquals("861****345678", this.<TextView>view(R.id.tv_num).getText().toString());

        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // Standard output is redirected only for this tap and restored in finally, so the printed
        // SMS line can be captured.
        System.setOut(new PrintStream(sms, true));
        try {
            tap(R.id.tv_get_code);
        } finally {
            System.setOut(out);
        }
        // Takes the six-digit code from the printed line. If nothing matches, the assertion
        // message shows everything that was printed.
        Matcher m = Pattern.compile("SMS to 8613812345678: (\\d{6})").matcher(sms.toString());
        assertTrue(sms.toString(), m.find());
        TextView getCode = view(R.id.tv_get_code);
        assertFalse(getCode.isEnabled());

        // The wrong code is chosen so it always differs from the real one: 000000, or 111111 if
        // the real code is 000000.
        type(R.id.et, "000000".equals(m.group(1)) ? "111111" : "000000");
        tap(R.id.tv_commit);
        assertEquals(str(R.string.code_not_use), ShadowToast.getTextOfLatestToast());
        type(R.id.et, m.group(1));
        tap(R.id.tv_commit);
        // A correct code leads straight to the password screen, where one entry sets the new
        // password.
        assertTrue(top() instanceof SetPayPwdActivity);
        type(R.id.et, "777777");
        assertEquals(str(R.string.pwd_set_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, api(RedApi.API_PWD_CHECK, "pwd", "777777"));
    }

    @Test
    public void codeButtonCountsDownThenComesBack() {
        SmsPayPwdActivity sms = open(new SmsPayPwdActivity());
        tap(R.id.tv_get_code);
        TextView getCode = view(R.id.tv_get_code);
        // idleFor moves the looper clock forward. After 30 seconds the button still shows a number
        // and is disabled. After 31 more, 61 in total, it is enabled again with its label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(getCode.getText().toString().matches("\\d+"));
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isEnabled());
        assertEquals(str(R.string.get_veri_code), getCode.getText().toString());
        sms.finishFragment();
    }
}
