/*
 * Adds the eight activity routes of group a05 to the map passed to loadInto. Keys are snake_case
 * with no capitals, so the path stored in each RouteMeta equals its key. The group argument "a05"
 * matches the first segment of every key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.ui.QAHomeActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.ui.SearchQAActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.ui.SearchResultActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.ui.MyAskActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.ui.MyAnswerActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.ui.AskDetailsActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.ui.PublishAskActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.ui.YellowPagesActivity;

import java.util.Map;

public class ARouter$$Group$$a05 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry passes null, -1 and Integer.MIN_VALUE for parameter types, priority and extra
    // flags; a route that needs other values would set them in its own build call.
    atlas.put("/a05/01/qa_home_activity", RouteMeta.build(RouteType.ACTIVITY, QAHomeActivity.class, "/a05/01/qa_home_activity", "a05", null, -1, Integer.MIN_VALUE));
    // This is the only key in the group with a /ui/ segment, so callers must include it;
    // /a05/02/search_qa_activity is not a key here.
    atlas.put("/a05/02/ui/search_qa_activity", RouteMeta.build(RouteType.ACTIVITY, SearchQAActivity.class, "/a05/02/ui/search_qa_activity", "a05", null, -1, Integer.MIN_VALUE));
    atlas.put("/a05/03/search_result_activity", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/a05/03/search_result_activity", "a05", null, -1, Integer.MIN_VALUE));
    atlas.put("/a05/04/my_ask_activity", RouteMeta.build(RouteType.ACTIVITY, MyAskActivity.class, "/a05/04/my_ask_activity", "a05", null, -1, Integer.MIN_VALUE));
    atlas.put("/a05/05/my_answer_activity", RouteMeta.build(RouteType.ACTIVITY, MyAnswerActivity.class, "/a05/05/my_answer_activity", "a05", null, -1, Integer.MIN_VALUE));
    atlas.put("/a05/06/ask_details_activity", RouteMeta.build(RouteType.ACTIVITY, AskDetailsActivity.class, "/a05/06/ask_details_activity", "a05", null, -1, Integer.MIN_VALUE));
    atlas.put("/a05/07/publish_ask_activity", RouteMeta.build(RouteType.ACTIVITY, PublishAskActivity.class, "/a05/07/publish_ask_activity", "a05", null, -1, Integer.MIN_VALUE));
    atlas.put("/a05/08/yellow_pages_activity", RouteMeta.build(RouteType.ACTIVITY, YellowPagesActivity.class, "/a05/08/yellow_pages_activity", "a05", null, -1, Integer.MIN_VALUE));
  }
}
