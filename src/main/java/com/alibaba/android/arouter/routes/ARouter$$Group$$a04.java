/*
 * Fills the router's path table for the "a04" group: each loadInto call puts one RouteMeta per
 * same-circle screen into the map it is given, keyed by the path that callers navigate with. Every
 * entry is an activity route whose group string "a04" matches the first segment of its path, so
 * the whole group is loaded in one call. The map is only written here, and a key already present
 * is replaced by Map.put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui.CircleHomeActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui.CircleHomeNewActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui.CircleDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui.CircleDetailsNewActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.CircleMoreActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.SearchCircleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.SearchCircleResultActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.ui.CirclePublishActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.ui.CirclePeopleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.ui.CreateCircleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.ui.MyCircleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicCommentActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicSystemDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui.PointCommentActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui.PointDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.ui.CircleSearchActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.ui.CircleSearchResultActivity;

import java.util.Map;

/**
 * Adds the "a04" group's routes (same-circle screens), written like its sibling groups.
 */
public class ARouter$$Group$$a04 implements IRouteGroup {
  /**
   * Adds 18 entries, one per line below. The keys are all distinct, so no put here overwrites
   * another, and the map grows by 18 unless the caller already held some of these paths.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry pairs a mixed-case key with a lowercase copy of it as the RouteMeta path:
    // "/a04/01/ui/CircleHomeActivity" maps to "/a04/01/ui/circlehomeactivity". Map lookup compares
    // keys with String.equals, so a caller must use the mixed-case key exactly. The fifth argument
    // is null, and the last two are -1 and Integer.MIN_VALUE on every line of this group.
    atlas.put("/a04/01/ui/CircleHomeActivity", RouteMeta.build(RouteType.ACTIVITY, CircleHomeActivity.class, "/a04/01/ui/circlehomeactivity", "a04", null, -1, Integer.MIN_VALUE));
    // Segment 01 has two separate routes, CircleHomeActivity and CircleHomeNewActivity, each bound
    // to its own class. Removing one leaves the other reachable.
    atlas.put("/a04/01/ui/CircleHomeNewActivity", RouteMeta.build(RouteType.ACTIVITY, CircleHomeNewActivity.class, "/a04/01/ui/circlehomenewactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/02/ui/CircleDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CircleDetailsActivity.class, "/a04/02/ui/circledetailsactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/02/ui/CircleDetailsNewActivity", RouteMeta.build(RouteType.ACTIVITY, CircleDetailsNewActivity.class, "/a04/02/ui/circledetailsnewactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/03/ui/CircleMoreActivity", RouteMeta.build(RouteType.ACTIVITY, CircleMoreActivity.class, "/a04/03/ui/circlemoreactivity", "a04", null, -1, Integer.MIN_VALUE));
    // Segment 03 holds three routes. This search pair is distinct from CircleSearchActivity and
    // CircleSearchResultActivity under 10 and 11, so the similar names still lead to different
    // classes.
    atlas.put("/a04/03/ui/SearchCircleActivity", RouteMeta.build(RouteType.ACTIVITY, SearchCircleActivity.class, "/a04/03/ui/searchcircleactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/03/ui/SearchCircleResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchCircleResultActivity.class, "/a04/03/ui/searchcircleresultactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/04/ui/CirclePublishActivity", RouteMeta.build(RouteType.ACTIVITY, CirclePublishActivity.class, "/a04/04/ui/circlepublishactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/05/ui/CirclePeopleActivity", RouteMeta.build(RouteType.ACTIVITY, CirclePeopleActivity.class, "/a04/05/ui/circlepeopleactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/06/ui/CreateCircleActivity", RouteMeta.build(RouteType.ACTIVITY, CreateCircleActivity.class, "/a04/06/ui/createcircleactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/07/ui/MyCircleActivity", RouteMeta.build(RouteType.ACTIVITY, MyCircleActivity.class, "/a04/07/ui/mycircleactivity", "a04", null, -1, Integer.MIN_VALUE));
    // Segment 08 carries three topic routes. Changing a key here breaks any caller that navigates
    // with the old string, because nothing maps the old string to the new one.
    atlas.put("/a04/08/ui/TopicCommentActivity", RouteMeta.build(RouteType.ACTIVITY, TopicCommentActivity.class, "/a04/08/ui/topiccommentactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/08/ui/TopicDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailsActivity.class, "/a04/08/ui/topicdetailsactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/08/ui/TopicSystemDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TopicSystemDetailsActivity.class, "/a04/08/ui/topicsystemdetailsactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/09/ui/PointCommentActivity", RouteMeta.build(RouteType.ACTIVITY, PointCommentActivity.class, "/a04/09/ui/pointcommentactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/09/ui/PointDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PointDetailsActivity.class, "/a04/09/ui/pointdetailsactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/10/ui/CircleSearchActivity", RouteMeta.build(RouteType.ACTIVITY, CircleSearchActivity.class, "/a04/10/ui/circlesearchactivity", "a04", null, -1, Integer.MIN_VALUE));
    atlas.put("/a04/11/ui/CircleSearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, CircleSearchResultActivity.class, "/a04/11/ui/circlesearchresultactivity", "a04", null, -1, Integer.MIN_VALUE));
  }
}
