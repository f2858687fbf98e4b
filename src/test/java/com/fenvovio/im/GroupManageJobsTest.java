/*
 * Robolectric tests that drive the group screens by their routes and then read what the chat store
 * recorded, or the latest toast. setUp registers three members, signs in as me and makes Lily and
 * Tom my friends, so each test starts logged in with two friends. members reads a group's member
 * list from the store. inviteTo opens a group's details and taps the add-member cell, and it
 * answers the friend picker. Each test waits with Host.idleUntil until the expected store change
 * or toast appears before it asserts.
 */
package com.fenvovio.im;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.ui.MyGroupChatActivity;
import com.fenvovio.common.g06_message.g06_10_create_group.ui.CreateGroupActivity;
import com.fenvovio.host.Host;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.ui.GroupDetailActivity;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.ui.CooperationDetailActivity;
import com.fenvovio.stubserver.ChatCalls;
import com.fenvovio.stubserver.ShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Making a group from friends, inviting friends into it, and the chat note a neighbour's tap on
 * "chat" leaves for the publisher of a cooperation; a user no longer in a group can't invite.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageJobsTest {

    /**
     * Member ids from ImKit.member, created again for each test.
     */
    private String me;
    private String lily;
    private String tom;

    @Before
    public void setUp() {
        ImKit.reset();
        me = ImKit.member("阿邻");
        lily = ImKit.member("Lily");
        tom = ImKit.member("Tom");
        // Sign-in comes before befriend, because befriend posts as whoever is logged in.
        ImKit.signIn(me);
        ImKit.befriend(lily);
        ImKit.befriend(tom);
    }

    private static List<?> members(String groupId) {
        // The raw member-id list of the stored group, kept in order, so tests can compare it with
        // Arrays.asList of ids.
        return (List<?>) Store.get(ShareCalls.GROUPS, groupId).get("memberIds");
    }

    /** The picker, opened by the add-member cell after the members on the group's details. */
    private static CreateGroupActivity inviteTo(String groupId, int members) {
        GroupDetailActivity detail = ImKit.open(GroupDetailActivity.class, ARouter.getInstance()
                .build("/g03/02/groupDetailActivity").withString("targetId", groupId).withInt("groupType", 4));
        // The grid has one cell per member and then the add-member cell: for two members Host.rows
        // is given 3 and child 2 is tapped.
        Host.rows(detail, R.id.rv_im_group_detail_grouplist, members + 1).getChildAt(members).performClick();
        // started fails unless the next started screen is the picker.
        return ImKit.started(CreateGroupActivity.class);
    }

    @Test
    public void aGroupMadeFromFriendsShowsInMyGroupChats() {
        CreateGroupActivity create = ImKit.open(CreateGroupActivity.class, ARouter.getInstance().build("/g06/10/createGroup"));
        RecyclerView rv = Host.rows(create, R.id.recyclerView, 2);
        // Row 0 is Lily and row 1 is Tom, so after the maker the members come out as me, Lily,
        // Tom.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        ImKit.withText(create, "发起").performClick();
        Host.idleUntil(() -> !Store.list(ShareCalls.GROUPS).isEmpty());
        Map<String, Object> group = Store.list(ShareCalls.GROUPS).get(0);
        assertEquals(Arrays.asList(me, lily, tom), group.get("memberIds"));
        assertEquals(me, group.get("managerId"));
        // The create screen closes itself only once the group has been made.
        Host.idleUntil(create::isFinishing);

        // Drains the started intents (the new group's chat) so that the next open takes the
        // my-group-chats intent and not the chat.
        while (Host.nextStarted() != null) {
            // the new group's chat
        }
        MyGroupChatActivity mine = ImKit.open(MyGroupChatActivity.class, ARouter.getInstance().build("/g06/07/MyGroupChatActivity"));
        TextView name = Host.rows(mine, R.id.g06_07_rv, 1).getChildAt(0).findViewById(R.id.tv_name);
        // The row names the other members, joined by "、", without the signed-in user.
        assertEquals("Lily、Tom", name.getText().toString());
    }

    @Test
    public void searchingMyGroupChatsShowsTheMatchWithoutTheNoMatchNote() {
        ImKit.group("三号楼邻居", me, lily);
        ImKit.group("跑步群", me, tom);
        MyGroupChatActivity mine = ImKit.open(MyGroupChatActivity.class, ARouter.getInstance().build("/g06/07/MyGroupChatActivity"));
        // Waits for both groups to be listed before searching.
        Host.rows(mine, R.id.g06_07_rv, 2);
        mine.findViewById(R.id.g06_07_search).performClick();
        ((TextView) mine.findViewById(R.id.g06_07_search_rl_rl_et)).setText("跑步");
        mine.findViewById(R.id.g06_07_search_rl_tv).performClick();
        // After a search for "跑步", the results list shows and the ll_search note is hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.g06_07_search_input_rv).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_search).getVisibility());
    }

    @Test
    public void anInvitedFriendJoinsTheGroup() {
        String groupId = ImKit.group("三号楼邻居", me, lily);
        CreateGroupActivity invite = inviteTo(groupId, 2);
        RecyclerView rv = Host.rows(invite, R.id.recyclerView, 2);
        // Row 1 of the picker is Tom; Lily is already a member.
        rv.getChildAt(1).performClick();
        ImKit.withText(invite, "完成").performClick();
        Host.idleUntil(() -> members(groupId).size() == 3);
        // The invitee is appended after the two existing members, at index 2.
        assertEquals(tom, members(groupId).get(2));
        Host.idleUntil(() -> "添加群成员成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void whoIsNoLongerInTheGroupCannotInvite() {
        ImKit.signIn(lily);
        String groupId = ImKit.group("三号楼邻居", lily, me);
        ImKit.signIn(me);
        Host.postOk("a02_02_03_Area/quitGroup", "groupId", groupId);
        // With one member left, the add cell is child 1.
        CreateGroupActivity invite = inviteTo(groupId, 1);
        RecyclerView rv = Host.rows(invite, R.id.recyclerView, 2);
        rv.getChildAt(1).performClick();
        ImKit.withText(invite, "完成").performClick();
        Host.idleUntil(() -> "添加成员失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused invite leaves the member list as just Lily.
        assertEquals(Arrays.asList(lily), members(groupId));
    }

    @Test
    public void askingAboutACooperationLeavesItsPublisherANote() {
        Kit.login(lily);
        // Lily publishes the cooperation; the returned id is what the note's msg must carry.
        String id = Kit.publish("a02_10_02_Area/releaseCooperate", "title", "一起拼车上班", "text", "每天八点出发");
        Kit.login(me);
        CooperationDetailActivity detail = ImKit.open(CooperationDetailActivity.class, ARouter.getInstance()
                .build("/a02/05/cooperationDetail").withString("cooperationId", id));
        // Waits until the detail has loaded its title before tapping chat.
        Host.idleUntil(() -> ImKit.withText(detail, "一起拼车上班") != null);
        detail.findViewById(R.id.tv_chat).performClick();
        Host.idleUntil(() -> Store.list(ChatCalls.TALK_INFORMS).size() == 1);
        Map<String, Object> note = Store.list(ChatCalls.TALK_INFORMS).get(0);
        // The note goes to the publisher (Lily), from me, with the cooperation id as its msg and a
        // msgType of 4.
        assertEquals(Arrays.asList(lily, me, id, 4),
                Arrays.asList(note.get("toUserId"), note.get("fromId"), note.get("msg"), note.get("msgType")));
    }
}
