/*
 * Adds one activity route for MyLevelActivity, keyed "/g15/01/ui/MyLevelActivity" in group "g15",
 * to the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g15_user_level.ui.MyLevelActivity;

import java.util.Map;

public class ARouter$$Group$$g15 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is the key in lower case, including the "ui" segment.
    atlas.put("/g15/01/ui/MyLevelActivity", RouteMeta.build(RouteType.ACTIVITY, MyLevelActivity.class, "/g15/01/ui/mylevelactivity", "g15", null, -1, Integer.MIN_VALUE));
  }
}
