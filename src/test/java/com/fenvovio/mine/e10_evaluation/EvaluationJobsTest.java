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

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Order evaluation (e10): the borrower rates an order waiting for it, once.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {

    private String me;

    @Before
    public void setUp() {
        MineJobs.reset();
        me = MineJobs.loggedIn("13900000701", "阿邻");
    }

    private String order(int orderState) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("kind", "share");
        order.put("goodsId", "g1");
        order.put("userId", me);
        order.put("orderState", orderState);
        return (String) Store.insert(MineCalls.LEASE_ORDERS, order).get("id");
    }

    private void evaluate(String orderId, String text) {
        EvaluationActivity evaluation = MineJobs.open(EvaluationActivity.class, ARouter.getInstance()
                .build("/e10/01/orderEvaluation").withString("orderId", orderId).withString("goodsId", "g1"));
        ((RatingBar) evaluation.findViewById(R.id.rating_evaluation)).setRating(4);
        MineJobs.type(evaluation, R.id.edt_evaluation_content, text);
        MineJobs.waitForText(evaluation, "保存").performClick();
    }

    @Test
    public void orderIsEvaluated() {
        String id = order(7);
        evaluate(id, "梯子很好用");
        MineJobs.waitForToast("感谢您的评价");
        assertEquals(9, ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue());
        assertEquals(4, ((Number) Store.list(MineCalls.EVALUATIONS).get(0).get("starLevel")).intValue());
    }

    @Test
    public void evaluatedOrderIsRefused() {
        evaluate(order(9), "再评一次");
        MineJobs.waitForToast("该订单不能评价");
        assertEquals(0, Store.list(MineCalls.EVALUATIONS).size());
    }
}
