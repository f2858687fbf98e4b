/*
 * Sends the two network requests of the new-friends screen and turns their string results into
 * beans. Each method puts its parameter into a shared map, sends that map through apiService with
 * CommonTransformer, and reports back through its own callback interface. On success the callback
 * gets true, an empty message and the parsed bean; on error it gets false, the exception message
 * and a null bean. Callers get results only through these callbacks.
 */
package com.fenvovio.common.g06_message.g06_04_new_friends.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.AttentionStatusBean;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.NewFriendsBean;

import java.util.HashMap;
import java.util.Map;

/**
 *                   新朋友Model层
 *
 */
public class NewFriendsModel extends BaseModel {
    /**
     * One map serves both requests, so a key put by one call stays in the map and is sent again
     * with the other call's request; for example, page goes along with a later neighbourId
     * request.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public void getMyNewFriends(int page, final OnGetMyNewFriendsCallBack callBack) {
        table.put("page", page);
        apiService.getMyNewFriends(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        // The success body arrives as a JSON string and is parsed with Gson into
                        // the bean before the callback runs, so the callback always receives a
                        // typed object rather than raw text.
                        NewFriendsBean bean = GsonUtils.parserJsonToObject(data, NewFriendsBean.class);
                        callBack.next(true, "", bean);
                    }
                }));
    }


    public void addAttention(String neighbourId, final OnIsAttentionCallBack callBack) {
        table.put("neighbourId", neighbourId);
        apiService.isAttention((Map) table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        AttentionStatusBean bean = GsonUtils.parserJsonToObject(data, AttentionStatusBean.class);
                        callBack.next(true, "", bean);
                    }
                }));
    }


    interface OnGetMyNewFriendsCallBack {
        /**
         * 我的新朋友Model层返回
         *
         * @param isSuccess 是否成功
         * @param msg       信息
         * @param bean      數據
         */
        void next(boolean isSuccess, String msg, NewFriendsBean bean);
    }

    interface OnIsAttentionCallBack {
        /**
         * 关注或者取消关注的Model层返回
         *
         * @param isSuccess 是否成功
         * @param msg       信息
         * @param bean      數據
         */
        void next(boolean isSuccess, String msg, AttentionStatusBean bean);
    }

}
