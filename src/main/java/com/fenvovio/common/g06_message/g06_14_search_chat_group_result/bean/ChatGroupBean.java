/*
 * Holds one group from the search response, filled by Gson from the server's JSON and read by the
 * adapter when it binds a row. The activity sets applyType to 1 after a join request succeeds,
 * which switches the row to its second label.
 */
package com.fenvovio.common.g06_message.g06_14_search_chat_group_result.bean;

import java.util.List;

public class ChatGroupBean {

    private int applyType; //0 申请入群后台 1 申请中 2 已在群中
    /**
     * Passed whole to the row's GroupView, together with the GROUP type.
     */
    private List<String> groupAvatarUri;
    private String groupId;
    private String groupName;

    public int getApplyType() {
        return applyType;
    }

    public List<String> getGroupAvatarUri() {
        return groupAvatarUri;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setGroupAvatarUri(List<String> groupAvatarUri) {
        this.groupAvatarUri = groupAvatarUri;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
