/*
 * Adds the five Activity routes of the c02 group to the supplied map. Each is a RouteMeta of type
 * ACTIVITY with group c02, no parameter types, priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.ui.TopRankingActivity;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.ui.StartingOnTheNewActivity;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.ui.LifeDetailsActivity;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.ui.CityGoodsDetailActivity;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.ui.LifeMoreActivity;

import java.util.Map;

public class ARouter$$Group$$c02 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The 02 and 03 routes have no ui segment while the 04 and 07 routes do, so callers must use
    // each key exactly as written.
    atlas.put("/c02/02/TopRankingActivity", RouteMeta.build(RouteType.ACTIVITY, TopRankingActivity.class, "/c02/02/toprankingactivity", "c02", null, -1, -2147483648));
    atlas.put("/c02/03/StartingOnTheNewActivity", RouteMeta.build(RouteType.ACTIVITY, StartingOnTheNewActivity.class, "/c02/03/startingonthenewactivity", "c02", null, -1, -2147483648));
    atlas.put("/c02/04/ui/LifeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, LifeDetailsActivity.class, "/c02/04/ui/lifedetailsactivity", "c02", null, -1, -2147483648));
    // /c02/05/goodsDetail ends the same way as goodsDetail routes in the c01 and c03 groups, but
    // the c02 prefix keeps the key distinct. Its meta path becomes /c02/05/goodsdetail.
    atlas.put("/c02/05/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, CityGoodsDetailActivity.class, "/c02/05/goodsdetail", "c02", null, -1, -2147483648));
    atlas.put("/c02/07/ui/LifeMoreActivity", RouteMeta.build(RouteType.ACTIVITY, LifeMoreActivity.class, "/c02/07/ui/lifemoreactivity", "c02", null, -1, -2147483648));
  }
}
