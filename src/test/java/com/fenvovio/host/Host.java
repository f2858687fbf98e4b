package com.fenvovio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvovio.stubserver.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * What the tests and the launcher share: the server stand-in (one per run, since the app reads
 * its address once), waiting for answers on the main thread, and following the screens that the
 * app starts.
 */
public final class Host {

    private static StandInServer server;

    private Host() {
    }

    /** Starts the server stand-in once and points the app's addresses (AppConfig) at it. */
    public static synchronized void startServer() {
        if (System.getProperty("app.base.url") == null) {
            try {
                server = new StandInServer();
                server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.base.url", server.baseUrl());
            System.setProperty("app.resource.url", server.baseUrl().replace(StandInServer.PREFIX, StandInServer.FILES));
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
    }

    /**
     * Runs the action while the stand-in is down, as a server that can't be reached (the app's
     * calls fail to connect), then starts it again on its address with what it kept.
     */
    public static void whileServerDown(Runnable action) {
        int port = server.port();
        server.stop();
        try {
            action.run();
        } finally {
            try {
                server.start(port);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits as long as a person takes between two taps: the app's click guard (MultiClickUtil)
     * drops a second tap within 500 ms of wall-clock time.
     */
    public static void pauseAsAUser() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits for the showing dialog that holds the view (a loading dialog may show first) and taps
     * the view.
     */
    public static void tapInDialog(int id) {
        android.view.View[] view = new android.view.View[1];
        idleUntil(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && (view[0] = dialog.findViewById(id)) != null;
        });
        view[0].performClick();
    }

    /** A finger's drag on the screen from (x, fromY) to (x, toY) in small moves, as a person pulls or pushes a list. */
    public static void drag(android.view.View root, float x, float fromY, float toY) {
        touch(root, android.view.MotionEvent.ACTION_DOWN, x, fromY);
        float step = toY > fromY ? 10 : -10;
        for (float y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            touch(root, android.view.MotionEvent.ACTION_MOVE, x, y);
        }
        touch(root, android.view.MotionEvent.ACTION_UP, x, toY);
    }

    /** The user pulls the screen's list up for more, again until the condition holds. */
    public static void pullUpUntil(android.view.View root, BooleanSupplier condition) {
        idleUntil(() -> {
            drag(root, root.getWidth() / 2f, root.getHeight() * 0.8f, root.getHeight() * 0.2f);
            return condition.getAsBoolean();
        });
    }

    /** One touch event at (x, y) on the screen, the main looper then run. */
    public static void touch(android.view.View root, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Posts a call to the server stand-in as the logged-in user (the userId and tokenId the app
     * keeps), as another screen would, and answers the reply's body.
     */
    public static String post(String call, String... keyValues) {
        return postAs((String) com.fenvovio.baselibrary.util.SpUtils.get("userId", ""),
                (String) com.fenvovio.baselibrary.util.SpUtils.get("tokenId", ""), call, keyValues);
    }

    /** As post, with the session (userId, tokenId) of another phone, e.g. one from anotherPhone. */
    public static String postAs(String userId, String tokenId, String call, String... keyValues) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("userId", userId).add("tokenId", tokenId);
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(System.getProperty("app.base.url") + call + ".call").post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As post, failing unless the server took the call (retCode 0). */
    public static String postOk(String call, String... keyValues) {
        String body = post(call, keyValues);
        if (!body.contains("\"retCode\":0")) {
            throw new AssertionError(call + ": " + body);
        }
        return body;
    }

    /** The intent of the next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and shows the screen of the intent, as the system would. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Waits until the list holds count rows, lays it out and answers it, its first rows shown. */
    public static android.support.v7.widget.RecyclerView rows(Activity activity, int id, int count) {
        android.support.v7.widget.RecyclerView rv = activity.findViewById(id);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Shows the fragment in a plain screen, as the main screen shows its tabs; answers that screen. */
    public static android.support.v4.app.FragmentActivity host(android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentActivity screen = open(android.support.v4.app.FragmentActivity.class, new Intent());
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return screen;
    }

    private static final java.util.List<ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /**
     * Pauses, stops and destroys the screens a test opened, as the system does when the process
     * ends, so that their timers (e.g. the shop's order polling) stop with the test.
     */
    static void closeOpened() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /**
     * Waits (up to 10 s) until the app's server calls have had no call running for 200 ms, so that
     * none of a test's calls reaches the stand-in after the next test has reset it (its answer
     * would be 登录已失效, and the app would then log the next test's user out).
     */
    static void waitForCallsToEnd() {
        try {
            java.lang.reflect.Field field = com.fenvovio.baselibrary.net.RetrofitManager.class.getDeclaredField("apiService");
            field.setAccessible(true);
            Object calls = field.get(null);
            if (calls == null) {
                return;
            }
            Object copying = java.lang.reflect.Proxy.getInvocationHandler(calls); // the handler that copies each call's map
            Object retrofitCalls = java.lang.reflect.Proxy.getInvocationHandler(fieldOfType(copying, com.fenvovio.baselibrary.net.ApiService.class));
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) fieldOfType(retrofitCalls, retrofit2.Retrofit.class))
                    .callFactory()).dispatcher();
            long end = System.currentTimeMillis() + 10_000;
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 200) {
                if (dispatcher.runningCallsCount() > 0) {
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object fieldOfType(Object target, Class<?> type) throws IllegalAccessException {
        for (java.lang.reflect.Field field : target.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field.get(target);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " in " + target.getClass());
    }

    /** Leaves the screen as a person does with back: it pauses, stops and is destroyed. */
    public static void leave(Activity screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen && !screen.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * The user logs in on another phone with the code the server sends, as the login screen does
     * (this phone's login stays); answers that phone's tokenId.
     */
    public static String anotherPhone(String userId) {
        String phone = (String) com.fenvovio.stubserver.Store.get(com.fenvovio.stubserver.LoginCalls.USERS, userId).get("telephone");
        postOk("e01_01_02_Area/getCheckCode", "telephone", phone);
        String login = postOk("e01_01_02_Area/checkCodeLogin", "telephone", phone, "checkCode", com.fenvovio.stubserver.Store.lastCode(phone));
        return login.replaceAll(".*\"tokenId\":\"([^\"]*)\".*", "$1");
    }

    /**
     * Registers a user through the app's registration calls (a code sent to the phone, the code
     * checked, the form sent), with a house in the estate and floor given ("" for none) and
     * hometown 北京; answers the new user's id.
     */
    public static String register(String nickName, String estateId, String floorId, String... more) {
        String phone = "139" + (10000000 + com.fenvovio.stubserver.Store.list(com.fenvovio.stubserver.LoginCalls.USERS).size());
        postOk("e01_01_02_Area/getCheckCode", "telephone", phone);
        post("e01_01_02_Area/checkCodeLogin", "telephone", phone, "checkCode", com.fenvovio.stubserver.Store.lastCode(phone));
        String[] form = {"telephone", phone, "nickname", nickName, "estateId", estateId, "floorId", floorId, "hometownId", "h01"};
        String[] all = java.util.Arrays.copyOf(form, form.length + more.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        postOk("e02_02_02_Area/register", all);
        return (String) com.fenvovio.stubserver.Store.findOne(com.fenvovio.stubserver.LoginCalls.USERS, "telephone", phone).get("id");
    }

    /**
     * Logs the registered user in on the app's login screen with the code the server sends, as a
     * person does, and lets the app open its main screen; answers the user's id.
     */
    public static String logIn(String userId) {
        String phone = (String) com.fenvovio.stubserver.Store.get(com.fenvovio.stubserver.LoginCalls.USERS, userId).get("telephone");
        Activity login = open(com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity.class));
        ((android.widget.TextView) login.findViewById(com.fenvovio.mine.R.id.et_login_phone)).setText(phone);
        pauseAsAUser();
        login.findViewById(com.fenvovio.mine.R.id.tv_login_code).performClick();
        idleUntil(() -> com.fenvovio.stubserver.Store.lastCode(phone) != null);
        ((android.widget.TextView) login.findViewById(com.fenvovio.mine.R.id.et_login_code)).setText(com.fenvovio.stubserver.Store.lastCode(phone));
        pauseAsAUser();
        login.findViewById(com.fenvovio.mine.R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        while (nextStarted() != null) {
            // the main screen the app opens after a login: tests open their own screens
        }
        org.robolectric.shadows.ShadowToast.reset(); // 登录成功 is not what the test waits for
        return userId;
    }
}
