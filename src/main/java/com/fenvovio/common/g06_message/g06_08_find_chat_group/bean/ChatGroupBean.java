/*
 * Holds one chat group row: its id, used for join requests; its name; the avatar URIs handed to
 * GroupView; and applyType, which picks the row's button. applyType is 0 when never set, so such
 * groups show the join button.
 */
package com.fenvovio.common.g06_message.g06_08_find_chat_group.bean;

import java.util.List;

/**
 * <p>描述：群聊bean类</p>
 */
public class ChatGroupBean {

    private String groupId;
    private String groupName;
    private List<String> groupAvatarUri;
    private int applyType;
    //applytype = 0显示申请加入按钮，applytype = 1显示申请中按钮

    public int getApplyType() {
        return applyType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getGroupAvatarUri() {
        return groupAvatarUri;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupAvatarUri(List<String> groupAvatarUri) {
        this.groupAvatarUri = groupAvatarUri;
    }
}
