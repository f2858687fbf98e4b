package com.fenvovio.imlibrary.provider;

/**
 * @描述 邻里->热门会话
 */
public class NeighborhoodHotChatProvider {
}
