/*
 * Adds group a11's three activity routes to the router's map, each under a /a11/ui/ key with no
 * section number. All three classes come from one package, and each RouteMeta stores its key
 * lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.CodeSuccessActivity;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.FastAuthActivity;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.HomeScanActivity;

import java.util.Map;

public class ARouter$$Group$$a11 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The entries are independent, so their order matters only if two keys collide; the three keys
    // here are distinct.
    atlas.put("/a11/ui/CodeSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, CodeSuccessActivity.class, "/a11/ui/codesuccessactivity", "a11", null, -1, Integer.MIN_VALUE));
    atlas.put("/a11/ui/FastAuthActivity", RouteMeta.build(RouteType.ACTIVITY, FastAuthActivity.class, "/a11/ui/fastauthactivity", "a11", null, -1, Integer.MIN_VALUE));
    atlas.put("/a11/ui/HomeScanActivity", RouteMeta.build(RouteType.ACTIVITY, HomeScanActivity.class, "/a11/ui/homescanactivity", "a11", null, -1, Integer.MIN_VALUE));
  }
}
