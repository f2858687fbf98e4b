/*
 * Builds the conversation group's route table: loadInto puts eleven entries into the caller's map,
 * ten activity routes for chat screens and one provider route for the chat service. Each key
 * equals the path stored in its RouteMeta and starts with "/conversation/", matching the group
 * argument. The entries are independent, so their order matters only if two share a key, and then
 * Map.put keeps the later one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.imlibrary.conversation.communitygroupchat.ui.CommunityGroupChatActivity;
import com.fenvovio.imlibrary.conversation.cooperationprivatechat.ui.CooperationPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.neighborhoodgoodsprivatechat.ui.NeighborhoodGoodsPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.neighborhoodhotchat.ui.HotChatRoomActivity;
import com.fenvovio.imlibrary.conversation.normalgroupchat.ui.NormalGroupChatActivity;
import com.fenvovio.imlibrary.conversation.normalprivatechat.ui.NormalPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.rewardprivatecaht.ui.RewardPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.shareprivatechat.ui.SharePrivateChatActivity;
import com.fenvovio.imlibrary.conversation.shopprivatechat.ui.ShopPrivateChatActivity;
import com.fenvovio.imlibrary.conversation.skillprivatechat.ui.SkillPrivateChatActivity;
import com.fenvovio.imlibrary.external.IMService;

import java.util.Map;

/**
 *  聊天 conversation
 */
public class ARouter$$Group$$conversation implements IRouteGroup {
    /**
     * Only adds entries; nothing already in atlas is cleared, so keys put there by other groups
     * stay beside these.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           // Every route here passes null for the parameter type map, -1 as priority and
           // Integer.MIN_VALUE as extra, so all entries share the same priority and extra values
           // and none declares typed parameters.
           atlas.put("/conversation/community_group_chat", RouteMeta.build(RouteType.ACTIVITY, CommunityGroupChatActivity.class, "/conversation/community_group_chat", "conversation", null, -1, Integer.MIN_VALUE));
           atlas.put("/conversation/cooperation_private_chat", RouteMeta.build(RouteType.ACTIVITY, CooperationPrivateChatActivity.class, "/conversation/cooperation_private_chat", "conversation", null, -1, Integer.MIN_VALUE));
           atlas.put("/conversation/neighborhood_goods_private_chat", RouteMeta.build(RouteType.ACTIVITY, NeighborhoodGoodsPrivateChatActivity.class, "/conversation/neighborhood_goods_private_chat", "conversation", null, -1, Integer.MIN_VALUE));
           // The key names the hot chat, while the class bound to it is HotChatRoomActivity;
           // callers reach it by the key, not by the class name.
           atlas.put("/conversation/neighborhood_hot_chat", RouteMeta.build(RouteType.ACTIVITY, HotChatRoomActivity.class, "/conversation/neighborhood_hot_chat", "conversation", null, -1, Integer.MIN_VALUE));
           atlas.put("/conversation/normal_group_chat", RouteMeta.build(RouteType.ACTIVITY, NormalGroupChatActivity.class, "/conversation/normal_group_chat", "conversation", null, -1, Integer.MIN_VALUE));
           atlas.put("/conversation/normal_private_chat", RouteMeta.build(RouteType.ACTIVITY, NormalPrivateChatActivity.class, "/conversation/normal_private_chat", "conversation", null, -1, Integer.MIN_VALUE));
           atlas.put("/conversation/reward_private_chat", RouteMeta.build(RouteType.ACTIVITY, RewardPrivateChatActivity.class, "/conversation/reward_private_chat", "conversation", null, -1, Integer.MIN_VALUE));
           atlas.put("/conversation/share_private_chat", RouteMeta.build(RouteType.ACTIVITY, SharePrivateChatActivity.class, "/conversation/share_private_chat", "conversation", null, -1, Integer.MIN_VALUE));
           atlas.put("/conversation/shop_private_chat", RouteMeta.build(RouteType.ACTIVITY, ShopPrivateChatActivity.class, "/conversation/shop_private_chat", "conversation", null, -1, Integer.MIN_VALUE));
           // The chat library's service, loaded by IMClient when the chat session opens.
           atlas.put("/conversation/im_service", RouteMeta.build(RouteType.PROVIDER, IMService.class, "/conversation/im_service", "conversation", null, -1, Integer.MIN_VALUE));
           // This entry is an activity like the other nine. The im_service entry above it is
           // RouteType.PROVIDER, so it resolves to a service object instead of a screen.
           atlas.put("/conversation/skill_private_chat", RouteMeta.build(RouteType.ACTIVITY, SkillPrivateChatActivity.class, "/conversation/skill_private_chat", "conversation", null, -1, Integer.MIN_VALUE));
      }
}
