/*
 * Connects the new-friends activity to NewFriendsModel. It forwards list and follow requests to
 * the model, then routes each callback result to the matching getData overload of the view on
 * success, or to showError on failure. The view must be attached first, because results are
 * dropped while getIView() returns null.
 */
package com.fenvovio.common.g06_message.g06_04_new_friends.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.AttentionStatusBean;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.NewFriendsBean;
import com.fenvovio.common.g06_message.g06_04_new_friends.ui.NewFriednsActivity;

/**
 *             新朋友Presenter
 *
 */
public class NewFriendsPresenter extends BasePresenter<NewFriednsActivity> implements NewFriednsContract.NewFriendsPresenter {
    private NewFriendsModel model;

    public NewFriendsPresenter() {
        model = new NewFriendsModel();

    }

    /**
     * 获取新朋友列表
     *
     * @param page
     */
    public void getMyNewFriends(int page) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getMyNewFriends(page, new NewFriendsModel.OnGetMyNewFriendsCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, NewFriendsBean bean) {
                // The view is checked again inside the callback because the request finishes later
                // and the activity may have detached by then; hideProgress runs before either
                // outcome so the dialog closes on failure too.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(bean);
                } else {
                    getIView().showError();
                }
            }
        });
    }


    /**
     * 点击关注按钮
     * @param neighbourId
     */
    public void addAttention(String neighbourId) {
        // Unlike the list load, the follow request shows no progress dialog and does not check the
        // view before sending.
        model.addAttention(neighbourId, new NewFriendsModel.OnIsAttentionCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, AttentionStatusBean bean) {
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    getIView().getData(bean);
                } else {
                    getIView().showError();
                }
            }
        });

    }


}
