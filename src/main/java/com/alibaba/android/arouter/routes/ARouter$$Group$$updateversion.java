/*
 * Registers one activity route, "/updateversion/AndroidOPermissionActivity", for
 * AndroidOPermissionActivity in group "updateversion", storing the path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.updateversion.AndroidOPermissionActivity;

import java.util.Map;

public class ARouter$$Group$$updateversion implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group name and the first path segment are the same string, "updateversion".
    atlas.put("/updateversion/AndroidOPermissionActivity", RouteMeta.build(RouteType.ACTIVITY, AndroidOPermissionActivity.class, "/updateversion/androidopermissionactivity", "updateversion", null, -1, Integer.MIN_VALUE));
  }
}
