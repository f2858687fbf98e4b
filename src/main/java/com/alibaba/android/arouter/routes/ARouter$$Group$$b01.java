/*
 * Registers six Activity routes for the b01 group by putting one RouteMeta per path into the
 * supplied map. Each meta has type ACTIVITY, group b01, null parameter types, priority -1 and
 * extra -2147483648. Numbering starts at 02 and jumps from 06 to 10, so no route here answers a
 * 01, 07, 08 or 09 path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.communityservice.b01_composite.b01_02_search.ui.ServiceSearchActivity;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.ui.SearchResultActivity;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.ui.OneKeyOpenActivity;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.ui.ProjectListActivity;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.ui.MoreServiceActivity;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.ui.PropertyEvaluationActivity;

import java.util.Map;

public class ARouter$$Group$$b01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its camel case while the meta path is lowercased; for example,
    // /b01/02/ui/ServiceSearchActivity is stored as /b01/02/ui/servicesearchactivity.
    atlas.put("/b01/02/ui/ServiceSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceSearchActivity.class, "/b01/02/ui/servicesearchactivity", "b01", null, -1, -2147483648));
    atlas.put("/b01/03/ui/SearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/b01/03/ui/searchresultactivity", "b01", null, -1, -2147483648));
    // This route has no ui segment, so callers must request /b01/04/OneKeyOpenActivity exactly as
    // written.
    atlas.put("/b01/04/OneKeyOpenActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyOpenActivity.class, "/b01/04/onekeyopenactivity", "b01", null, -1, -2147483648));
    atlas.put("/b01/05/ui/ProjectListActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectListActivity.class, "/b01/05/ui/projectlistactivity", "b01", null, -1, -2147483648));
    atlas.put("/b01/06/ui/MoreServiceActivity", RouteMeta.build(RouteType.ACTIVITY, MoreServiceActivity.class, "/b01/06/ui/moreserviceactivity", "b01", null, -1, -2147483648));
    atlas.put("/b01/10/propertyEvaluation", RouteMeta.build(RouteType.ACTIVITY, PropertyEvaluationActivity.class, "/b01/10/propertyevaluation", "b01", null, -1, -2147483648));
  }
}
