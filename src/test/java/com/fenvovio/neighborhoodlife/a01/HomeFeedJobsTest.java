package com.fenvovio.neighborhoodlife.a01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.ui.ImageZoomActivity;
import com.fenvovio.host.Host;
import com.fenvovio.module.MainActivity;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui.NeiborhoodLifeHomeNewFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.HomePulishActivity;
import com.fenvovio.stubserver.HotChatCalls;
import com.fenvovio.stubserver.NeighborhoodHomeCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The home tab (a01_01): the feed lists what neighbours published, newest first, shows a post
 * published from the tab on return to the main screen, a like changes the post and a tap on a
 * post's picture opens the picture viewer on it; on a 360x640dp screen a finger's pull reloads
 * the feed and 筛选 shows and opens the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobsTest {

    @Before
    public void setUp() {
        Kit.reset();
    }

    /** The tab as the main screen shows it: the routed fragment in a screen. */
    private static Fragment openHomeTab() {
        return openTab("/a01/01/ui/NeiborhoodLifeHomeNewFragment");
    }

    private static Fragment openTab(String path) {
        Fragment tab = (Fragment) ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        Host.host(tab);
        return tab;
    }

    @Test
    public void homeTabListsWhatNeighboursPublished() {
        Kit.login(Kit.neighbour("老王"));
        Kit.publish("a01_02_02_Area/releaseState", "text", "今晚楼下放电影", "showRange", "0", "picUriList", "[]");
        Kit.login(Kit.neighbour("小李"));
        Kit.publish("a01_04_02_Area/releaseUnused", "title", "九成新婴儿车", "text", "自提", "price", "120",
                "marketPrice", "600", "degree", "d2", "ageLimit", "", "picUriList", "[]");

        Fragment tab = openHomeTab();

        Kit.waitForText(tab.getView(), "今晚楼下放电影");
        Kit.waitForText(tab.getView(), "九成新婴儿车");
    }

    @Test
    public void theFeedShowsANewPostOnReturnFromPublishing() {
        Kit.login(Kit.neighbour("阿明"));
        MainActivity main = Kit.openRoute(MainActivity.class, ARouter.getInstance().build("/main/MainActivity"));
        main.findViewById(R.id.iv_publish).performClick();
        ShadowActivity.IntentForResult toPublish = shadowOf(main).getNextStartedActivityForResult();
        HomePulishActivity publish = Host.open(HomePulishActivity.class, toPublish.intent);
        Fragment send = publish.getSupportFragmentManager().getFragments().get(0);
        ((EditText) send.getView().findViewById(R.id.edit_send_info)).setText("小区门口新开了面包店");
        send.getView().findViewById(R.id.btn_save).performClick();
        Kit.waitForToast("发布成功");

        shadowOf(main).receiveResult(toPublish.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        Kit.waitForText(main.getWindow().getDecorView(), "小区门口新开了面包店");
    }

    @Test
    public void aLikeOnTheHomeTabIsKeptWithThePost() {
        String me = Kit.login(Kit.neighbour("老王"));
        String id = Kit.publish("a01_02_02_Area/releaseState", "text", "谁家的猫跑丢了", "showRange", "0", "picUriList", "[]");
        Fragment tab = openHomeTab();
        Kit.waitForText(tab.getView(), "谁家的猫跑丢了");

        RecyclerView list = tab.getView().findViewById(R.id.rv_wrap_post);
        list.getChildAt(0).findViewById(R.id.tv_like).performClick();

        Host.idleUntil(() -> Store.get(NeighborhoodHomeCalls.NEWS, id).get("admirers") != null);
        assertEquals(me, ((List<?>) Store.get(NeighborhoodHomeCalls.NEWS, id).get("admirers")).get(0));
        assertTrue(Kit.post("a01_01_06_Area/putRemarksUseful", "noteId", id, "noteType", "7").contains("已经点过赞了"));
    }

    @Test
    public void aTapOnAPostsPictureOpensTheViewerOnThatPicture() {
        Kit.login(Kit.neighbour("老王"));
        String pic = "{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}"; // as the publish screen sends a picture
        String id = Kit.publish("a01_02_02_Area/releaseState", "text", "楼下的樱花开了", "showRange", "0", "picUriList", "[" + pic + "," + pic + "]");
        Fragment tab = openHomeTab();
        Kit.waitForText(tab.getView(), "楼下的樱花开了");

        RecyclerView list = tab.getView().findViewById(R.id.rv_wrap_post);
        ((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_post_image)).getChildAt(1).performClick();

        Intent viewer = Kit.waitForNextScreen();
        assertEquals(ImageZoomActivity.class.getName(), viewer.getComponent().getClassName());
        List<String> urls = viewer.getStringArrayListExtra("urls");
        List<?> kept = (List<?>) Store.get(NeighborhoodHomeCalls.NEWS, id).get("pics");
        assertTrue(urls.size() == 2 && urls.get(1).endsWith((String) kept.get(1)));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void tenOrMoreFlowersShowTheGiversWholeName() {
        String me = Kit.login(Kit.neighbour("老王"));
        Kit.login(Kit.neighbour("小李"));
        Kit.publish("a07_01_04_Area/sendRedFlower", "sendUserId", me, "num", "12");
        Kit.login(me);

        Fragment tab = openHomeTab();

        Kit.waitForText(tab.getView(), "小李，赠给@老王12朵红花");
    }

    @Test
    public void choosingInterestGroupsFromTheHomeTabFollowsThem() {
        String me = Kit.login(Kit.neighbour("老王"));
        Kit.verify();
        Fragment tab = openHomeTab();
        RecyclerView rooms = tab.getView().findViewById(R.id.rv_chat);
        Host.idleUntil(() -> rooms.getAdapter().getItemCount() > 1);
        Kit.layout(tab.getView());
        rooms.getChildAt(0).performClick();

        // the tab's version check (an update dialog, whose 立即更新 is a tv_sure too) and its feed load (a loading
        // dialog) answer in any order, so the picker need not be the latest dialog: it is found among those shown
        Host.idleUntil(() -> !dialogsHolding(R.id.rv_group).isEmpty() && ((RecyclerView) dialogsHolding(R.id.rv_group).get(0)
                .findViewById(R.id.rv_group)).findViewHolderForAdapterPosition(0) != null);
        android.app.Dialog picker = dialogsHolding(R.id.rv_group).get(0);
        ((RecyclerView) picker.findViewById(R.id.rv_group)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_checked_item).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        Host.idleUntil(() -> HotChatCalls.follows("r101", me));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPullReloadsTheFeedAndFilterOpensOnAPhoneScreen() {
        Kit.login(Kit.neighbour("老王"));
        Kit.publish("a01_02_02_Area/releaseState", "text", "今晚楼下放电影", "showRange", "0", "picUriList", "[]");
        String other = Kit.neighbour("小李");
        String otherPhone = Host.anotherPhone(other);
        View root = openHomeTab().getActivity().getWindow().getDecorView();
        Host.idleUntil(() -> Kit.withText(root, "今晚楼下放电影") != null);
        Host.postAs(other, otherPhone, "a01_02_02_Area/releaseState", "text", "谁家的猫跑丢了", "showRange", "0", "picUriList", "[]");

        assertNull(Kit.withText(root, "谁家的猫跑丢了"));
        Rect feed = shown(root, R.id.sm_refresh);
        // a finger's pull at the top of the list: small moves down, the list taking the drag after its first touch slop
        Host.drag(root, feed.centerX(), feed.top + 20, feed.top + 320);
        Host.idleUntil(() -> Kit.withText(root, "谁家的猫跑丢了") != null);
        // the tab asks for the version on opening and again on the pull, and each answer shows its update dialog over
        // the page (a dialog coming up mid-tap would cancel the tap): a person closes both before tapping 筛选
        Host.idleUntil(() -> dialogsHolding(R.id.tv_title_version).size() == 2);
        for (android.app.Dialog update : dialogsHolding(R.id.tv_title_version)) {
            update.findViewById(R.id.iv_close).performClick();
        }
        Host.idleUntil(() -> dialogsHolding(R.id.tv_title_version).isEmpty());

        Rect filter = shown(root, R.id.tv_filter);
        assertEquals(root.findViewById(R.id.tv_filter).getHeight(), filter.height()); // all of it on the screen
        PopupWindow before = NeiborhoodLifeHomeNewFragment.popupWindowFilter;
        Host.pauseAsAUser();
        Host.touch(root, MotionEvent.ACTION_DOWN, filter.centerX(), filter.centerY());
        Host.touch(root, MotionEvent.ACTION_UP, filter.centerX(), filter.centerY());
        assertTrue(NeiborhoodLifeHomeNewFragment.popupWindowFilter != before && NeiborhoodLifeHomeNewFragment.popupWindowFilter.isShowing());
    }

    /** The dialogs showing now that hold the view, each once. */
    private static List<android.app.Dialog> dialogsHolding(int id) {
        List<android.app.Dialog> shown = new java.util.ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null && !shown.contains(d)) {
                shown.add(d);
            }
        }
        return shown;
    }

    private static Rect shown(View root, int id) {
        Rect r = new Rect();
        assertTrue(root.findViewById(id).getGlobalVisibleRect(r));
        return r;
    }
}
