package com.fenvovio.share.bean;

import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.List;

/**
 * 分享对象: a friend or group a local share is sent to. An entry without id stands for "other
 * contacts".
 */
public class FriendBean {
    private String id;
    private String name;
    /**
     * Full avatar URLs: one for a friend, one per member for a group.
     */
    private List<String> icon;
    private IDevoteMessageContent.Type type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getIcon() {
        return icon;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public IDevoteMessageContent.Type getType() {
        return type;
    }

    public void setType(IDevoteMessageContent.Type type) {
        this.type = type;
    }
}
