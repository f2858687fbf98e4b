package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_09_chat_list.ui;

import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.ui.HotChatListActivity;

/**
 * 更多聊天室 ("/a16/08/chatList", the home page's "更多内容"): the same chat room list as the hot chat
 * list screen, loaded from the same call; a tap enters the room.
 */
public class ChatListActivity extends HotChatListActivity {
}
