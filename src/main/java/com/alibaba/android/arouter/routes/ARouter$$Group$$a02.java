/*
 * Fills the router's map with the eight activity routes of group a02, each path keyed to a
 * RouteMeta naming the activity class. Keys use a camelCase name after the numbered section rather
 * than the class name, and the copy stored inside each RouteMeta is lower-cased. loadInto keeps no
 * state and only adds to the map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.ui.ActivityDetailActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.ui.CooperationDetailActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.ui.RealNameVoteDetailActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.ui.SeeVoteMemberListActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.ui.CreateActivityActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.ui.CreateCooperationActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.ui.CreateRealNameVoteActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.ui.ChooseCommunityMemberActivity;

import java.util.Map;

public class ARouter$$Group$$a02 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here null means no parameter-type map is attached, -1 is the priority and Integer.MIN_VALUE
    // the extra flags; every entry in this group passes these same three values.
    atlas.put("/a02/04/activityDetail", RouteMeta.build(RouteType.ACTIVITY, ActivityDetailActivity.class, "/a02/04/activitydetail", "a02", null, -1, Integer.MIN_VALUE));
    atlas.put("/a02/05/cooperationDetail", RouteMeta.build(RouteType.ACTIVITY, CooperationDetailActivity.class, "/a02/05/cooperationdetail", "a02", null, -1, Integer.MIN_VALUE));
    atlas.put("/a02/06/realNameVoteDetail", RouteMeta.build(RouteType.ACTIVITY, RealNameVoteDetailActivity.class, "/a02/06/realnamevotedetail", "a02", null, -1, Integer.MIN_VALUE));
    // This entry and the one above share section 06 but differ after the number, so both stay in
    // the map as separate routes.
    atlas.put("/a02/06/seeVoteMemberList", RouteMeta.build(RouteType.ACTIVITY, SeeVoteMemberListActivity.class, "/a02/06/seevotememberlist", "a02", null, -1, Integer.MIN_VALUE));
    atlas.put("/a02/09/createActivity", RouteMeta.build(RouteType.ACTIVITY, CreateActivityActivity.class, "/a02/09/createactivity", "a02", null, -1, Integer.MIN_VALUE));
    atlas.put("/a02/10/createCooperation", RouteMeta.build(RouteType.ACTIVITY, CreateCooperationActivity.class, "/a02/10/createcooperation", "a02", null, -1, Integer.MIN_VALUE));
    atlas.put("/a02/11/createRealNameVote", RouteMeta.build(RouteType.ACTIVITY, CreateRealNameVoteActivity.class, "/a02/11/createrealnamevote", "a02", null, -1, Integer.MIN_VALUE));
    // The key speaks of choosing a group member while the class is ChooseCommunityMemberActivity;
    // callers that navigate by path depend on this key string, not on the class name.
    atlas.put("/a02/13/chooseGroupMember", RouteMeta.build(RouteType.ACTIVITY, ChooseCommunityMemberActivity.class, "/a02/13/choosegroupmember", "a02", null, -1, Integer.MIN_VALUE));
  }
}
