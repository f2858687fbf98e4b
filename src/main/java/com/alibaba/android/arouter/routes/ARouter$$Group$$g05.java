package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g05_location.g05_01_location.ui.LocationFindActivity;

import java.util.Map;

public class ARouter$$Group$$g05 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is "/g05/01/locationfind", but navigation goes through the camelCase key.
    atlas.put("/g05/01/locationFind", RouteMeta.build(RouteType.ACTIVITY, LocationFindActivity.class, "/g05/01/locationfind", "g05", null, -1, Integer.MIN_VALUE));
  }
}
