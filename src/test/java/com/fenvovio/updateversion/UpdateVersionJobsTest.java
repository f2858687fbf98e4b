/*
 * Checks the version request through the app's Retrofit API, then hands the returned download link
 * to AppDownloadManager. It then inspects the shadow DownloadManager for the enqueued request. The
 * install-permission tests open AndroidOPermissionActivity by its route and feed it a permission
 * result directly. They read the outcome from the listener that setUp places in the activity's
 * static sListener field.
 */
package com.fenvovio.updateversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.ResponseResult;
import com.fenvovio.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The update flow: the version check against the server stand-in offers a newer release, whose
 * link the download manager fetches; the install-permission screen, opened by its route, reports
 * a grant, and on a refusal explains why and reports the failure when cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets the anonymous listener write the outcome that the tests read.
     */
    private final String[] outcome = new String[1];

    @Before
    public void setUp() {
        ShadowDialog.reset();
        // Drains intents left by earlier tests so that nextStarted below returns this test's
        // screen.
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
        // sListener is static and shared across tests, so it is replaced before each one.
        // Otherwise a listener from an earlier test would write into that test's array.
        AndroidOPermissionActivity.sListener = new AppDownloadManager.AndroidOInstallPermissionListener() {
            @Override
            public void permissionSuccess() {
                outcome[0] = "success";
            }

            @Override
            public void permissionFail() {
                outcome[0] = "fail";
            }
        };
    }

    @Test
    public void olderVersionIsOfferedTheNewReleaseAndDownloadsIt() throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("os", 1);
        form.put("version", "1.2.50");
        // blockingFirst waits for the Observable's first emission, which makes the request
        // synchronous in the test.
        ResponseResult<Object> answer = RetrofitManager.getApiService().getAppVersion(form).blockingFirst();
        // retMsg is passed as the assertion message, so a nonzero retCode shows the server's
        // reason.
        assertEquals(answer.getRetMsg(), 0, answer.getRetCode());
        Map<?, ?> version = (Map<?, ?>) answer.getData();
        // The untyped data map holds numbers as Double, hence the comparison with 0.0.
        assertEquals(0.0, version.get("isNew"));
        assertEquals("1.3.0", version.get("appVersion"));
        String url = (String) version.get("downLoadUrl");
        // The link must start with the app.base.url system property and end in .apk. On failure,
        // the assertion message shows the actual link.
        assertTrue(url, url.startsWith(System.getProperty("app.base.url")) && url.endsWith(".apk"));

        // the device's download manager app, which the flow checks is enabled
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new android.content.pm.ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        // The application info carries the same package name as the package, and installing it
        // into the shadow package manager makes the downloads app present.
        shadowOf(app.getPackageManager()).installPackage(downloads);
        new AppDownloadManager(app).downloadApk(url, "森邻");

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request reaches the download manager, and its URI is the link taken from the
        // version answer.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    @Test
    public void grantedInstallPermissionIsReported() {
        ARouter.getInstance().build("/updateversion/AndroidOPermissionActivity").navigation(app);
        Intent intent = Host.nextStarted();
        AndroidOPermissionActivity screen = Host.open(AndroidOPermissionActivity.class, intent);

        // The system permission dialog is skipped by calling the result callback directly, with
        // the activity's own request code and a grant.
        screen.onRequestPermissionsResult(AndroidOPermissionActivity.INSTALL_PACKAGES_REQUESTCODE,
                new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("success", outcome[0]);
        // After reporting success, the screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedInstallPermissionExplainsAndFailsOnCancel() {
        ARouter.getInstance().build("/updateversion/AndroidOPermissionActivity").navigation(app);
        AndroidOPermissionActivity screen = Host.open(AndroidOPermissionActivity.class, Host.nextStarted());

        screen.onRequestPermissionsResult(AndroidOPermissionActivity.INSTALL_PACKAGES_REQUESTCODE,
                new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows an explanation dialog instead of finishing at once. ShadowDialog.reset in
        // setUp makes this the dialog from this test.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling the explanation reports failure through the listener and finishes the screen.
        dialog.findViewById(R.id.tv_commom_dialog_cancel).performClick();

        assertEquals("fail", outcome[0]);
        assertTrue(screen.isFinishing());
    }
}
