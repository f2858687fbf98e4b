/*
 * Connects the member-choosing view to its model. Each request shows progress, calls the model,
 * and on reply hides progress. It then either hands the result to the view or shows the error
 * message as a toast. Both requests stop early when no view is attached. They check again inside
 * the callback because the view may be gone by the time the reply arrives.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.bean.MemberBean;

public class ChooseGroupMemberPresenter extends BasePresenter<ChooseGroupMemberContract.ChooseGroupMemberView> implements ChooseGroupMemberContract.ChooseGroupMemberPresenter {

    private ChooseGroupMemberModel model = new ChooseGroupMemberModel();

    @Override
    public void getMemberList(String userId) {
        if (getIView() == null) {
            return;
        }

        getIView().showProgress();
        // The target id travels as the group id, with group type "0".
        model.getAllMember(userId, "0", new ChooseGroupMemberModel.MemberCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, MemberBean bean) {

                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();

                if (isSuccess) {
                    getIView().finish(bean);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void sendRedFlower(final String id, final String name, final int mCount) {
        if (getIView() == null) {
            return;
        }

        getIView().showProgress();

        model.sendRedFlower(id, mCount, new ChooseGroupMemberModel.SendRedFlowerCallBack() {
            @Override
            public void next(boolean isSuccess, String msg) {
                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();

                if (isSuccess) {
                    // The id, name and count are captured from the call so the view learns exactly
                    // what was sent, since the model's reply carries none of them.
                    getIView().finishSend(id, name, mCount);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }
}
