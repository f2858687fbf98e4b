/*
 * Registers five screens under the d07 group in the route table the caller passes in. loadInto
 * adds one entry per screen, keyed by its path string. Each value is a route meta that names the
 * target activity class, repeats the path and records "d07" as its group. The method only writes
 * into the given map and keeps no state, so the caller owns the map and decides when this group is
 * loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ShopIntroduceActivity;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ShopManageActivity;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.AddServiceItemActivity;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.ImageTextActivity;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.ServiceItemIntroduceActivity;

import java.util.Map;

public class ARouter$$Group$$d07 implements IRouteGroup {
  /**
   * Every entry passes null for the parameter-type map, so no injectable extras are declared, and
   * each uses priority -1 and extra Integer.MIN_VALUE.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These keys are already lowercase snake case, so each key is identical to the path stored in
    // its meta.
    atlas.put("/d07/01/shop_introduce_activity", RouteMeta.build(RouteType.ACTIVITY, ShopIntroduceActivity.class, "/d07/01/shop_introduce_activity", "d07", null, -1, Integer.MIN_VALUE));
    atlas.put("/d07/01/shop_manage_activity", RouteMeta.build(RouteType.ACTIVITY, ShopManageActivity.class, "/d07/01/shop_manage_activity", "d07", null, -1, Integer.MIN_VALUE));
    atlas.put("/d07/02/add_service_item_activity", RouteMeta.build(RouteType.ACTIVITY, AddServiceItemActivity.class, "/d07/02/add_service_item_activity", "d07", null, -1, Integer.MIN_VALUE));
    atlas.put("/d07/02/image_text_activity", RouteMeta.build(RouteType.ACTIVITY, ImageTextActivity.class, "/d07/02/image_text_activity", "d07", null, -1, Integer.MIN_VALUE));
    atlas.put("/d07/02/service_item_introduce_activity", RouteMeta.build(RouteType.ACTIVITY, ServiceItemIntroduceActivity.class, "/d07/02/service_item_introduce_activity", "d07", null, -1, Integer.MIN_VALUE));
  }
}
