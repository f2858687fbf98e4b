/*
 * Drives the wallet home and the set-password screen through the PayTestHost helpers, and checks
 * both the screen text and the wallet record that Store keeps for the member. Before each test, a
 * fresh host state gets one signed-in member. Setting the password needs the six digits typed
 * twice before submit. A mismatch is shown as a toast and leaves no wallet record at all.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.paypop.PwdInputMethodView;
import com.fenvovio.pay.p02_wallet.p02_01_home.ui.WalletActivity;
import com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.ui.SettingPwdActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet's home and its pay password: shown, set (twice the same), and the mismatch rule. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private String me;

    @Before
    public void setUp() {
        // reset must come before member and signIn, so that nothing made by an earlier test, such
        // as a wallet that already has a password, carries into this one.
        reset();
        me = member("阿邻");
        signIn(me);
    }

    private SettingPwdActivity setPwdScreen() {
        // The setPwd flag set to true selects the screen's set-a-new-password mode rather than any
        // other use of the same activity.
        return open(SettingPwdActivity.class,
                ARouter.getInstance().build("/p02/03/settingPwd").withBoolean("setPwd", true));
    }

    @Test
    public void walletShowsBalanceAndTheMissingPassword() {
        WalletActivity wallet = open(WalletActivity.class, ARouter.getInstance().build("/p02/01/wallet_activity"));
        // The balance is loaded asynchronously, so the test waits for the text. A new member's
        // balance is zero, rendered with two decimals after the label and a line break.
        waitForText(wallet, R.id.tvLooseChange, "零钱\n0.00");
        assertEquals("未设定支付密码", ((TextView) wallet.findViewById(R.id.tvRiskType)).getText().toString());
    }

    @Test
    public void payPasswordIsSetAfterTypingItTwice() {
        SettingPwdActivity screen = setPwdScreen();
        PwdInputMethodView keys = screen.findViewById(R.id.input_method_view);
        typePwd(keys, "135790");
        typePwd(keys, "135790");
        screen.findViewById(R.id.submit).performClick();
        waitForToast("设置密码成功");
        // Store keys wallets by member id. Only the presence of payPwd is checked, not its stored
        // form.
        assertNotNull(Store.get("wallets", me).get("payPwd"));
    }

    @Test
    public void twoDifferentPasswordsAreRefused() {
        SettingPwdActivity screen = setPwdScreen();
        PwdInputMethodView keys = screen.findViewById(R.id.input_method_view);
        typePwd(keys, "135790");
        // No submit click is needed here, because the mismatch is reported as soon as the second
        // entry is complete.
        typePwd(keys, "246802");
        waitForToast("两次输入密码不一致，请重新输入！");
        // The member has no wallet entry at all, so Store.get returns null rather than a record
        // without payPwd.
        assertNull(Store.get("wallets", me));
    }
}
