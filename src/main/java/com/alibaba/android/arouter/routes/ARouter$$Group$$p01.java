/*
 * Adds two activity routes in group p01 to the caller's route map, each keyed by its path and
 * describing its target activity; put replaces any entry already under the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.pay.p01_pay_online.ui.PayOnlineActivity;
import com.fenvovio.pay.p01_pay_online.ui.PayResultActivity;

import java.util.Map;

public class ARouter$$Group$$p01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case, but the path stored inside RouteMeta is lowercase; both entries
    // share the same trailing arguments.
    atlas.put("/p01/01/ui/PayOnlineActivity", RouteMeta.build(RouteType.ACTIVITY, PayOnlineActivity.class, "/p01/01/ui/payonlineactivity", "p01", null, -1, Integer.MIN_VALUE));
    atlas.put("/p01/01/ui/PayResultActivity", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/p01/01/ui/payresultactivity", "p01", null, -1, Integer.MIN_VALUE));
  }
}
