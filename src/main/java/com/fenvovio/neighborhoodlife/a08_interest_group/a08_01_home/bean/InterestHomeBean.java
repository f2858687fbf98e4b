/*
 * Holds one joined interest channel: its id, name, icon path and chat messages. Only messageList
 * has a setter, so it can be filled after parsing. Until then it is null, which the home adapter
 * shows as empty text.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.bean;

import com.fenvovio.im.IMClient;

import java.util.List;

/**
 * 已加入的兴趣组: one joined channel row, with the latest chat messages filled in from IM.
 */
public class InterestHomeBean {

    private String channelId;
    private String channelName;
    private String iconPic;
    private List<IMClient.MessageCallBack.Message> messageList;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIconPic() {
        return iconPic;
    }

    public List<IMClient.MessageCallBack.Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<IMClient.MessageCallBack.Message> messageList) {
        this.messageList = messageList;
    }
}
