package com.fenvovio.common.g06_message.g06_07_my_group_chat.bean;

import java.util.List;

/**
 * 我的群聊: one group the user belongs to, as the group list call returns it.
 */
public class MyGroupChatBean {
    private String groupId;
    private String groupName;
    private int groupType;
    /**
     * Relative avatar paths of the group's members, drawn together as the group's icon.
     */
    private List<String> groupAvatarUri;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public List<String> getGroupAvatarUri() {
        return groupAvatarUri;
    }

    public void setGroupAvatarUri(List<String> groupAvatarUri) {
        this.groupAvatarUri = groupAvatarUri;
    }
}
