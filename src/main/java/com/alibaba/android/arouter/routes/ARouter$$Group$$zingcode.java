/*
 * Puts two activity routes of group "zingcode" into the caller's map, one for GenerateActivity and
 * one for ScanActivity, each keyed "/zingcode/<ClassName>".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.zingcode.GenerateActivity;
import com.fenvovio.zingcode.ScanActivity;

import java.util.Map;

public class ARouter$$Group$$zingcode implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored paths are the keys in lower case, for example "/zingcode/generateactivity"; both
    // entries otherwise share the same type, group and trailing arguments.
    atlas.put("/zingcode/GenerateActivity", RouteMeta.build(RouteType.ACTIVITY, GenerateActivity.class, "/zingcode/generateactivity", "zingcode", null, -1, Integer.MIN_VALUE));
    atlas.put("/zingcode/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/zingcode/scanactivity", "zingcode", null, -1, Integer.MIN_VALUE));
  }
}
