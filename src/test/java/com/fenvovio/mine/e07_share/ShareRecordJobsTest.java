/*
 * Checks the share-record and cooperation-goods screens for one shared projector. setUp logs the
 * owner in, shares the projector and has a second registered user post a want-to-borrow request
 * for it from another phone, so there is one borrower to show. Screens are opened by ARouter path,
 * and results are read from screen text, a toast or the Store.
 */
package com.fenvovio.mine.e07_share;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.e07_share.e07_03_share_record.ui.ShareRecordActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Share record (e07_03) and cooperation goods (e07_02): who asked to borrow one of the user's
 * goods, and which goods had such requests; the owner follows a borrower from there. Another
 * user's goods have no record for the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRecordJobsTest {

    private String me;
    private String goodsId;

    @Before
    public void setUp() {
        MineJobs.reset();
        me = MineJobs.loggedIn("物主");
        goodsId = MineJobs.share("投影仪");
        // The requester is only registered and posts from another phone, so the owner stays the
        // caller; the follow check below relies on this through fromId.
        MineJobs.postOnAnotherPhone(MineJobs.registered("想借的人"), "cc20_03_02_Area/wantBorrow", "goodsId", goodsId); // the neighbour's 想借 (cc20)
    }

    @Test
    public void borrowersListedAndFollowed() {
        ShareRecordActivity record = MineJobs.open(ShareRecordActivity.class, ARouter.getInstance()
                .build("/e07/03/share_record_activity").withString("goodsId", goodsId).withString("name", "投影仪"));
        MineJobs.waitForText(record, "想借的人");
        record.findViewById(com.fenvovio.mine.R.id.btnAttentionState).performClick();
        // The follow is stored asynchronously, so this polls for any FOLLOWS entry made by the
        // owner.
        Host.idleUntil(() -> !Store.find(MineCalls.FOLLOWS, f -> me.equals(f.get("fromId"))).isEmpty());
    }

    @Test
    public void goodsWithDealsListedAsCooperation() {
        // No goodsId extra is given: the screen lists the caller's own goods that have had
        // requests.
        com.fenvovio.mine.e07_share.e07_02_cooperation_goods.ui.CooperationGoodsActivity goods = MineJobs.open(
                com.fenvovio.mine.e07_share.e07_02_cooperation_goods.ui.CooperationGoodsActivity.class,
                ARouter.getInstance().build("/e07/02/cooperation_goods_activity"));
        MineJobs.waitForText(goods, "投影仪");
    }

    @Test
    public void othersGoodsHaveNoRecord() {
        // A third user becomes the caller before the owner's goods record is opened, and the
        // screen answers with the not-found toast.
        MineJobs.loggedIn("旁人");
        MineJobs.open(ShareRecordActivity.class, ARouter.getInstance()
                .build("/e07/03/share_record_activity").withString("goodsId", goodsId));
        MineJobs.waitForToast("物品不存在");
    }
}
