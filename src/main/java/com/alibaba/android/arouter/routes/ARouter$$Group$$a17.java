/*
 * Adds the eight Activity routes of the a17 group to the map handed to loadInto. Every RouteMeta
 * is built the same way, with type ACTIVITY, group a17, a null parameter map, priority -1 and
 * extra -2147483648, so only key, target class and lowercase path vary. The method only writes to
 * the map and never reads from it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui.PublishHomeActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui.VillagerHomeActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.ui.SwitchCityActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.ui.PartyDetailActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.ui.PartyHtmlDetailActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.ui.VillagerListActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.ui.PublishVillagerActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.ui.VillagerPeopleActivity;

import java.util.Map;

public class ARouter$$Group$$a17 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two 01 routes both sit under /a17/01/ui and are kept apart only by their final segment.
    atlas.put("/a17/01/ui/PublishHomeActivity", RouteMeta.build(RouteType.ACTIVITY, PublishHomeActivity.class, "/a17/01/ui/publishhomeactivity", "a17", null, -1, -2147483648));
    atlas.put("/a17/01/ui/VillagerHomeActivity", RouteMeta.build(RouteType.ACTIVITY, VillagerHomeActivity.class, "/a17/01/ui/villagerhomeactivity", "a17", null, -1, -2147483648));
    atlas.put("/a17/02/ui/SwitchCityActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchCityActivity.class, "/a17/02/ui/switchcityactivity", "a17", null, -1, -2147483648));
    // The two 03 routes omit the ui segment. This one is stored as /a17/03/partydetailactivity,
    // whereas /a17/03/htmldetail is already lowercase and is stored unchanged.
    atlas.put("/a17/03/PartyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PartyDetailActivity.class, "/a17/03/partydetailactivity", "a17", null, -1, -2147483648));
    atlas.put("/a17/03/htmldetail", RouteMeta.build(RouteType.ACTIVITY, PartyHtmlDetailActivity.class, "/a17/03/htmldetail", "a17", null, -1, -2147483648));
    // Underscored names such as villager_list_activity contain no capitals, so key and meta path
    // match exactly. The 06 route after them returns to the ui segment and a mixed-case key.
    atlas.put("/a17/04/villager_list_activity", RouteMeta.build(RouteType.ACTIVITY, VillagerListActivity.class, "/a17/04/villager_list_activity", "a17", null, -1, -2147483648));
    atlas.put("/a17/05/publish_villager_activity", RouteMeta.build(RouteType.ACTIVITY, PublishVillagerActivity.class, "/a17/05/publish_villager_activity", "a17", null, -1, -2147483648));
    atlas.put("/a17/06/ui/VillagerPeopleActivity", RouteMeta.build(RouteType.ACTIVITY, VillagerPeopleActivity.class, "/a17/06/ui/villagerpeopleactivity", "a17", null, -1, -2147483648));
  }
}
