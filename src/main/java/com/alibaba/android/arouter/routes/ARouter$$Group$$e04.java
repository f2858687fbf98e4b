/*
 * Registers four activity routes of the e04 group into the supplied map. BindingHouseActivity and
 * EditHouseInfoActivity share the 03 number because both come from the same subpackage, and their
 * distinct last segments keep their keys apart. Each stored path is its key in lower case, for
 * example "/e04/01/choicecityactivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e04_housebinding.e04_01_city.ui.ChoiceCityActivity;
import com.fenvovio.mine.e04_housebinding.e04_02_village.ui.ChoiceVillageActivity;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.ui.BindingHouseActivity;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.ui.EditHouseInfoActivity;

import java.util.Map;

public class ARouter$$Group$$e04 implements IRouteGroup {
  /**
   * The method writes only to the passed map, so calling it twice replaces the four entries with
   * new metas built from the same arguments.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/e04/01/ChoiceCityActivity", RouteMeta.build(RouteType.ACTIVITY, ChoiceCityActivity.class, "/e04/01/choicecityactivity", "e04", null, -1, Integer.MIN_VALUE));
    atlas.put("/e04/02/ChoiceVillageActivity", RouteMeta.build(RouteType.ACTIVITY, ChoiceVillageActivity.class, "/e04/02/choicevillageactivity", "e04", null, -1, Integer.MIN_VALUE));
    atlas.put("/e04/03/BindingHouseActivity", RouteMeta.build(RouteType.ACTIVITY, BindingHouseActivity.class, "/e04/03/bindinghouseactivity", "e04", null, -1, Integer.MIN_VALUE));
    atlas.put("/e04/03/EditHouseInfoActivity", RouteMeta.build(RouteType.ACTIVITY, EditHouseInfoActivity.class, "/e04/03/edithouseinfoactivity", "e04", null, -1, Integer.MIN_VALUE));
  }
}
