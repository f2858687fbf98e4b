/*
 * Registers two activity routes under the group "dd12". Their first path segment is "dd12" even
 * though the activities sit in a d12 subpackage, because the group string follows the path, not
 * the package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.ui.AdvertisingPageActivity;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.ui.WifiOpneDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$dd12 implements IRouteGroup {
  /**
   * Keys keep mixed case and stored paths are lowered, as in the other groups.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dd12/05/ui/AdvertisingPageActivity", RouteMeta.build(RouteType.ACTIVITY, AdvertisingPageActivity.class, "/dd12/05/ui/advertisingpageactivity", "dd12", null, -1, Integer.MIN_VALUE));
    atlas.put("/dd12/10/ui/WifiOpneDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, WifiOpneDetailsActivity.class, "/dd12/10/ui/wifiopnedetailsactivity", "dd12", null, -1, Integer.MIN_VALUE));
  }
}
