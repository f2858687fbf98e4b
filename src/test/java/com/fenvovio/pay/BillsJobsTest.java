/*
 * Robolectric tests that open the wallet's bill screens after setUp has made real moves on the
 * account. Each test starts from a reset with two members and signs in as 阿邻, funds the account
 * with 100 under pay password 135790, then sends 老王 a red bag of 5. The transaction records and
 * change detail lists are each expected to show two rows for these moves, while the points and
 * frozen-amount screens, having nothing to show, must display their empty states. Helpers such as
 * open, post, idleUntil and waitForText come from PayTestHost.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.ui.TransactionRecordsActivity;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.ui.UnconsumptionActivity;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.ui.UsablePointsConsumptionDetailsActivity;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.ui.ChangeInDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bills: what was recharged and sent shows in the records and the change list; no points, none listed. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    /**
     * Id of the signed-in member whose bills are shown.
     */
    private String me;

    @Before
    public void setUp() {
        reset();
        me = member("阿邻");
        String friend = member("老王");
        signIn(me);
        fund(me, "135790", "100");
        // The pay password is checked before setRedBag is posted, the same order
        // GroupRedEnvelopeJobsTest keeps before setGroupRedBag.
        post(me, "p01_01_04_Area/checkPayPwd", "payPwd", "135790");
        // A red bag of 5, type 0 with empty text, to 老王; with the funding it makes the second
        // money move.
        post(me, "p03_05_03_Area/setRedBag", "type", "0", "redBagsum", "5", "text", "", "toUserId", friend);
    }

    /**
     * Waits for an adapter and an exact row count, so one row too many or too few keeps it
     * waiting.
     */
    private static void waitForRows(RecyclerView list, int rows) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void transactionRecordsListWhatHappened() {
        TransactionRecordsActivity records = open(TransactionRecordsActivity.class,
                ARouter.getInstance().build("/p02/02/TransactionRecordsActivity"));
        // Two rows: the funding and the red bag.
        waitForRows(records.findViewById(R.id.p02_02_rv), 2);
    }

    @Test
    public void changeDetailListsTheBalanceMoves() {
        ChangeInDetailActivity change = open(ChangeInDetailActivity.class,
                ARouter.getInstance().build("/p02/11/ChangeInDetailActivity"));
        waitForRows(change.findViewById(R.id.p02_11_rv), 2);
    }

    @Test
    public void noPointsUsedShowsTheEmptyHint() {
        UsablePointsConsumptionDetailsActivity points = open(UsablePointsConsumptionDetailsActivity.class,
                ARouter.getInstance().build("/p02/09/UsablePointsConsumptionDetailsActivity"));
        idleUntil(() -> points.findViewById(R.id.p02_09_tvHint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noFrozenAmountShowsTheEmptyState() {
        UnconsumptionActivity frozen = open(UnconsumptionActivity.class,
                ARouter.getInstance().build("/p02/08/ui/UnconsumptionActivity"));
        idleUntil(() -> frozen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // No amount is frozen, so the count reads 待解冻：0.
        waitForText(frozen, R.id.tv_will_num, "待解冻：0");
    }
}
