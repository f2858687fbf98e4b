/*
 * Sends the find-group requests through apiService and reports each outcome to the single listener
 * given at construction. Type 1 means success; type 0 means failure and comes with the
 * ApiException. The list request's JSON body is parsed into ChatGroupBean objects, while the join
 * request's body is not read. The presenter is the listener and turns these codes into view calls.
 */
package com.fenvovio.common.g06_message.g06_08_find_chat_group.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.bean.ChatGroupBean;

import java.util.List;
import java.util.Map;

/**
 * <p>描述：发现群聊</p>
 */
public class FindChatGroupModel extends BaseModel {

    /**
     * 发现群聊请求回传
     */
    interface OnFindChatGroupModelListener {
        /**
         * 申请加入群聊回传
         *
         * @param type 成功失败
         * @param obj  返回体
         */
        void applyJoinGroupListener(int type, Object obj, ApiException e);

        /**
         * 回传获取群聊列表
         */
        void getChatGroupListListener(int type, List<ChatGroupBean> list, ApiException e);
    }

    /**
     * Set once in the constructor and called without a null check, so it must not be null.
     */
    private OnFindChatGroupModelListener onFindChatGroupModelListener;

    FindChatGroupModel(OnFindChatGroupModelListener onFindChatGroupModelListener) {
        this.onFindChatGroupModelListener = onFindChatGroupModelListener;
    }

    /**
     * 申请加入群聊
     *
     * @param maps 参数
     */
    void applyJoinGroup(Map<String, Object> maps) {
        apiService.applyJoinGroup(maps)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // Success passes no object or exception; the response string is ignored.
                        onFindChatGroupModelListener.applyJoinGroupListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onFindChatGroupModelListener.applyJoinGroupListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取群聊列表
     *
     * @param maps 参数
     */
    void getChatGroupList(Map<String, Object> maps) {
        apiService.getNewGroupList(maps)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The whole result string is parsed as a JSON array of ChatGroupBean, and
                        // the list goes to the listener as GsonUtils returns it.
                        List<ChatGroupBean> list = GsonUtils.parserJsonToListObjects((result), ChatGroupBean.class);
                        onFindChatGroupModelListener.getChatGroupListListener(1, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onFindChatGroupModelListener.getChatGroupListListener(0, null, e);
                    }
                }));
    }
}
