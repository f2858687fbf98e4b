/*
 * Reaches the main screen the way a registered user does. A new user is registered, a password is
 * set through the forgotten-password calls, and the user logs in on the login screen opened with
 * isLoginCode 2, which must lead to MainActivity. The tests then check that each of the five
 * bottom tabs shows its own fragment and hides the others, and that back with nothing open
 * finishes the main screen.
 */
package com.fenvovio.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen as a registered user reaches it: by logging in with a password.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity logInAsRegisteredUser() {
        // Registering returns the user's key in Store's USERS table, from which the phone number
        // is read.
        String phone = (String) Store.get(LoginCalls.USERS, Host.register("阿邻", "", "")).get("telephone");
        // the password set on the forgotten-password screens (their calls)
        Host.postOk("e01_01_02_Area/getCheckCode", "telephone", phone);
        Host.postOk("e01_01_02_Area/isTelRegister", "telephone", phone, "checkCode", Store.lastCode(phone));
        Host.postOk("e03_01_02_Area/resetLogin", "telephone", phone, "loginPwd", "secret88");

        // The login screen is started through its route with the application context; its intent
        // is then taken from the started intents and opened.
        ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").withInt("isLoginCode", 2)
                .navigation(RuntimeEnvironment.getApplication());
        LoginNewActivity login = Host.open(LoginNewActivity.class, Host.nextStarted());
        ((TextView) login.findViewById(com.fenvovio.mine.R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(com.fenvovio.mine.R.id.et_login_password)).setText("secret88");
        login.findViewById(com.fenvovio.mine.R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        // The login must start MainActivity; the wait holds until some intent has been started.
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Host.open(MainActivity.class, next[0]);
    }

    @Test
    public void fiveTabsEachShowTheirFragment() {
        MainActivity main = logInAsRegisteredUser();
        LinearLayout tabs = main.findViewById(com.fenvovio.mine.R.id.llMineTabs);
        // The tab bar must hold exactly five children, matching the labels and fragments from
        // BottomTabData.
        assertEquals(5, tabs.getChildCount());
        String[] labels = BottomTabData.getTabsTxt();
        Class[] fragments = BottomTabData.getFragments();
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // Clicking tab i must make it current, show fragment class i, and hide every other
            // tab's fragment that has been added. Fragments whose class is not in the tab list are
            // not checked.
            tabs.getChildAt(i).performClick();
            Host.idleUntil(() -> true);
            assertEquals(i, main.getCurrentTab());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == fragments[i]) {
                    assertTrue(f.isAdded() && !f.isHidden());
                } else if (java.util.Arrays.asList(fragments).contains(f.getClass())) {
                    assertTrue(f.isHidden());
                }
            }
        }
        // the mine tab shows what the server holds of the user
        Host.idleUntil(() -> textShown(main.getWindow().getDecorView(), "阿邻"));
    }

    private static boolean textShown(android.view.View view, String text) {
        // contentEquals compares against any CharSequence, including styled text, without
        // converting it to a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (textShown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void backWithNothingOpenLeavesTheMainScreen() {
        MainActivity main = logInAsRegisteredUser();
        // A successful login must leave the isLogin flag set.
        assertTrue((Boolean) SpUtils.get("isLogin", false));
        // Both key down and key up are sent, since back handling can act on either event.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idleUntil(main::isFinishing);
    }
}
