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
            System.setProperty("app.resource.url", server.baseUrl().replace(StandInServer.PREFIX, "/scPath/"));
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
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

    private static final java.util.List<ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /**
     * Pauses, stops and destroys the screens a test opened, as the system does when the process
     * ends, so that their timers (e.g. the shop's order polling) stop with the test.
     */
    static void closeOpened() {
        for (ActivityController<?> controller : OPENED) {
            for (Runnable step : new Runnable[]{controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (Throwable alreadyPastIt) {
                    // a screen already finished or never resumed skips that step
                }
            }
        }
        OPENED.clear();
    }
}
