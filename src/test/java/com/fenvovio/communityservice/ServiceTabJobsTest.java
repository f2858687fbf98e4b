/*
 * Drives the community service tab and the screens it opens as logged-in neighbours or a visitor,
 * checking the toasts, lists and started screens, and what the server's Store recorded. The tab is
 * a fragment and is hosted in CommunityServiceActivity, as the main screen would host it. The
 * other screens are opened by route. Screens that search by distance wait for a location fix,
 * which the tests feed to the screen's LocationFindPresenter, read by reflection. Door tests wait
 * out the tab's tap guard before tapping. Kit.reset runs first in each test, so users, shops and
 * records come only from what the test itself creates.
 */
package com.fenvovio.communityservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui.CommunityServiceActivity;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui.LiveThisFragment;
import com.fenvovio.communityservice.b01_composite.b01_02_search.ui.ServiceSearchActivity;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.ui.SearchResultActivity;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.ui.OneKeyOpenActivity;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.ui.ProjectListActivity;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.ui.MoreServiceActivity;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.ui.PropertyEvaluationActivity;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.CommunityServiceCalls;
import com.fenvovio.stubserver.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The service tab (b01) and the screens it opens, each as the app opens it, against the server
 * stand-in: the month's property comment, door opening (and its refusals), search and results,
 * project lists, more services and "one key open".
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabJobsTest {

    @Before
    public void setUp() {
        // Clears Store, saved preferences, dialogs and any started screens left by an earlier
        // test.
        Kit.reset();
    }

    /** The tab as the main screen shows it: a fragment in a screen. */
    private static LiveThisFragment openServiceTab() {
        // The host screen is created, started and shown first, so the fragment manager can attach
        // the tab right away.
        CommunityServiceActivity host = Host.open(CommunityServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityServiceActivity.class));
        LiveThisFragment tab = new LiveThisFragment();
        // commitNow attaches the tab synchronously, so its view exists when the tab is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static void tapDoor(LiveThisFragment tab) {
        // Waiting for the door label makes sure the tab's view is laid out and loaded before it is
        // tapped.
        Kit.waitForText(tab.getView(), "一键开门");
        try {
            Thread.sleep(600); // the tab drops taps within 500 ms of the last one (an earlier test's)
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // The tap shows a confirm dialog for members, while a visitor gets a register prompt
        // instead.
        tab.getView().findViewById(R.id.rlLiveThisOpenDoor).performClick();
    }

    /** The logged-in user gave this month's property comment (what the tab's comment dialog sends). */
    private static void skipMonthsComment() {
        // Tests that call this before opening the tab never deal with a CommentDialog; the first
        // test, which skips it, has to answer that dialog.
        Kit.post("b01_09_02_Area/putPropertyComment", "starLevel", "5", "content", "", "commentTab", "", "definedTab", "");
    }

    /** The phone's location fix (a device) arrives for the screen's location request. */
    private static void locate(Activity screen) {
        // The screen sets mLocationPersenter only when it asks for a location, so the fix can be
        // delivered only after that field is set.
        Host.idleUntil(() -> field(screen, "mLocationPersenter") != null);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(116.40);
        // The fix is taken as valid, since no error code is set on it.
        fix.setLatitude(39.90);
        ((LocationFindPresenter) field(screen, "mLocationPersenter")).onLocationChanged(fix);
    }

    /**
     * Reads a private field declared on the target's own class; getDeclaredField does not search
     * superclasses, and a missing field ends in an IllegalStateException.
     */
    private static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void grantLocation() {
        // Granted to the application before a screen opens, so screens that check these
        // permissions go on to ask for a location fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void serviceTabAsksForTheMonthsPropertyCommentAndSendsIt() {
        String me = Kit.member("阿邻", "c1001");
        LiveThisFragment tab = openServiceTab();
        DialogFragment[] shown = new DialogFragment[1];
        // Waits until the tab has added its CommentDialog fragment and that fragment has created
        // its Dialog; before that, getDialog may be null.
        Host.idleUntil(() -> (shown[0] = (DialogFragment) tab.getActivity().getSupportFragmentManager()
                .findFragmentByTag("CommentDialog")) != null && shown[0].getDialog() != null);
        Dialog dialog = shown[0].getDialog();
        ((RatingBar) dialog.findViewById(R.id.rbTenementComment)).setRating(4);
        ((EditText) dialog.findViewById(R.id.etCommentContent)).setText("保安很负责");
        dialog.findViewById(R.id.tvSureComment).performClick();

        // Sending the comment leads the app to open the evaluation screen.
        Intent next = Kit.waitForNextScreen();
        assertEquals(PropertyEvaluationActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> sent = Store.list(CommunityServiceCalls.COMMENTS).get(0);
        assertEquals(me, sent.get("userId"));
        // Store keeps the star level as the integer 4, not as the string form the RatingBar value
        // was sent in.
        assertEquals(4, sent.get("starLevel"));
        assertEquals("保安很负责", sent.get("content"));
    }

    @Test
    public void serviceTabFeaturesTheShopsOfTheEstate() {
        // The shop is created by its own owner in estate c1001 before the neighbour logs in, so
        // the session that remains is the neighbour's.
        Kit.shopWithService("张师傅家政", "日常保洁", "k101");
        Kit.member("阿邻", "c1001");
        skipMonthsComment();
        LiveThisFragment tab = openServiceTab();
        // The tab lists the shops of the neighbour's estate, so the shop's name appears in its
        // view.
        Kit.waitForText(tab.getView(), "张师傅家政");
    }

    @Test
    public void doorOpensAfterConfirmingAndTheRequestIsRecorded() {
        Kit.member("阿邻", "c1001");
        skipMonthsComment();
        LiveThisFragment tab = openServiceTab();
        tapDoor(tab);
        Kit.confirmDialog();
        Kit.waitForToast("开门成功！");
        // One tap after confirming records exactly one door opening.
        assertEquals(1, Store.list(CommunityServiceCalls.DOOR_OPENINGS).size());
    }

    @Test
    public void doorOfANeighbourWithoutAHouseIsRefused() {
        // An empty estateId registers the neighbour with no house, and an empty floor too.
        Kit.member("阿邻", "");
        skipMonthsComment();
        LiveThisFragment tab = openServiceTab();
        tapDoor(tab);
        Kit.confirmDialog();
        Kit.waitForToast("请先绑定房屋");
        // The refusal comes after the confirm dialog, and no opening is recorded.
        assertTrue(Store.list(CommunityServiceCalls.DOOR_OPENINGS).isEmpty());
    }

    @Test
    public void visitorIsAskedToRegisterInsteadOfOpeningTheDoor() {
        Kit.visitor();
        skipMonthsComment();
        LiveThisFragment tab = openServiceTab();
        tapDoor(tab);
        // No confirm dialog is tapped here; the latest dialog is the register prompt, whose text
        // is found in its decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Kit.withText(dialog.getWindow().getDecorView(), "该功能仅对注册用户开放，快去注册吧") != null);
        assertTrue(Store.list(CommunityServiceCalls.DOOR_OPENINGS).isEmpty());
    }

    @Test
    public void searchOpensTheResultsAndKeepsTheWordInHistory() {
        Kit.member("阿邻", "c1001");
        ServiceSearchActivity search = Kit.openRoute(ServiceSearchActivity.class,
                ARouter.getInstance().build("/b01/02/ui/ServiceSearchActivity"));
        ((EditText) search.findViewById(R.id.et_action_search)).setText("保洁");
        // The search button is found by its text 搜索, not by id.
        Kit.withText(search.getWindow().getDecorView(), "搜索").performClick();

        Intent next = Kit.waitForNextScreen();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("保洁", next.getStringExtra("serviceName"));
        // After the search, the history block shows, and it lists the word just searched.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search_history).getVisibility());
        Kit.waitForText(search.findViewById(R.id.fl_history), "保洁");
    }

    @Test
    public void searchResultsListThePublishedShopsThatMatch() {
        // Two shops are created, but only 日常保洁 contains the word 保洁, so exactly one row is
        // expected.
        Kit.shopWithService("邻家保洁", "日常保洁", "k101");
        Kit.shopWithService("街角水电", "水电维修", "k201");
        Kit.member("阿邻", "c1001");
        grantLocation();
        SearchResultActivity results = Kit.openRoute(SearchResultActivity.class,
                ARouter.getInstance().build("/b01/03/ui/SearchResultActivity").withString("serviceName", "保洁"));
        // The results screen sends its search only after a location fix, so nothing is listed
        // until locate runs.
        locate(results);
        Host.idleUntil(() -> Kit.rows(results, R.id.vc_recyclerView_search) == 1);
        Kit.waitForText(results.findViewById(R.id.vc_recyclerView_search), "邻家保洁");
    }

    @Test
    public void projectListShowsTheServicesOfItsCategory() {
        Kit.shopWithService("邻家保洁", "深度保洁", "k101");
        Kit.member("阿邻", "c1001");
        grantLocation();
        ProjectListActivity list = Kit.openRoute(ProjectListActivity.class, ARouter.getInstance()
                .build("/b01/05/ui/ProjectListActivity").withString("serviceKindId", "k101").withString("kindsName", "日常保洁"));
        locate(list);
        Host.idleUntil(() -> Kit.rows(list, R.id.vc_recyclerView_search) == 1);
        // The list prefixes each row's shop name with 店铺：.
        Kit.waitForText(list.findViewById(R.id.vc_recyclerView_search), "店铺：邻家保洁");
    }

    @Test
    public void projectListOfAnEmptyCategoryShowsTheEmptyView() {
        Kit.member("阿邻", "c1001");
        grantLocation();
        ProjectListActivity list = Kit.openRoute(ProjectListActivity.class, ARouter.getInstance()
                .build("/b01/05/ui/ProjectListActivity").withString("serviceKindId", "k202").withString("kindsName", "开锁换锁"));
        locate(list);
        Host.idleUntil(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moreServicesListCategoriesAndOpenTheChosenProjectList() {
        Kit.member("阿邻", "c1001");
        MoreServiceActivity more = Kit.openRoute(MoreServiceActivity.class,
                ARouter.getInstance().build("/b01/06/ui/MoreServiceActivity"));
        // The left list holds two categories, as served by the server's Store.
        Host.idleUntil(() -> Kit.rows(more, R.id.rv_share_type) == 2);
        Kit.waitForText(more.getWindow().getDecorView(), "维修服务");
        ((View) Kit.withText(more.getWindow().getDecorView(), "维修服务").getParent()).performClick();
        Kit.waitForText(more.findViewById(R.id.rv_share_service), "水电维修");
        RecyclerView right = more.findViewById(R.id.rv_share_service);
        // Tapping the first service of the right list opens its project list, carrying that
        // service's kind id and name.
        right.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = Kit.waitForNextScreen();
        assertEquals(ProjectListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k201", next.getStringExtra("serviceKindId"));
        assertEquals("水电维修", next.getStringExtra("kindsName"));
    }

    @Test
    public void oneKeyOpenCountsTheNeighboursWhoApplied() {
        String me = Kit.member("阿邻", "c1001");
        OneKeyOpenActivity open = Kit.openRoute(OneKeyOpenActivity.class,
                ARouter.getInstance().build("/b01/04/OneKeyOpenActivity"));
        Button apply = open.findViewById(R.id.communityservice_a_key_open_btn);
        // The hint becomes visible once the screen has loaded the applicants, and before anyone
        // has applied the button reads 申请开通.
        Host.idleUntil(() -> open.findViewById(R.id.b01_04_tvHint).getVisibility() == View.VISIBLE);
        assertEquals("申请开通", apply.getText().toString());

        apply.performClick();
        // Applying adds the user to the applicant list, one row, and the button then reads 已申请.
        Host.idleUntil(() -> Kit.rows(open, R.id.communityservice_a_key_open_rv) == 1);
        assertEquals("已申请", apply.getText().toString());
        assertEquals(me, Store.list(CommunityServiceCalls.APPLIES).get(0).get("userId"));
    }

    @Test
    public void pullingTheServiceTabOfflineEndsTheRefresh() {
        Kit.member("阿邻", "c1001");
        skipMonthsComment();
        LiveThisFragment tab = openServiceTab();
        Kit.waitForText(tab.getView(), "一键开门");
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refresh);
        Rect area = new Rect();
        // getGlobalVisibleRect returns false until the refresh layout is laid out on screen; it
        // also fills area, which gives the drag's coordinates.
        Host.idleUntil(() -> refresh.getGlobalVisibleRect(area));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Pulls down 300 px from 20 px below the top of the list, in 10 px moves: 30 moves, then
        // the finger lifts.
        Host.drag(tab.getActivity().getWindow().getDecorView(), area.centerX(), area.top + 20, area.top + 320);
        Kit.waitForToast("网络不可用");
        // After the offline toast, the layout must be back in RefreshState.None rather than left
        // refreshing.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aFailedFixWhileLoadingMoreResultsEndsTheLoading() {
        Kit.shopWithService("邻家保洁", "日常保洁", "k101");
        Kit.member("阿邻", "c1001");
        grantLocation();
        SearchResultActivity results = Kit.openRoute(SearchResultActivity.class,
                ARouter.getInstance().build("/b01/03/ui/SearchResultActivity").withString("serviceName", "保洁"));
        locate(results);
        RecyclerView rv = results.findViewById(R.id.vc_recyclerView_search);
        Rect list = new Rect();
        // Waits both for the single result row and for the list to be on screen, since the drag
        // needs its rectangle.
        Host.idleUntil(() -> Kit.rows(results, R.id.vc_recyclerView_search) == 1 && rv.getGlobalVisibleRect(list));
        // The current presenter is kept, so that a new location request can be told apart from the
        // first one.
        Object firstRequest = field(results, "mLocationPersenter");

        Host.drag(results.getWindow().getDecorView(), list.centerX(), list.bottom - 20, list.top + 20); // pushing up at the end
        // The load-more drag makes the screen ask for a location again, which replaces
        // mLocationPersenter.
        Host.idleUntil(() -> field(results, "mLocationPersenter") != firstRequest);
        AMapLocation failed = new AMapLocation("gps");
        // A fix that carries error code 12 is given to the new request; loading more must then
        // end, leaving the state None.
        failed.setErrorCode(12);
        ((LocationFindPresenter) field(results, "mLocationPersenter")).onLocationChanged(failed);
        assertEquals(RefreshState.None, ((SmartRefreshLayout) results.findViewById(R.id.sm_refresh_search)).getState());
    }

    @Test
    public void projectListTellsOfAFailedFix() {
        Kit.member("阿邻", "c1001");
        grantLocation();
        ProjectListActivity list = Kit.openRoute(ProjectListActivity.class, ARouter.getInstance()
                .build("/b01/05/ui/ProjectListActivity").withString("serviceKindId", "k101").withString("kindsName", "日常保洁"));
        // No locate call here: a failing fix is delivered as soon as the screen has asked for a
        // location, and the screen answers it with the 定位失败 toast.
        Host.idleUntil(() -> field(list, "mLocationPersenter") != null);
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        ((LocationFindPresenter) field(list, "mLocationPersenter")).onLocationChanged(failed);
        Kit.waitForToast("定位失败");
    }
}
