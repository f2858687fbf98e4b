package com.fenvovio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.LoopView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g014_common.ui.DialogActivity;
import com.fenvovio.common.g02_complaint.g02_01complaint.ui.ComplaintActivity;
import com.fenvovio.common.g06_message.g06_05_address_book.ui.AddressBookActivity;
import com.fenvovio.common.g06_message.g06_13_account_security_center.ui.AccountSafetyCenterActivity;
import com.fenvovio.common.g06_message.g06_20_scan_add_friend.ui.ScanAddActivity;
import com.fenvovio.common.g10_address.g10_01_address_manager.ui.AddressManagerActivity;
import com.fenvovio.common.g10_address.g10_02_address_add.ui.AddAddressActivity;
import com.fenvovio.common.g12_scanpay.g12_02_payres.ui.ScanPayResActivity;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.stubserver.CommonCalls;
import com.fenvovio.stubserver.ShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The common screens' jobs, each opened by its route against the server stand-in: the 2001
 * dialog, addresses (added, with only the province wheel turned, then listed, deleted with the
 * user still logged in, a bad phone refused), complaints (kept; no reason refused), adding a
 * friend by code and finding them in the address book, the security centre marking a message
 * read, and the scan-to-pay result of an unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    private String me;

    @Before
    public void setUp() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
        me = Host.logIn(member("阿明"));
    }

    /** A neighbour of 阳光花园 1号楼, registered through the app's registration calls. */
    static String member(String nickName) {
        return Host.register(nickName, "c1001", "f1001", "avatarUri", "avatar/" + nickName + ".png");
    }

    /** 群主 logs in and makes a group with another neighbour (the create-group screen's call), staying logged in. */
    static String groupOf(String groupName) {
        String owner = Host.logIn(member("群主"));
        Host.postOk("a02_01_01_Area/createUserGroup", "groupName", groupName, "groupUsers", "[\"" + member("阿花") + "\"]", "groupNotice", "");
        return owner;
    }

    /** A new neighbour logs in and certifies a shop (MineJobs.ownShop), staying logged in; answers its id. */
    static String shopOf(String owner) {
        Host.logIn(member(owner));
        return MineJobs.ownShop();
    }

    static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertNotNull("no screen for " + postcard.getPath(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the list holds count rows, lays it out and answers its first shown rows. */
    static RecyclerView rows(Activity activity, int id, int count) {
        return Host.rows(activity, id, count);
    }

    /** The text button the screen puts into its title bar. */
    static TextView titleButton(Activity activity, int titleBarId) {
        LinearLayout right = ((TitleBarView) activity.findViewById(titleBarId)).getLinearLayout(5);
        return (TextView) right.getChildAt(0);
    }

    static Dialog waitForDialog() {
        Dialog[] shown = new Dialog[1];
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        return shown[0];
    }

    @Test
    public void code2001OpensTheDialogScreenWhichClosesOnConfirm() {
        OnBaseCallback<String> callback = new OnBaseCallback<String>() {
            @Override
            public void success(String data) {
            }

            @Override
            public void error(ApiException e) {
                throw new AssertionError("2001 must not reach the callback");
            }
        };
        new BaseObserver<String>(callback).onError(new ApiException(2001, "", null));
        Intent intent = Host.nextStarted();
        assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());
        DialogActivity dialog = Host.open(DialogActivity.class, intent);
        dialog.findViewById(R.id.tv_commom_dialog_submit).performClick();
        assertTrue(dialog.isFinishing());
    }

    /**
     * Fills the add-address screen of the intent and taps 保存; the area is the picker's first,
     * or, with only the province wheel turned provinceRows down, what the picker gives then.
     */
    public static AddAddressActivity saveAddress(Intent screen, String name, String phone, int provinceRows) {
        AddAddressActivity add = Host.open(AddAddressActivity.class, screen);
        type(add, R.id.edt_address_name, name);
        type(add, R.id.edt_address_phone, phone);
        type(add, R.id.edt_address_detail, "幸福路 8 号 3 单元");
        // the area list is read off the main thread behind a loading dialog; the field ignores taps until then
        Dialog[] picker = new Dialog[1];
        Host.idleUntil(() -> {
            add.findViewById(R.id.edt_area).performClick();
            return (picker[0] = ShadowDialog.getLatestDialog()) != null && picker[0].isShowing()
                    && picker[0].findViewById(R.id.tv_finish) != null;
        });
        if (provinceRows > 0) {
            // the host's fonts have no height, so the province wheel is set to the row; a finger's
            // tap lets it come to rest there and report it, as a turn by hand ends
            LoopView provinces = picker[0].findViewById(R.id.loop_day);
            LoopView cities = picker[0].findViewById(R.id.loop_hour);
            String firstCity = cities.getCurrentItemValue();
            provinces.setCurrentItem(provinceRows);
            Host.touch(provinces, MotionEvent.ACTION_DOWN, 0, 0);
            Host.touch(provinces, MotionEvent.ACTION_UP, 0, 0);
            Host.idleUntil(() -> !firstCity.equals(cities.getCurrentItemValue()));
        }
        picker[0].findViewById(R.id.tv_finish).performClick();
        titleButton(add, R.id.toolbar_address_add).performClick();
        return add;
    }

    private static void fillAddress(String phone, int provinceRows) {
        ARouter.getInstance().build("/g10/02/addAddress").navigation(RuntimeEnvironment.getApplication());
        saveAddress(Host.nextStarted(), "王小二", phone, provinceRows);
    }

    @Test
    public void anAddressAddedIsListed() {
        fillAddress("13800138000", 1); // only the province wheel turned, to 上海市
        Host.idleUntil(() -> Store.list(CommonCalls.ADDRESSES).size() == 1);
        assertEquals("上海市上海市黄浦区", Store.list(CommonCalls.ADDRESSES).get(0).get("place"));

        AddressManagerActivity manager = openRoute(AddressManagerActivity.class, ARouter.getInstance().build("/g10/01/addressList"));
        RecyclerView rv = rows(manager, R.id.recyclerView_address, 1);
        TextView name = rv.getChildAt(0).findViewById(R.id.tv_name_and_phone);
        assertTrue(name.getText().toString().contains("王小二"));
    }

    @Test
    public void anAddressDeletedLeavesTheUserLoggedIn() {
        fillAddress("13800138000", 0);
        Host.idleUntil(() -> Store.list(CommonCalls.ADDRESSES).size() == 1);
        AddressManagerActivity manager = openRoute(AddressManagerActivity.class, ARouter.getInstance().build("/g10/01/addressList"));
        rows(manager, R.id.recyclerView_address, 1).getChildAt(0).performLongClick();
        Host.tapInDialog(R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> Store.list(CommonCalls.ADDRESSES).isEmpty());
        assertTrue((Boolean) SpUtils.get("isLogin", false));
    }

    @Test
    public void aBadPhoneIsRefusedBeforeSending() {
        fillAddress("12345", 0);
        waitForToast("请输入正确的手机号");
        assertTrue(Store.list(CommonCalls.ADDRESSES).isEmpty());
    }

    private ComplaintActivity openComplaint() {
        return openRoute(ComplaintActivity.class, ARouter.getInstance().build("/g02/01/ComplaintActivity")
                .withInt("source", 403).withString("anyId", "shop-1"));
    }

    @Test
    public void aComplaintWithReasonAndDetailIsKept() throws Exception {
        ComplaintActivity complaint = openComplaint();
        // the reasons come by their own call (getDataDict); until they arrive the picker opens empty
        java.lang.reflect.Field reasons = ComplaintActivity.class.getDeclaredField("complaintReasonList");
        reasons.setAccessible(true);
        Host.idleUntil(() -> {
            try {
                return !((java.util.List<?>) reasons.get(complaint)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        complaint.findViewById(R.id.rel).performClick();
        waitForDialog().findViewById(R.id.tv_finish).performClick();
        type(complaint, R.id.edt_common_complaint_info, "店里卖过期食品");
        titleButton(complaint, R.id.titleBar).performClick();
        waitForToast("举报成功，平台将会在24小时之内给出回复");
        Map<String, Object> kept = Store.list(CommonCalls.ACCUSATIONS).get(0);
        assertEquals("shop-1", kept.get("anyId"));
        assertEquals("rp1", kept.get("title"));
        assertEquals(me, kept.get("userId"));
    }

    @Test
    public void aComplaintWithoutReasonIsRefused() {
        ComplaintActivity complaint = openComplaint();
        type(complaint, R.id.edt_common_complaint_info, "店里卖过期食品");
        titleButton(complaint, R.id.titleBar).performClick();
        waitForToast("请选择举报原因");
        assertTrue(Store.list(CommonCalls.ACCUSATIONS).isEmpty());
    }

    @Test
    public void aFriendAddedByCodeIsInTheAddressBook() {
        String other = member("Lily");
        ScanAddActivity scan = openRoute(ScanAddActivity.class, ARouter.getInstance().build("/g06/20/scan_add_activity"));
        scan.onScanQRCodeSuccess("devote://user/" + other);
        waitForToast("添加成功！");

        AddressBookActivity book = openRoute(AddressBookActivity.class, ARouter.getInstance().build("/g06/05/address_book_activity"));
        RecyclerView rv = rows(book, R.id.recAddressBook, 2);
        assertEquals("Lily", ((TextView) rv.getChildAt(1).findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void aCodeThatIsNoCardIsRefused() {
        ScanAddActivity scan = openRoute(ScanAddActivity.class, ARouter.getInstance().build("/g06/20/scan_add_activity"));
        scan.onScanQRCodeSuccess("http://example.invalid/x");
        waitForToast("无法识别的二维码");
        assertTrue(Store.list(ShareCalls.FRIENDS).isEmpty());
    }

    @Test
    public void theSecurityCentreListsAndMarksRead() {
        AccountSafetyCenterActivity centre = openRoute(AccountSafetyCenterActivity.class,
                ARouter.getInstance().build("/g06/13/accountSafetyCenter"));
        RecyclerView rv = rows(centre, R.id.recyclerView, 1);
        View row = rv.getChildAt(0);
        assertEquals("设置登录密码", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        List<Map<String, Object>> kept = Store.list(CommonCalls.SAFETY);
        Host.idleUntil(() -> Integer.valueOf(1).equals(Store.list(CommonCalls.SAFETY).get(0).get("isRead")));
        assertEquals(1, kept.size());
    }

    @Test
    public void theScanPayResultShowsAnUnpaidOrder() {
        String shopId = shopOf("老王");
        Host.logIn(me);
        Host.postOk("g07_01_02_Area/subFastOrder", "shopId", shopId, "orderPrice", "12.5", "payWay", "1");
        String id = (String) Store.list(CommonCalls.FAST_ORDERS).get(0).get("id");
        ScanPayResActivity res = openRoute(ScanPayResActivity.class,
                ARouter.getInstance().build("/g12/02/ScanPayResActivity").withString("fastOrderId", id));
        TextView state = res.findViewById(R.id.tv_status);
        Host.idleUntil(() -> "订单未支付".equals(state.getText().toString()));
        assertEquals("老王的小店", ((TextView) res.findViewById(R.id.tv_name)).getText().toString());
    }
}
