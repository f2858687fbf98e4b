/*
 * Runs WithCallBackPermissionUtil for CAMERA inside Robolectric activities and records every
 * callback in heard, so outcomes are compared as that list's string form. The helper adds a
 * fragment tagged PermissionFragment, which requests the permission with code 4096. The tests find
 * that fragment by tag and hand it results directly. Three paths are covered: a permission already
 * granted, a result arriving after the activity is recreated, and a refusal confirmed by
 * cancelling the prompt.
 */
package com.fenvovio.baselibrary.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.fenvovio.baselibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission helper: a granted permission goes straight on; a refused one, refused again in
 * the settings prompt, reaches failer with the permission.
 */
@RunWith(RobolectricTestRunner.class)
public class WithCallBackPermissionUtilTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty log.
     */
    private final List<String> heard = new ArrayList<>();
    private final WithCallBackPermissionUtil.PermissionCallBack call = new WithCallBackPermissionUtil.PermissionCallBack() {
        @Override
        public void failer(@NonNull String... denied) {
            // Only the first denied permission is logged, which is enough when only one is
            // requested.
            heard.add("failer:" + denied[0]);
        }

        @Override
        public void next() {
            heard.add("next");
        }
    };

    /**
     * No explicit start call follows the chain, so the chain itself begins the request. Idling the
     * main looper then lets the fragment be added and the request run before the test looks.
     */
    private FragmentActivity ask(FragmentActivity activity) {
        WithCallBackPermissionUtil.init().setTagActivity(activity).setPermissions(Manifest.permission.CAMERA)
                .setReRequestDesc("相机").setPermissionCall(call);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void grantedGoesOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting before asking makes the helper call next without going through a result.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ask(activity);
        assertEquals("[next]", heard.toString());
    }

    @Test
    public void aGrantArrivingAfterTheScreenTurnedDoesNotCrash() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ask(screen.get());
        screen.recreate(); // the phone is turned while the system asks
        Shadows.shadowOf(screen.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result goes to the fragment found in the recreated activity. The test only requires
        // that no callback is heard and that no exception escapes.
        screen.get().getSupportFragmentManager().findFragmentByTag("PermissionFragment").onRequestPermissionsResult(
                4096, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(heard.isEmpty());
    }

    @Test
    public void refusedReachesFailer() {
        FragmentActivity activity = ask(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        WithCallBackPermissionUtil.PermissionFragment f = (WithCallBackPermissionUtil.PermissionFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PermissionFragment");
        assertNotNull(f);
        // The system was asked for exactly CAMERA.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        f.onRequestPermissionsResult(4096, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial opens the re-request prompt, and cancelling that prompt is what reaches failer.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_commom_dialog_cancel).performClick();
        assertEquals("[failer:" + Manifest.permission.CAMERA + "]", heard.toString());
    }
}
