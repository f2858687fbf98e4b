package com.fenvovio.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui.InputCodeActivity;
import com.fenvovio.mine.d06_help_text.d06_01_help_text.ui.HelpTxetActivity;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ShopManageActivity;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.ui.EvaluationManagementActivity;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.ui.DiscountsManageActivity;
import com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.ui.AddDiscountsActivity;
import com.fenvovio.mine.d09_discounts_manage.d09_03_except_date.ui.ExceptDateActivity;
import com.fenvovio.mine.d09_discounts_manage.d09_04_other_except_date.ui.OtherExceptDateActivity;
import com.fenvovio.mine.d10_merchants_live.d10_02_merchants_live.ui.MerchantsLiveActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.ShopCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop owner's jobs (mine d05–d10), each opened by its route with the server stand-in running:
 * coupons published then listed, service items and shop settings shown, evaluations customers
 * posted, scanning a code, the help text, the except dates and the live video switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Kept so that a test can log the owner back in after acting as a customer.
     */
    private String ownerId;
    /**
     * The owner's shop id; seeded posts carry it and store lookups filter on it.
     */
    private String shopId;

    @Before
    public void setUp() {
        // Must run first so that store records, preferences, dialogs and queued screens from an
        // earlier test do not leak in.
        ShopKit.reset();
        ownerId = ShopKit.member("店主");
        // Comes after member because the shop is certified for whoever is logged in at that
        // moment.
        shopId = ShopKit.ownShop();
    }

    /**
     * The cast assumes the view with that id is an EditText; any other view type throws
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aCouponAddedIsListed() {
        AddDiscountsActivity add = ShopKit.openRoute(AddDiscountsActivity.class,
                ARouter.getInstance().build("/d09/02/add_discounts_activity"));
        ((RadioGroup) add.findViewById(R.id.rgCouponType)).check(R.id.rbCouponType3);
        // The coupon type is checked before these fields are filled, so the form has everything it
        // needs when the button is tapped.
        type(add, R.id.etCouponAmount, "5");
        type(add, R.id.etUseMinMoney, "20");
        type(add, R.id.etCouponSum, "100");
        type(add, R.id.etTakeLastDate, "2099-12-31");
        add.findViewById(R.id.btnCreateCoupon).performClick();
        // The success toast and the screen finishing together show that the create call returned
        // successfully.
        ShopKit.waitForToast("创建成功");
        assertTrue(add.isFinishing());

        DiscountsManageActivity list = ShopKit.openRoute(DiscountsManageActivity.class,
                ARouter.getInstance().build("/d09/01/discounts_manage_activity"));
        // The adapter counts one row more than the single stored coupon, so 2 here means one
        // coupon is listed.
        Host.idleUntil(() -> ShopKit.rows(list.getWindow().getDecorView(), R.id.recDiscountsManage) == 2);
        // Filtering by shopId shows that the one coupon was stored under this owner's shop.
        assertEquals(1, Store.find(MarketCalls.COUPONS, c -> shopId.equals(c.get("shopId"))).size());
    }

    @Test
    public void aCouponWithoutTypeOrAmountIsNotSent() {
        AddDiscountsActivity add = ShopKit.openRoute(AddDiscountsActivity.class,
                ARouter.getInstance().build("/d09/02/add_discounts_activity"));
        type(add, R.id.etCouponAmount, "5");
        add.findViewById(R.id.btnCreateCoupon).performClick();
        // With an amount but no type, the type message comes first, so the type is checked before
        // the amount.
        assertEquals("请选择优惠券类型", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) add.findViewById(R.id.rgCouponType)).check(R.id.rbCouponType1);
        // With a type chosen and the amount cleared, the form refuses with the incomplete-info
        // message instead.
        type(add, R.id.etCouponAmount, "");
        add.findViewById(R.id.btnCreateCoupon).performClick();
        assertEquals("请填写完整的优惠券信息", ShadowToast.getTextOfLatestToast());
        // Neither refused tap reached the server, so no coupon exists.
        assertTrue(Store.list(MarketCalls.COUPONS).isEmpty());
    }

    @Test
    public void exceptDatesAreChosenAndReturned() {
        // The screen starts with "7" already chosen; ticking Saturday adds 6, and the result lists
        // it first as "6,7".
        ExceptDateActivity week = ShopKit.openRoute(ExceptDateActivity.class,
                ARouter.getInstance().build("/d09/03/except_date_activity").withString("exceptDate", "7"));
        week.findViewById(R.id.cbExceptSat).performClick();
        week.findViewById(R.id.tvExceptDateSure).performClick();
        // The result intent is read from the shadow because no calling screen is there to receive
        // it.
        Intent result = Shadows.shadowOf(week).getResultIntent();
        assertEquals("6,7", result.getStringExtra("exceptDate"));

        OtherExceptDateActivity other = ShopKit.openRoute(OtherExceptDateActivity.class,
                ARouter.getInstance().build("/d09/04/other_except_date_activity"));
        // Month 13 and day 40 are refused with a format toast; a real date is then added and
        // confirmed as the first list entry.
        type(other, R.id.etOtherExceptDate, "2020-13-40");
        other.findViewById(R.id.tvAddOtherExceptDate).performClick();
        assertEquals("请输入正确的日期，如 2020-01-01", ShadowToast.getTextOfLatestToast());
        type(other, R.id.etOtherExceptDate, "2020-10-01");
        other.findViewById(R.id.tvAddOtherExceptDate).performClick();
        other.findViewById(R.id.tvOtherExceptDateSure).performClick();
        assertEquals("2020-10-01", Shadows.shadowOf(other).getResultIntent().getStringArrayListExtra("otherExceptDate").get(0));
    }

    @Test
    public void shopSettingsAndServiceItemsAreShown() {
        // Both posts happen before the screen opens, so its first load already carries the name
        // and the service item.
        ShopKit.post("d07_01_01_Area/setShopInfo", "shopId", shopId, "shopName", "楼下面馆", "tel", "13800000002");
        ShopKit.post("d07_02_05_Area/setShopProject", "shopId", shopId, "serviceName", "上门保洁",
                "prePrice", "50", "marketPrice", "60");
        ShopManageActivity manage = ShopKit.openRoute(ShopManageActivity.class,
                ARouter.getInstance().build("/d07/01/shop_manage_activity"));
        // Waiting for the name shows the first page has loaded before the pager switches to page
        // 1, which holds the service items.
        Host.idleUntil(() -> "楼下面馆".equals(((TextView) manage.findViewById(R.id.etShopName)).getText().toString()));
        ((android.support.v4.view.ViewPager) manage.findViewById(R.id.vpShopManage)).setCurrentItem(1);
        Host.idleUntil(() -> ShopKit.rows(manage.getWindow().getDecorView(), R.id.recServiceItem) == 1);
    }

    @Test
    public void theShopCoverAndPicturesSavedAreShownAgain() {
        String picture = "[{\"imagetype\":\"JPEG\",\"image\":\"iVBORw0KGgo=\"}]"; // as shop manage's save sends them
        // picUriList is two copies of the picture array spliced together: "]" becomes "," plus the
        // array without its leading "[", giving a two-element JSON array.
        ShopKit.post("d07_01_01_Area/setShopInfo", "shopId", shopId, "shopName", "楼下面馆", "shopPicList", picture,
                "picSum", "2", "picUriList", picture.replace("]", "," + picture.substring(1)));
        ShopManageActivity manage = ShopKit.openRoute(ShopManageActivity.class,
                ARouter.getInstance().build("/d07/01/shop_manage_activity"));
        // Three rows are the two saved pictures plus the add cell, and the cover view must also be
        // visible.
        Host.idleUntil(() -> manage.findViewById(R.id.rlShopCover).getVisibility() == android.view.View.VISIBLE
                && ShopKit.rows(manage.getWindow().getDecorView(), R.id.recShopImgShow) == 3); // two pictures and the add cell
    }

    @Test
    public void anEvaluationPostedIsListedAndReplied() {
        // Logging in as a customer switches the current user, so the comment is posted as that
        // customer.
        ShopKit.member("顾客");
        ShopKit.post("d04_01_07_Area/submitComment", "shopId", shopId, "starLevel", "5", "content", "面很好吃");
        // The owner logs back in before opening the screen, which lists the shop's comments.
        Host.logIn(ownerId);
        EvaluationManagementActivity screen = ShopKit.openRoute(EvaluationManagementActivity.class,
                ARouter.getInstance().build("/d08/01/EvaluationManagementActivity"));
        android.support.v7.widget.RecyclerView rec = screen.findViewById(R.id.rv_EvaluationManagement);
        // The RecyclerView has no children until it is measured and laid out, so each poll lays it
        // out at 1080 by 1920 before counting children.
        Host.idleUntil(() -> {
            rec.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            rec.layout(0, 0, 1080, 1920);
            return rec.getChildCount() == 1;
        });

        // the shop replies to it
        rec.getChildAt(0).findViewById(R.id.mine_em_btn_reply).performClick();
        ((EditText) screen.findViewById(R.id.edt_content)).setText("欢迎再来");
        // Submitting stores the reply on the only comment's repContent, which the next poll waits
        // for.
        screen.findViewById(R.id.tv_submit_reply).performClick();
        Host.idleUntil(() -> "欢迎再来".equals(Store.list(MarketCalls.COMMENTS).get(0).get("repContent")));
    }

    @Test
    public void aCodeOfNoCardOfThisShopIsRefused() {
        // Code "1" belongs to no card of this shop, so the screen shows the invalid-code toast.
        ShopKit.openRoute(InputCodeActivity.class,
                ARouter.getInstance().build("/d05/02/input_code_activity").withString("inputCode", "1"));
        ShopKit.waitForToast("无效的编码");
    }

    @Test
    public void helpTextIsShown() {
        HelpTxetActivity help = ShopKit.openRoute(HelpTxetActivity.class,
                ARouter.getInstance().build("/d06/01/HelpTextActivity"));
        // Only part of the help text is checked, namely that it mentions scan-to-verify.
        assertTrue(((TextView) help.findViewById(R.id.tvHelpText)).getText().toString().contains("扫码验券"));
    }

    @Test
    public void liveVideoIsSwitchedOn() {
        MerchantsLiveActivity live = ShopKit.openRoute(MerchantsLiveActivity.class,
                ARouter.getInstance().build("/d10/02/MerchantsLiveActivity"));
        TextView state = live.findViewById(R.id.tvLiveState);
        // The switch is tapped only after the screen shows its off state, so the state text change
        // comes from the tap.
        Host.idleUntil(() -> "直播未开启".equals(state.getText().toString()));
        live.findViewById(R.id.tvLiveSwitch).performClick();
        Host.idleUntil(() -> "暂时无法播放".equals(state.getText().toString()));
        // The stored equipmentSwitch value 1 confirms the tap reached the server, not just the
        // label.
        assertEquals(1, ((Number) Store.findOne(ShopCalls.VIDEO, "shopId", shopId).get("equipmentSwitch")).intValue());
    }

    @Test
    public void aCouponIsDeletedFromTheList() {
        // Unlike the add form's typed date, this call takes takeLastDate as epoch milliseconds,
        // here one day (86400000 ms) after now.
        ShopKit.post("d09_02_01_Area/createCoupon", "shopId", shopId, "couponType", "2", "amount", "10",
                "useMinMoney", "50", "couponSum", "20", "takeLastDate", String.valueOf(System.currentTimeMillis() + 86400000L));
        DiscountsManageActivity list = ShopKit.openRoute(DiscountsManageActivity.class,
                ARouter.getInstance().build("/d09/01/discounts_manage_activity"));
        android.support.v7.widget.RecyclerView rec = list.findViewById(R.id.recDiscountsManage);
        // As with evaluations, children exist only after layout; 2 children match the adapter's
        // count for one coupon.
        Host.idleUntil(() -> {
            rec.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            rec.layout(0, 0, 1080, 1920);
            return rec.getChildCount() == 2;
        });
        // The second child carries the coupon's delete icon; the deletion must be confirmed in the
        // common dialog.
        rec.getChildAt(1).findViewById(R.id.imgDiscountsDel).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        // An empty coupon store shows that the confirmed delete reached the server.
        Host.idleUntil(() -> Store.list(MarketCalls.COUPONS).isEmpty());
    }
}
