/*
 * Adds the single activity route of group a12 to the map passed in. The mixed-case key is what
 * lookups match; the RouteMeta holds it lower-cased with group "a12".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a12_shop_code.ui.ShopCodeActivity;

import java.util.Map;

public class ARouter$$Group$$a12 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/a12/ui/ShopCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCodeActivity.class, "/a12/ui/shopcodeactivity", "a12", null, -1, Integer.MIN_VALUE));
  }
}
