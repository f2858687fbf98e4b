package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.ui.CommonDialogActivity;

import java.util.Map;

/**
 * Adds the single "a14" route, the common interest/circle picker. Its third argument is the key in
 * lower case.
 */
public class ARouter$$Group$$a14 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/a14/ui/CommonDialogActivity", RouteMeta.build(RouteType.ACTIVITY, CommonDialogActivity.class, "/a14/ui/commondialogactivity", "a14", null, -1, Integer.MIN_VALUE));
  }
}
