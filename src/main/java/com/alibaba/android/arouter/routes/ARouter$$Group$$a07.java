/*
 * Adds group a07's two activity routes to the router's map; each key is mixed case and each
 * RouteMeta holds its lower-cased copy as the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.ui.RedRankActivity;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.ui.RedDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$a07 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups by key are case-sensitive, so "/a07/01/ui/RedRankActivity" must be used exactly as
    // written.
    atlas.put("/a07/01/ui/RedRankActivity", RouteMeta.build(RouteType.ACTIVITY, RedRankActivity.class, "/a07/01/ui/redrankactivity", "a07", null, -1, Integer.MIN_VALUE));
    atlas.put("/a07/02/ui/RedDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, RedDetailsActivity.class, "/a07/02/ui/reddetailsactivity", "a07", null, -1, Integer.MIN_VALUE));
  }
}
