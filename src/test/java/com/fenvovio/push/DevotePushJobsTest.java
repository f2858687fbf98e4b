/*
 * Feeds DevotePushReceiver hand-built intents shaped like JPush broadcasts, with the payload JSON
 * under EXTRA_EXTRA. Each test checks what follows: listener callbacks, the next activity Host
 * records as started, or notifications posted to the shadow NotificationManager. The alias test
 * instead logs in and out through MineJobs and the settings screen, reading the alias straight out
 * of JPushInterface by reflection. MineJobs.reset runs before each test so that a login from an
 * earlier test does not carry over.
 */
package com.fenvovio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.mine.e06_main.e06_09_system_setting.ui.SystemSettingActivity;
import com.fenvovio.module.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push handlers, given a message as JPush would deliver it: a custom message reaches the
 * registered listeners with its type; an opened notification leads a logged-out user to login,
 * and opens the app when it is in the background;
 * a pay notification is posted on its channel; a login through the login screen sets the push
 * alias to the user, and logging out clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class DevotePushJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MineJobs.reset();
    }

    /**
     * The action picks the receiver's handler, and the extra carries the message JSON as one
     * string.
     */
    private static Intent jpush(String action, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        return intent;
    }

    /** The alias the push service keeps for this device. */
    public static String pushAlias() throws ReflectiveOperationException {
        // getDeclaredField throws if JPushInterface has no such field, and get(null) works only
        // because the field is static.
        java.lang.reflect.Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        return (String) alias.get(null);
    }

    @Test
    public void loginSetsThePushAliasAndLogoutClearsIt() throws ReflectiveOperationException {
        String me = MineJobs.registered("阿邻");
        // logInOnScreen returns the intent of the screen that follows the login. Landing on
        // MainActivity shows that the login went through before the alias is read.
        assertEquals(MainActivity.class.getName(), MineJobs.logInOnScreen(me).getComponent().getClassName());
        assertEquals(me, pushAlias());

        SystemSettingActivity settings = MineJobs.open(SystemSettingActivity.class,
                ARouter.getInstance().build("/e06/09/system_setting_activity"));
        MineJobs.click(settings, com.fenvovio.mine.R.id.btnLoginOut);
        // The logout starts a new screen, which is taken here before the alias is checked. The
        // alias must then be null, not an empty string.
        MineJobs.nextScreen();
        assertNull(pushAlias());
    }

    @Test
    public void customMessageReachesRegisteredListeners() {
        List<String> got = new ArrayList<>();
        // The type and the text are joined with a colon so that one string checks both.
        DevotePush.FinishCertCallBack listener = (type, json) -> got.add(type + ":" + json);
        DevotePush.getInstance().registerCertCallBack(listener);
        try {
            // mgType 1 is delivered to the listener as TYPE_USER_CERT with its mgText. The second
            // message, with mgType 2, must not reach it, which is why exactly one entry is
            // expected below.
            new DevotePushReceiver().onReceive(app, jpush(JPushInterface.ACTION_MESSAGE_RECEIVED,
                    "{\"mgId\":\"m1\",\"mgType\":\"1\",\"mgText\":\"实名认证已通过\"}"));
            new DevotePushReceiver().onReceive(app, jpush(JPushInterface.ACTION_MESSAGE_RECEIVED,
                    "{\"mgId\":\"m2\",\"mgType\":\"2\",\"mgText\":\"订单\"}"));
            // Callbacks arrive asynchronously, so the looper is idled until at least one has come
            // in before counting.
            Host.idleUntil(() -> !got.isEmpty());
            assertEquals(1, got.size());
            assertEquals(DevotePushReceiver.TYPE_USER_CERT + ":实名认证已通过", got.get(0));
        } finally {
            // The listener list belongs to the DevotePush singleton, so the listener is removed
            // even when an assert fails. This keeps it from catching later tests' messages.
            DevotePush.getInstance().getCertCallList().remove(listener);
        }
    }

    @Test
    public void openedNotificationLeadsLoggedOutUserToLogin() {
        // param holds a JSON object encoded as a string inside the outer JSON, hence the double
        // escaping. With nobody logged in after reset, opening it starts the login screen.
        new DevotePushReceiver().onReceive(app, jpush(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"param\":\"{\\\"informType\\\":3,\\\"roleId\\\":\\\"a100\\\"}\"}"));

        Intent next = Host.nextStarted();
        assertNotNull(next);
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void openedNotificationInTheBackgroundOpensTheApp() {
        // Listing the app's own process with background importance makes the receiver treat the
        // app as not in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        new DevotePushReceiver().onReceive(app, jpush(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"param\":\"{\\\"informType\\\":3,\\\"roleId\\\":\\\"a100\\\"}\"}"));

        Intent next = Host.nextStarted();
        assertNotNull(next);
        // The whole data string is compared, so any change to the scheme, host, port, path or
        // query of the app link breaks this test.
        assertEquals("devote://zlzc:8888/devoteApp?shareType=-100", next.getDataString());
    }

    @Test
    public void payNotificationIsPostedOnItsChannel() {
        // Only the channel id, the title and the text are passed in.
        NotificationUtils.getInstance().buildPayNotification(NotificationUtils.DEVOTE_PAY_ORDER_CHANNEL_ID, "支付成功", "您已支付12.00元");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, because Robolectric gives each test a fresh
        // application and so a fresh notification list.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(NotificationUtils.DEVOTE_PAY_ORDER_CHANNEL_ID, posted.get(0).getChannelId());
        assertEquals("支付成功", shadowOf(posted.get(0)).getContentTitle());
    }
}
