/*
 * Adds the single activity route of group a10 to the map passed in. The key is /a10/ui/ plus the
 * class name, and the RouteMeta stores the lower-cased path with group "a10".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a10_code_createinfo.ui.CodeCreateActivity;

import java.util.Map;

public class ARouter$$Group$$a10 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/a10/ui/CodeCreateActivity", RouteMeta.build(RouteType.ACTIVITY, CodeCreateActivity.class, "/a10/ui/codecreateactivity", "a10", null, -1, Integer.MIN_VALUE));
  }
}
