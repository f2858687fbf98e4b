/*
 * Robolectric tests that open each conversation screen through IMClient's kind starters or routes
 * and check what the screen shows. setUp registers 阿邻 and 老王 and signs in as 阿邻. ImKit.started
 * takes the next started intent, fails unless it names the expected screen, and opens it. Group
 * and room screens load their titles and lists later, so the tests poll with Host.idleUntil before
 * asserting.
 */
package com.fenvovio.imlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvovio.host.Host;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.ImKit;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.TextMessageContent;
import com.fenvovio.imlibrary.conversation.communitygroupchat.ui.CommunityGroupChatActivity;
import com.fenvovio.imlibrary.conversation.cooperationprivatechat.ui.CooperationPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.neighborhoodhotchat.ui.HotChatRoomActivity;
import com.fenvovio.imlibrary.conversation.neighborhoodgoodsprivatechat.ui.NeighborhoodGoodsPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.normalgroupchat.ui.NormalGroupChatActivity;
import com.fenvovio.imlibrary.conversation.rewardprivatecaht.ui.RewardPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.shareprivatechat.ui.SharePrivateChatActivity;
import com.fenvovio.imlibrary.conversation.shopprivatechat.ui.ShopPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.skillprivatechat.ui.SkillPrivateChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation screens, opened as the app opens them (IMClient's chat kinds, by route): each
 * private chat kind shows whom it is with; a group chat shows the group's name and size and the
 * messages sent to it, with the sender's name; the estate's group chat offers the activity
 * templates; a photo taken while the hot-chat room was rebuilt raises nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationScreensTest {

    /**
     * The ids of 阿邻 (signed in) and 老王, registered again for each test.
     */
    private String me;
    private String friend;

    @Before
    public void setUp() {
        ImKit.reset();
        me = ImKit.member("阿邻");
        friend = ImKit.member("老王");
        ImKit.signIn(me);
    }

    private static void assertTitle(Activity chat, int titleId) {
        // Every private chat kind is started with the title "老王", which its own title view must
        // show.
        assertEquals("老王", ((TextView) chat.findViewById(titleId)).getText().toString());
    }

    @Test
    public void privateChatKindsShowWhomTheyAreWith() {
        // Each start is opened before the next one, because started takes whichever intent was
        // started next.
        IMClient.share().start(friend, "老王");
        assertTitle(ImKit.started(SharePrivateChatActivity.class), R.id.im_share_private_chat_title);
        IMClient.shop().start(friend, "老王");
        assertTitle(ImKit.started(ShopPrivateChatActivity.class), R.id.im_shop_private_chat_title);
        IMClient.skill().start(friend, "老王");
        assertTitle(ImKit.started(SkillPrivateChatActivity.class), R.id.im_skill_private_chat_title);
        IMClient.reward().start(friend, "老王");
        assertTitle(ImKit.started(RewardPrivateChatActivity.class), R.id.im_reward_private_chat_title);
        IMClient.cooperation().start(friend, "老王");
        assertTitle(ImKit.started(CooperationPrivateChatActivity.class), R.id.im_cooperation_private_chat_title);
        IMClient.neighborGoods().start(friend, "老王");
        assertTitle(ImKit.started(NeighborhoodGoodsPrivateChatActivity.class), R.id.im_neighborhood_goods_private_chat_title);
    }

    @Test
    public void goodsChatOpenedForAResultSlidesInAndAnswersItsCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from a caller with request code 7 goes through startActivityForResult, with the
        // bottom-in enter animation.
        IMClient.neighborGoods().start(caller, friend, "老王", null, 7);
        assertEquals(7, org.robolectric.Shadows.shadowOf(caller).getNextStartedActivityForResult().requestCode);
        assertEquals(R.anim.imlibrary_activity_bottom_in,
                org.robolectric.Shadows.shadowOf(caller).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void groupChatShowsGroupAndWhatWasSaid() {
        String groupId = ImKit.group("三号楼邻居", me, friend);
        IMClient.group().start(groupId, "");
        NormalGroupChatActivity chat = ImKit.started(NormalGroupChatActivity.class);
        TextView title = chat.findViewById(R.id.im_normal_group_chat_title);
        // The title is the group name followed by its member count: me and the friend make "（2人）".
        Host.idleUntil(() -> "三号楼邻居（2人）".equals(title.getText().toString()));
        // Sending waits until the SDK's current user is the signed-in member, so the message is
        // sent as 阿邻.
        Host.idleUntil(() -> io.rong.imkit.RongIM.getInstance().getCurrentUserInfo() != null // the user's own info call answered
                && me.equals(io.rong.imkit.RongIM.getInstance().getCurrentUserInfo().getUserId()));

        TextMessageContent text = new TextMessageContent();
        text.setType(IDevoteMessageContent.Type.GROUP);
        text.setTargetId(groupId);
        text.setContent("今晚停水");
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_TEXT, text, null);
        // Waits until the sent text shows as the chat's only row before reading the history.
        Host.idleUntil(() -> ((android.widget.ListView) chat.findViewById(R.id.rc_list)).getAdapter().getCount() == 1);

        List<IMClient.MessageCallBack.Message> history = new ArrayList<>();
        // The callback appends the group's history into the list.
        IMClient.getInstance().getHistoryMessage(groupId, history::addAll);
        assertEquals(1, history.size());
        assertEquals("今晚停水", history.get(0).content);
        // The history entry carries the sender's nickname, the building from registration, and the
        // sender's id.
        assertEquals("阿邻", history.get(0).userName);
        assertEquals("1号楼", history.get(0).building);
        assertEquals(me, history.get(0).userId);
    }

    @Test
    public void estateGroupChatOffersActivityTemplates() {
        // "c1001" is the estate id the members were registered with; both members make the title's
        // "（2人）".
        IMClient.communityGroup().start("c1001");
        CommunityGroupChatActivity chat = ImKit.started(CommunityGroupChatActivity.class);
        TextView title = chat.findViewById(R.id.im_community_group_chat_title);
        Host.idleUntil(() -> "阳光花园（2人）".equals(title.getText().toString()));
        android.view.ViewGroup bar = chat.findViewById(R.id.ll_extension_bar);
        // The first tab of the extension bar, the "活动" tab.
        bar.getChildAt(0).performClick();
        // the tab opens its page 50 ms after the click
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // the "活动" tab: two templates of the reference data and the "自定义" entry
        Host.idleUntil(() -> {
            RecyclerView templates = chat.findViewById(R.id.im_rv_activity);
            // The page and its adapter may not exist yet, so the check stays false until both are
            // there with three items.
            return templates != null && templates.getAdapter() != null && templates.getAdapter().getItemCount() == 3;
        });
    }

    @Test
    public void hotChatRoomShowsRoomAndCountsFollowers() {
        // The title is left empty and is expected to fill in from the room's own data.
        IMClient.neighborhot().start("r101", ""); // 楼下夜聊, a room of the reference data
        HotChatRoomActivity chat = ImKit.started(HotChatRoomActivity.class);
        TextView title = chat.findViewById(R.id.im_neighbor_hot_chat_title);
        Host.idleUntil(() -> "楼下夜聊".equals(title.getText().toString()));
        // The follower count reads "0人" for this room.
        assertEquals("0人", ((TextView) chat.findViewById(R.id.im_neighbor_hot_chat_num)).getText().toString());
        Host.idleUntil(() -> ImKit.withText(chat, "周末去哪儿玩") != null); // the room's own topics in its banner
    }

    @Test
    public void aPhotoTakenWhileTheRoomWasRebuiltRaisesNothing() {
        // Camera and storage are granted up front, so tapping "拍照" starts the camera.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IMClient.neighborhot().start("r101", "");
        // Built with an ActivityController, rather than through ImKit.started, so the test can
        // recreate the room and drive its lifecycle.
        ActivityController<HotChatRoomActivity> room = Robolectric.buildActivity(HotChatRoomActivity.class, Host.nextStarted()).setup();
        TextView title = room.get().findViewById(R.id.im_neighbor_hot_chat_title);
        Host.idleUntil(() -> "楼下夜聊".equals(title.getText().toString()));
        Host.pauseAsAUser();
        // ll_pic opens a dialog whose "拍照" item starts the camera for a result.
        room.get().findViewById(R.id.ll_pic).performClick();
        ImKit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent camera = org.robolectric.Shadows.shadowOf(room.get()).getNextStartedActivityForResult().intent;
        room.recreate(); // the system rebuilds the room while the camera is in front
        // The cancelled result reaches the rebuilt room instance, not the one that started the
        // camera.
        org.robolectric.Shadows.shadowOf(room.get()).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // The test passes if the result and the full teardown raise nothing.
        room.pause().stop().destroy();
    }
}
