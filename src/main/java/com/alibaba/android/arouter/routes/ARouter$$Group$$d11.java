/*
 * Loads eight activity routes for the d11 group into the caller's map. Every key has the form
 * "/d11/<number>/ui/<ClassName>", and the meta path is the same string lowered, so
 * "/d11/04/ui/GoodsEditActivity" is stored with "/d11/04/ui/goodseditactivity". Two activities
 * share each number from 01 to 04, matching the subpackage they come from.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui.AddCategoryActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui.GoodsManagementActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.DeleteGoodsListActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.GoodsListActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui.GoodsScanActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui.InputCodeAddGoodActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui.GoodsAddActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui.GoodsEditActivity;

import java.util.Map;

public class ARouter$$Group$$d11 implements IRouteGroup {
  /**
   * Each put passes null parameter types, priority -1 and extra Integer.MIN_VALUE, so none of
   * these routes declares injectable parameters.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are case-sensitive String map keys, so "/d11/01/ui/addcategoryactivity" would not find
    // this entry, even though it equals the stored path.
    atlas.put("/d11/01/ui/AddCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, AddCategoryActivity.class, "/d11/01/ui/addcategoryactivity", "d11", null, -1, Integer.MIN_VALUE));
    atlas.put("/d11/01/ui/GoodsManagementActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsManagementActivity.class, "/d11/01/ui/goodsmanagementactivity", "d11", null, -1, Integer.MIN_VALUE));
    atlas.put("/d11/02/ui/DeleteGoodsListActivity", RouteMeta.build(RouteType.ACTIVITY, DeleteGoodsListActivity.class, "/d11/02/ui/deletegoodslistactivity", "d11", null, -1, Integer.MIN_VALUE));
    atlas.put("/d11/02/ui/GoodsListActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsListActivity.class, "/d11/02/ui/goodslistactivity", "d11", null, -1, Integer.MIN_VALUE));
    atlas.put("/d11/03/ui/GoodsScanActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsScanActivity.class, "/d11/03/ui/goodsscanactivity", "d11", null, -1, Integer.MIN_VALUE));
    atlas.put("/d11/03/ui/InputCodeAddGoodActivity", RouteMeta.build(RouteType.ACTIVITY, InputCodeAddGoodActivity.class, "/d11/03/ui/inputcodeaddgoodactivity", "d11", null, -1, Integer.MIN_VALUE));
    // The two 04 routes differ only in their final segment, so their keys stay distinct and
    // neither put overwrites the other.
    atlas.put("/d11/04/ui/GoodsAddActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsAddActivity.class, "/d11/04/ui/goodsaddactivity", "d11", null, -1, Integer.MIN_VALUE));
    atlas.put("/d11/04/ui/GoodsEditActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsEditActivity.class, "/d11/04/ui/goodseditactivity", "d11", null, -1, Integer.MIN_VALUE));
  }
}
