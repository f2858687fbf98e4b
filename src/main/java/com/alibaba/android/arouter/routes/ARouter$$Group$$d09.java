/*
 * Adds four activity routes of the d09 group to the supplied map, one put per screen. Each entry
 * is keyed by the same lowercase path it stores inside its route meta. The second path segment
 * runs 01 to 04, in step with the subpackage of each activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.ui.DiscountsManageActivity;
import com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.ui.AddDiscountsActivity;
import com.fenvovio.mine.d09_discounts_manage.d09_03_except_date.ui.ExceptDateActivity;
import com.fenvovio.mine.d09_discounts_manage.d09_04_other_except_date.ui.OtherExceptDateActivity;

import java.util.Map;

public class ARouter$$Group$$d09 implements IRouteGroup {
  /**
   * Map.put replaces any earlier value for an equal key, so a path reused here or by another group
   * would keep only the last registration.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/d09/01/discounts_manage_activity", RouteMeta.build(RouteType.ACTIVITY, DiscountsManageActivity.class, "/d09/01/discounts_manage_activity", "d09", null, -1, Integer.MIN_VALUE));
    atlas.put("/d09/02/add_discounts_activity", RouteMeta.build(RouteType.ACTIVITY, AddDiscountsActivity.class, "/d09/02/add_discounts_activity", "d09", null, -1, Integer.MIN_VALUE));
    atlas.put("/d09/03/except_date_activity", RouteMeta.build(RouteType.ACTIVITY, ExceptDateActivity.class, "/d09/03/except_date_activity", "d09", null, -1, Integer.MIN_VALUE));
    atlas.put("/d09/04/other_except_date_activity", RouteMeta.build(RouteType.ACTIVITY, OtherExceptDateActivity.class, "/d09/04/other_except_date_activity", "d09", null, -1, Integer.MIN_VALUE));
  }
}
