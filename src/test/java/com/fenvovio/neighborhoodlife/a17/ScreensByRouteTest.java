/*
 * Opens each invitation, code, estate-connection and villager screen the way the app does. Each
 * test builds an ARouter postcard from the screen's path, adds the extras that screen reads, and
 * passes it to shows. shows opens the route through MoreKit, may wait for a piece of text, and
 * then checks that the activity is not finishing. Every test starts from a reset kit with one
 * neighbour logged in. A null text means the test only checks that the screen opens and stays
 * open.
 */
package com.fenvovio.neighborhoodlife.a17;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a09_invite_info.ui.InviteInfoActivity;
import com.fenvovio.neighborhoodlife.a10_code_createinfo.ui.CodeCreateActivity;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.CodeSuccessActivity;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.FastAuthActivity;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.HomeScanActivity;
import com.fenvovio.neighborhoodlife.a12_shop_code.ui.ShopCodeActivity;
import com.fenvovio.neighborhoodlife.a13_my_code.ui.MyCodeActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.ui.ConnectHomeActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.ui.MyConnetActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.ui.OtherConnetActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.ui.EditConnectionActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.CompleteActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.PerfectActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.PerfectNewActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui.PublishHomeActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui.VillagerHomeActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.ui.SwitchCityActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.ui.PartyHtmlDetailActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.ui.VillagerListActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.ui.PublishVillagerActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.ui.VillagerPeopleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Invitation and code screens (a09-a13), estate connections (a15) and finding villagers (a17),
 * each opened by its route as the app opens it, showing its title or answering its first action.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensByRouteTest {

    @Before
    public void setUp() {
        // Reset comes before login, so the login applies to a fresh kit rather than to whatever an
        // earlier test left behind.
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("新邻居"));
    }

    /**
     * Generic over the activity type so the caller gets the concrete class back;
     * scanWithNothingDecodedSaysSo needs that to call onScanQRCodeSuccess on the screen it opened.
     */
    private static <T extends Activity> T shows(Class<T> cls, Postcard route, String text) {
        T screen = MoreKit.openRoute(cls, route);
        // With a null text there is no wait, so the screen may not have loaded its content yet;
        // only the finishing check below applies.
        if (text != null) {
            MoreKit.waitForText(screen.getWindow().getDecorView(), text);
        }
        // Runs after the text wait, so a screen that shows its title and then closes itself still
        // fails here.
        assertFalse(screen.isFinishing());
        return screen;
    }

    /**
     * Only builds the postcard and does not navigate; callers chain extras onto it and
     * MoreKit.openRoute opens it.
     */
    private static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    @Test
    public void inviteInfo() {
        shows(InviteInfoActivity.class, route("/a09/ui/InviteInfoActivity"), "被邀请人信息");
    }

    @Test
    public void invitationCode() {
        // QRcodeStr is the text the screen is given for its code; the test checks only the
        // heading.
        shows(CodeCreateActivity.class, route("/a10/ui/CodeCreateActivity").withString("QRcodeStr", "devote://invite/1"), "邀请码");
    }

    @Test
    public void scanWithNothingDecodedSaysSo() {
        // No text to wait for here: the scanner is opened, and then its decode callback is called
        // directly.
        HomeScanActivity screen = shows(HomeScanActivity.class, route("/a11/ui/HomeScanActivity"), null);
        // An empty decoded string is the case under test; the screen is expected to answer with
        // the toast below.
        screen.onScanQRCodeSuccess("");
        MoreKit.waitForToast("没有扫到任何信息,请重新扫描");
    }

    @Test
    public void scanSuccessNeedsAForm() {
        shows(CodeSuccessActivity.class, route("/a11/ui/CodeSuccessActivity"), null);
    }

    @Test
    public void fastAuth() {
        // The estate name passed as an extra is also the text waited for, so this checks that the
        // screen shows the extra it received.
        shows(FastAuthActivity.class, route("/a11/ui/FastAuthActivity").withString("estateId", "c1001").withString("estateName", "阳光花园"), "阳光花园");
    }

    @Test
    public void shopCode() {
        shows(ShopCodeActivity.class, route("/a12/ui/ShopCodeActivity"), "商家收款码");
    }

    @Test
    public void myCode() {
        shows(MyCodeActivity.class, route("/a13/ui/MyCodeActivity"), "我的二维码");
    }

    @Test
    public void connectionHome() {
        shows(ConnectHomeActivity.class, route("/a15/01/ui/ConnectHomeActivity"), null);
    }

    @Test
    public void myConnection() {
        shows(MyConnetActivity.class, route("/a15/02/ui/MyConnetActivity"), null);
    }

    @Test
    public void otherConnection() {
        // otherUserId picks whose connection page is shown; only staying open is checked.
        shows(OtherConnetActivity.class, route("/a15/03/ui/OtherConnetActivity").withString("otherUserId", "1"), null);
    }

    @Test
    public void editConnection() {
        shows(EditConnectionActivity.class, route("/a15/04/ui/EditConnectionActivity"), "完成");
    }

    @Test
    public void completeConnection() {
        shows(CompleteActivity.class, route("/a15/05/ui/CompleteActivity").withString("workName", "程序员").withString("workId", "w1"), null);
    }

    @Test
    public void perfectConnection() {
        shows(PerfectActivity.class, route("/a15/05/ui/PerfectActivity"), null);
    }

    @Test
    public void perfectConnectionNew() {
        shows(PerfectNewActivity.class, route("/a15/05/ui/PerfectNewActivity"), null);
    }

    @Test
    public void villagerHome() {
        shows(VillagerHomeActivity.class, route("/a17/01/ui/VillagerHomeActivity"), "找老乡");
    }

    @Test
    public void villagerSay() {
        // folksId names the circle the screen publishes to; the heading is the check.
        shows(PublishHomeActivity.class, route("/a17/01/ui/PublishHomeActivity").withString("folksId", "f1"), "老乡有话说");
    }

    @Test
    public void switchHometown() {
        shows(SwitchCityActivity.class, route("/a17/02/ui/SwitchCityActivity"), "选择您的家乡");
    }

    @Test
    public void partyHtmlDetail() {
        // The title extra doubles as the awaited text; noteHtml carries the body the detail page
        // renders.
        shows(PartyHtmlDetailActivity.class, route("/a17/03/htmldetail").withString("title", "老乡会章程").withString("noteHtml", "<p>欢迎</p>"), "老乡会章程");
    }

    @Test
    public void villagerDinners() {
        // noteType goes in as an int and folksId as a string, the same types the villager list
        // route gets in the other villager tests.
        shows(VillagerListActivity.class, route("/a17/04/villager_list_activity").withInt("noteType", 2).withString("folksId", "f1"), null);
    }

    @Test
    public void publishVillagerActivity() {
        shows(PublishVillagerActivity.class, route("/a17/05/publish_villager_activity").withInt("noteType", 2).withString("folksId", "f1"), null);
    }

    @Test
    public void villagerPeople() {
        shows(VillagerPeopleActivity.class, route("/a17/06/ui/VillagerPeopleActivity").withString("folksId", "f1"), "邻里老乡");
    }
}
