/*
 * Links the hot chat room view to HotChatModel for two requests, loading a room and following it.
 * Both methods show progress on the view, pass the room id to the model, and on the callback hide
 * progress and then forward either the result or the error message. The view reference is checked
 * both before the request and again when the callback arrives.
 */
package com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.bean.HotChatBean;

public class HotChatPresenter extends BasePresenter<HotChatContract.View> implements HotChatContract.Presenter {
    private HotChatModel hotChatModel = new HotChatModel();

    @Override
    public void showChatRoom(String mSelectId) {
        // If no view is attached, nothing happens: no progress is shown and no request is sent.
        if (getIView() != null) {
            getIView().showProgress();
            hotChatModel.getShowChatRoom(mSelectId, new HotChatModel.ShowChatRoomCallBack() {
                @Override
                public void next(boolean isSuccess, String msg, HotChatBean hotChatBean) {
                    // Checked again because the callback can run after the view has detached; if
                    // it has, both the result and the progress-hiding step are dropped.
                    if (getIView() != null) {
                        getIView().hideProgress();
                        if (isSuccess) {
                            getIView().showChatRoom(hotChatBean);
                        } else {
                            getIView().showChatRoomError(msg);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void focusChatRoom(String mSelectId) {
        if (getIView() != null) {
            getIView().showProgress();
            hotChatModel.getFocusChatRoom(mSelectId, new HotChatModel.FocusChatRoomCallBack() {
                @Override
                public void next(boolean isSuccess, String msg) {
                    // Same re-check as for loading: progress is hidden before the follow success
                    // or error is delivered, and only while a view is still attached.
                    if (getIView() != null) {
                        getIView().hideProgress();
                        if (isSuccess) {
                            getIView().focusChatRoom();
                        } else {
                            getIView().focusChatRoomError(msg);
                        }
                    }
                }
            });
        }
    }
}
