/*
 * Connects GroupMemberView to the group member requests. Loading, attention toggling and member
 * removal go to GroupMemberModel, while adding members goes to GroupDetailModelImp from the group
 * detail module. The view is held through the weak reference mViewWRF and checked both before a
 * request and again inside each callback, because the screen may be gone by the time the reply
 * arrives. Requests that change data show progress first and hide it in the callback; loading the
 * list does not show progress.
 */
package com.fenvovio.im.g03_groupchat.g03_03_groupmember.mvp;

import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.mvp.GroupDetailModelImp;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.bean.GroupMemberBean;
import com.fenvovio.im.util.basemvp.IMBasePresenter;

import java.util.List;

public class GroupMemberPresenter extends IMBasePresenter<GroupMemberModel, GroupMemberView> {

    private GroupDetailModelImp modelImp;

    public GroupMemberPresenter(String url, String token, String targetId) {
        super(url, token, targetId);
    }

    @Override
    public GroupMemberModel creatModel(String url, String token, String targetId) {
        // modelImp is built next to the main model here, so addFriends relies on creatModel having
        // run first.
        modelImp = new GroupDetailModelImp(url, token, targetId);
        return new GroupMemberModel(url, token, targetId);
    }

    public void addFriends(List<String> uids) {
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        // Progress is hidden and the outcome shown only if the view still exists when the reply
        // comes back.
        modelImp.addFriend(uids, new GroupDetailModelImp.AddFriendCallBack() {
            @Override
            public void next(boolean status) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                mViewWRF.get().showAddFriendsRes(status);
            }
        });
    }
    public void deleteFriends(List<String> names) {
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        mModel.deleteFriends( names, new GroupMemberModel.DeleteFriendsCallBack() {
            @Override
            public void next(boolean status) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                mViewWRF.get().showDeleteFriendsRes(status);
            }
        });
    }

    /**
     * 获取群成员列表
     *
     * @param type 群组类型
     */
    public void getData(final int type) {
        // Success hands the bean to showData, and failure passes the message to the view's error.
        mModel.getData(type, new GroupMemberModel.CallBack() {

            @Override
            public void next(boolean status, String msg, GroupMemberBean bean) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                if(status){
                    mViewWRF.get().showData(  bean);
                }else {
                    mViewWRF.get().error(msg);
                }
            }
        });
    }
    public void updateAttentionStatus(final GroupMemberBean.MemberListBean bean,final int position) {
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        mModel.updateAttentionStatus( bean.getUserId(), new GroupMemberModel.UpdateAttentionStatusCallBack() {
            @Override
            public void next(boolean status,String msg,int type) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if(status){
                    // The new status is written into the same bean the list holds, so the view
                    // only has to redraw the row at position.
                    bean.setAttentionStatus(type);
                    mViewWRF.get().showUpdateAttentionStatus(bean,position);
                }else {
                    // Failures are toasted directly here rather than going through the view.
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

}
