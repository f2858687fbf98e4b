/*
 * Converts the IM conversation list into a JSON array, posts it through MessageCenterModel, and
 * routes the result to the view: the bean on success, the error text otherwise. Exceptions thrown
 * while building the request end in a toast instead.
 */
package com.fenvovio.common.g06_message.g06_01_message_center.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g06_message.g06_01_message_center.bean.MessageCenterBean;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter {

    private MessageCenterModel model = new MessageCenterModel();

    @Override
    public void getMessageList(List<IMClient.ConversationListCallBack.ConversationBean> targetIds) {

        try {

            HashMap<String, String> body = new HashMap<>();
            JSONArray jsonArr = new JSONArray();

            // Each conversation becomes one object, e.g. a private chat with targetId "u1" and 3
            // unread becomes {linkId:"u1", type:1, ..., unreadMessageCount:3}; any non-private
            // type maps to 2.
            for (IMClient.ConversationListCallBack.ConversationBean item : targetIds) {

                JSONObject object = new JSONObject();
                object.put("linkId", item.targetId);
                object.put("type", item.conversationType == IDevoteMessageContent.Type.PRIVATE ? 1 : 2);
                object.put("receivedTime", item.lastTime);
                object.put("lastMessage", item.msg);
                object.put("unreadMessageCount", item.unReadCount);
                jsonArr.put(object);
            }

            // The array is sent as one JSON string under a single key, not as nested fields; an
            // empty list yields "[]".
            body.put("contactList", jsonArr.toString());


            model.getMessageInfo(body, new MessageCenterModel.MessageInfoCallBack() {
                @Override
                public void next(boolean isSuccess, String msg, MessageCenterBean bean) {

                    // The response arrives later, so the view may already be detached; in that
                    // case the result is dropped.
                    if (getIView() == null) return;

                    if (isSuccess) {
                        getIView().getMessageFinish(bean, targetIds);
                    } else {
                        getIView().showError(msg);
                    }

                }
            });

        } catch (Exception e) {
            // Catches failures raised while building the JSON or starting the request, e.g. a null
            // targetIds list.
            if (getIView() == null) return;
            getIView().hideProgress();
            ToastUtil.showToast("获取信息失败");
        }

    }

}
