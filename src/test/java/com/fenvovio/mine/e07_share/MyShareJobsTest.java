/*
 * Drives the my-share screens in Robolectric against the stub server's Store. Goods are shared
 * through MineJobs, each screen is opened by its ARouter path, and the test waits for rendered
 * text before it clicks. It then polls Store until the server side reflects the action. Each test
 * starts from MineJobs.reset with one user logged in, and that user's id is kept so the test can
 * log back in after acting as someone else.
 */
package com.fenvovio.mine.e07_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareActivity;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareNewActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * My shares (e07_01): the goods the user shared are listed, by shelf state with counts, and the
 * chosen ones deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShareJobsTest {

    private String me;

    @Before
    public void setUp() {
        // Resetting first keeps users and goods from earlier tests out of list counts such as the
        // single remaining item checked at the end.
        MineJobs.reset();
        me = MineJobs.loggedIn("阿邻");
    }

    @Test
    public void sharedGoodsListedAndDeleted() {
        // Another user shares a ladder first, so the list and the final count show that only the
        // caller's goods appear and only the chosen one is removed; logIn(me) then switches back.
        MineJobs.loggedIn("别人");
        MineJobs.share("梯子");
        MineJobs.logIn(me);
        String drill = MineJobs.share("电钻");
        MyShareNewActivity share = MineJobs.open(MyShareNewActivity.class, ARouter.getInstance().build("/e07/01/my_share_new_activity"));
        MineJobs.waitForText(share, "电钻");
        MineJobs.waitForText(share, "管理").performClick();
        // Waiting for the row again after entering manage mode lets the list settle before its
        // checkbox is clicked.
        MineJobs.waitForText(share, "电钻");
        share.findViewById(R.id.cbSharingGoods).performClick();
        // The selection lives in a static list on the activity, and ticking the only row leaves
        // exactly the drill's id in it.
        assertEquals(Collections.singletonList(drill), MyShareNewActivity.selectedGoodsList);
        Dialog menu = MineJobs.waitForDialog();
        menu.findViewById(R.id.rlMyGoodsManageDel).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        // Deletion finishes asynchronously, so this polls until the drill is gone; the one entry
        // left is the other user's ladder.
        Host.idleUntil(() -> Store.get(MineCalls.SHARE_GOODS, drill) == null);
        assertEquals(1, Store.list(MineCalls.SHARE_GOODS).size());
    }

    @Test
    public void shelfTabsCountTheGoods() {
        MineJobs.share("帐篷");
        // The camera's fresh id goes straight into the manage call, so it is off the shelf before
        // the screen opens while the tent stays on.
        Host.postOk("cc06_01_06_Area/manageShareGoods", "idgroup", MineJobs.share("相机"), "operationType", "1"); // taken off the shelf as e07's 下架 sends it
        MyShareActivity share = MineJobs.open(MyShareActivity.class, ARouter.getInstance().build("/e07/01/my_share_activity"));
        MineJobs.waitForText(share, "帐篷");
        MineJobs.waitForText(share, "下架(1)").performClick();
        MineJobs.waitForText(share, "相机");
        // startsWith accepts any text after the count, so only the 1 on the shelf tab is checked.
        assertTrue(((TextView) share.findViewById(R.id.rbMyGoodsOn)).getText().toString().startsWith("在架(1"));
    }
}
