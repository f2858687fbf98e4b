/*
 * Robolectric tests for the market, my goods, block list, details and publish screens. setUp
 * resets shared state and, as the seller, publishes one goods item with no pictures. Each test
 * then logs in as a buyer where needed, opens a screen by its ARouter path through
 * MoreKit.openRoute and waits for the expected text. Other tests post calls directly to check the
 * server's refusals.
 */
package com.fenvovio.neighborhoodlife.a06;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.ui.SimpleGoodsActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.ui.MyGoodsActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.ui.ShieldPeopleActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.ui.GoodsDetailsActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.ui.PublishGoodsActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Neighbourhood small goods (a06): the market lists what neighbours published, without the people
 * the viewer blocked; my goods, the block list, details and publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleGoodsJobsTest {

    /**
     * The seller's user id, used as the target when a buyer blocks them.
     */
    private String seller;

    @Before
    public void setUp() {
        MoreKit.reset();
        seller = MoreKit.login(MoreKit.neighbour("卖家老张"));
        // An empty picture list is enough to publish here.
        MoreKit.post("a06_05_02_Area/setTopicBusiness", "title", "手工绿豆糕", "price", "25", "text", "自家做的", "businessPicList", "[]");
    }

    private static String goodsId() {
        // Looked up on every call instead of stored; the title is unique after reset.
        return String.valueOf(Store.find("neighborNews", r -> "手工绿豆糕".equals(r.get("title"))).get(0).get("id"));
    }

    @Test
    public void marketListsPublishedGoods() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        Activity screen = MoreKit.openRoute(SimpleGoodsActivity.class, ARouter.getInstance().build("/a06/01/simple_goods_activity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "手工绿豆糕");
    }

    @Test
    public void blockedSellersGoodsAreHidden() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        // retCode 0 confirms the block was accepted before the market is opened.
        assertTrue(MoreKit.post("a06_01_03_Area/setBlackUser", "blackUserId", seller).contains("\"retCode\":0"));
        Activity screen = MoreKit.openRoute(SimpleGoodsActivity.class, ARouter.getInstance().build("/a06/01/simple_goods_activity"));
        // Waiting for the empty-list text first shows the list answer has arrived; only after that
        // does the missing goods text prove anything.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "暂无相关物品");
        assertNull(MoreKit.withText(screen.getWindow().getDecorView(), "手工绿豆糕"));
    }

    @Test
    public void myGoodsListsOwnGoods() {
        // Still logged in as the seller from setUp, so the screen lists the seller's own item.
        Activity screen = MoreKit.openRoute(MyGoodsActivity.class, ARouter.getInstance().build("/a06/02/my_goods_activity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "手工绿豆糕");
    }

    @Test
    public void blockListShowsBlockedPeople() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        MoreKit.post("a06_01_03_Area/setBlackUser", "blackUserId", seller);
        Activity screen = MoreKit.openRoute(ShieldPeopleActivity.class, ARouter.getInstance().build("/a06/03/shield_people_activity"));
        // The block list shows the blocked seller by nickname.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "卖家老张");
    }

    @Test
    public void detailsShowTheGoods() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        Activity screen = MoreKit.openRoute(GoodsDetailsActivity.class,
                ARouter.getInstance().build("/a06/04/goods_details_activity").withString("simpleGoodsId", goodsId()));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "自家做的");
    }

    @Test
    public void publishWithoutTitleIsRefused() {
        // With no simpleGoodsId extra the screen opens for a new item, and the title is left
        // empty.
        PublishGoodsActivity screen = MoreKit.openRoute(PublishGoodsActivity.class, ARouter.getInstance().build("/a06/05/publish_goods_activity"));
        ((EditText) screen.findViewById(R.id.etGoodsPrice)).setText("10");
        ((EditText) screen.findViewById(R.id.etGoodsDescribe)).setText("新鲜");
        // Submitting with no title is refused with a toast.
        screen.getWindow().getDecorView().findViewById(R.id.tvPhotoCount).performClick();
        MoreKit.waitForToast("标题不能为空！");
    }

    @Test
    public void onlyTheSellerMayDelete() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        // The buyer's delete is refused, and the next line checks the record still exists.
        assertTrue(MoreKit.post("a06_01_03_Area/delBusiness", "businessId", goodsId()).contains("只能删除自己发布的商品"));
        assertTrue(Store.get("neighborNews", goodsId()) != null);
    }
}
