/*
 * Robolectric tests for the invite code, shop code and home scanner screens. setUp logs in a
 * resident and runs Kit.verify. Helpers register a newcomer with no estate, open the scanner with
 * camera permission granted, and create an invite as the resident, taking QRcodeStr from the
 * answer. Scanner tests pass decoded text straight to onScanQRCodeSuccess and check toasts, the
 * next started intent, saved preferences or Store records. The prefix of the scanned text (invite,
 * user, shop or order) chooses what the scan does.
 */
package com.fenvovio.neighborhoodlife.a11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a09_invite_info.ui.InviteInfoActivity;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.HomeScanActivity;
import com.fenvovio.neighborhoodlife.a12_shop_code.ui.ShopCodeActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The codes (a09-a12): a resident's invite code, a shop's money code, and the home scanner that
 * the camera hands the decoded text to.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeJobsTest {

    /**
     * The resident's id; invite() and several tests log back in with it.
     */
    private String resident;

    @Before
    public void setUp() {
        MoreKit.reset();
        resident = MoreKit.login(MoreKit.neighbour("业主老王"));
        Kit.verify();
    }

    /** A newcomer with no estate yet, logged in. */
    private static String newcomer() {
        // Empty estate and floor ids give a user with no estate, whom a scanned invite can then
        // place.
        return MoreKit.login(Host.register("新邻居", "", ""));
    }

    /** The scanner screen, the camera allowed as the user would. */
    private static HomeScanActivity scanner() {
        // Grants the camera permission before the screen opens, so the scanner can start.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        return MoreKit.openRoute(HomeScanActivity.class, ARouter.getInstance().build("/a11/ui/HomeScanActivity"));
    }

    private String invite() {
        MoreKit.login(resident);
        // Invites to floor f1002, not the resident's f1001, so the floorId check later shows the
        // invite placed the newcomer.
        String body = MoreKit.post("a01_09_03_Area/createInvitecode", "estateId", "c1001", "stationId", "2", "buildingId", "f1002");
        // Keeps only the QRcodeStr value; if the answer has none, replaceAll returns the whole
        // body unchanged.
        return body.replaceAll(".*\"QRcodeStr\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void residentMakesAnInviteCode() {
        MoreKit.login(resident);
        InviteInfoActivity screen = MoreKit.openRoute(InviteInfoActivity.class, ARouter.getInstance().build("/a09/ui/InviteInfoActivity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "所在小区：阳光花园");
        screen.findViewById(R.id.ll_shenfen).performClick();
        // Each picker is confirmed with tv_finish, with a pause before the next tap.
        Host.tapInDialog(R.id.tv_finish);
        Host.pauseAsAUser();
        screen.findViewById(R.id.ll_buildNum).performClick();
        Host.tapInDialog(R.id.tv_finish);
        Host.pauseAsAUser();
        screen.findViewById(R.id.btn_bind).performClick();
        Intent[] next = new Intent[1];
        // Binding starts the next screen; poll for its intent, which carries the code string.
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertTrue(next[0].getStringExtra("QRcodeStr").startsWith("devote://invite/"));
        // Exactly one invite is stored for the estate.
        assertEquals(1, Store.find("inviteCodes", r -> "c1001".equals(r.get("estateId"))).size());
    }

    @Test
    public void scanningAnInviteJoinsTheEstate() {
        String code = invite();
        String me = newcomer();
        scanner().onScanQRCodeSuccess(code);
        // The saved estate name appears once the scan answer has been handled, which marks the
        // join as complete.
        Host.idleUntil(() -> "阳光花园".equals(SpUtils.get("estateName", "")));
        Map<String, Object> user = Store.get(LoginCalls.USERS, me);
        assertEquals("f1002", user.get("floorId"));
        // The scan moved the user to the invite's floor and to state 9.
        assertEquals(9, ((Number) user.get("state")).intValue());
    }

    @Test
    public void usedAndUnknownCodesAreRefused() {
        String code = invite();
        newcomer();
        // The first newcomer uses the code through a direct call, so the second newcomer's scan
        // finds it already used.
        assertTrue(MoreKit.post("a01_10_02_Area/scanInvitecode", "QRcodeStr", code).contains("\"retCode\":0"));
        newcomer();
        HomeScanActivity scan = scanner();
        scan.onScanQRCodeSuccess(code);
        MoreKit.waitForToast("该邀请码已被使用");
        // A well-formed invite with an unknown id, then text with no known prefix, each give their
        // own toast.
        scan.onScanQRCodeSuccess("devote://invite/404");
        MoreKit.waitForToast("无效的邀请码");
        scan.onScanQRCodeSuccess("http://example.invalid/x");
        MoreKit.waitForToast("无法识别的二维码");
    }

    @Test
    public void scannerSpotsAgainAfterARefusedCode() {
        newcomer();
        HomeScanActivity scan = scanner();
        scan.onScanQRCodeSuccess("devote://invite/404");
        MoreKit.waitForToast("无效的邀请码");
        // After a refused code the view must be spotting again, so the user can scan another code.
        assertTrue(((cn.bingoogolapple.qrcode.core.QRCodeView) scan.findViewById(R.id.zxingview)).isSpotting());
    }

    @Test
    public void onlyVerifiedResidentsInvite() {
        newcomer();
        // A newcomer who is not a verified resident is refused.
        assertTrue(MoreKit.post("a01_09_03_Area/createInvitecode", "estateId", "c1001", "stationId", "2", "buildingId", "f1002")
                .contains("只有本小区认证住户才能邀请"));
    }

    @Test
    public void scanningACardMakesFriends() {
        String me = MoreKit.login(MoreKit.neighbour("小李"));
        // Scanning a user code adds a friend record from the scanner to the card's owner.
        scanner().onScanQRCodeSuccess("devote://user/" + resident);
        MoreKit.waitForToast("添加成功");
        assertEquals(1, Store.find("friends", r -> me.equals(r.get("userId")) && resident.equals(r.get("friendId"))).size());
    }

    @Test
    public void shopShowsItsMoneyCodeAndScanningItOpensPayment() {
        MoreKit.login(resident);
        // The resident applies for a shop, which gives the shop screen a code to show.
        MoreKit.post("d13_01_02_Area/applyShop", "applyTel", "13800000001", "applyType", "0");
        ShopCodeActivity shop = MoreKit.openRoute(ShopCodeActivity.class, ARouter.getInstance().build("/a12/ui/ShopCodeActivity"));
        TextView number = shop.findViewById(R.id.tv_code_num);
        // Polls until the code text loads; the 编码： prefix is then cut off to leave the raw code.
        Host.idleUntil(() -> number.getText().toString().startsWith("编码：devote://shop/"));
        String code = number.getText().toString().substring("编码：".length());
        MoreKit.login(MoreKit.neighbour("顾客"));
        scanner().onScanQRCodeSuccess(code);
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        // No card of the shop: paying directly is the one way, so the payment page opens for the shop.
        assertEquals(com.fenvovio.common.g12_scanpay.g12_01_payment.ui.ScanPaymentActivity.class.getName(), next[0].getComponent().getClassName());
        // The shop id passed to the payment page is the tail of the code.
        assertTrue(code.endsWith(next[0].getStringExtra("shopId")));
    }

    @Test
    public void ownerScansAReturnThenConfirmsTheMoney() {
        String owner = MoreKit.login(MoreKit.neighbour("出借人"));
        // The owner lists a drill with a deposit of 50; the regex pulls goodsId out of the answer.
        String goodsId = Host.postOk("cc01_06_04_Area/issueShare", "goodsName", "电钻", "content", "九成新", "oneKindsId", "sk1", "degreeId", "d2",
                "rent", "5", "deposit", "50", "place", "1号楼", "deliverType", "0", "picUriList", "[\"upload/a.png\"]").replaceAll(".*\"goodsId\":\"(\\d+)\".*", "$1");
        MoreKit.login(resident);
        // The resident orders it with sum 1 and pays with payWay 1.
        String orderId = Host.postOk("cc01_08_05_Area/submitOrder", "goodsId", goodsId, "sum", "1").replaceAll(".*\"orderId\":\"(\\d+)\".*", "$1");
        Host.postOk("p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
        PayCalls.channelPaid(orderId); // the outside channel says the borrower paid
        MoreKit.login(owner);
        // The owner confirms, then scans the type=1 order code to hand the item over.
        Host.postOk("cc08_01_02_Area/confirmAnOrder", "orderId", orderId);
        Host.postOk("g07_01_01_Area/scanQRcode", "QRcodeStr", "devote://order/" + orderId + "?type=1"); // handed over
        // Scanning type=2 records the return; the screen saves the day count and the deposit for
        // the settlement step.
        scanner().onScanQRCodeSuccess("devote://order/" + orderId + "?type=2");
        MoreKit.waitForToast("归还成功");
        // 1 day, and the deposit of 50 formatted with two decimals as 50.00.
        assertEquals(1, SpUtils.get("days", 0));
        assertEquals("50.00", SpUtils.get("deposit", ""));
        assertTrue(MoreKit.post("g07_01_01_Area/confirmReceipt", "orderId", orderId, "deposit", "50.00").contains("\"retCode\":0"));
        // After settlement the order is in state 7.
        assertEquals(7, ((Number) Store.get("idleOrders", orderId).get("orderState")).intValue());
        // A second confirmation is refused because the order is no longer awaiting settlement, so
        // it can be settled only once.
        assertTrue(MoreKit.post("g07_01_01_Area/confirmReceipt", "orderId", orderId, "deposit", "50.00").contains("该订单不在待结算状态"));
    }
}
