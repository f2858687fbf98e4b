/*
 * Puts the single "g07" route into the router's table, mapping its path to the information-edit
 * activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g07_information_edit.g07_01_information_edit.ui.InformationEditActivity;

import java.util.Map;

/**
 * Registers the information-edit screen of group "g07".
 */
public class ARouter$$Group$$g07 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is "/g07/01/InformationEditActivity", and the path stored in the RouteMeta is
    // its lowercase form, "/g07/01/informationeditactivity".
    atlas.put("/g07/01/InformationEditActivity", RouteMeta.build(RouteType.ACTIVITY, InformationEditActivity.class, "/g07/01/informationeditactivity", "g07", null, -1, Integer.MIN_VALUE));
  }
}
