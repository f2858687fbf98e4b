/*
 * Exercises the share feature against the Store-backed server through Host. Members, friends and
 * groups are made with the app's own request paths rather than through screens. Screens are
 * reached by navigating an ARouter route and then opening the intent Host recorded as started.
 * Lists and dialogs fill in asynchronously, so each test waits with Host.idleUntil before reading
 * views by id. The send dialog shows the item from the localShare event posted on IMClient, so
 * that post must precede navigation to the group screen.
 */
package com.fenvovio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.TextMessageContent;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.fenvovio.share.ui.ShareContactGroupActivity;
import com.fenvovio.share.ui.ShareContactSingleActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/**
 * The share jobs: the share panel lists the user's friends from the server, refuses WeChat when it
 * isn't installed and shares a link by SMS; the group screen, opened by its route, lists the groups the user is in and opens the
 * send dialog for the one chosen, which closes when the phone is turned, and a group's avatar shows three of its members; the
 * contact screen opens with sending off; and the share link carries the item's type and ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private String me;

    @Before
    public void setUp() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        // nextStarted returns null once no started intents are left, so the loop drains them.
        // Without it, a test could open a screen left behind by an earlier test.
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
        // logIn returns the user id, which is kept so that tests that switch users can log back in
        // as this one.
        me = Host.logIn(member("阿明"));
    }

    /** A neighbour of 阳光花园, registered through the app's registration calls. */
    private static String member(String nickName) {
        return Host.register(nickName, "c1001", "f1001");
    }

    /** The logged-in user makes a group with the user (the call the create-group screen sends). */
    private static void group(String groupName, String userId) {
        // The members are sent as a JSON array string holding one id. The creator is whoever is
        // logged in at the time, so callers log in first.
        Host.postOk("a02_01_01_Area/createUserGroup", "groupName", groupName, "groupUsers", "[\"" + userId + "\"]", "groupNotice", "");
    }

    private static LocalShare goodsShare() {
        TextMessageContent content = new TextMessageContent();
        content.setContent("闲置婴儿车");
        // The first argument is the description that the send dialog shows, checked in the group
        // test.
        return new LocalShare("闲置婴儿车，九成新", "goods/1.png", MessageEvent.MessageType.MESSAGE_TEXT, content);
    }

    private static RecyclerView loaded(Dialog dialog, int id, int count) {
        // A one-element array lets the lambda keep the view it found, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The wait ends only when the view exists, its adapter holds count items and count rows
        // are laid out, so getChildAt can read the rows right after.
        Host.idleUntil(() -> (list[0] = dialog.findViewById(id)) != null
                && list[0].getAdapter().getItemCount() == count && list[0].getChildCount() == count);
        return list[0];
    }

    @Test
    public void panelListsFriendsAndSharesTheLinkBySms() {
        // Adding a friend through the other member's QR string makes them a friend of the
        // logged-in user without opening any screen.
        Host.postOk("g06_06_02_Area/addFriend", "QRcodeStr", "devote://user/" + member("小红"));
        // A bare Activity is enough to host the dialog fragment.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new ShareViewDialog().setLocalShare(goodsShare())
                .setPlatformShare(new PlatformShare("快来看看", "https://share.example/g?id=1", "闲置婴儿车", "九成新", "goods/1.png"))
                .show(host);
        // The dialog fragment is added asynchronously, so the test waits for its tag before
        // reading its dialog.
        Host.idleUntil(() -> host.getFragmentManager().findFragmentByTag("ShareViewDialog") != null);
        Dialog panel = ((ShareViewDialog) host.getFragmentManager().findFragmentByTag("ShareViewDialog")).getDialog();
        // The list has two rows: the one friend, then a fixed last entry for other contacts.
        RecyclerView friends = loaded(panel, R.id.rv_friend_list, 2);
        assertEquals("小红", ((TextView) friends.getChildAt(0).findViewById(R.id.tv_share_friend_name)).getText().toString());
        assertEquals("其他联系人", ((TextView) friends.getChildAt(1).findViewById(R.id.tv_share_friend_name)).getText().toString());

        // The list has three platforms. The first needs an app that the test device lacks, so
        // clicking it only toasts and starts nothing.
        RecyclerView platforms = loaded(panel, R.id.rv_platform_list, 3);
        platforms.getChildAt(0).performClick();
        assertEquals("手机未安装微信应用", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        // The third platform starts an ACTION_SENDTO intent whose sms_body holds the link from the
        // PlatformShare.
        platforms.getChildAt(2).performClick();

        Intent sms = Host.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("https://share.example/g?id=1"));
    }

    @Test
    public void groupScreenListsMyGroupsAndOpensTheSendDialog() {
        String neighbour = member("老王");
        Host.logIn(neighbour);
        // This group is created by another user with another member. The logged-in user is not in
        // it and must not see it in the list.
        group("别人的群", member("阿花"));
        Host.logIn(me);
        group("阳光花园业主群", neighbour);
        // The item is posted before navigation so that the screen and its send dialog have
        // something to share.
        IMClient.getInstance().post("localShare", goodsShare());

        ARouter.getInstance().build("/common/share_contact_group").navigation(RuntimeEnvironment.getApplication());
        // Host.nextStarted gives the intent that the route navigation started, and Host.open
        // brings up the activity for it.
        ShareContactGroupActivity screen = Host.open(ShareContactGroupActivity.class, Host.nextStarted());
        RecyclerView groups = screen.findViewById(R.id.rv_share_contact_group);
        Host.idleUntil(() -> groups.getAdapter().getItemCount() > 0 && groups.getChildCount() > 0);
        // Exactly one group is listed, and the other user's group is left out even though it
        // exists in Store.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("阳光花园业主群", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        groups.getChildAt(0).performClick();
        // ShadowDialog records the latest dialog shown. setUp resets it, so a non-null value here
        // comes from this click.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog send = ShadowDialog.getLatestDialog();
        assertEquals("阳光花园业主群", ((TextView) send.findViewById(R.id.tv_share_submit_name)).getText().toString());
        assertEquals("闲置婴儿车，九成新", ((TextView) send.findViewById(R.id.tv_share_submit_des)).getText().toString());
    }

    @Test
    public void theSendDialogClosesWhenThePhoneIsTurned() {
        group("阳光花园业主群", member("老王"));
        IMClient.getInstance().post("localShare", goodsShare());
        ARouter.getInstance().build("/common/share_contact_group").navigation(RuntimeEnvironment.getApplication());
        // The screen is built with a controller so that the test can recreate it as a
        // configuration change would.
        ActivityController<ShareContactGroupActivity> screen = Robolectric.buildActivity(ShareContactGroupActivity.class, Host.nextStarted()).setup();
        RecyclerView groups = screen.get().findViewById(R.id.rv_share_contact_group);
        Host.idleUntil(() -> groups.getAdapter().getItemCount() > 0 && groups.getChildCount() > 0);
        groups.getChildAt(0).performClick();
        Host.idleUntil(() -> screen.get().getFragmentManager().findFragmentByTag("ShareViewDialog") != null);

        // recreate tears the activity down and builds it again. The dialog fragment must be gone
        // afterwards rather than restored.
        screen.recreate();
        Host.idleUntil(() -> screen.get().getFragmentManager().findFragmentByTag("ShareViewDialog") == null);
        screen.pause().stop().destroy();
    }

    @Test
    public void aGroupOfFourShowsThreeMemberAvatars() {
        // Three members plus the creator make a group of four.
        Host.postOk("a02_01_01_Area/createUserGroup", "groupName", "四人群", "groupUsers",
                "[\"" + member("老王") + "\",\"" + member("阿花") + "\",\"" + member("小李") + "\"]", "groupNotice", "");

        ARouter.getInstance().build("/common/share_contact_group").navigation(RuntimeEnvironment.getApplication());
        ShareContactGroupActivity screen = Host.open(ShareContactGroupActivity.class, Host.nextStarted());
        RecyclerView groups = screen.findViewById(R.id.rv_share_contact_group);
        Host.idleUntil(() -> groups.getAdapter().getItemCount() > 0 && groups.getChildCount() > 0);
        ViewGroup avatar = groups.getChildAt(0).findViewById(R.id.groupView);
        int shown = 0;
        // Only visible children are counted, so hidden children of the avatar layout are left out
        // of the total of three.
        for (int i = 0; i < avatar.getChildCount(); i++) {
            shown += avatar.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, shown);
    }

    @Test
    public void contactScreenOpensWithSendingOffUntilAContactIsChosen() {
        ARouter.getInstance().build("/common/share_contact_single").navigation(RuntimeEnvironment.getApplication());
        ShareContactSingleActivity screen = Host.open(ShareContactSingleActivity.class, Host.nextStarted());

        // The send button is the first child of the title bar's getLinearLayout(5). With no
        // contact chosen, it must be disabled.
        TextView send = (TextView) ((TitleBarView) screen.findViewById(R.id.toolBar)).getLinearLayout(5).getChildAt(0);
        assertEquals("发送", send.getText().toString());
        assertFalse(send.isEnabled());
    }

    @Test
    public void shareLinkCarriesTypeAndIds() throws Exception {
        // The link's userName comes from what connect saves under im_userName, so the test waits
        // until it is saved.
        IMClient.getInstance().connect(); // as opening a chat does: the chat keeps the user's name
        Host.idleUntil(() -> "阿明".equals(SpUtils.get("im_userName", "")));

        // Type 301 becomes shareType, and put adds goodsId to params. The test does not put
        // estateName, yet it appears in params after goodsId, so builder adds that entry itself.
        String link = ShareJsonUtils.getInstance().setType(301).put("goodsId", "g77").builder();

        Uri uri = Uri.parse(link);
        assertEquals("301", uri.getQueryParameter("shareType"));
        assertEquals("goodsIdDEVAAAg77/estateNameDEVAAA阳光花园", uri.getQueryParameter("params"));
        // userName arrives URL-encoded, so it is decoded before the comparison.
        assertEquals("阿明", URLDecoder.decode(uri.getQueryParameter("userName"), "UTF-8"));
    }
}
