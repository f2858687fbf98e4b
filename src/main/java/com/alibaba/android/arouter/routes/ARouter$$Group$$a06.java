/*
 * Adds the five activity routes of group a06 to the router's map, each under a snake_case path.
 * With no capitals in the key, the path stored in each RouteMeta is unchanged. loadInto keeps no
 * state, and repeating it puts the same entries under the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.ui.SimpleGoodsActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.ui.MyGoodsActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.ui.ShieldPeopleActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.ui.GoodsDetailsActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.ui.PublishGoodsActivity;

import java.util.Map;

public class ARouter$$Group$$a06 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Section numbers run 01 to 05 with one entry each; an added entry with an equal key would
    // replace the earlier one under Map.put.
    atlas.put("/a06/01/simple_goods_activity", RouteMeta.build(RouteType.ACTIVITY, SimpleGoodsActivity.class, "/a06/01/simple_goods_activity", "a06", null, -1, Integer.MIN_VALUE));
    atlas.put("/a06/02/my_goods_activity", RouteMeta.build(RouteType.ACTIVITY, MyGoodsActivity.class, "/a06/02/my_goods_activity", "a06", null, -1, Integer.MIN_VALUE));
    atlas.put("/a06/03/shield_people_activity", RouteMeta.build(RouteType.ACTIVITY, ShieldPeopleActivity.class, "/a06/03/shield_people_activity", "a06", null, -1, Integer.MIN_VALUE));
    atlas.put("/a06/04/goods_details_activity", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/a06/04/goods_details_activity", "a06", null, -1, Integer.MIN_VALUE));
    atlas.put("/a06/05/publish_goods_activity", RouteMeta.build(RouteType.ACTIVITY, PublishGoodsActivity.class, "/a06/05/publish_goods_activity", "a06", null, -1, Integer.MIN_VALUE));
  }
}
