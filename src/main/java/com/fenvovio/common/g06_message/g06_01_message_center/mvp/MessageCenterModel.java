/*
 * Sends the contact request to the server and turns the reply into a MessageCenterBean. Both
 * outcomes are reported through one callback with a success flag, so callers deal with neither the
 * observer nor raw JSON.
 */
package com.fenvovio.common.g06_message.g06_01_message_center.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_01_message_center.bean.MessageCenterBean;

import java.util.HashMap;

public class MessageCenterModel extends BaseModel {


    public void getMessageInfo(HashMap<String, String> body, MessageInfoCallBack callBack) {

        // The body map is passed on unchanged; the presenter fills it with a single contactList
        // entry.
        apiService.getLinkManInfo(body)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // On success msg is empty and the bean is parsed from the data string,
                        // then handed straight to the caller.
                        callBack.next(true, "", GsonUtils.parserJsonToObject(data, MessageCenterBean.class));
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null, so callers must check isSuccess before
                        // using it.
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }

    interface MessageInfoCallBack {

        void next(boolean isSuccess, String msg, MessageCenterBean bean);
    }
}
