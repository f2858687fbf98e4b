package com.fenvovio.mine.e10_evaluation;

import static org.junit.Assert.assertEquals;

import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.ui.EvaluationActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Order evaluation (e10): the borrower rates an order waiting for it, once.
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

    private void evaluate(String orderId, String text) {
        EvaluationActivity evaluation = MineJobs.open(EvaluationActivity.class, ARouter.getInstance().build("/e10/01/orderEvaluation")
                .withString("orderId", orderId).withString("goodsId", (String) Store.get(MineCalls.LEASE_ORDERS, orderId).get("goodsId")));
        ((RatingBar) evaluation.findViewById(R.id.rating_evaluation)).setRating(4);
        MineJobs.type(evaluation, R.id.edt_evaluation_content, text);
        MineJobs.waitForText(evaluation, "保存").performClick();
    }

    @Test
    public void orderIsEvaluated() {
        String id = MineJobs.shareOrder(owner, "梯子", 7);
        evaluate(id, "梯子很好用");
        MineJobs.waitForToast("感谢您的评价");
        assertEquals(9, ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue());
        assertEquals(4, ((Number) Store.list(MineCalls.EVALUATIONS).get(0).get("starLevel")).intValue());
    }

    @Test
    public void evaluatedOrderIsRefused() {
        String id = MineJobs.shareOrder(owner, "梯子", 7);
        Host.postOk("g12_01_01_Area/shareComment", "orderId", id, "starLevel", "5", "content", "好用"); // evaluated once, as this screen sends it
        evaluate(id, "再评一次");
        MineJobs.waitForToast("该订单不能评价");
        assertEquals(1, Store.list(MineCalls.EVALUATIONS).size());
    }
}
