/*
 * Resolves one start intent, from the manifest's launcher entry or from what an ARouter navigation
 * records with Host, then builds each screen that starts next, idling the main looper after each.
 * Only the last screen built is reported: its texts come from a depth-first walk of its decor
 * view, and its picture from drawing that view into a bitmap.
 */
package com.fenvovio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as a device would (README: the start command): the server stand-in, the
 * application, the manifest's launcher screen, the splash delay, then each screen the app opens.
 * With -Droute=/path it opens that route instead, as a launcher would. Prints the screen showing
 * with its visible texts and writes its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void run() throws Exception {
        Host.startServer();
        String route = System.getProperty("route", "");
        Intent intent;
        if (route.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The component must be set because the loop below reads
            // intent.getComponent().getClassName(), and a bare ACTION_MAIN intent has no
            // component, so building would fail with a NullPointerException.
            intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).getComponentInfo().getComponentName());
        } else {
            ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
            // Navigating from the application only records the intent; null here means the route
            // opened no screen.
            intent = Host.nextStarted();
            if (intent == null) {
                System.out.println("No screen is registered for " + route);
                return;
            }
        }
        Activity showing = null;
        // Each pass builds the screen the previous one started, and the cap of 10 stops a chain
        // that never settles. A splash that opens a main screen takes two passes, and the third
        // nextStarted returns null.
        for (int i = 0; intent != null && i < 10; i++) {
            showing = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Two seconds of looper time let delayed posts, such as the splash delay, run before
            // the next started screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = Host.nextStarted();
        }
        // showing is never null here, since both branches reach the loop with a non-null intent.
        System.out.println("Showing: " + showing.getClass().getName());
        View root = showing.getWindow().getDecorView();
        for (String text : visibleTexts(root, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        // The bitmap is sized from the laid-out decor view; at w360dp-h640dp-xhdpi (density 2) a
        // full window is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /**
     * Appends texts in depth-first order into the one list passed down. A view that is GONE or
     * INVISIBLE is skipped with all its children, and an empty TextView adds nothing.
     */
    private static List<String> visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
