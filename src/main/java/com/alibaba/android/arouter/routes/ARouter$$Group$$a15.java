/*
 * Registers seven Activity routes of the a15 group. loadInto receives the caller's map and adds
 * one RouteMeta per path, each of route type ACTIVITY. Every entry repeats the group name a15, a
 * null parameter map, priority -1 and an extra value of -2147483648 (Integer.MIN_VALUE), so
 * entries differ only in key, target class and stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.ui.ConnectHomeActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.ui.MyConnetActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.ui.OtherConnetActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.ui.EditConnectionActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.CompleteActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.PerfectActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.PerfectNewActivity;

import java.util.Map;

public class ARouter$$Group$$a15 implements IRouteGroup {
  /**
   * Each key keeps the path's mixed case, while the path stored inside RouteMeta is the
   * all-lowercase form. For example, the key /a15/01/ui/ConnectHomeActivity holds the meta path
   * /a15/01/ui/connecthomeactivity. Keys must stay unique, because a second put with the same key
   * would replace the first entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/a15/01/ui/ConnectHomeActivity", RouteMeta.build(RouteType.ACTIVITY, ConnectHomeActivity.class, "/a15/01/ui/connecthomeactivity", "a15", null, -1, -2147483648));
    atlas.put("/a15/02/ui/MyConnetActivity", RouteMeta.build(RouteType.ACTIVITY, MyConnetActivity.class, "/a15/02/ui/myconnetactivity", "a15", null, -1, -2147483648));
    atlas.put("/a15/03/ui/OtherConnetActivity", RouteMeta.build(RouteType.ACTIVITY, OtherConnetActivity.class, "/a15/03/ui/otherconnetactivity", "a15", null, -1, -2147483648));
    atlas.put("/a15/04/ui/EditConnectionActivity", RouteMeta.build(RouteType.ACTIVITY, EditConnectionActivity.class, "/a15/04/ui/editconnectionactivity", "a15", null, -1, -2147483648));
    // The three 05 routes share /a15/05/ui and are kept apart only by their last segment.
    atlas.put("/a15/05/ui/CompleteActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteActivity.class, "/a15/05/ui/completeactivity", "a15", null, -1, -2147483648));
    atlas.put("/a15/05/ui/PerfectActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectActivity.class, "/a15/05/ui/perfectactivity", "a15", null, -1, -2147483648));
    atlas.put("/a15/05/ui/PerfectNewActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectNewActivity.class, "/a15/05/ui/perfectnewactivity", "a15", null, -1, -2147483648));
  }
}
