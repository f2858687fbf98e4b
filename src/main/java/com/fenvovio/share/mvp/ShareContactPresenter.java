/*
 * Loads the current user's group chats for a view through ShareModel and hands back either the
 * list or a toast message. getGroupList shows progress and starts the request. In the callback it
 * checks again that a view is still attached before hiding progress, so a view detached during the
 * request is never touched.
 */
package com.fenvovio.share.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;

import java.util.List;

/**
 * @Description: Share Contact Presenter
 */
public class ShareContactPresenter extends BasePresenter<ShareContract.IShareContactView> implements ShareContract.IShareContactPresenter {

    private ShareModel model = new ShareModel();

    @Override
    @Deprecated
    public void getFriendList(List<String> list) {
    }

    @Override
    public void getGroupList() {
        if (this.getIView() == null) {
            return;
        }
        this.getIView().showProgress();
        model.getGroupList(new ShareModel.GetGroupChatCallBack() {
            @Override
            public void next(boolean isSuccess, String message, List<MyGroupChatBean> list) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishGroupList(list);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }
}
