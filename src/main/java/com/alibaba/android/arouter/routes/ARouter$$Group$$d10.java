/*
 * Adds three activity routes for the d10 group to the given map. Each stored path is its key in
 * lower case; for example "/d10/02/MerchantsLiveActivity" is stored with path
 * "/d10/02/merchantsliveactivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.ui.MerchantsLiveIntroduceActivity;
import com.fenvovio.mine.d10_merchants_live.d10_02_merchants_live.ui.MerchantsLiveActivity;
import com.fenvovio.mine.d10_merchants_live.d10_03_merchants_live2.ui.MerchatsLive2Activity;

import java.util.Map;

public class ARouter$$Group$$d10 implements IRouteGroup {
  /**
   * The group string "d10" matches the first path segment of every key, so all three entries
   * belong to this one group.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/d10/01/MerchantsLiveIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, MerchantsLiveIntroduceActivity.class, "/d10/01/merchantsliveintroduceactivity", "d10", null, -1, Integer.MIN_VALUE));
    atlas.put("/d10/02/MerchantsLiveActivity", RouteMeta.build(RouteType.ACTIVITY, MerchantsLiveActivity.class, "/d10/02/merchantsliveactivity", "d10", null, -1, Integer.MIN_VALUE));
    atlas.put("/d10/03/MerchatsLive2Activity", RouteMeta.build(RouteType.ACTIVITY, MerchatsLive2Activity.class, "/d10/03/merchatslive2activity", "d10", null, -1, Integer.MIN_VALUE));
  }
}
