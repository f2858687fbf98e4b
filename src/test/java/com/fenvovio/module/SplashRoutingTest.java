/*
 * Checks where the launcher-started SplashActivity sends the user. On a first run it must open the
 * welcome guide at once; otherwise it waits and then opens the main screen for a logged-in user or
 * the login screen for one who is logged out. welcomeToLogin takes a first run through the guide
 * before a test launches the splash again. The delay is checked by advancing the main looper's
 * clock: nothing is started at 500 ms, and the route is started by 1100 ms.
 */
package com.fenvovio.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.module.guide.WelcomeActivity;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The splash's routing after its delay, as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private SplashActivity launch() {
        // The launcher action and category match how the system starts the app, and setup runs the
        // full create, start and resume sequence.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        return splash;
    }

    /** Leaves the welcome guide for the login screen, as a first run does. */
    private static void welcomeToLogin() {
        Host.open(WelcomeActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WelcomeActivity.class))
                .findViewById(R.id.other_login).performClick();
        Host.nextStarted();
    }

    @Test
    public void firstRunOpensTheWelcomeGuideAtOnce() {
        SplashActivity splash = launch();
        // With no first run done, the guide is started during setup without waiting, and the
        // splash finishes.
        Intent next = Host.nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserGoesToTheMainScreen() {
        welcomeToLogin();
        Host.logIn(Host.register("阿明", "", ""));
        launch();
        // Advancing the looper by 1100 ms runs the splash's delayed routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aShareLinkWithoutANumberedTypeStillOpensTheMainScreen() {
        welcomeToLogin();
        Host.logIn(Host.register("阿明", "", ""));
        // The share link's shareType is the text "null" rather than a number, and routing must
        // still reach the main screen.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("devote://zlzc:8888/devoteApp?shareType=null"))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void welcomeGuideLeadsToLoginOrVisitor() {
        WelcomeActivity welcome = Host.open(WelcomeActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        welcome.findViewById(R.id.other_login).performClick();
        assertEquals(LoginNewActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // The login button on the guide must set isFirst to true.
        assertEquals(true, SpUtils.get("isFirst", false));

        Host.pauseAsAUser();
        // Starting as a visitor must open the main screen and set isLogin.
        welcome.findViewById(R.id.welcome_start).performClick();
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(true, SpUtils.get("isLogin", false));
    }

    @Test
    public void loggedOutUserIsSentToLoginAfterTheDelay() {
        welcomeToLogin();
        SplashActivity splash = launch();
        // At 500 ms nothing has been started yet; 600 ms more, 1100 ms in total, must bring the
        // login screen and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(Host.nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = Host.nextStarted();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
