/*
 * Adds the single activity route of group a13 to the router's map. The key is
 * /a13/ui/MyCodeActivity, and the stored path is its lower-cased copy with group "a13".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a13_my_code.ui.MyCodeActivity;

import java.util.Map;

public class ARouter$$Group$$a13 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/a13/ui/MyCodeActivity", RouteMeta.build(RouteType.ACTIVITY, MyCodeActivity.class, "/a13/ui/mycodeactivity", "a13", null, -1, Integer.MIN_VALUE));
  }
}
