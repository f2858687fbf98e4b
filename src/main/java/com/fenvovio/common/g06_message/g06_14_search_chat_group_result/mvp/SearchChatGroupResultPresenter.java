/*
 * Connects the activity to the model. It builds request parameter maps, forwards them, and routes
 * the model's callbacks back to the view, but only while a view is attached. A search shows a
 * progress dialog before the request and hides it when either outcome arrives. A join request
 * shows no progress and reports success or the error message.
 */
package com.fenvovio.common.g06_message.g06_14_search_chat_group_result.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.bean.ChatGroupBean;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.ui.SearchChatGroupResultActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SearchChatGroupResultPresenter extends BasePresenter<SearchChatGroupResultActivity>
        implements SearchChatGroupResultContract.SearchChatGroupResultPresenter,
        SearchChatGroupResultModel.OnSearchChatGroupResultModelListener {

    private SearchChatGroupResultModel searchChatGroupResultModel;

    public SearchChatGroupResultPresenter() {
        if (searchChatGroupResultModel == null) {
            searchChatGroupResultModel = new SearchChatGroupResultModel(this);
        }
    }

    @Override
    public void getSearchChatGroupList(String chatGroupName) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("groupName", chatGroupName);
        // Sent with every search next to the typed name.
        params.put("isAndroid", 1);
        searchChatGroupResultModel.getSearchChatGroupList(params);
    }

    @Override
    public void applyJoinGroup(String groupId) {
        // Does not check for a view, because it touches none. The result comes back through
        // applyJoinGroupListener.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("groupId", groupId);
        searchChatGroupResultModel.applyJoinGroup(params);
    }

    @Override
    public void getChatGroupListListener(int type, List<ChatGroupBean> data, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        // Hidden before the branch, so the dialog closes on failure as well as on success.
        getIView().hideProgress();
        if (type == 1) {
            getIView().backSearchChatGroupList(data);
        } else {
            // Any type other than 1 comes from the model's error path, which always passes a
            // non-null exception.
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void applyJoinGroupListener(int type, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backApplyJoinGroup();
        } else {
            getIView().showError(exception.getMessage());
        }
    }
}
