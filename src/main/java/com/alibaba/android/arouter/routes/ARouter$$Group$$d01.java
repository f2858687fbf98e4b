/*
 * Registers the five routes of the d01 group: one fragment and four activities, keyed by paths
 * whose second segment numbers the screen. For each key, the RouteMeta path is the same text
 * lowercased, and the group name d01 ties all five to this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.ui.StoreIntegrationFragment;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.ui.GoodsSearchActivity;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui.GoodsSearchResultActivity;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.ui.VipCardListActivity;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.ui.VipCardDetailActivity;

import java.util.Map;

/**
 *  邻里市场 d01
 */
public class ARouter$$Group$$d01 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           // RouteType.FRAGMENT, not ACTIVITY: ARouter navigation on this path hands back a new
           // StoreIntegrationFragment instance to the caller instead of starting a screen.
           atlas.put("/d01/01/StoreIntegration", RouteMeta.build(RouteType.FRAGMENT, StoreIntegrationFragment.class, "/d01/01/storeintegration", "d01", null, -1, Integer.MIN_VALUE));
           atlas.put("/d01/02/ui/GoodsSearchActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsSearchActivity.class, "/d01/02/ui/goodssearchactivity", "d01", null, -1, Integer.MIN_VALUE));
           atlas.put("/d01/03/ui/GoodsSearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsSearchResultActivity.class, "/d01/03/ui/goodssearchresultactivity", "d01", null, -1, Integer.MIN_VALUE));
           // This shows the case split: "/d01/04/vipCardList" is what callers must pass, and
           // "/d01/04/vipcardlist" is only the path recorded inside the RouteMeta.
           atlas.put("/d01/04/vipCardList", RouteMeta.build(RouteType.ACTIVITY, VipCardListActivity.class, "/d01/04/vipcardlist", "d01", null, -1, Integer.MIN_VALUE));
           atlas.put("/d01/05/vipCardDetail", RouteMeta.build(RouteType.ACTIVITY, VipCardDetailActivity.class, "/d01/05/vipcarddetail", "d01", null, -1, Integer.MIN_VALUE));
      }
}
