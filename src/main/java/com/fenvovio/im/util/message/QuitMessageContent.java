/*
 * Carries only an id string on top of the inherited conversation fields.
 */
package com.fenvovio.im.util.message;

/**
 * 拍客退出群聊的通知。
 */
public class QuitMessageContent extends IDevoteMessageContent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
