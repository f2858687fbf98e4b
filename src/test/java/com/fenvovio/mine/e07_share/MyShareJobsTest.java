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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * My shares (e07_01): the goods the user shared are listed, by shelf state with counts, and the
 * chosen ones deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShareJobsTest {

    private String me;

    @Before
    public void setUp() {
        MineJobs.reset();
        me = MineJobs.loggedIn("13900000501", "阿邻");
    }

    /** A good as the share publish screen (c01, IdleShareCalls) keeps it; returns its id. */
    private String shared(String owner, String name, int releaseState) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("userId", owner);
        goods.put("goodsName", name);
        goods.put("rent", 12.5);
        goods.put("deposit", 100);
        goods.put("degree", "九成新");
        goods.put("pics", Collections.emptyList());
        goods.put("releaseState", releaseState);
        return (String) Store.insert(MineCalls.SHARE_GOODS, goods).get("id");
    }

    @Test
    public void sharedGoodsListedAndDeleted() {
        String drill = shared(me, "电钻", 2);
        shared(MineJobs.loggedIn("13900000502", "别人"), "梯子", 2);
        MineJobs.logIn(me);
        MyShareNewActivity share = MineJobs.open(MyShareNewActivity.class, ARouter.getInstance().build("/e07/01/my_share_new_activity"));
        MineJobs.waitForText(share, "电钻");
        MineJobs.waitForText(share, "管理").performClick();
        MineJobs.waitForText(share, "电钻");
        share.findViewById(R.id.cbSharingGoods).performClick();
        assertEquals(Collections.singletonList(drill), MyShareNewActivity.selectedGoodsList);
        Dialog menu = MineJobs.waitForDialog();
        menu.findViewById(R.id.rlMyGoodsManageDel).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> Store.get(MineCalls.SHARE_GOODS, drill) == null);
        assertEquals(1, Store.list(MineCalls.SHARE_GOODS).size());
    }

    @Test
    public void shelfTabsCountTheGoods() {
        shared(me, "帐篷", 2);
        shared(me, "相机", 3);
        MyShareActivity share = MineJobs.open(MyShareActivity.class, ARouter.getInstance().build("/e07/01/my_share_activity"));
        MineJobs.waitForText(share, "帐篷");
        MineJobs.waitForText(share, "下架(1)").performClick();
        MineJobs.waitForText(share, "相机");
        assertTrue(((TextView) share.findViewById(R.id.rbMyGoodsOn)).getText().toString().startsWith("在架(1"));
    }
}
