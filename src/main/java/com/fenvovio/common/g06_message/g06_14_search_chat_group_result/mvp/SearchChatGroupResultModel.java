/*
 * Sends the group search and join requests through the inherited apiService and reports each
 * outcome to the one listener given at construction. Both requests go through CommonTransformer
 * and BaseObserver. Success calls the listener with type 1 and a null exception, and error calls
 * it with type 0, null data and the ApiException. Search results arrive as a JSON string and are
 * parsed into ChatGroupBean objects before delivery.
 */
package com.fenvovio.common.g06_message.g06_14_search_chat_group_result.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.bean.ChatGroupBean;

import java.util.List;
import java.util.Map;

public class SearchChatGroupResultModel extends BaseModel {

    /**
     * Called without a null check, so it must be set, which the only constructor does.
     */
    private OnSearchChatGroupResultModelListener onSearchChatGroupResultModelListener;

    interface OnSearchChatGroupResultModelListener {

        void applyJoinGroupListener(int type, Object data, ApiException exception);

        void getChatGroupListListener(int type, List<ChatGroupBean> data, ApiException exception);
    }

    SearchChatGroupResultModel(OnSearchChatGroupResultModelListener onSearchChatGroupResultModelListener) {
        this.onSearchChatGroupResultModelListener = onSearchChatGroupResultModelListener;
    }

    void getSearchChatGroupList(Map<String, Object> params) {
        apiService.searchtNewGroupList(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // Turns the string body into a list of beans, so the presenter never
                        // handles raw JSON.
                        List<ChatGroupBean> chatGroupBeanList = GsonUtils.parserJsonToListObjects(data, ChatGroupBean.class);
                        onSearchChatGroupResultModelListener.getChatGroupListListener(1, chatGroupBeanList, null);
                    }

                    @Override
                    public void error(final ApiException e) {
                        onSearchChatGroupResultModelListener.getChatGroupListListener(0, null, e);
                    }
                }));
    }

    void applyJoinGroup(Map<String, Object> params) {
        apiService.applyJoinGroup(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The response body is dropped, because the caller only needs to know the
                        // request succeeded.
                        onSearchChatGroupResultModelListener.applyJoinGroupListener(1, null, null);
                    }

                    @Override
                    public void error(final ApiException e) {
                        onSearchChatGroupResultModelListener.applyJoinGroupListener(0, null, e);
                    }
                }));
    }
}
