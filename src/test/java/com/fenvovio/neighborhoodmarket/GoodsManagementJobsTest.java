/*
 * Drives a shop owner's goods-management screens through their routes and checks both what the
 * screens show and what lands in the Store. Each test starts from an emptied Store with one
 * registered owner who is logged in and owns a shop. It then either types into a screen and taps
 * save, or seeds data with direct form posts. Finally it waits for a toast, a shown text or a row
 * count. Every tap on a save button comes after a pause, because the screens drop taps that follow
 * too closely on the last one.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui.AddCategoryActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui.GoodsManagementActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.DeleteGoodsListActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.GoodsListActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui.InputCodeAddGoodActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui.GoodsAddActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui.GoodsEditActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * A shop owner manages goods (d11): categories added on screen are listed, goods added on screen
 * (with a picture) are listed and editable, deleted goods are listed apart; the checks the forms
 * and the server make.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagementJobsTest {
    /**
     * Id of the owner's shop. It is set fresh in setUp and passed as the shopId extra or form
     * value in every route and post below.
     */
    private String shopId;

    /**
     * Order matters here: the Store and saved preferences are cleared, the member is registered
     * and logged in, and only then is the shop certified and its id kept.
     */
    @Before
    public void setUp() {
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
        shopId = MarketKit.ownShop();
    }

    /**
     * Opens the add-category screen for the owner's shop with categoryType 0. openRoute checks the
     * started screen's class before returning it.
     */
    private AddCategoryActivity openAddCategory() {
        return MarketKit.openRoute(AddCategoryActivity.class, ARouter.getInstance().build("/d11/01/ui/AddCategoryActivity")
                .withInt("categoryType", 0).withString("shopId", shopId));
    }

    @Test
    public void categoryAddedOnScreenIsListed() {
        AddCategoryActivity add = openAddCategory();
        ((EditText) add.findViewById(R.id.et_clear)).setText("水果");
        MarketKit.pauseForTaps();
        add.findViewById(R.id.btn_save).performClick();
        // Waiting for the success toast means the save has been answered before the management
        // screen is opened and searched for the name.
        MarketKit.waitForToast("添加成功");
        GoodsManagementActivity manage = MarketKit.openRoute(GoodsManagementActivity.class, ARouter.getInstance().build("/d11/01/ui/GoodsManagementActivity"));
        // Matches any shown text that contains the name, laying the screen out before each look.
        MarketKit.waitForTextContaining(manage.getWindow().getDecorView(), "水果");
    }

    @Test
    public void categoryNamesAreCheckedOnScreenAndByTheServer() {
        AddCategoryActivity add = openAddCategory();
        MarketKit.pauseForTaps();
        // With the name field still empty, the save is refused with the empty-content toast.
        add.findViewById(R.id.btn_save).performClick();
        MarketKit.waitForToast("分类内容不能为空");
        // The same name is first added through a direct post, so the next save from the screen is
        // refused as a duplicate.
        MarketKit.post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "水果");
        ((EditText) add.findViewById(R.id.et_clear)).setText("水果");
        MarketKit.pauseForTaps();
        add.findViewById(R.id.btn_save).performClick();
        MarketKit.waitForToast("分类已存在");
        // Exactly one category remains: the one posted directly. Neither refused save added
        // another.
        assertEquals(1, Store.list(MarketCalls.CATEGORIES).size());
    }

    /**
     * Adds one category by post and returns its id. Element 0 is that category only because setUp
     * emptied the Store.
     */
    private String category() {
        MarketKit.post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "水果");
        return (String) Store.list(MarketCalls.CATEGORIES).get(0).get("id");
    }

    /**
     * Opens the add-goods screen for a category and hands it one picked picture without any
     * picker. It does this by calling the protected onActivityResult through reflection.
     */
    private GoodsAddActivity openAddGoods(String categoryId) throws Exception {
        GoodsAddActivity add = MarketKit.openRoute(GoodsAddActivity.class, ARouter.getInstance().build("/d11/04/ui/GoodsAddActivity")
                .withString("shopId", shopId).withString("categoryId", categoryId).withString("categoryName", "水果"));
        ArrayList<String> picked = new ArrayList<>();
        // The path is a drawable file of the app module, made absolute against the working
        // directory the tests run in.
        picked.add(new java.io.File("src/main/res/drawable/level.png").getAbsolutePath());
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Request code 18, RESULT_OK and a selectedList extra holding the one path. The single
        // stored picture checked in the add test comes from this list.
        result.invoke(add, 18, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", picked));
        return add;
    }

    @Test
    public void goodsAddedOnScreenAreListedInTheirCategory() throws Exception {
        String categoryId = category();
        GoodsAddActivity add = openAddGoods(categoryId);
        ((EditText) add.findViewById(R.id.et_goods_name)).setText("红富士苹果");
        ((EditText) add.findViewById(R.id.et_neighborhood_price)).setText("6.5");
        ((EditText) add.findViewById(R.id.et_goods_price)).setText("8");
        MarketKit.pauseForTaps();
        add.findViewById(R.id.btn_save).performClick();
        MarketKit.waitForToast("添加商品成功");
        // The first stored goods is the one just saved. prePrice holds the typed neighbourhood
        // price, 6.5, not the market price of 8.
        Map<String, Object> goods = Store.list(MarketCalls.GOODS).get(0);
        assertEquals(6.5, ((Number) goods.get("prePrice")).doubleValue(), 0.001);
        assertEquals(1, ((java.util.List<?>) goods.get("pics")).size());
        GoodsListActivity list = MarketKit.openRoute(GoodsListActivity.class, ARouter.getInstance().build("/d11/02/ui/GoodsListActivity")
                .withString("shopId", shopId).withString("categoryId", categoryId).withString("categoryName", "水果"));
        MarketKit.waitForText(list.getWindow().getDecorView(), "红富士苹果");
    }

    @Test
    public void goodsPriceMayNotExceedTheMarketPrice() throws Exception {
        // A current price of 9 above a market price of 8 must be refused with the toast, and the
        // Store must keep no goods.
        GoodsAddActivity add = openAddGoods(category());
        ((EditText) add.findViewById(R.id.et_goods_name)).setText("红富士苹果");
        ((EditText) add.findViewById(R.id.et_neighborhood_price)).setText("9");
        ((EditText) add.findViewById(R.id.et_goods_price)).setText("8");
        MarketKit.pauseForTaps();
        add.findViewById(R.id.btn_save).performClick();
        MarketKit.waitForToast("商品现价不能大于市场价");
        assertTrue(Store.list(MarketCalls.GOODS).isEmpty());
    }

    @Test
    public void goodsEditedOnScreenAreSaved() {
        // Seeds a category and one goods item by posts. The category is the only one, so its id is
        // element 0 of the category list.
        String goodsId = MarketKit.goods(shopId, "水果", "红富士苹果", "6.5");
        String categoryId = (String) Store.list(MarketCalls.CATEGORIES).get(0).get("id");
        GoodsEditActivity edit = MarketKit.openRoute(GoodsEditActivity.class, ARouter.getInstance().build("/d11/04/ui/GoodsEditActivity")
                .withString("goodId", goodsId).withString("shopId", shopId).withString("categoryId", categoryId).withString("categoryName", "水果"));
        EditText name = edit.findViewById(R.id.et_goods_name);
        // Waits until the screen shows the stored name before typing, so the new name is not
        // overwritten by the name the screen loads.
        Host.idleUntil(() -> "红富士苹果".equals(name.getText().toString()));
        name.setText("烟台苹果");
        MarketKit.pauseForTaps();
        edit.findViewById(R.id.btn_save).performClick();
        MarketKit.waitForToast("修改成功");
        // After the success toast, the record read by goods id must carry the new name.
        assertEquals("烟台苹果", Store.get(MarketCalls.GOODS, goodsId).get("goodsName"));
    }

    @Test
    public void batchModeMovesTheChosenGoodsToAnotherCategory() {
        String goodsId = MarketKit.goods(shopId, "水果", "红富士苹果", "6.5");
        // The fruit category's id is read back from the goods record, because MarketKit.goods
        // created that category internally.
        String fruit = (String) Store.get(MarketCalls.GOODS, goodsId).get("categoryId");
        // A second category, the target of the move.
        MarketKit.post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "蔬菜");
        GoodsListActivity list = MarketKit.openRoute(GoodsListActivity.class, ARouter.getInstance().build("/d11/02/ui/GoodsListActivity")
                .withString("shopId", shopId).withString("categoryId", fruit).withString("categoryName", "水果"));
        // Waits for the goods' single row before anything is tapped.
        Host.rows(list, R.id.rv_goods, 1);
        // The move picker's categories are onResume's second call (getCategoryListNum), answering in either order.
        Host.idleUntil(() -> ((java.util.List<?>) MarketKit.field(list, "categoryList")).contains("蔬菜"));

        // In batch mode the row's checkbox chooses the goods, the move button opens the category
        // picker, and its finish button sends the move.
        list.findViewById(R.id.tv_batch).performClick();
        Host.rows(list, R.id.rv_goods, 1).findViewById(R.id.cb_goods).performClick();
        list.findViewById(R.id.rl_move).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);

        MarketKit.waitForToast("移动成功");
        // The Store now holds two categories, so the target is looked up by name. The goods must
        // then point at its id.
        String vegetables = (String) Store.find(MarketCalls.CATEGORIES, r -> "蔬菜".equals(r.get("categoryName"))).get(0).get("id");
        assertEquals(vegetables, Store.get(MarketCalls.GOODS, goodsId).get("categoryId"));
    }

    /** A finger pushes the list up until its end, each time until the page asked for at the end has come. */
    private static void scrollToTheEnd(GoodsListActivity list) {
        View root = list.getWindow().getDecorView();
        RecyclerView goods = list.findViewById(R.id.rv_goods);
        SmartRefreshLayout more = list.findViewById(R.id.sm_refresh_goods);
        // Lays out at 1080 by 1920 first, so the drag coordinates below come from real sizes.
        MarketKit.layout(root);
        // Always exactly eight drags with no early stop. The caller's row-count assertion is what
        // shows that the last page arrived.
        for (int i = 0; i < 8; i++) {
            // Each drag runs at a quarter of the width, from 80% down to 30% of the height. At
            // 1080 by 1920 that is x 270, from y 1536 to y 576.
            Host.drag(root, root.getWidth() / 4f, root.getHeight() * 0.8f, root.getHeight() * 0.3f);
            // Waits until the refresh layout is back to idle and the list has no layout pending,
            // so the next drag starts after any page it asked for.
            Host.idleUntil(() -> more.getState() == RefreshState.None && !goods.isLayoutRequested());
            // Laying out again lets newly added rows bind before the next drag.
            MarketKit.layout(root);
        }
    }

    @Test
    public void everyGoodsOfTheTabShowsAfterSwitchingTabs() {
        // MarketKit.goods sets the market price to 6.5 + 2 = 8.5, so this first goods matches the
        // prices of those posted below.
        String fruit = (String) Store.get(MarketCalls.GOODS, MarketKit.goods(shopId, "水果", "苹果1", "6.5")).get("categoryId");
        // i runs from 2 to 21, adding 20 more goods, 21 in the category in all.
        for (int i = 2; i <= 21; i++) {
            MarketKit.post("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", fruit, "goodsName", "苹果" + i,
                    "prePrice", "6.5", "marketPrice", "8.5", "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        }
        GoodsListActivity list = MarketKit.openRoute(GoodsListActivity.class, ARouter.getInstance().build("/d11/02/ui/GoodsListActivity")
                .withString("shopId", shopId).withString("categoryId", fruit).withString("categoryName", "水果"));
        // 20 rows show at first; only scrolling to the end should bring the 21st.
        Host.rows(list, R.id.rv_goods, 20);
        scrollToTheEnd(list);
        assertEquals(21, MarketKit.rows(list, R.id.rv_goods));

        MarketKit.pauseForTaps();
        list.findViewById(R.id.tv_off).performClick();
        // Waiting for zero rows proves the other tab is really shown before switching back.
        Host.idleUntil(() -> MarketKit.rows(list, R.id.rv_goods) == 0);
        MarketKit.pauseForTaps();
        list.findViewById(R.id.tv_on).performClick();
        // After switching back, the first 20 rows show again and scrolling must still reach all
        // 21.
        Host.rows(list, R.id.rv_goods, 20);
        scrollToTheEnd(list);
        assertEquals(21, MarketKit.rows(list, R.id.rv_goods));
    }

    @Test
    public void moreSearchResultsStillMatchTheSearch() {
        // One non-matching goods plus the 21 matching ones below makes 22 goods in the category.
        String fruit = (String) Store.get(MarketCalls.GOODS, MarketKit.goods(shopId, "水果", "香蕉", "3")).get("categoryId");
        for (int i = 1; i <= 21; i++) {
            MarketKit.post("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", fruit, "goodsName", "苹果" + i,
                    "prePrice", "6.5", "marketPrice", "8.5", "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        }
        GoodsListActivity list = MarketKit.openRoute(GoodsListActivity.class, ARouter.getInstance().build("/d11/02/ui/GoodsListActivity")
                .withString("shopId", shopId).withString("categoryId", fruit).withString("categoryName", "水果"));
        Host.rows(list, R.id.rv_goods, 20);
        EditText search = list.findViewById(R.id.et_search);
        search.setText("苹果");
        // Starts the search the way the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.rows(list, R.id.rv_goods, 20);
        scrollToTheEnd(list);
        // 21 rows means each later page kept the search. A page that dropped the search would add
        // the non-matching goods and make 22.
        assertEquals(21, MarketKit.rows(list, R.id.rv_goods));
    }

    @Test
    public void deletedGoodsAreListedApart() {
        String goodsId = MarketKit.goods(shopId, "水果", "红富士苹果", "6.5");
        // The goods goes through the batch call with operation type 2 by a direct post, before the
        // deleted-goods list is opened.
        MarketKit.post("d11_02_05_Area/batchGoods", "shopId", shopId, "goodsIds", goodsId, "operationType", "2");
        DeleteGoodsListActivity deleted = MarketKit.openRoute(DeleteGoodsListActivity.class,
                ARouter.getInstance().build("/d11/02/ui/DeleteGoodsListActivity").withString("shopId", shopId));
        MarketKit.waitForText(deleted.getWindow().getDecorView(), "红富士苹果");
    }

    @Test
    public void unknownBarCodeIsRefused() {
        InputCodeAddGoodActivity input = MarketKit.openRoute(InputCodeAddGoodActivity.class, ARouter.getInstance().build("/d11/03/ui/InputCodeAddGoodActivity")
                .withString("shopId", shopId).withString("categoryId", category()).withString("categoryName", "水果"));
        ((EditText) input.findViewById(R.id.et_inputcode)).setText("6901234567892");
        // The screen sets keyboardUtil only after it starts, so the test waits for the field
        // before reaching into it.
        Host.idleUntil(() -> MarketKit.field(input, "keyboardUtil") != null);
        // the screen's own number keyboard's OK key
        ((com.fenvovio.baselibrary.widget.keyboard.KeyboardUtil.OnOkClick) MarketKit.field(MarketKit.field(input, "keyboardUtil"), "onOkClick")).onOkClick();
        // An unknown bar code is answered with the not-found toast, which asks for the goods to be
        // added by hand.
        MarketKit.waitForToast("未找到该条码对应的商品，请手动添加");
    }
}
