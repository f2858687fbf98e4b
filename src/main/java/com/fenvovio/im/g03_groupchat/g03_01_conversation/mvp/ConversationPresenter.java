/*
 * Links ConversationView to ConversationModelImpl. Each reporting method first checks that the
 * view behind mViewWRF is still there, shows progress when it waits for data, and calls the model.
 * In the callback it checks the view again, then hides progress and forwards either the result or
 * the error message. createSpeedOrder and reBuyerMsg pass straight to the model without touching
 * the view, and focusChatRoom shows no progress indicator.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp;

import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.im.util.basemvp.IMBasePresenter;

public class ConversationPresenter extends IMBasePresenter<ConversationModelImpl, ConversationView> {

    public ConversationPresenter(String targetId, String conversationType, String extra) {
        super(targetId, conversationType, extra);
    }

    @Override
    protected ConversationModelImpl creatModel(String targetId, String conversationType, String extra) {
        return new ConversationModelImpl(targetId, conversationType, extra);
    }

    /**
     * 创建快速订单
     *
     * @param userId
     * @param shopId
     */
    public void createSpeedOrder(String userId, String shopId) {
        mModel.createSpeedOrder(userId, shopId);
    }

    public void focusChatRoom(String roomId) {
        // Returns before any request is sent if there is no view to report to.
        if (null == mViewWRF || null == mViewWRF.get())
            return;
        mModel.focusChatRoom(roomId, new IConversationModel.FocusChatCall() {
            @Override
            public void next(boolean flag, String message) {
                // The view can be gone by the time the response arrives, so it is checked again;
                // if it is gone, nothing is delivered.
                if (null == mViewWRF || null == mViewWRF.get()) {
                    return;
                }
                if (flag) {
                    mViewWRF.get().focusChatRoom();
                } else {
                    mViewWRF.get().error(message);
                }
            }
        });
    }

    public void getData(int type) {
        if (null == mViewWRF || null == mViewWRF.get())
            return;
        // Progress is shown here and hidden in the callback on both outcomes, as long as the view
        // still exists then.
        mViewWRF.get().showProgress();
        mModel.getConversationMemberNum(type, new IConversationModel.CallBack() {
            @Override
            public void next(boolean flag, String message, String groupName, String groupType, int memberNum) {
                if (null == mViewWRF || null == mViewWRF.get()) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (flag) {
                    // memberNum is the crowd text that the model parsed to an int.
                    mViewWRF.get().finishInfo(groupName, groupType, memberNum);
                } else {
                    mViewWRF.get().error(message);
                }
            }
        });
    }

    public void getNote(String buyerId, String shopId) {
        if (null == mViewWRF || null == mViewWRF.get()) return;
        mViewWRF.get().showProgress();
        mModel.getNote(buyerId, shopId, new IConversationModel.NoteCall() {
            @Override
            public void next(boolean flag, String message, String note) {
                if (null == mViewWRF || null == mViewWRF.get()) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (flag) {
                    // note is the response body with its outer characters removed by the model.
                    mViewWRF.get().finishNote(note);
                } else {
                    mViewWRF.get().error(message);
                }
            }
        });
    }

    /**
     * 结束消息提醒
     *
     * @param shopId
     * @param buyerId
     */
    public void reBuyerMsg(String shopId, String buyerId) {
        // No view check and no result: the model drops the response.
        mModel.reBuyerMsg(shopId, buyerId);
    }

    public void showChatRoom(String roomId) {
        if (null == mViewWRF || null == mViewWRF.get())
            return;
        mViewWRF.get().showProgress();
        mModel.showChatRoom(roomId, new IConversationModel.ShowChatCall() {
            @Override
            public void next(boolean flag, String message, HotChatBean t) {
                if (null == mViewWRF || null == mViewWRF.get()) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (flag) {
                    // t is the bean exactly as the model parsed it.
                    mViewWRF.get().showChatRoom(t);
                } else {
                    mViewWRF.get().error(message);
                }
            }
        });
    }

    public void updateNote(final String name) {
        if (null == mViewWRF || null == mViewWRF.get()) return;
        mViewWRF.get().showProgress();
        mModel.updateNote(name, new IConversationModel.UpdateCall() {
            @Override
            public void next(boolean flag, String message) {
                if (null == mViewWRF || null == mViewWRF.get()) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (flag) {
                    // The view gets the name that was sent, not data from the response, since
                    // UpdateCall carries none.
                    mViewWRF.get().finishNote(name);
                } else {
                    mViewWRF.get().error(message);
                }
            }
        });
    }
}
