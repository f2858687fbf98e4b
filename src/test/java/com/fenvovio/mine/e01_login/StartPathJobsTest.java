/*
 * Drives the app's sign-in screens through the routes the app uses, then checks what ends up in
 * the stub Store and in SpUtils. Each step follows the same cycle: navigate a route, take the
 * started Intent from Host, open that screen, type into and click its views, then poll with
 * Host.idleUntil until a server answer, toast or next screen appears. register() chains a code
 * login, the confirm dialogs and the registration screen, and two tests build on it. setUp clears
 * the Store, the preferences, dialogs and leftover started screens, so each test begins logged out
 * and with no queued Intents.
 */
package com.fenvovio.mine.e01_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.module.MainActivity;
import com.fenvovio.mine.e02_register.ui.RegisterActivity;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.ui.ForgetPasswordActivity;
import com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.ui.ForgetPasswordNextActivity;
import com.fenvovio.mine.e06_main.e06_09_system_setting.ui.SystemSettingActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start path's jobs, each through its screens as the app opens them (by route), against the
 * server stand-in: login by code and by password, a wrong password, an empty field,
 * registration, password reset and visitor login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathJobsTest {

    /**
     * Counter behind newPhone. It is static and setUp never resets it, so each phone number in a
     * test run is new even though the Store is cleared.
     */
    private static int phones;

    @Before
    public void setUp() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        // The loop body is empty because the nextStarted() call in the condition does the work: it
        // removes one started Intent per turn until none is left.
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /**
     * Pads the counter to eight digits after the prefix, so the first call returns "13900000001"
     * and the tenth returns "13900000010".
     */
    private static String newPhone() {
        return "139" + String.format("%08d", ++phones);
    }

    /**
     * Navigates with the application context, then returns the Intent that navigation started, as
     * Host recorded it.
     */
    private static Intent route(Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        return Host.nextStarted();
    }

    /**
     * Checks that the route resolved to the expected screen class before Host opens that screen
     * with the Intent, so a wrong route fails at this step.
     */
    private static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        Intent intent = route(postcard);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The value is stored in a one-element array because a lambda cannot assign a local variable.
     * The condition both takes the next started Intent and tests it, so the returned Intent has
     * already been removed from Host's queue.
     */
    private static Intent waitForNextScreen() {
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    /** Waits for the app's confirm dialog and confirms. */
    private static void confirmDialog() {
        Host.tapInDialog(R.id.tv_commom_dialog_submit);
    }

    private static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code on the login screen and types what the server sent. */
    private static void enterCode(LoginNewActivity login, String phone) {
        type(login, com.fenvovio.mine.R.id.et_login_phone, phone);
        click(login, com.fenvovio.mine.R.id.tv_login_code);
        // The code exists only once the request has reached the Store, so the code field is filled
        // only after this poll.
        Host.idleUntil(() -> Store.lastCode(phone) != null);
        type(login, com.fenvovio.mine.R.id.et_login_code, Store.lastCode(phone));
    }

    /**
     * The loginType goes into the isLoginCode extra. Code login uses 1, and the password-reset
     * flow is expected to return to login with 2.
     */
    private static LoginNewActivity openLogin(int loginType) {
        return openRoute(LoginNewActivity.class,
                ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").withInt("isLoginCode", loginType));
    }

    /** A new phone logs in by code, is sent to registration, and registers. */
    private static String register() {
        String phone = newPhone();
        LoginNewActivity login = openLogin(1);
        enterCode(login, phone);
        click(login, com.fenvovio.mine.R.id.btn_login);
        // The first confirmation follows a login by an unknown phone and must lead to
        // RegisterActivity with the phone in its telephone extra. The second confirmation, after
        // btn_register, must show the success toast and then start MainActivity.
        confirmDialog();
        Intent toRegister = waitForNextScreen();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        assertEquals(phone, toRegister.getStringExtra("telephone"));

        RegisterActivity register = Host.open(RegisterActivity.class, toRegister);
        type(register, com.fenvovio.mine.R.id.et_nick_name, "阿邻");
        click(register, com.fenvovio.mine.R.id.btn_register);
        confirmDialog();
        waitForToast("注册成功");
        assertEquals(MainActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        return phone;
    }

    @Test
    public void codeLoginOfNewPhoneLeadsToRegistrationWhichLogsIn() {
        String phone = register();
        assertTrue((Boolean) SpUtils.get("isLogin", false));
        assertEquals(phone, SpUtils.get("telephone", ""));
        assertFalse(((String) SpUtils.get("tokenId", "")).isEmpty());
    }

    @Test
    public void passwordResetThenPasswordLoginAndWrongPassword() {
        String phone = register();
        SystemSettingActivity settings = openRoute(SystemSettingActivity.class, ARouter.getInstance().build("/e06/09/system_setting_activity"));
        Host.pauseAsAUser();
        click(settings, com.fenvovio.mine.R.id.btnLoginOut); // logged out, as a person does before resetting the password
        // Takes the screen that logout starts, so the next waitForNextScreen sees only the reset
        // flow's screens.
        waitForNextScreen();

        ForgetPasswordActivity forget = openRoute(ForgetPasswordActivity.class,
                ARouter.getInstance().build("/e03/01/ForgetPasswordActivity"));
        type(forget, com.fenvovio.mine.R.id.et_forget_phone, phone);
        click(forget, com.fenvovio.mine.R.id.tv_forget_code);
        Host.idleUntil(() -> Store.lastCode(phone) != null);
        type(forget, com.fenvovio.mine.R.id.et_forget_code, Store.lastCode(phone));
        click(forget, com.fenvovio.mine.R.id.btn_forget_next);
        Intent next = waitForNextScreen();
        assertEquals(ForgetPasswordNextActivity.class.getName(), next.getComponent().getClassName());

        ForgetPasswordNextActivity reset = Host.open(ForgetPasswordNextActivity.class, next);
        type(reset, com.fenvovio.mine.R.id.et_reset_password, "secret88");
        click(reset, com.fenvovio.mine.R.id.btn_forget_sure);
        Intent back = waitForNextScreen();
        assertEquals(LoginNewActivity.class.getName(), back.getComponent().getClassName());
        // The reset screen must send the user back to login with isLoginCode 2. The test then logs
        // in with the password on that screen.
        assertEquals(2, back.getIntExtra("isLoginCode", 0));

        LoginNewActivity login = Host.open(LoginNewActivity.class, back);
        type(login, com.fenvovio.mine.R.id.et_login_phone, phone);
        type(login, com.fenvovio.mine.R.id.et_login_password, "wrong999");
        click(login, com.fenvovio.mine.R.id.btn_login);
        waitForToast("手机号或密码错误");
        // After the logout above, a refused password must leave tokenId empty.
        assertEquals("", SpUtils.get("tokenId", ""));

        type(login, com.fenvovio.mine.R.id.et_login_password, "secret88");
        click(login, com.fenvovio.mine.R.id.btn_login);
        waitForToast("登录成功");
        assertTrue((Boolean) SpUtils.get("isLogin", false));
        assertFalse(((String) SpUtils.get("tokenId", "")).isEmpty());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        LoginNewActivity login = openLogin(2);
        click(login, com.fenvovio.mine.R.id.btn_login);
        // No idle wait is needed: the empty phone is refused on the click itself, and the null
        // from nextStarted proves that no screen was started.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStarted());
    }

    @Test
    public void visitorLoginKeepsTheVisitorForNextTime() {
        LoginNewActivity login = openLogin(1);
        click(login, com.fenvovio.mine.R.id.btn_login_visitor);
        // The visitor's userId is read only after tokenId is filled. It must equal the
        // backup_userId preference, which is kept apart from the normal keys.
        Host.idleUntil(() -> !((String) SpUtils.get("tokenId", "")).isEmpty());
        String visitor = (String) SpUtils.get("userId", "");
        assertNotNull(SpUtils.getBackUp("backup_userId", ""));
        assertEquals(visitor, SpUtils.getBackUp("backup_userId", ""));
    }
}
