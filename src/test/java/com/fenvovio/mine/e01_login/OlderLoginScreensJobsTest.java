/*
 * Exercises the older login screens against the stub server. Each test registers a member or takes
 * an unused phone, opens a screen by its ARouter route, types into its fields, taps through
 * MineJobs.click, and checks toasts, the login values saved in SpUtils and the next started
 * screen. askCode waits for both the sent code and its toast before going on. assertLoggedInAs
 * needs MainActivity to be started next and userId, isLogin and a non-empty tokenId to be saved.
 * The binding tests first queue a WeChat account answer with UMShareAPI.answerNextAccount, then
 * reach BindPhoneActivity through the login screen's 微信 entry, and finally check the stored
 * third-party link and the push alias.
 */
package com.fenvovio.mine.e01_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.mine.e01_login.e01_01_login_code.ui.LoginActivity;
import com.fenvovio.mine.e01_login.e01_02_login_checked.ui.LoginCheckedActivity;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.ui.LoginPasswordActivity;
import com.fenvovio.mine.e01_login.e01_03_third_login.ui.BindPhoneActivity;
import com.fenvovio.mine.e02_register.ui.RegisterActivity;
import com.fenvovio.module.MainActivity;
import com.fenvovio.push.DevotePushJobsTest;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The older login screens (code login, password login, checking a new phone, binding a
 * third-party account to a phone, which logs in and sets the push alias), each opened by its
 * route as the app opens it (the binding from the login screen's 微信 button), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderLoginScreensJobsTest {

    /**
     * Static and never reset, so each call to newPhone gives a phone not used before in this run.
     */
    private static int phones;

    @Before
    public void setUp() {
        MineJobs.reset();
    }

    private static String newPhone() {
        // The counter is raised first and then padded to eight digits. The first call gives
        // "13700000001", an 11-digit phone.
        return "137" + String.format("%08d", ++phones);
    }

    /**
     * A user registered through the app's registration calls, with this password (if not null) set
     * as password reset (e03) sets it; answers the id.
     */
    private static String member(String password) {
        // Registers with empty strings for the two other arguments, whose meaning is not shown
        // here.
        String me = Host.register("老邻居", "", "");
        String phone = MineJobs.phone(me);
        if (password != null) {
            // Runs the calls in the order the reset flow sends them: a code is requested, then
            // checked for the phone, then the new password is set with it.
            Host.postOk("e01_01_02_Area/getCheckCode", "telephone", phone);
            Host.postOk("e01_01_02_Area/isTelRegister", "telephone", phone, "checkCode", Store.lastCode(phone));
            Host.postOk("e03_01_02_Area/resetLogin", "telephone", phone, "loginPwd", password);
        }
        return me;
    }

    private static <T extends Activity> T openNext(Class<T> cls, Intent intent) {
        // Fails with the actual class name if the intent leads somewhere else, before anything is
        // opened.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    /** Taps the screen's send-code view and waits until the stand-in has sent a code. */
    private static void askCode(Activity activity, int phoneId, int sendId, String phone) {
        MineJobs.type(activity, phoneId, phone);
        MineJobs.click(activity, sendId);
        // the code call's answer shows its toast, which would otherwise come after the next call's
        Host.idleUntil(() -> Store.lastCode(phone) != null && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码"));
    }

    private static void assertLoggedInAs(String userId) {
        // The next started screen must be MainActivity. The userId is waited for, and after it the
        // login flag and the token are checked at once.
        assertEquals(MainActivity.class.getName(), MineJobs.nextScreen().getComponent().getClassName());
        Host.idleUntil(() -> userId.equals(SpUtils.get("userId", "")));
        assertTrue((Boolean) SpUtils.get("isLogin", false));
        assertFalse(((String) SpUtils.get("tokenId", "")).isEmpty());
    }

    /** 微信 on the login screen, the WeChat account (not yet registered) answered by this test's own switch of the sign-in stand-in. */
    private static BindPhoneActivity openBinding(String uid) {
        // The uid also names the icon under the app.resource.url property. Each test passes its
        // own uid (wx-1, wx-2, wx-3) so the links it checks can be told apart.
        UMShareAPI.answerNextAccount(Map.of("uid", uid, "name", "微信阿邻", "gender", "男",
                "iconurl", System.getProperty("app.resource.url") + "wx/" + uid + ".png"));
        LoginNewActivity login = MineJobs.open(LoginNewActivity.class, ARouter.getInstance().build("/e01/01/ui/LoginNewActivity"));
        // ll_wexin is the 微信 entry that starts the third-party sign-in and then the binding
        // screen.
        MineJobs.click(login, R.id.ll_wexin);
        return openNext(BindPhoneActivity.class, MineJobs.nextScreen());
    }

    @Test
    public void codeLoginFromThePasswordScreenTakesOnlyTheSentCode() {
        // No password is set, so only a code can log this member in.
        String me = member(null);
        String phone = MineJobs.phone(me);
        LoginPasswordActivity byPassword = MineJobs.open(LoginPasswordActivity.class,
                ARouter.getInstance().build("/e01/02/LoginPasswordActivity"));
        MineJobs.click(byPassword, R.id.btn_login_code);
        LoginActivity login = openNext(LoginActivity.class, Host.nextStarted());

        askCode(login, R.id.et_login_phone, R.id.tv_login_code, phone);
        String code = Store.lastCode(phone);
        // Chooses a code that cannot equal the sent one: "111111" if the sent code is "000000",
        // otherwise "000000".
        MineJobs.type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        MineJobs.click(login, R.id.btn_login);
        MineJobs.waitForToast("验证码错误");
        // An empty tokenId shows that the refused code saved no login.
        assertEquals("", SpUtils.get("tokenId", ""));

        MineJobs.type(login, R.id.et_login_code, code);
        MineJobs.click(login, R.id.btn_login);
        MineJobs.waitForToast("登录成功");
        assertLoggedInAs(me);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndTakesTheRightOne() {
        String me = member("secret88");
        String phone = MineJobs.phone(me);
        LoginPasswordActivity login = MineJobs.open(LoginPasswordActivity.class,
                ARouter.getInstance().build("/e01/02/LoginPasswordActivity"));
        MineJobs.type(login, R.id.et_login_phone, phone);
        // A wrong password comes first, so the right one below proves the screen recovers after a
        // refusal.
        MineJobs.type(login, R.id.et_login_password, "wrong999");
        MineJobs.click(login, R.id.btn_login);
        MineJobs.waitForToast("手机号或密码错误");
        assertEquals("", SpUtils.get("tokenId", ""));

        MineJobs.type(login, R.id.et_login_password, "secret88");
        MineJobs.click(login, R.id.btn_login);
        MineJobs.waitForToast("登录成功");
        assertLoggedInAs(me);
    }

    @Test
    public void passwordLoginWithEmptyPhoneIsRefusedBeforeAnyCall() {
        LoginPasswordActivity login = MineJobs.open(LoginPasswordActivity.class,
                ARouter.getInstance().build("/e01/02/LoginPasswordActivity"));
        MineJobs.type(login, R.id.et_login_password, "secret88");
        MineJobs.click(login, R.id.btn_login);
        // The toast is read at once, without waiting, and no screen is started. Together these
        // show the refusal comes from the screen itself, before any answer could arrive.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
    }

    /** From the new login screen's 注册: the phone is checked by code, then registration opens. */
    @Test
    public void checkingANewPhoneLeadsToRegistrationAndARegisteredOneIsTurnedAway() {
        String phone = newPhone();
        LoginNewActivity start = MineJobs.open(LoginNewActivity.class,
                ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").withInt("isLoginCode", 2));
        MineJobs.type(start, R.id.et_login_phone, phone);
        MineJobs.click(start, R.id.btn_login_register);
        LoginCheckedActivity check = openNext(LoginCheckedActivity.class, Host.nextStarted());
        // The phone typed on the first screen is carried into the check screen's field.
        assertEquals(phone, ((TextView) check.findViewById(R.id.et_checked_phone)).getText().toString());

        MineJobs.click(check, R.id.tv_checked_code);
        Host.idleUntil(() -> Store.lastCode(phone) != null);
        MineJobs.type(check, R.id.et_checked_code, Store.lastCode(phone));
        MineJobs.click(check, R.id.btn_checked_next);
        Intent next = MineJobs.nextScreen();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Registration receives the checked phone as its "telephone" extra.
        assertEquals(phone, next.getStringExtra("telephone"));

        // A second member gives a phone that is already registered, for the refused case.
        String taken = MineJobs.phone(member(null));
        check = MineJobs.open(LoginCheckedActivity.class,
                ARouter.getInstance().build("/e01/02/ui/LoginCheckedActivity").withString("telephone", taken));
        MineJobs.click(check, R.id.tv_checked_code);
        Host.idleUntil(() -> Store.lastCode(taken) != null);
        MineJobs.type(check, R.id.et_checked_code, Store.lastCode(taken));
        MineJobs.click(check, R.id.btn_checked_next);
        MineJobs.waitForToast("该号码已注册，请重新输入");
        // On refusal the screen clears the phone field and starts nothing.
        assertEquals("", ((TextView) check.findViewById(R.id.et_checked_phone)).getText().toString());
        assertNull(Host.nextStarted());
    }

    @Test
    public void bindingAWeChatAccountToARegisteredPhoneLogsIn() throws ReflectiveOperationException {
        String me = member(null);
        String phone = MineJobs.phone(me);
        BindPhoneActivity bind = openBinding("wx-1");
        assertEquals("微信阿邻", ((TextView) bind.findViewById(R.id.tv_nickname)).getText().toString());

        askCode(bind, R.id.et_bind_phone, R.id.tv_bind_code, phone);
        MineJobs.type(bind, R.id.et_bind_code, Store.lastCode(phone));
        MineJobs.click(bind, R.id.btn_bind);
        MineJobs.waitForToast("登录成功");
        assertLoggedInAs(me);
        // Exactly one third-party link is stored, and it carries the account's uid.
        assertEquals(List.of("1:wx-1"), Store.get(LoginCalls.USERS, me).get("thirds"));
        // Binding also sets the push alias to the member's id.
        assertEquals(me, DevotePushJobsTest.pushAlias());
    }

    @Test
    public void bindingToANewPhoneRegistersItWithTheAccountsName() throws ReflectiveOperationException {
        String phone = newPhone();
        BindPhoneActivity bind = openBinding("wx-2");
        askCode(bind, R.id.et_bind_phone, R.id.tv_bind_code, phone);
        MineJobs.type(bind, R.id.et_bind_code, Store.lastCode(phone));
        MineJobs.click(bind, R.id.btn_bind);
        MineJobs.waitForToast("第三方登录注册成功");

        Map<String, Object> user = LoginCalls.userByPhone(phone);
        assertEquals("微信阿邻", user.get("nickName"));
        // The account's gender "男" is stored as 1.
        assertEquals(1, user.get("gender"));
        assertEquals(List.of("1:wx-2"), user.get("thirds"));
        // The new member's id is known only from the Store, so the login check reads it from
        // there.
        assertLoggedInAs((String) user.get("id"));
        assertEquals(user.get("id"), DevotePushJobsTest.pushAlias());
    }

    @Test
    public void bindingWithAWrongCodeBindsNothing() {
        String me = member(null);
        String phone = MineJobs.phone(me);
        BindPhoneActivity bind = openBinding("wx-3");
        askCode(bind, R.id.et_bind_phone, R.id.tv_bind_code, phone);
        // Picks a code that cannot match the sent one, the same way the code-login test does.
        MineJobs.type(bind, R.id.et_bind_code, Store.lastCode(phone).equals("000000") ? "111111" : "000000");
        MineJobs.click(bind, R.id.btn_bind);
        MineJobs.waitForToast("验证码错误");
        // A wrong code leaves the member's thirds field unset and starts no screen.
        assertNull(Store.get(LoginCalls.USERS, me).get("thirds"));
        assertNull(Host.nextStarted());
    }
}
