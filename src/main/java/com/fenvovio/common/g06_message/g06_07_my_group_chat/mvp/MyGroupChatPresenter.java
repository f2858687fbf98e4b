/*
 * Connects the group chat screen to MyGroupChatModel. getMyGroupList shows progress, asks the
 * model for the list, and in the callback hides progress before passing either the data or the
 * error message to the view.
 */
package com.fenvovio.common.g06_message.g06_07_my_group_chat.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.ui.MyGroupChatActivity;

import java.util.List;

public class MyGroupChatPresenter extends BasePresenter<MyGroupChatActivity> implements MyGroupChatContract.MyGroupChatPresenter {
    private MyGroupChatModel myGroupChatModel;

    public MyGroupChatPresenter() {
        myGroupChatModel = new MyGroupChatModel();
    }

    public void getMyGroupList() {
        if (getIView() == null) return;
        getIView().showProgress();
        myGroupChatModel.getMyGroupList(new MyGroupChatModel.OnGetMyGroupChatCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg, List<MyGroupChatBean> data) { //接口请求返回结果
                // The view is checked again here because it may be gone by the time the answer
                // arrives. If it is null, the result is dropped and progress is not hidden.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(data);
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });
    }
}
