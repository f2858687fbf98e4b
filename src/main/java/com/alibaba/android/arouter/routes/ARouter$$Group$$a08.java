/*
 * Adds group a08's two activity routes to the map passed in, each keyed by a mixed-case path. Each
 * RouteMeta stores the lower-cased path, group "a08", priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.ui.InterestActivity;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.ui.InterestMoreActivity;

import java.util.Map;

public class ARouter$$Group$$a08 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A map lookup must match this mixed-case key, not the lower-cased third argument.
    atlas.put("/a08/01/ui/InterestActivity", RouteMeta.build(RouteType.ACTIVITY, InterestActivity.class, "/a08/01/ui/interestactivity", "a08", null, -1, Integer.MIN_VALUE));
    atlas.put("/a08/02/ui/InterestMoreActivity", RouteMeta.build(RouteType.ACTIVITY, InterestMoreActivity.class, "/a08/02/ui/interestmoreactivity", "a08", null, -1, Integer.MIN_VALUE));
  }
}
