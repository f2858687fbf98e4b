/*
 * Holds a user's nickname and id as two public string fields.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

public class ChatNeedMessage {
    public String nickName; //用户昵称
    public String id;
}
