/*
 * Registers six d04 routes, one fragment and five activities, each key lowercased to form the path
 * kept in its RouteMeta. The 01 number holds two entries, and no key uses 02.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.ui.SubmitOrderActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.ui.ProjectDetailActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.ui.GoodsDetailFragment;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.ui.SpecialGoodsDetailActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.ui.StoreEvaluationActivity;

import java.util.Map;

/**
 *  邻里市场 d04
 */
public class ARouter$$Group$$d04 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           // FRAGMENT type, so navigating here returns a GoodsDetailFragment instance to the
           // caller instead of starting a screen. It shares "/d04/01/" with the store index route
           // below.
           atlas.put("/d04/01/GoodsDetailFragment", RouteMeta.build(RouteType.FRAGMENT, GoodsDetailFragment.class, "/d04/01/goodsdetailfragment", "d04", null, -1, Integer.MIN_VALUE));
           // The key storeShowIndex reaches StoreInexActivity. Lookups go by the exact key, so
           // "/d04/01/StoreShowIndex" with a capital S would not match.
           atlas.put("/d04/01/storeShowIndex", RouteMeta.build(RouteType.ACTIVITY, StoreInexActivity.class, "/d04/01/storeshowindex", "d04", null, -1, Integer.MIN_VALUE));
           atlas.put("/d04/03/submitOrder", RouteMeta.build(RouteType.ACTIVITY, SubmitOrderActivity.class, "/d04/03/submitorder", "d04", null, -1, Integer.MIN_VALUE));
           atlas.put("/d04/04/projectDetail", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivity.class, "/d04/04/projectdetail", "d04", null, -1, Integer.MIN_VALUE));
           atlas.put("/d04/05/specialGoodsDetail", RouteMeta.build(RouteType.ACTIVITY, SpecialGoodsDetailActivity.class, "/d04/05/specialgoodsdetail", "d04", null, -1, Integer.MIN_VALUE));
           atlas.put("/d04/06/StoreEvaluationActivity", RouteMeta.build(RouteType.ACTIVITY, StoreEvaluationActivity.class, "/d04/06/storeevaluationactivity", "d04", null, -1, Integer.MIN_VALUE));
      }
}
