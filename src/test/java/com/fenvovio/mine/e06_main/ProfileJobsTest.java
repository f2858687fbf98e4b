/*
 * Tests the mine tab and the profile screens, each opened by its route for the user that setUp
 * registers and logs in. Most tests make a change on a screen and then poll the user record or the
 * other Store lists until it shows. Some let another user act first through Host.postOk, such as
 * following or sending flowers, and switch back with MineJobs.logIn. A few tests drive the screen
 * lifecycle themselves through ActivityController to check rotation, leaving during a countdown,
 * and paging that fails and is retried.
 */
package com.fenvovio.mine.e06_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineActivity;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_02_manage_info.ui.ManageInfoActivity;
import com.fenvovio.mine.e06_main.e06_03_amend_nick.ui.AmendNickActivity;
import com.fenvovio.mine.e06_main.e06_04_family_status.ui.FamilyStatusActivity;
import com.fenvovio.mine.e06_main.e06_05_amend_sign.ui.AmendSignActivity;
import com.fenvovio.mine.e06_main.e06_06_bind_phone.ui.ChangePhoneActivity;
import com.fenvovio.mine.e06_main.e06_06_bind_phone.ui.CurrentPhoneActivity;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.ui.HouseCertificateActivity;
import com.fenvovio.mine.e06_main.e06_08_choose_prof.ui.ChooseProfActivity;
import com.fenvovio.mine.e06_main.e06_09_system_setting.ui.SystemSettingActivity;
import com.fenvovio.mine.e06_main.e06_10_my_qr.ui.MyQRActivity;
import com.fenvovio.mine.e06_main.e06_11_amend_pwd.ui.AmendPwdActivity;
import com.fenvovio.mine.e06_main.e06_12_feedback.ui.FeedbackActivity;
import com.fenvovio.mine.e06_main.e06_20_my_attention.ui.MyAttentionActivity;
import com.fenvovio.mine.e06_main.e06_21_my_fans.ui.MyFansActivity;
import com.fenvovio.mine.e06_main.e06_22_my_flower.ui.MyFlowerActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;


/**
 * The mine tab and profile editing (e06): each edit changes the user record that login answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The id of the user logged in by setUp. A new one is created for each test after
     * MineJobs.reset.
     */
    private String me;

    @Before
    public void setUp() {
        MineJobs.reset();
        me = MineJobs.loggedIn("阿邻");
    }

    @Test
    public void mineTabShowsProfileAndOpensQr() {
        MineJobs.loggedIn("老王");
        // The request is sent while 老王 is logged in, so 老王 becomes a fan of me. That is why the
        // fan count reads "1" after switching back.
        Host.postOk("a02_03_03_Area/isAttention", "neighbourId", me); // as the fan's neighbour page (a02) sends it
        MineJobs.logIn(me);
        MineActivity mine = MineJobs.open(MineActivity.class, ARouter.getInstance().build("/mine/MineActivity"));
        MineJobs.waitForText(mine, "阿邻");
        assertEquals("1", ((android.widget.TextView) mine.findViewById(R.id.tvFansCount)).getText().toString());
        MineJobs.click(mine, R.id.imgQR);
        Intent toQr = MineJobs.nextScreen();
        assertNotNull(toQr.getSerializableExtra("userInfo"));
        MyQRActivity qr = Host.open(MyQRActivity.class, toQr);
        MineJobs.waitForText(qr, "阿邻");
    }

    @Test
    public void turningThePhoneShowsTheTabOnce() {
        ARouter.getInstance().build("/mine/MineActivity").navigation(org.robolectric.RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<MineActivity> turned =
                org.robolectric.Robolectric.buildActivity(MineActivity.class, Host.nextStarted()).setup().recreate();
        long shown = turned.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.flMineContent && f.isVisible()).count();
        // The controller is taken down before the assertion, so the activity does not outlive the
        // test when the count is wrong.
        turned.pause().stop().destroy();
        assertEquals(1, shown);
    }

    @Test
    public void nicknameAndSignFromManageInfo() {
        ManageInfoActivity info = MineJobs.open(ManageInfoActivity.class, ARouter.getInstance().build("/e06/02/ManageInfoActivity"));
        // Waiting for the user's phone number makes sure the screen has loaded before its rows are
        // clicked.
        MineJobs.waitForText(info, MineJobs.phone(me));
        MineJobs.click(info, R.id.rlInfoNick);
        AmendNickActivity nick = Host.open(AmendNickActivity.class, MineJobs.nextScreen());
        MineJobs.type(nick, R.id.etAmountNick, "新邻居");
        // On both edit screens tvPhotoCount is the save action. Each wait for finishing makes the
        // nickname saved before the sign screen opens.
        MineJobs.click(nick, R.id.tvPhotoCount);
        Host.idleUntil(nick::isFinishing);

        MineJobs.click(info, R.id.rlInfoSign);
        AmendSignActivity sign = Host.open(AmendSignActivity.class, MineJobs.nextScreen());
        MineJobs.type(sign, R.id.etAmendSign, "你好，邻居");
        MineJobs.click(sign, R.id.tvPhotoCount);
        Host.idleUntil(sign::isFinishing);
        assertEquals("你好，邻居", MineJobs.user(me).get("signingMessages"));
        assertEquals("新邻居", MineJobs.user(me).get("nickName"));
    }

    @Test
    public void familyStatusIsChosenFromTheList() {
        FamilyStatusActivity family = MineJobs.open(FamilyStatusActivity.class, ARouter.getInstance().build("/e06/04/FamilyStatusActivity"));
        ((android.view.View) MineJobs.waitForText(family, "已婚").getParent()).performClick();
        MineJobs.click(family, R.id.btnSureUpdateInfo);
        Host.idleUntil(() -> "fm2".equals(MineJobs.user(me).get("familyId")));
    }

    @Test
    public void phoneChangesWithTheCodeSentToIt() {
        CurrentPhoneActivity current = MineJobs.open(CurrentPhoneActivity.class, ARouter.getInstance()
                .build("/e06/06/current_phone_activity").withString("phoneNumber", MineJobs.phone(me)));
        MineJobs.click(current, R.id.btnChangePhone);
        ChangePhoneActivity change = Host.open(ChangePhoneActivity.class, MineJobs.nextScreen());
        MineJobs.type(change, R.id.etChangePhone, "13900000399");
        MineJobs.click(change, R.id.tvVerifyCountDown);
        Host.idleUntil(() -> Store.lastCode("13900000399") != null
                && "验证码发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())); // the code call's own answer
        // The wrong code is chosen so that it never equals the one sent: if the Store holds
        // "000000" the test types "111111", otherwise "000000".
        MineJobs.type(change, R.id.etVerifyCode, "000000".equals(Store.lastCode("13900000399")) ? "111111" : "000000");
        MineJobs.click(change, R.id.btnBindPhone);
        MineJobs.waitForToast("验证码错误");
        MineJobs.type(change, R.id.etVerifyCode, Store.lastCode("13900000399"));
        MineJobs.click(change, R.id.btnBindPhone);
        Host.idleUntil(() -> "13900000399".equals(MineJobs.phone(me)));
    }

    @Test
    public void codeCanBeAskedAgainAfterLeavingDuringTheCountdown() {
        CurrentPhoneActivity current = MineJobs.open(CurrentPhoneActivity.class, ARouter.getInstance()
                .build("/e06/06/current_phone_activity").withString("phoneNumber", MineJobs.phone(me)));
        MineJobs.click(current, R.id.btnChangePhone);
        // Built with its own controller so the test can pause, stop and resume this one screen.
        ActivityController<ChangePhoneActivity> screen = Robolectric.buildActivity(ChangePhoneActivity.class, MineJobs.nextScreen()).setup();
        MineJobs.type(screen.get(), R.id.etChangePhone, "13900000399");
        MineJobs.click(screen.get(), R.id.tvVerifyCountDown);
        Host.idleUntil(() -> Store.lastCode("13900000399") != null);
        screen.pause().stop(); // the user reads the message in another app and comes back
        screen.restart().resume();
        // Runs 62 seconds of main-looper time after the return. The countdown set before leaving
        // must have ended and enabled the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(screen.get().findViewById(R.id.tvVerifyCountDown).isEnabled());
        screen.pause().stop().destroy();
    }

    @Test
    public void passwordNeedsTheOldOne() {
        AmendPwdActivity first = MineJobs.open(AmendPwdActivity.class, ARouter.getInstance().build("/e06/11/AmendPwdActivity"));
        // The first screen sets a password. The second screen must first check the old one, with
        // the step label showing 验证密码 and then 设置密码.
        MineJobs.type(first, R.id.etAmend, "abc123"); // no password yet: the screen sets one and keeps isPassword
        MineJobs.click(first, R.id.tvAmendNext);
        Host.idleUntil(first::isFinishing);
        AmendPwdActivity pwd = MineJobs.open(AmendPwdActivity.class, ARouter.getInstance().build("/e06/11/AmendPwdActivity"));
        android.widget.TextView step = pwd.findViewById(R.id.tvAmendStep);
        MineJobs.type(pwd, R.id.etAmend, "wrong1");
        // Clearing toasts first means a count above zero can only come from the wrong password's
        // answer.
        org.robolectric.shadows.ShadowToast.reset();
        MineJobs.click(pwd, R.id.tvAmendNext);
        Host.idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
        assertEquals("验证密码", step.getText().toString());
        MineJobs.type(pwd, R.id.etAmend, "abc123");
        MineJobs.click(pwd, R.id.tvAmendNext);
        Host.idleUntil(() -> "设置密码".equals(step.getText().toString()));
        MineJobs.type(pwd, R.id.etAmend, "new12345");
        MineJobs.click(pwd, R.id.tvAmendNext);
        Host.idleUntil(() -> "new12345".equals(MineJobs.user(me).get("loginPwd")));
    }

    @Test
    public void feedbackIsSentAndEmptyRefused() {
        FeedbackActivity feedback = MineJobs.open(FeedbackActivity.class, ARouter.getInstance().build("/e06/12/FeedbackActivity"));
        MineJobs.click(feedback, R.id.tvPhotoCount);
        // An empty text must be refused by toast. The sent text must become the first FEEDBACK
        // record.
        MineJobs.waitForToast("反馈信息不能为空");
        MineJobs.type(feedback, R.id.etFeedback, "电梯坏了");
        MineJobs.click(feedback, R.id.tvPhotoCount);
        MineJobs.waitForToast("提交成功！");
        assertEquals("电梯坏了", Store.list(MineCalls.FEEDBACK).get(0).get("content"));
    }

    @Test
    public void fansFollowedBackThenInAttention() {
        MineJobs.loggedIn("小李");
        Host.postOk("a02_03_03_Area/isAttention", "neighbourId", me); // as the fan's neighbour page (a02) sends it
        MineJobs.logIn(me);
        MyFansActivity fans = MineJobs.open(MyFansActivity.class, ARouter.getInstance().build("/e06/21/my_fans_activity"));
        MineJobs.waitForText(fans, "小李");
        // findViewById returns the first follow button in the list. The follow counts as stored
        // once a FOLLOWS record has me as its fromId.
        fans.findViewById(R.id.btnAttentionState).performClick();
        Host.idleUntil(() -> !Store.find(MineCalls.FOLLOWS, f -> me.equals(f.get("fromId"))).isEmpty());
        MyAttentionActivity attention = MineJobs.open(MyAttentionActivity.class, ARouter.getInstance().build("/e06/20/my_attention_activity"));
        MineJobs.waitForText(attention, "小李");
    }

    @Test
    public void followingTwoFansBeforeTheFirstAnswerMarksBothRows() {
        MineJobs.loggedIn("小李");
        Host.postOk("a02_03_03_Area/isAttention", "neighbourId", me); // as the fan's neighbour page (a02) sends it
        MineJobs.loggedIn("小张");
        Host.postOk("a02_03_03_Area/isAttention", "neighbourId", me);
        MineJobs.logIn(me);
        MyFansActivity fans = MineJobs.open(MyFansActivity.class, ARouter.getInstance().build("/e06/21/my_fans_activity"));
        MineJobs.waitForText(fans, "小李");
        MineJobs.waitForText(fans, "小张");
        android.support.v7.widget.RecyclerView rows = fans.findViewById(R.id.recFans);
        rows.getChildAt(0).findViewById(R.id.btnAttentionState).performClick();
        Host.pauseAsAUser(); // the first answer waits on the main thread meanwhile
        rows.getChildAt(1).findViewById(R.id.btnAttentionState).performClick();
        Host.idleUntil(() -> { // both rows show the answer to their own follow
            // Measuring and laying out the list makes RecyclerView bind its rows again, so their
            // current texts are read. Both rows must show 相互关注.
            rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1280);
            return "相互关注".equals(((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.btnAttentionState)).getText().toString())
                    && "相互关注".equals(((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.btnAttentionState)).getText().toString());
        });
    }

    @Test
    public void flowersReceivedAreCounted() {
        MineJobs.loggedIn("送花人");
        Host.postOk("a07_01_04_Area/sendRedFlower", "sendUserId", me, "num", "3"); // as the giver's flower screen (a07) sends it
        MineJobs.logIn(me);
        MyFlowerActivity flower = MineJobs.open(MyFlowerActivity.class, ARouter.getInstance().build("/e06/22/my_flower_activity"));
        MineJobs.waitForText(flower, "+3");
        MineJobs.waitForText(flower, "送花人/1号楼");
        // Besides the "+3" entry and the giver's name with building, a view must hold exactly "3".
        assertEquals("3", MineJobs.waitForText(flower, "3").getText().toString());
    }

    @Test
    public void aFlowerPageThatFailsComesWithTheNextPull() {
        MineJobs.loggedIn("送花人");
        for (int i = 1; i <= 21; i++) { // the oldest, +1, is on the second page
            Host.postOk("a07_01_04_Area/sendRedFlower", "sendUserId", me, "num", String.valueOf(i));
        }
        MineJobs.logIn(me);
        MyFlowerActivity flower = MineJobs.open(MyFlowerActivity.class, ARouter.getInstance().build("/e06/22/my_flower_activity"));
        // Twenty-one flowers are sent, so the first page holds 20 of them plus the header. The
        // failed pull must end in the network-error toast, and the next pull must bring the list
        // to 22 items, among them "+1".
        android.support.v7.widget.RecyclerView list = Host.rows(flower, R.id.recMyFlower, 21); // the header and 20 flowers
        android.view.View root = flower.getWindow().getDecorView();
        Host.whileServerDown(() -> Host.pullUpUntil(root, // the user pulls up for more while the server can't be reached
                () -> "网络错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        Host.pullUpUntil(root, () -> list.getAdapter().getItemCount() == 22); // and pulls again once it can
        MineJobs.waitForText(flower, "+1");
    }

    @Test
    public void timeMachineListsOwnPostsAndFlowersByKind() {
        // The data field of the publish answer is the new post's id, which delCircs takes below.
        String post = MineJobs.field(Host.postOk("a01_02_02_Area/releaseState", "text", "今天天气真好"), "data"); // as the publish screen (a01) sends it
        Host.postOk("a07_01_04_Area/sendRedFlower", "sendUserId", MineJobs.registered("老王"), "num", "3");
        MineActivity mine = MineJobs.open(MineActivity.class, ARouter.getInstance().build("/mine/MineActivity"));
        MineJobs.waitForText(mine, "今天天气真好");
        MineJobs.waitForText(mine, "赠送老王3朵红花");
        // screenType 9 must return only entries of newsType 9 and not the text post. After the
        // post is deleted, screenType 0 must no longer list it.
        assertTrue(Host.post("e06_01_04_Area/getDaysHistory", "otherUserId", me, "screenType", "9").contains("\"newsType\":9"));
        assertFalse(Host.post("e06_01_04_Area/getDaysHistory", "otherUserId", me, "screenType", "9").contains("今天天气真好"));
        Host.postOk("e06_01_06_Area/delCircs", "indexId", post);
        assertFalse(Host.post("e06_01_04_Area/getDaysHistory", "otherUserId", me, "screenType", "0").contains("今天天气真好"));
        Host.leave(mine);
    }

    @Test
    public void myCodeShowsTheCodeAndWhoseItIs() {
        Activity code = MineJobs.open(com.fenvovio.neighborhoodlife.a13_my_code.ui.MyCodeActivity.class,
                ARouter.getInstance().build("/a13/ui/MyCodeActivity"));
        // The code line must end with the user's own id, and the user's name and estate must be
        // shown as well.
        MineJobs.waitForText(code, "编码：devote://user/" + me);
        MineJobs.waitForText(code, "阿邻");
        MineJobs.waitForText(code, "阳光花园");
    }

    @Test
    public void houseCertificateListsTheVerifiedHouse() {
        MineJobs.verify();
        HouseCertificateActivity houses = MineJobs.open(HouseCertificateActivity.class, ARouter.getInstance().build("/e06/07/house_certificate_activity"));
        MineJobs.waitForText(houses, "阳光花园");
    }

    @Test
    public void settingsLogOutToLogin() {
        SystemSettingActivity settings = MineJobs.open(SystemSettingActivity.class, ARouter.getInstance().build("/e06/09/system_setting_activity"));
        MineJobs.click(settings, R.id.btnLoginOut);
        assertTrue(MineJobs.nextScreen().getComponent().getClassName().endsWith("LoginNewActivity"));
        // Logging out must start the login screen and clear the saved userId.
        assertEquals("", com.fenvovio.baselibrary.util.SpUtils.get("userId", ""));
    }

    @Test
    public void professionScreenOpens() {
        Activity prof = MineJobs.open(ChooseProfActivity.class, ARouter.getInstance().build("/e06/08/choose_prof_activity"));
        assertNotNull(prof.findViewById(R.id.titleBar));
        shadowOf(prof).getResultCode();
    }
}
