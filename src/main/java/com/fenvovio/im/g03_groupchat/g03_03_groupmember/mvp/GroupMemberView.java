/*
 * Callbacks the presenter drives for the member list screen: loaded data, add and delete outcomes,
 * and one row whose attention status changed.
 */
package com.fenvovio.im.g03_groupchat.g03_03_groupmember.mvp;

import com.fenvovio.im.g03_groupchat.g03_03_groupmember.bean.GroupMemberBean;
import com.fenvovio.im.util.basemvp.IMBaseView;

public interface GroupMemberView extends IMBaseView {
    void showData( GroupMemberBean bean);

    void showAddFriendsRes(boolean status);
    void showDeleteFriendsRes(boolean status);

    void showUpdateAttentionStatus(GroupMemberBean.MemberListBean bean,int position);
}
