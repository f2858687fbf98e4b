package com.fenvovio.im.util.message;

import java.io.Serializable;

/**
 * 自定义消息内容的基类：会话类型、目标id、标签与来源名称。子类带各自卡片的字段，经 Gson 转成 JSON 发送。
 */
public abstract class IDevoteMessageContent implements Serializable {

    /**
     * 会话类型
     */
    public enum Type {
        PRIVATE,//单聊
        GROUP,//群聊
        CHATROOM//聊天室
    }

    private Type type;
    private String targetId;
    private String tag;
    /**
     * Where a forwarded card came from; empty for the user's own card, which the providers read as
     * "not forwarded".
     */
    private String fromTargetName = "";

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFromTargetName() {
        return fromTargetName;
    }

    public void setFromTargetName(String fromTargetName) {
        this.fromTargetName = fromTargetName;
    }
}
