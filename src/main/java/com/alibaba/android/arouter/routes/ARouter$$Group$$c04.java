/*
 * Adds two Activity routes, /c04/01/ui/ShareSearchActivity and /c04/02/ui/SearchResultActivity, to
 * the supplied map. Both are built with group c04, no parameter types, priority -1 and extra
 * -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.idleshare.c04_search.c04_01_search_page.ui.ShareSearchActivity;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.ui.SearchResultActivity;

import java.util.Map;

public class ARouter$$Group$$c04 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/c04/01/ui/ShareSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ShareSearchActivity.class, "/c04/01/ui/sharesearchactivity", "c04", null, -1, -2147483648));
    // This SearchResultActivity is the c04 class, distinct from the b01 class of the same simple
    // name. Each one is imported only in its own group's file.
    atlas.put("/c04/02/ui/SearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/c04/02/ui/searchresultactivity", "c04", null, -1, -2147483648));
  }
}
