/*
 * Fills the supplied map with the seven Activity routes of the a16 group, one put per route. Each
 * value is a RouteMeta of type ACTIVITY carrying the target class, the lowercased path, the group
 * a16, no parameter types, priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.ui.HotChatListActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.ui.NeighborCircleActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.ui.NeighborPeopleActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.ui.TopicDetailsActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.ui.TopicLiveActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_08_neighbor_topic_live_full.ui.TopicLiveFullActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_09_chat_list.ui.ChatListActivity;

import java.util.Map;

public class ARouter$$Group$$a16 implements IRouteGroup {
  /**
   * Map lookups on these String keys compare exact strings, so a caller must use the mixed-case
   * key. For example, /a16/08/chatList is the key, while its meta stores /a16/08/chatlist.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/a16/01/ui/HotChatListActivity", RouteMeta.build(RouteType.ACTIVITY, HotChatListActivity.class, "/a16/01/ui/hotchatlistactivity", "a16", null, -1, -2147483648));
    atlas.put("/a16/02/ui/NeighborCircleActivity", RouteMeta.build(RouteType.ACTIVITY, NeighborCircleActivity.class, "/a16/02/ui/neighborcircleactivity", "a16", null, -1, -2147483648));
    atlas.put("/a16/02/ui/NeighborPeopleActivity", RouteMeta.build(RouteType.ACTIVITY, NeighborPeopleActivity.class, "/a16/02/ui/neighborpeopleactivity", "a16", null, -1, -2147483648));
    // Underscored paths like this one, the next one and the last one contain no capitals. Key and
    // meta path are therefore the same string.
    atlas.put("/a16/06/topic_details_activity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailsActivity.class, "/a16/06/topic_details_activity", "a16", null, -1, -2147483648));
    atlas.put("/a16/07/topic_live_activity", RouteMeta.build(RouteType.ACTIVITY, TopicLiveActivity.class, "/a16/07/topic_live_activity", "a16", null, -1, -2147483648));
    // Two routes use the 08 segment. Their last segments, chatList and topic_live_full_activity,
    // keep their keys apart.
    atlas.put("/a16/08/chatList", RouteMeta.build(RouteType.ACTIVITY, ChatListActivity.class, "/a16/08/chatlist", "a16", null, -1, -2147483648));
    atlas.put("/a16/08/topic_live_full_activity", RouteMeta.build(RouteType.ACTIVITY, TopicLiveFullActivity.class, "/a16/08/topic_live_full_activity", "a16", null, -1, -2147483648));
  }
}
