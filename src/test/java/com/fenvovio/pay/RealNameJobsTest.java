/*
 * The real-name screen is filled and submitted the way a user would, and the outcome is checked
 * both on the next screen and in the wallet record. The password reset walks three screens in
 * order (phone code, ID number, new password), each opened by the one before through openNext. It
 * relies on a pay password and an ID number already on record, which fund and realName set up
 * through direct calls. A last test checks that the back key closes the reset screen when it is
 * opened as the ID check opens it.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.paypop.PwdInputMethodView;
import com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.ui.SettingPwdActivity;
import com.fenvovio.pay.p02_wallet.p02_04_yy.ui.VerifyPhoneActivity;
import com.fenvovio.pay.p02_wallet.p02_05_info.ui.IDAuthActivity;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.ui.UnAuthorizedActivity;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.ui.AuthorizedActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The real-name check (code to the own phone, name, ID number; an invalid ID number refused) and
 * its record; a forgotten pay password reset through the phone and the ID number on record.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {

    private String me;
    /**
     * The member's registered number, read from the user record so the masked text and the sent
     * code can be matched against it.
     */
    private String phone;

    @Before
    public void setUp() {
        reset();
        me = member("阿邻");
        phone = (String) Store.get(LoginCalls.USERS, me).get("telephone");
        signIn(me);
    }

    /**
     * Drives the form up to the submit tap and returns without waiting, so each test waits for its
     * own outcome.
     */
    private UnAuthorizedActivity fillRealName(String idcard) {
        UnAuthorizedActivity screen = open(UnAuthorizedActivity.class,
                ARouter.getInstance().build("/p02/06/ui/UnAuthorizedActivity"));
        // The number is masked to its first three and the characters from index seven on; for
        // example, 12345678901 shows as 123****8901.
        waitForText(screen, R.id.tv_phone, phone.substring(0, 3) + "****" + phone.substring(7));
        screen.findViewById(R.id.tv_authorized_code).performClick();
        // Waiting for the success toast ensures a code exists before lastCode reads it.
        waitForToast("获取验证码成功");
        ((TextView) screen.findViewById(R.id.et_authorized_code)).setText(Store.lastCode(phone));
        ((TextView) screen.findViewById(R.id.et_authorized_name)).setText("李四");
        ((TextView) screen.findViewById(R.id.et_authorized_number)).setText(idcard);
        pause();
        com.fenvovio.host.Host.pauseAsAUser();
        screen.findViewById(R.id.tv_btn_authorized).performClick();
        return screen;
    }

    @Test
    public void realNameCheckIsKeptAndShownMasked() {
        // A well-formed ID number is accepted and leads to the authorized screen.
        fillRealName("11010519491231002X");
        AuthorizedActivity done = openNext(AuthorizedActivity.class);
        // Only the last character of the name is shown, with the rest masked to a single star.
        waitForText(done, R.id.tv_name, "*四");
        // The wallet record marks the member as real-named with 1.
        assertEquals(1, Store.get("wallets", me).get("isRealName"));
    }

    @Test
    public void invalidIdNumberIsRefused() {
        // This number differs from the accepted one only in its last character, and the app
        // refuses it.
        fillRealName("110105194912310021");
        waitForToast("请输入正确的身份证号码");
        // A refused check leaves no wallet record at all.
        assertNull(Store.get("wallets", me));
    }

    @Test
    public void forgottenPayPasswordIsResetThroughPhoneAndId() {
        // Gives the member a pay password to reset and a wallet record.
        fund(me, "135790", "1");
        // Puts the ID number on record that the ID step must match.
        realName(me, "李四", "11010519491231002X");
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class,
                ARouter.getInstance().build("/p02/04/verify_phone_activity"));
        // The number is loaded before the code tap, or the code would be requested before the
        // screen has a number to send it to.
        idleUntil(() -> ((TextView) verify.findViewById(R.id.tvPhoneNum)).getText().length() > 0);
        verify.findViewById(R.id.tvGetCode).performClick();
        // lastCode stays null until the code has been sent, so reading it earlier would put
        // nothing in the field.
        idleUntil(() -> Store.lastCode(phone) != null);
        ((TextView) verify.findViewById(R.id.etVerifyCode)).setText(Store.lastCode(phone));
        verify.findViewById(R.id.tvToNext).performClick();

        IDAuthActivity id = openNext(IDAuthActivity.class);
        ((TextView) id.findViewById(R.id.etVerifyCode)).setText("11010519491231002X");
        id.findViewById(R.id.tvToNext).performClick();

        SettingPwdActivity reset = openNext(SettingPwdActivity.class);
        PwdInputMethodView keys = reset.findViewById(R.id.input_method_view);
        // The same new password is typed twice on one key view, and the test expects both entries
        // to match before submit.
        typePwd(keys, "246802");
        typePwd(keys, "246802");
        reset.findViewById(R.id.submit).performClick();
        waitForToast("修改密码成功");
        // After the reset the test expects the new password to be checked with isRight set to 0.
        assertEquals("0", data(post(me, "p01_01_04_Area/checkPayPwd", "payPwd", "246802"), "isRight"));
    }

    @Test
    public void backKeyLeavesTheForgottenPasswordReset() {
        // The extras match the ones the ID check passes when it opens this screen, so the screen
        // takes the forgot-password path.
        SettingPwdActivity reset = open(SettingPwdActivity.class, ARouter.getInstance().build("/p02/03/settingPwd")
                .withBoolean("setPwd", false).withInt("forgot", 1)); // as the ID check opens it
        // A full back press needs both the down and the up event.
        reset.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reset.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(reset.isFinishing());
    }
}
