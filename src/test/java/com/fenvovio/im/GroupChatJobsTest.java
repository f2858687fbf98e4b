/*
 * Robolectric tests for the group screens and the group chat, each opened by a route or by
 * IMClient against the Store-backed server. Setup registers 阿邻, signs in as that member, adds 老王
 * with a red avatar in building f1001 and puts both in one group. Tests either seed the server
 * with Host.postOk and Host.postAs and check what a screen lists, or act on a screen and check the
 * record Store kept. Lists are awaited through adapter counts, and count returns -1 while no
 * adapter is set, so a wait can begin before the screen has attached one.
 */
package com.fenvovio.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.common.g06_message.g06_10_create_group.ui.CreateGroupActivity;
import com.fenvovio.host.Host;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.ui.EditNoteActivity;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.ui.GroupDetailActivity;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.ui.GroupMemberListActivity;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.ui.GroupEditInfoActivity;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.ui.DiscussActivity;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.ui.CreateDiscussActivity;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.ui.ActivityDetailActivity;
import com.fenvovio.im.g03_groupchat.g03_13_collection.ui.CollectionActivity;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.ui.BuildingNoActivity;
import com.fenvovio.imlibrary.conversation.normalgroupchat.ui.NormalGroupChatActivity;
import com.fenvovio.stubserver.ChatCalls;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.ShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The group screens (g03), each opened by its route against the server stand-in: a group's
 * details and members, renaming it, its discussions, the collection list, changing building, and
 * the buyer note editor; in the group's chat, an envelope row shows its sender, and a friend's
 * card is sent with a note that shows under it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatJobsTest {

    /**
     * The signed-in member, who acts on each screen.
     */
    private String me;
    /**
     * 老王, the other group member, whose red avatar lets tests tell that member's picture apart.
     */
    private String friend;
    /**
     * Id of the two-member group that ImKit.group creates in setUp.
     */
    private String groupId;

    @Before
    public void setUp() {
        // The reset comes first so members, group and records start fresh.
        ImKit.reset();
        me = ImKit.member("阿邻");
        // Registers 老王 with c1001 and f1001 and the red picture; the chat later shows f1001 as
        // 1号楼.
        friend = Host.register("老王", "c1001", "f1001", "picUriList", redPicture());
        // Signs in as 阿邻 only after 老王 is registered, so the screens act for 阿邻.
        ImKit.signIn(me);
        groupId = ImKit.group("三号楼邻居", me, friend);
    }

    /** A red picture as the registration form sends it: the member's avatar. */
    private static String redPicture() {
        // An 8×8 bitmap filled red, compressed to PNG and Base64-encoded, then wrapped in the JSON
        // list form with an image key that registration takes.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "[{\"image\":\"" + java.util.Base64.getEncoder().encodeToString(out.toByteArray()) + "\"}]";
    }

    private static int count(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        // Returns -1 while no adapter is set, so a count wait keeps polling instead of throwing on
        // null.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void groupDetailShowsNameAndMembers() {
        // Opens the detail with groupType 3, and the test waits for the group name and then for at
        // least both members.
        GroupDetailActivity detail = ImKit.open(GroupDetailActivity.class, ARouter.getInstance()
                .build("/g03/02/groupDetailActivity").withString("targetId", groupId).withInt("groupType", 3));
        TextView name = detail.findViewById(R.id.tv_im_group_detail_group_name_value);
        Host.idleUntil(() -> "三号楼邻居".equals(name.getText().toString()));
        Host.idleUntil(() -> count(detail, R.id.rv_im_group_detail_grouplist) >= 2);
    }

    @Test
    public void envelopeFromAnotherMemberShowsItsSender() {
        // Starts the chat through IMClient rather than a route, and the list is taken from the
        // activity that this call started.
        IMClient.group().start(groupId, "");
        ListView list = ImKit.started(NormalGroupChatActivity.class).findViewById(R.id.rc_list);
        // 老王 sends a one-share envelope of 10 into the group.
        ImKit.envelope(friend, "p03_01_02_Area/setGroupRedBag", "payType", "1", "bagMoney", "10",
                "redBagType", "1", "redBagNum", "1", "groupId", groupId, "text", "", "groupType", "1");
        Host.idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        TextView name = row.findViewById(R.id.rc_title);
        ImageView avatar = row.findViewById(R.id.rc_left);
        // The sender shows as name plus building, and the avatar must be 老王's red picture. A red
        // channel above 240 allows some change from decoding.
        Host.idleUntil(() -> "老王/1号楼".equals(name.getText().toString()) && avatar.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(1, 1)) > 240);
    }

    @Test
    public void cardOfAFriendIsSentFromTheGroupChatWithItsNoteUnderIt() {
        // The friendship makes 老王 a contact that the card picker can list.
        ImKit.befriend(friend);
        IMClient.group().start(groupId, "");
        NormalGroupChatActivity chat = ImKit.started(NormalGroupChatActivity.class);
        TextView title = chat.findViewById(R.id.im_normal_group_chat_title);
        Host.idleUntil(() -> title.getText().toString().startsWith("三号楼邻居"));
        // Opens the plugin panel so its 名片 entry can be tapped.
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        ImKit.withText(chat, "名片").performClick();
        // A one-element array holds the intent, since a lambda can only set values through a final
        // reference.
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        // The first row of the picker is the only contact, 老王.
        Host.rows(Host.open(CreateGroupActivity.class, next[0]), R.id.recyclerView, 1).getChildAt(0).performClick();
        TextView[] to = new TextView[1];
        // Waits until the send dialog exists and shows its target, which must be this group.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (to[0] = ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_submit_name)) != null);
        assertEquals("三号楼邻居", to[0].getText().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_share_submit_content)).setText("常联系");
        Host.tapInDialog(R.id.tv_share_submit_post);
        ListView list = chat.findViewById(R.id.rc_list);
        // The card and the note arrive as two messages, card first and note under it.
        Host.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(ImKit.texts(list.getAdapter().getView(0, null, list)).contains("老王"));
        assertTrue(ImKit.texts(list.getAdapter().getView(1, null, list)).contains("常联系"));
    }

    @Test
    public void memberListShowsEveryMember() {
        GroupMemberListActivity members = ImKit.open(GroupMemberListActivity.class, ARouter.getInstance()
                .build("/g03/03/groupMemberListActivity").withString("targetId", groupId).withInt("groupType", 3));
        Host.idleUntil(() -> count(members, R.id.rv_im_group_member_list) == 2);
    }

    @Test
    public void managerRenamesGroup() {
        GroupEditInfoActivity edit = ImKit.open(GroupEditInfoActivity.class, ARouter.getInstance()
                .build("/g03/04/groupEditInfo").withString("targetId", groupId).withInt("type", 0)
                .withInt("groupType", 3).withString("content", "三号楼邻居").withBoolean("isManager", true));
        ((EditText) edit.findViewById(R.id.edt_im_group_info)).setText("三号楼一家亲");
        TextView save = ImKit.withText(edit, "保存");
        assertNotNull(save);
        save.performClick();
        // The new name must reach the stored group and not only the screen.
        Host.idleUntil(() -> "三号楼一家亲".equals(Store.get(ShareCalls.GROUPS, groupId).get("groupName")));
    }

    @Test
    public void discussionsOfTheGroupAreListed() {
        // Ends 86,400,000 ms, one day, from now, so the discussion is still open when listed.
        Host.postOk("g03_08_03_Area/createSeminar", "groupChatId", groupId, "talkTitle", "电梯维修",
                "endTime", String.valueOf(System.currentTimeMillis() + 86_400_000L), "content", "");
        DiscussActivity discuss = ImKit.open(DiscussActivity.class, ARouter.getInstance()
                .build("/g03/06/discussActivity").withString("targetId", groupId).withString("type", "discuss"));
        Host.idleUntil(() -> count(discuss, R.id.rv_discuss) == 1);
    }

    @Test
    public void discussionRowShowsItsStartersAvatar() {
        // 老王 starts the discussion from another phone, so the row's avatar must be 老王's and not
        // the signed-in member's.
        Host.postAs(friend, Host.anotherPhone(friend), "g03_08_03_Area/createSeminar", "groupChatId", groupId,
                "talkTitle", "电梯维修", "endTime", String.valueOf(System.currentTimeMillis() + 86_400_000L), "content", "");
        DiscussActivity discuss = ImKit.open(DiscussActivity.class, ARouter.getInstance()
                .build("/g03/06/discussActivity").withString("targetId", groupId).withString("type", "discuss"));
        RecyclerView rows = discuss.findViewById(R.id.rv_discuss);
        // Waits for the holder at position 0 as well as the count, because the avatar is read from
        // the bound row.
        Host.idleUntil(() -> count(discuss, R.id.rv_discuss) == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        ImageView avatar = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_im_discuss_item_creater_icon);
        // PNG keeps the colour unchanged, so an exact Color.RED match is expected here.
        Host.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(1, 1) == Color.RED);
    }

    @Test
    public void activitiesOfTheGroupAreListed() {
        // Starts a day ahead, and the end is 3,600,000 ms, one hour, after the start.
        long start = System.currentTimeMillis() + 86_400_000L;
        Host.postOk("g03_09_03_Area/createGroupActivity", "groupChatId", groupId, "actTitle", "周末烧烤", "actTimeStart",
                String.valueOf(start), "actTimeEnd", String.valueOf(start + 3_600_000L), "actPlace", "小区花园", "content", "", "remindTime", "0");
        DiscussActivity list = ImKit.open(DiscussActivity.class, ARouter.getInstance()
                .build("/g03/06/discussActivity").withString("targetId", groupId).withString("type", "activity"));
        RecyclerView rows = list.findViewById(R.id.rv_discuss);
        Host.idleUntil(() -> count(list, R.id.rv_discuss) == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(ImKit.withText(rows, "周末烧烤"));
    }

    @Test
    public void collectionListShowsWhatWasSaved() {
        // 电钻, a share of the catalogue (reference data), collected as its screen does
        Host.postOk("e06_01_05_Area/addMyCollect", "collectType", "9", "objectId", "s101");
        CollectionActivity collection = ImKit.open(CollectionActivity.class, ARouter.getInstance()
                .build("/g03/13/collection").withString("targetId", groupId).withInt("type", 0));
        // A single collected item is expected to appear in the list.
        Host.idleUntil(() -> count(collection, R.id.rv_collection) == 1);
    }

    @Test
    public void memberMovesToAnotherBuilding() {
        // Opens with 1号楼 as the member's current building.
        BuildingNoActivity building = ImKit.open(BuildingNoActivity.class, ARouter.getInstance()
                .build("/g03/13/ui/buildingno").withString("buildingName", "1号楼"));
        RecyclerView list = building.findViewById(R.id.rv_building_category);
        // Two buildings are expected, 1号楼 and 2号楼.
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Creates and binds the holder for position 1 directly, so the second row can be read and
        // clicked without depending on layout.
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(second, 1);
        assertEquals("2号楼|", ImKit.texts(second.itemView));
        second.itemView.performClick();
        ImKit.withText(building, "确定").performClick();
        // Choosing 2号楼 and confirming must store f1002 as the member's floorId.
        Host.idleUntil(() -> "f1002".equals(Store.get(LoginCalls.USERS, me).get("floorId")));
    }

    @Test
    public void noteIsHandedBackAndEmptyNoteRefused() {
        EditNoteActivity note = ImKit.open(EditNoteActivity.class, ARouter.getInstance()
                .build("/g03/01/editNote").withString("note", "老王"));
        TextView save = ImKit.withText(note, "保存");
        ((EditText) note.findViewById(R.id.edt_note)).setText("");
        // Forces the button on so the click reaches the empty-text check rather than being dropped
        // while the field is empty.
        save.setEnabled(true);
        save.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.edt_note)).setText("老王（3号楼）");
        save.setEnabled(true);
        save.performClick();
        // A valid note is handed back to the caller in the result intent under info.
        assertEquals("老王（3号楼）", Shadows.shadowOf(note).getResultIntent().getStringExtra("info"));
    }

    @Test
    public void discussionWithoutSubjectIsNotPublished() {
        CreateDiscussActivity create = ImKit.open(CreateDiscussActivity.class, ARouter.getInstance()
                .build("/g03/08/createDiscussAndActivity").withString("targetId", groupId).withString("type", "discuss"));
        // Publishing with nothing filled in is refused by the subject check.
        ImKit.withText(create, "发布").performClick();
        assertEquals("请填写讨论主题", ShadowToast.getTextOfLatestToast());
        // No seminar was stored, so the refusal happened before any call.
        assertEquals(0, Store.list(ChatCalls.SEMINARS).size());
    }

    @Test
    public void activityDetailOpensAndShowsMore() {
        ActivityDetailActivity detail = ImKit.open(ActivityDetailActivity.class, ARouter.getInstance()
                .build("/g03/11/activityDetail").withString("targetId", "a1"));
        TextView more = ImKit.withText(detail, "更多成员");
        // Tapping 更多成员 hides the link and shows the image list.
        more.performClick();
        assertEquals(android.view.View.GONE, more.getVisibility());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.rv_im_activity_detail_img).getVisibility());
    }
}
