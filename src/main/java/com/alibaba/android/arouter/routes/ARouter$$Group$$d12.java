/*
 * Registers five activity routes of the d12 group into the passed map. The first key is already
 * lowercase snake case and equals its stored path. The other four keep the mixed-case class name
 * in the key and store the lowered form as the path. The number segments 01, 06, 07, 11 and 12 are
 * not contiguous; they follow the subpackage numbers of the activities, not the count of entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.ui.PublicityActivity;
import com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.ui.NearFieldWifiIntroduceActivity;
import com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.ui.DredgeNearFieldWifiActivity;
import com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.ui.NearFieldWifiSetActivity;
import com.fenvovio.mine.d12_publicity.d12_12_change_account.ui.NearFieldWifiChangeAccountActivity;

import java.util.Map;

public class ARouter$$Group$$d12 implements IRouteGroup {
  /**
   * Nothing here depends on the order of the puts, since all five keys differ and the method
   * returns nothing.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/d12/01/publicity_activity", RouteMeta.build(RouteType.ACTIVITY, PublicityActivity.class, "/d12/01/publicity_activity", "d12", null, -1, Integer.MIN_VALUE));
    atlas.put("/d12/06/NearFieldWifiIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, NearFieldWifiIntroduceActivity.class, "/d12/06/nearfieldwifiintroduceactivity", "d12", null, -1, Integer.MIN_VALUE));
    atlas.put("/d12/07/DredgeNearFieldWifiActivity", RouteMeta.build(RouteType.ACTIVITY, DredgeNearFieldWifiActivity.class, "/d12/07/dredgenearfieldwifiactivity", "d12", null, -1, Integer.MIN_VALUE));
    atlas.put("/d12/11/NearFieldWifiSetActivity", RouteMeta.build(RouteType.ACTIVITY, NearFieldWifiSetActivity.class, "/d12/11/nearfieldwifisetactivity", "d12", null, -1, Integer.MIN_VALUE));
    atlas.put("/d12/12/NearFieldWifiChangeAccountActivity", RouteMeta.build(RouteType.ACTIVITY, NearFieldWifiChangeAccountActivity.class, "/d12/12/nearfieldwifichangeaccountactivity", "d12", null, -1, Integer.MIN_VALUE));
  }
}
