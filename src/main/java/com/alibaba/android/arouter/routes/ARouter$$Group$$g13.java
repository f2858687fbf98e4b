/*
 * Adds one activity route, "/g13/01/liveAllScreen", to the caller's map, pointing at
 * LiveAllScreenActivity in group "g13" with a lower-cased stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g13_live_all_screen.g13_01_live_all_screen.ui.LiveAllScreenActivity;

import java.util.Map;

public class ARouter$$Group$$g13 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Calling loadInto twice on the same map just overwrites this one key.
    atlas.put("/g13/01/liveAllScreen", RouteMeta.build(RouteType.ACTIVITY, LiveAllScreenActivity.class, "/g13/01/liveallscreen", "g13", null, -1, Integer.MIN_VALUE));
  }
}
