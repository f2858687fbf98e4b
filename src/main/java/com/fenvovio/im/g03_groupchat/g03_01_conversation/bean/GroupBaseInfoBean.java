/*
 * Group details parsed from the group base info response: the groupChatName accessors read and
 * write the groupName field, and crowd holds the member count as text that
 * getConversationMemberNum parses to an int.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.bean;

public class GroupBaseInfoBean {

    private String crowd;

    private String groupName;

    private String groupType;

    public String getCrowd() {
        return crowd;
    }

    public String getGroupChatName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupName = groupChatName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
