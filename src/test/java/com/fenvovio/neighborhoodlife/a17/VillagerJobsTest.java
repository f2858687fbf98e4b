/*
 * Drives the villager screens against the stub server and then checks what the server's Store
 * holds, not only what the screen shows. Setup registers a villager in hometown h01 and logs in.
 * Tests that need other people register them, log in as them to post through MoreKit.post, and log
 * back in as me before opening a screen. Reflection helpers read and set activity fields.
 * View-tree walks find a row's buttons or a picker's wheels. The rule tests at the end post
 * straight to the server and check the refusal text, with no screen.
 */
package com.fenvovio.neighborhoodlife.a17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.LoopView;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui.PublishHomeActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui.VillagerHomeActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.ui.SwitchCityActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.ui.PartyDetailActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.ui.VillagerListActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.ui.PublishVillagerActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.ShareCalls;
import com.fenvovio.stubserver.Store;
import com.fenvovio.stubserver.VillagerCalls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Finding villagers (a17 screens, a13 calls): the hometown circle with what its members post,
 * likes, comments and deletes there; parties listed, joined and turned into a group chat; the
 * hometown changed.
 */
@RunWith(RobolectricTestRunner.class)
public class VillagerJobsTest {

    /**
     * The id of the user registered in setUp. It is compared against userId, admirers,
     * participants and memberIds in the store.
     */
    private String me;

    @Before
    public void setUp() {
        MoreKit.reset();
        // Registered in h01, so the circle tests post to and read the user's own circle.
        me = villager("北漂", "h01");
        MoreKit.login(me);
    }

    private static String villager(String name, String hometownId) {
        // Registers in community c1001 with f1001 and passes the hometown as a key-value pair.
        // Returns the id Host.register gives back, which login and the store lookups use.
        return Host.register(name, "c1001", "f1001", "hometownId", hometownId);
    }

    private static String idOf(String answer) {
        // Pulls the actId value out of the raw answer with a regex instead of parsing JSON; (?s)
        // lets .* cross newlines. If the answer has no actId, nothing matches and replaceAll
        // returns the whole answer unchanged.
        return answer.replaceAll("(?s).*\"actId\":\"([^\"]+)\".*", "$1");
    }

    /** A party of the h01 circle, published by whoever is logged in, beginning in an hour. */
    private static String party(String title) {
        // Begins one hour ahead (3,600,000 ms) and ends two hours after that (7,200,000 ms). The
        // party is therefore in the future and ends after it begins.
        long begin = System.currentTimeMillis() + 3_600_000L;
        // noteType 2 is the kind the party list below is opened with. The template picture is the
        // value publishingAPartyKeepsItWithTheTemplateCover expects as picUri.
        return idOf(MoreKit.post("a13_04_01_Area/releaseFolksAct", "folksId", "h01", "noteType", "2", "title", title,
                "beginTime", String.valueOf(begin), "endTime", String.valueOf(begin + 7_200_000L), "place", "老乡饭馆",
                "templatePic", "static/folks/party.png"));
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField sees only fields declared on the activity's own class, not
            // inherited ones. A missing name becomes an IllegalStateException carrying the cause.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object o, String name, Object value) {
        try {
            // A boxed value such as the Long passed for beginTime is unboxed by Field.set when the
            // field is a primitive long.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Climbs from a row's text view to the first ancestor that contains the wanted id, then
     * returns that view. Because the climb stops at the first ancestor holding the id, it finds
     * the button in the same row as the text, as long as each row is its own subtree. If no
     * ancestor has the id, the climb ends at the root and null comes back.
     */
    private static View rowView(TextView inRow, int id) {
        View v = inRow;
        while (v.getParent() instanceof View && v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static Map<String, Object> onlyNote() {
        // Asserts exactly one note, so zero notes or a duplicate post fails here rather than
        // further on.
        List<Map<String, Object>> notes = Store.list(VillagerCalls.NOTES);
        assertEquals(1, notes.size());
        return notes.get(0);
    }

    private VillagerHomeActivity home() {
        // Each call opens a new home screen, so tests post their notes before calling it.
        return MoreKit.openRoute(VillagerHomeActivity.class, ARouter.getInstance().build("/a17/01/ui/VillagerHomeActivity"));
    }

    @Test
    public void homeShowsTheHometownCircleAndWhatItsMembersPosted() {
        // Another h01 member posts, so the home must show content from someone other than the
        // logged-in user.
        MoreKit.login(villager("老乡甲", "h01"));
        MoreKit.post("a13_04_01_Area/releaseFolksAct", "folksId", "h01", "noteType", "1", "text", "周末一起吃炸酱面");
        MoreKit.login(me);
        View root = home().getWindow().getDecorView();
        MoreKit.waitForText(root, "我的北京老乡圈");
        MoreKit.waitForText(root, "周末一起吃炸酱面");
    }

    @Test
    public void publishingSaysSomethingToTheCircle() {
        PublishHomeActivity screen = MoreKit.openRoute(PublishHomeActivity.class, ARouter.getInstance()
                .build("/a17/01/ui/PublishHomeActivity").withInt("noteType", 1).withString("folksId", "h01"));
        ((EditText) screen.findViewById(R.id.edt_im_group_info)).setText("老乡们好");
        ((View) field(screen, "tvRightBar")).performClick();
        // Publishing reaches the server asynchronously, so the test idles until one note exists
        // before reading it.
        Host.idleUntil(() -> Store.list(VillagerCalls.NOTES).size() == 1);
        assertEquals("老乡们好", onlyNote().get("text"));
        assertEquals(me, onlyNote().get("userId"));
    }

    @Test
    public void aLikeOnTheHomeIsKept() {
        MoreKit.post("a13_04_01_Area/releaseFolksAct", "folksId", "h01", "noteType", "1", "text", "家乡的春天");
        TextView text = MoreKit.waitForText(home().getWindow().getDecorView(), "家乡的春天");
        rowView(text, R.id.tv_like).performClick();
        // getOrDefault covers a note that has no admirers key until it is first liked.
        Host.idleUntil(() -> ((List<?>) onlyNote().getOrDefault("admirers", Collections.emptyList())).contains(me));
    }

    @Test
    public void aCommentOnTheHomeIsKept() {
        MoreKit.post("a13_04_01_Area/releaseFolksAct", "folksId", "h01", "noteType", "1", "text", "想家了");
        TextView text = MoreKit.waitForText(home().getWindow().getDecorView(), "想家了");
        rowView(text, R.id.tv_coment).performClick();
        // The comment dialog may appear after the click has been handled, so the test waits until
        // it exists and holds its edit text before typing.
        Host.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.fenvovio.baselibrary.R.id.etDialogEditText) != null);
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.fenvovio.baselibrary.R.id.etDialogEditText)).setText("我也是");
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tvSureEdit);
        // Checking the string form with contains avoids depending on how comments are stored.
        Host.idleUntil(() -> String.valueOf(onlyNote().get("comments")).contains("我也是"));
    }

    @Test
    public void deletingOnTheHomeRemovesTheNote() {
        MoreKit.post("a13_04_01_Area/releaseFolksAct", "folksId", "h01", "noteType", "1", "text", "发错了");
        TextView text = MoreKit.waitForText(home().getWindow().getDecorView(), "发错了");
        rowView(text, R.id.tv_delete).performClick();
        // Deleting asks for confirmation first; the note is gone only after submit.
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> Store.list(VillagerCalls.NOTES).isEmpty());
    }

    @Test
    public void choosingAHometownMovesTheUserToItsCircle() {
        SwitchCityActivity screen = MoreKit.openRoute(SwitchCityActivity.class, ARouter.getInstance().build("/a17/02/ui/SwitchCityActivity"));
        TextView city = MoreKit.waitForText(screen.getWindow().getDecorView(), "上海");
        View item = city;
        // Climbs from the city label to the first ancestor with a click listener, which is the
        // tappable item.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // A pause between choosing and saving, the way a user would act.
        Host.pauseAsAUser();
        ((View) field(screen, "btn_save")).performClick();
        // Choosing 上海 should leave h02 as the user's hometownId. The screen then closes itself.
        Host.idleUntil(() -> "h02".equals(Store.get(LoginCalls.USERS, me).get("hometownId")));
        Host.idleUntil(screen::isFinishing);
    }

    @Test
    public void partiesOfTheCircleAreListed() {
        party("老乡火锅局");
        Activity screen = MoreKit.openRoute(VillagerListActivity.class, ARouter.getInstance()
                .build("/a17/04/villager_list_activity").withInt("noteType", 2).withString("folksId", "h01"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "老乡火锅局");
    }

    @Test
    public void thePartyListLoadsItsNextPage() {
        // 21 parties is one more than the first page of 20, so the second page holds exactly one.
        for (int i = 1; i <= 21; i++) {
            party("老乡聚会" + i);
        }
        Activity screen = MoreKit.openRoute(VillagerListActivity.class, ARouter.getInstance()
                .build("/a17/04/villager_list_activity").withInt("noteType", 2).withString("folksId", "h01"));
        RecyclerView list = screen.findViewById(R.id.recVillager);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh);
        Rect area = new Rect();
        // Waits for the first page and for the list to be on screen, so area holds the list's
        // visible bounds for the drags.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 20 && list.getGlobalVisibleRect(area));
        // Drags at most 20 times and stops as soon as the count leaves 20. If load-more never
        // fires, the bound ends the loop and the check below fails.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 20; i++) {
            Host.drag(screen.getWindow().getDecorView(), area.centerX(), area.bottom - 20, area.top + 20); // pushing up at the end
            Host.idleUntil(() -> !list.isLayoutRequested());
        }
        // 21 items plus a refresh state back at None means the load completed rather than still
        // running.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 21 && refresh.getState() == RefreshState.None);
    }

    /**
     * Depth-first, so wheels are collected in view-tree order; pickTime takes the first three as
     * day, hour and minute.
     */
    private static void wheels(View view, List<LoopView> out) {
        if (view instanceof LoopView) {
            out.add((LoopView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the start or end picker, turns its wheels to the day and hour (minute 00) and taps 完成. */
    private static Dialog pickTime(Activity screen, int id, int day, int hour) {
        screen.findViewById(id).performClick();
        // The field's click opens the picker, so the latest dialog is that picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<LoopView> columns = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), columns);
        // setCurrentItem takes an index: day 1 with hour 10 is tomorrow 10:00, and day 0 with hour
        // 0 is today 00:00.
        columns.get(0).setCurrentItem(day);
        columns.get(1).setCurrentItem(hour);
        columns.get(2).setCurrentItem(0);
        dialog.findViewById(com.fenvovio.baselibrary.R.id.tv_finish).performClick();
        return dialog;
    }

    @Test
    public void aRefusedPastStartIsNotKeptWhenTheEndIsPicked() {
        PublishVillagerActivity screen = MoreKit.openRoute(PublishVillagerActivity.class, ARouter.getInstance()
                .build("/a17/05/publish_villager_activity").withInt("noteType", 2).withString("folksId", "h01"));
        // mFinishData is a Boolean field that turns true once the screen has loaded; the cast
        // unboxes it.
        Host.idleUntil(() -> (Boolean) field(screen, "mFinishData"));
        pickTime(screen, R.id.tvBeginTime, 1, 10); // 明天 10:00
        pickTime(screen, R.id.tvBeginTime, 0, 0) // 今天 00:00, refused; the user closes the picker
                .findViewById(com.fenvovio.baselibrary.R.id.tv_cancel).performClick();
        pickTime(screen, R.id.tvEndTime, 1, 12); // 明天 12:00
        // The begin label still shows 10:00 after the end is picked, so the refused 00:00 start
        // was not kept.
        assertTrue(((TextView) screen.findViewById(R.id.tvBeginTime)).getText().toString().endsWith(" 10:00"));
    }

    @Test
    public void publishingAPartyKeepsItWithTheTemplateCover() {
        PublishVillagerActivity screen = MoreKit.openRoute(PublishVillagerActivity.class, ARouter.getInstance()
                .build("/a17/05/publish_villager_activity").withInt("noteType", 2).withString("folksId", "h01"));
        // serverPic is set once the template cover has loaded, which publishing needs.
        Host.idleUntil(() -> field(screen, "serverPic") != null);
        screen.findViewById(R.id.tvAddress).performClick();
        Intent picked = new Intent().putExtra("des", "杭州_老乡饭馆").putExtra("lat", 30.27).putExtra("lng", 120.15);
        // The address tap started a picker. Its intent comes back with request code 513 and des,
        // lat and lng extras, as the picker would return them.
        shadowOf(screen).receiveResult(Host.nextStarted(), 513, picked);
        long begin = System.currentTimeMillis() + 3_600_000L;
        set(screen, "beginTime", begin);
        set(screen, "endTime", begin + 3_600_000L);
        ((EditText) screen.findViewById(R.id.etTitle)).setText("老乡聚餐");
        ((View) field(screen, "tvPublish")).performClick();
        Host.idleUntil(() -> Store.list(VillagerCalls.NOTES).size() == 1);
        assertEquals("老乡聚餐", onlyNote().get("title"));
        assertEquals("static/folks/party.png", onlyNote().get("picUri"));
    }

    @Test
    public void joiningAPartyIsKept() {
        // An organiser other than me publishes, so me can take part as an ordinary participant.
        MoreKit.login(villager("组织者", "h01"));
        String actId = party("老乡烧烤");
        MoreKit.login(me);
        PartyDetailActivity screen = MoreKit.openRoute(PartyDetailActivity.class, ARouter.getInstance()
                .build("/a17/03/PartyDetailActivity").withString("actId", actId));
        TextView join = MoreKit.waitForText(screen.getWindow().getDecorView(), "立即参加");
        // The button must be laid out before the tap, as a user would see it.
        Host.idleUntil(() -> join.getHeight() > 0); // laid out where a user can tap it
        join.performClick();
        Host.idleUntil(() -> String.valueOf(Store.get(VillagerCalls.NOTES, actId).get("participants")).contains(me));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "已参加");
    }

    @Test
    public void theInitiatorTurnsAPartyIntoAGroupChat() {
        String actId = party("老乡茶话会");
        PartyDetailActivity screen = MoreKit.openRoute(PartyDetailActivity.class, ARouter.getInstance()
                .build("/a17/03/PartyDetailActivity").withString("actId", actId));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "老乡茶话会");
        // Checked after the title has loaded, so the bar is hidden for the organiser rather than
        // not yet shown.
        assertFalse(screen.findViewById(R.id.tv_im_activity_detail_join).isShown()); // the organiser has no join bar
        screen.findViewById(R.id.tv_add).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> Store.get(ShareCalls.GROUPS, actId) != null);
        // Nobody else joined, so the new group holds only the initiator.
        assertEquals(Collections.singletonList(me), Store.get(ShareCalls.GROUPS, actId).get("memberIds"));
    }

    @Test
    public void aRemovedPartyShowsTheEmptyPage() {
        PartyDetailActivity screen = MoreKit.openRoute(PartyDetailActivity.class, ARouter.getInstance()
                .build("/a17/03/PartyDetailActivity").withString("actId", "gone"));
        Host.idleUntil(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    // ---- rules -----------------------------------------------------------------------------

    @Test
    public void onlyMembersPublishInACircle() {
        // The user belongs to h01, so posting into h02 is refused.
        assertTrue(MoreKit.post("a13_04_01_Area/releaseFolksAct", "folksId", "h02", "noteType", "1", "text", "串门")
                .contains("请先选择家乡"));
    }

    @Test
    public void onlyThePublisherDeletesAndTheInitiatorMakesTheGroup() {
        String actId = party("老乡徒步");
        // A second h01 member, who is neither the publisher nor the initiator.
        MoreKit.login(villager("路人", "h01"));
        assertTrue(MoreKit.post("a13_01_03_Area/delNote", "noteId", actId).contains("只能删除自己发布的内容"));
        assertTrue(MoreKit.post("a13_04_02_Area/changeToGroup", "actId", actId).contains("只有发起人可以转为群聊"));
    }

    @Test
    public void aPartyEndsAfterItBegins() {
        // endTime 1000 is before beginTime 2000, so the server refuses the post before saving
        // anything.
        assertTrue(MoreKit.post("a13_04_01_Area/releaseFolksAct", "folksId", "h01", "noteType", "3", "title", "倒着走",
                "beginTime", "2000", "endTime", "1000", "place", "公园").contains("结束时间需晚于开始时间"));
    }
}
