/*
 * Fetches the user's group chat list from the server and reports the outcome to a callback.
 * getMyGroupList sends a parameter map through the inherited apiService. On success, the response
 * string is parsed into MyGroupChatBean objects and passed on with an empty message. On failure,
 * the callback gets the exception message and null data.
 */
package com.fenvovio.common.g06_message.g06_07_my_group_chat.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;

import java.util.HashMap;
import java.util.List;

public class MyGroupChatModel extends BaseModel {

    /**
     * Kept across calls. Each request puts the same key again, so the map holds the single entry
     * isAndroid = 1.
     */
    private HashMap<String, Object> table = new HashMap<>();
    public void getMyGroupList(final OnGetMyGroupChatCallBack callBack) {
        table.put("isAndroid",1);
        apiService.getMyGroupList(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String response) {
                        List<MyGroupChatBean> dataBeanList = GsonUtils.parserJsonToListObjects(response, MyGroupChatBean.class);
                        callBack.next(true, "", dataBeanList);
                    }
                }));
    }

    interface OnGetMyGroupChatCallBack {
        void next(boolean isSuccess, String errorMsg, List<MyGroupChatBean> data);
    }

}
