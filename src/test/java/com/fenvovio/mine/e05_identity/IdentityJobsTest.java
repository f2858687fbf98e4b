/*
 * Checks identity by uploaded bills and the neighbour review that follows. applyWithBill takes the
 * logged-in applicant from the auth screen to the upload screen. It feeds a generated PNG in as
 * the gallery's result and submits, then checks the application record in the Store. In the review
 * tests MineJobs switches the logged-in user between applicant, neighbour and passer-by, and opens
 * the review screen by the application's id. setUp resets MineJobs before each test.
 */
package com.fenvovio.mine.e05_identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e05_identity.e05_01_identity.ui.IdentityAuthActivity;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.ui.UploadDocumentsActivity;
import com.fenvovio.mine.e05_identity.e05_04_success.ui.IdentitySuccessActivity;
import com.fenvovio.mine.e05_identity.e05_05_information.ui.InformationActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Identity check by documents (e05_01, e05_02, e05_04): the bill pictures go in and the user
 * waits for review (state 5); a verified neighbour of the estate reviews them (e05_05) and agrees,
 * which verifies the user (state 9). Others may not see the application.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {

    @Before
    public void setUp() {
        MineJobs.reset();
    }

    /**
     * Writes an 8x8 ARGB bitmap as a PNG to a new temp file and returns its path, giving the
     * upload screen a real image file to send.
     */
    private static String picture() throws Exception {
        File file = File.createTempFile("bill", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The applicant goes from 认证 to 上传票据, chooses a picture and submits; returns the applyId. */
    private static String applyWithBill(String applicant) throws Exception {
        IdentityAuthActivity auth = MineJobs.open(IdentityAuthActivity.class, ARouter.getInstance().build("/e05/01/IdentityAuthActivity"));
        // The estate name appearing means the auth screen has loaded the user's house. Only then
        // does rl_bill lead to the upload screen with the building in its floor extra.
        MineJobs.waitForText(auth, "阳光花园");
        MineJobs.click(auth, R.id.rl_bill);
        Intent toUpload = MineJobs.nextScreen();
        assertEquals("1号楼", toUpload.getStringExtra("floor"));
        UploadDocumentsActivity upload = Host.open(UploadDocumentsActivity.class, toUpload);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture());
        // What the gallery (g04, request 6) hands back.
        ReflectionHelpers.callInstanceMethod(upload, "onActivityResult", ClassParameter.from(int.class, 6),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putStringArrayListExtra("selectedList", chosen)));
        MineJobs.click(upload, R.id.btn_submit);
        assertEquals(IdentitySuccessActivity.class.getName(), MineJobs.nextScreen().getComponent().getClassName());
        assertEquals(5, ((Number) MineJobs.user(applicant).get("state")).intValue());
        // Exactly one picture was chosen, so the applicant's first ATTESTS record must list one
        // bill picture. Its id is the applyId that the review route expects.
        List<Map<String, Object>> applies = Store.find(MineCalls.ATTESTS, a -> applicant.equals(a.get("userId")));
        assertEquals(1, ((List<?>) applies.get(0).get("billPicUri")).size());
        return (String) applies.get(0).get("id");
    }

    @Test
    public void billReviewedByVerifiedNeighbour() throws Exception {
        String neighbour = MineJobs.loggedIn("老王");
        // verify() runs while the neighbour is the logged-in user. loggedIn then switches to the
        // applicant, and logIn switches back to the neighbour for the review.
        MineJobs.verify();
        String applicant = MineJobs.loggedIn("小李");
        String applyId = applyWithBill(applicant);

        MineJobs.logIn(neighbour);
        InformationActivity review = MineJobs.open(InformationActivity.class,
                ARouter.getInstance().build("/e05/05/identityInformation").withString("applyId", applyId).withInt("type", 1));
        // The 忽略 button appearing means the application has loaded. tv_info must then name the
        // estate, and tv_welcome is the agree action, after which the screen finishes.
        MineJobs.waitForText(review, "忽略");
        assertTrue(((android.widget.TextView) review.findViewById(R.id.tv_info)).getText().toString().contains("阳光花园"));
        MineJobs.click(review, R.id.tv_welcome);
        Host.idleUntil(review::isFinishing);
        assertEquals(9, ((Number) MineJobs.user(applicant).get("state")).intValue());
    }

    @Test
    public void unverifiedUserMayNotReview() throws Exception {
        String applicant = MineJobs.loggedIn("小张");
        String applyId = applyWithBill(applicant);
        // The passer-by logs in without verify(), so opening the review must show the refusal
        // toast.
        MineJobs.loggedIn("路人");
        MineJobs.open(InformationActivity.class,
                ARouter.getInstance().build("/e05/05/identityInformation").withString("applyId", applyId).withInt("type", 1));
        MineJobs.waitForToast("只有本小区已认证的邻居可以查看");
    }
}
