/*
 * Tests rating a finished order through two screens. One is the e10 evaluation screen, which
 * evaluate drives with a picture fed back as a gallery result. The other is the store evaluation
 * screen reached from the borrowing history. Orders are made in state 7 and must reach 9 after a
 * successful rating. shownOnTheGoodsDetail then opens the goods' city detail and finds the
 * evaluation row. Two more tests check removing a picture from the grid and refusing a second
 * evaluation.
 */
package com.fenvovio.mine.e10_evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.ui.CityGoodsDetailActivity;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowManageActivity;
import com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.ui.EvaluationActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.ui.StoreEvaluationActivity;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Order evaluation (e10, and the store evaluation screen that the borrowing history opens): the
 * borrower rates an order waiting for it, once; the evaluation shows on the goods' city detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {

    private String owner;

    @Before
    public void setUp() {
        MineJobs.reset();
        owner = MineJobs.registered("老物主");
        MineJobs.loggedIn("阿邻");
    }

    /**
     * Both evaluation screens take the goods id as well as the order id, so it is read from the
     * stored lease order.
     */
    private static String goodsOf(String orderId) {
        return (String) Store.get(MineCalls.LEASE_ORDERS, orderId).get("goodsId");
    }

    /** Rates the order 4 stars with the text and a red picture picked from the gallery, and saves. */
    private void evaluate(String orderId, String text) throws Exception {
        EvaluationActivity evaluation = MineJobs.open(EvaluationActivity.class, ARouter.getInstance().build("/e10/01/orderEvaluation")
                .withString("orderId", orderId).withString("goodsId", goodsOf(orderId)));
        ((RatingBar) evaluation.findViewById(R.id.rating_evaluation)).setRating(4);
        MineJobs.type(evaluation, R.id.edt_evaluation_content, text);
        RecyclerView pics = evaluation.findViewById(R.id.rv_ShowPic);
        // RecyclerView creates its children only during layout, so each poll measures and lays it
        // out at 720 pixels wide until its single child, the add tile, exists.
        Host.idleUntil(() -> {
            pics.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            pics.layout(0, 0, 720, pics.getMeasuredHeight());
            return pics.getChildCount() == 1;
        });
        Host.pauseAsAUser();
        pics.getChildAt(0).findViewById(R.id.iv_item_evaluation_pic).performClick(); // the add tile
        Dialog sheet = MineJobs.waitForDialog();
        MineJobs.waitForText(sheet.getWindow().getDecorView(), "从相册选择").performClick();
        // A solid red 60x60 PNG is written to a temp file, so the goods detail can later be
        // checked by its centre pixel alone.
        File file = File.createTempFile("evaluation", ".png");
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(file.getPath());
        // The gallery picker started for a result is never run; instead the activity receives
        // RESULT_OK with a selectedList holding the file path.
        Shadows.shadowOf(evaluation).receiveResult(Shadows.shadowOf(evaluation).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", chosen));
        Host.pauseAsAUser();
        // 保存 is found by its text only after the picture result has been handled.
        MineJobs.waitForText(evaluation, "保存").performClick();
    }

    /** Opens the goods' city detail, waits for its one evaluation of 4 stars with the text and answers its row. */
    private static View shownOnTheGoodsDetail(String goodsId, String text) {
        CityGoodsDetailActivity detail = MineJobs.open(CityGoodsDetailActivity.class,
                ARouter.getInstance().build("/c02/05/goodsDetail").withString("goodsId", goodsId));
        // The summary line requires exactly one evaluation averaging 4 stars.
        MineJobs.waitForText(detail, "4分 / 评价1条");
        View row = MineJobs.waitForText(detail, text);
        // Climbs from the text to the RecyclerView's direct child, the whole row, so the rating
        // and picture views of that evaluation can be found in it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(4f, ((RatingBar) row.findViewById(com.fenvovio.idleshare.R.id.rating_goods_detail_user)).getRating(), 0f);
        return row;
    }

    @Test
    public void anEvaluationShowsOnTheGoodsDetailWithItsStarsAndPicture() throws Exception {
        String id = MineJobs.shareOrder(owner, "梯子", 7);
        evaluate(id, "梯子很好用");
        MineJobs.waitForToast("感谢您的评价");
        // A saved evaluation moves the order from 7 to 9.
        assertEquals(9, ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue());

        View row = shownOnTheGoodsDetail(goodsOf(id), "梯子很好用");
        ImageView picture = row.findViewById(com.fenvovio.idleshare.R.id.iv_goods_detail_user_one);
        // The picture loads asynchronously, so this polls until it is a bitmap whose centre is
        // near pure red; a centre of (250, 10, 5) passes, while (220, 0, 0) fails.
        Host.idleUntil(() -> {
            if (!(picture.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(centre) > 230 && Color.green(centre) < 24 && Color.blue(centre) < 24; // the red picked, sent as a JPEG
        });
    }

    @Test
    public void anEvaluationFromTheBorrowingHistoryShowsOnTheGoodsDetail() {
        String id = MineJobs.shareOrder(owner, "梯子", 7);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance()
                .build("/e08/01/borrow_manage_activity").withInt("tabPosition", 4));
        MineJobs.waitForText(manage, "(待评价)");
        MineJobs.click(manage, R.id.btnBorrowingGoToComment); // 去评价
        // The intent started by the comment button is opened as the store evaluation screen, which
        // takes a rating and text but no picture here.
        StoreEvaluationActivity evaluation = Host.open(StoreEvaluationActivity.class, MineJobs.nextScreen());
        ((RatingBar) evaluation.findViewById(com.fenvovio.neighborhoodmarket.R.id.rating_store_evaluation)).setRating(4);
        MineJobs.type(evaluation, com.fenvovio.neighborhoodmarket.R.id.edt_store_evaluation_content, "梯子很好用");
        MineJobs.click(evaluation, com.fenvovio.neighborhoodmarket.R.id.btn_store_evaluation_submit);
        MineJobs.waitForToast("评价成功");
        assertEquals(9, ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue());
        shownOnTheGoodsDetail(goodsOf(id), "梯子很好用");
    }

    @Test
    public void removingAPictureKeepsSaveOffWithoutText() throws Exception {
        String id = MineJobs.shareOrder(owner, "梯子", 7);
        EvaluationActivity evaluation = MineJobs.open(EvaluationActivity.class, ARouter.getInstance().build("/e10/01/orderEvaluation")
                .withString("orderId", id).withString("goodsId", goodsOf(id)));
        RecyclerView pics = evaluation.findViewById(R.id.rv_ShowPic);
        ArrayList<String> chosen = new ArrayList<>();
        // Two blank 60x60 PNGs are written, since this test needs only their count, not their
        // colour.
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("evaluation", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            chosen.add(file.getPath());
        }
        Host.pauseAsAUser();
        // Child 0 is still the add tile before any picture is added.
        pics.getChildAt(0).findViewById(R.id.iv_item_evaluation_pic).performClick(); // the add tile
        MineJobs.waitForText(MineJobs.waitForDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Shadows.shadowOf(evaluation).receiveResult(Shadows.shadowOf(evaluation).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", chosen));
        Host.idleUntil(() -> {
            pics.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            pics.layout(0, 0, 720, pics.getMeasuredHeight());
            // Three children means the two pictures plus the add tile.
            return pics.getChildCount() == 3;
        });
        Host.pauseAsAUser();
        // Removing one picture leaves the other, but with no text typed, 保存 must stay disabled.
        pics.getChildAt(0).findViewById(R.id.iv_item_evaluation_del).performClick();
        assertFalse(MineJobs.waitForText(evaluation, "保存").isEnabled());
    }

    @Test
    public void evaluatedOrderIsRefused() throws Exception {
        String id = MineJobs.shareOrder(owner, "梯子", 7);
        // The first evaluation is posted directly, so the screen's attempt is the second; it is
        // refused, and REMARKS still holds one entry.
        Host.postOk("g12_01_01_Area/shareComment", "orderId", id, "starLevel", "5", "content", "好用"); // evaluated once, as this screen sends it
        evaluate(id, "再评一次");
        MineJobs.waitForToast("该订单不能评价");
        assertEquals(1, Store.list(IdleShareCalls.REMARKS).size());
    }
}
