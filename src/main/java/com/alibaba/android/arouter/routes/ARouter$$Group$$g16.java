/*
 * Registers BannerWebActivity as a single activity route of group "g16" under the key
 * "/g16/01/ui/bannerWeb" in the supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g16_banner_html.ui.BannerWebActivity;

import java.util.Map;

public class ARouter$$Group$$g16 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the key keeps the capital W; the stored path is entirely lower case.
    atlas.put("/g16/01/ui/bannerWeb", RouteMeta.build(RouteType.ACTIVITY, BannerWebActivity.class, "/g16/01/ui/bannerweb", "g16", null, -1, Integer.MIN_VALUE));
  }
}
