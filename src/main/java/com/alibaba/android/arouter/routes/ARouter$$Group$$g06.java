package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g06_message.g06_01_message_center.ui.MessageCenterActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageGoodsOrderActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageNoticeActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageShareOrderActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageShareOrderTaActivity;
import com.fenvovio.common.g06_message.g06_03_comments_like.ui.CommentsAndLikeActivity;
import com.fenvovio.common.g06_message.g06_04_new_friends.ui.NewFriednsActivity;
import com.fenvovio.common.g06_message.g06_05_address_book.ui.AddressBookActivity;
import com.fenvovio.common.g06_message.g06_06_add_friends.ui.AddFriendsActivity;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.ui.MyGroupChatActivity;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.ui.FindChatGroupActivity;
import com.fenvovio.common.g06_message.g06_10_create_group.ui.CreateGroupActivity;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.ui.PhoneContactsActivity;
import com.fenvovio.common.g06_message.g06_12_search_people_result.ui.SearchPeopleResultActivity;
import com.fenvovio.common.g06_message.g06_13_account_security_center.ui.AccountSafetyCenterActivity;
import com.fenvovio.common.g06_message.g06_14_private_chat.ui.PrivateChatListActivity;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.ui.SearchChatGroupResultActivity;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.ui.PayAssistantActivity;
import com.fenvovio.common.g06_message.g06_20_scan_add_friend.ui.ScanAddActivity;

import java.util.Map;

/**
 * Group "g06" must match the first segment of every key below, because the router finds the group
 * from that segment before it looks up the full path.
 */
public class ARouter$$Group$$g06 implements IRouteGroup {
  /**
   * The order of the puts does not matter because every key is distinct. A repeated key would keep
   * only the value put last.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/g06/01/messageCenter", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/g06/01/messagecenter", "g06", null, -1, Integer.MIN_VALUE));
    // Four keys share the "/g06/02/ui/" prefix, one per Activity class in that package, and only
    // their final segment tells them apart.
    atlas.put("/g06/02/ui/MessageGoodsOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MessageGoodsOrderActivity.class, "/g06/02/ui/messagegoodsorderactivity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/02/ui/MessageNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, MessageNoticeActivity.class, "/g06/02/ui/messagenoticeactivity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/02/ui/MessageShareOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MessageShareOrderActivity.class, "/g06/02/ui/messageshareorderactivity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/02/ui/MessageShareOrderTaActivity", RouteMeta.build(RouteType.ACTIVITY, MessageShareOrderTaActivity.class, "/g06/02/ui/messageshareordertaactivity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/03/commentsAndLike", RouteMeta.build(RouteType.ACTIVITY, CommentsAndLikeActivity.class, "/g06/03/commentsandlike", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/04/NewFriednsActivity", RouteMeta.build(RouteType.ACTIVITY, NewFriednsActivity.class, "/g06/04/newfriednsactivity", "g06", null, -1, Integer.MIN_VALUE));
    // Snake_case keys such as this one are already lowercase, so the key and the stored path are
    // the same string.
    atlas.put("/g06/05/address_book_activity", RouteMeta.build(RouteType.ACTIVITY, AddressBookActivity.class, "/g06/05/address_book_activity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/06/add_friends_activity", RouteMeta.build(RouteType.ACTIVITY, AddFriendsActivity.class, "/g06/06/add_friends_activity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/07/MyGroupChatActivity", RouteMeta.build(RouteType.ACTIVITY, MyGroupChatActivity.class, "/g06/07/mygroupchatactivity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/08/find_chat_group_activity", RouteMeta.build(RouteType.ACTIVITY, FindChatGroupActivity.class, "/g06/08/find_chat_group_activity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/10/createGroup", RouteMeta.build(RouteType.ACTIVITY, CreateGroupActivity.class, "/g06/10/creategroup", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/11/phone_contacts_activity", RouteMeta.build(RouteType.ACTIVITY, PhoneContactsActivity.class, "/g06/11/phone_contacts_activity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/12/search_people_result_activity", RouteMeta.build(RouteType.ACTIVITY, SearchPeopleResultActivity.class, "/g06/12/search_people_result_activity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/13/accountSafetyCenter", RouteMeta.build(RouteType.ACTIVITY, AccountSafetyCenterActivity.class, "/g06/13/accountsafetycenter", "g06", null, -1, Integer.MIN_VALUE));
    // This key and the next share segment 14 but are distinct keys, so both remain registered.
    atlas.put("/g06/14/privateChatList", RouteMeta.build(RouteType.ACTIVITY, PrivateChatListActivity.class, "/g06/14/privatechatlist", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/14/search_chat_group_result_activity", RouteMeta.build(RouteType.ACTIVITY, SearchChatGroupResultActivity.class, "/g06/14/search_chat_group_result_activity", "g06", null, -1, Integer.MIN_VALUE));
    atlas.put("/g06/15/ui/PayAssistantActivity", RouteMeta.build(RouteType.ACTIVITY, PayAssistantActivity.class, "/g06/15/ui/payassistantactivity", "g06", null, -1, Integer.MIN_VALUE));
    // The number segment jumps from 15 to 20. Lookup uses the whole string, so the gap has no
    // effect on the router.
    atlas.put("/g06/20/scan_add_activity", RouteMeta.build(RouteType.ACTIVITY, ScanAddActivity.class, "/g06/20/scan_add_activity", "g06", null, -1, Integer.MIN_VALUE));
  }
}
