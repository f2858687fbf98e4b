/*
 * Turns view requests into parameter maps for FindChatGroupModel and routes the model's type-coded
 * results back to the attached view. Loading the list shows progress before the request and hides
 * it on either outcome; joining a group shows none. Results that arrive while getIView returns
 * null are dropped.
 */
package com.fenvovio.common.g06_message.g06_08_find_chat_group.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.bean.ChatGroupBean;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.ui.FindChatGroupActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p>描述：发现群聊</p>
 */
public class FindChatGroupPresenter extends BasePresenter<FindChatGroupActivity> implements FindChatGroupContract.FindChatGroupPresenter
        , FindChatGroupModel.OnFindChatGroupModelListener {
    private FindChatGroupModel findChatGroupModel;

    public FindChatGroupPresenter() {
        if (findChatGroupModel == null) {
            findChatGroupModel = new FindChatGroupModel(this);
        }
    }


    @Override
    public void applyJoinGroup(String groupId) {
        Map<String, Object> maps = new WeakHashMap<>();
        maps.put("groupId", groupId);
        findChatGroupModel.applyJoinGroup(maps);
    }

    @Override
    public void applyJoinGroupListener(int type, Object obj, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backApplyJoinGroup();
        } else {
            // Only type 1 counts as success; the failure path reads e, which the model passes
            // along with type 0.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getChatGroupList() {
        // Without a view the request is not sent at all, so progress is never shown with nothing
        // to hide it.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> maps = new WeakHashMap<>();
        maps.put("isAndroid", 1);
        findChatGroupModel.getChatGroupList(maps);
    }

    @Override
    public void getChatGroupListListener(int type, List<ChatGroupBean> list, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Hidden before branching so the dialog closes on success and on failure alike.
        getIView().hideProgress();
        if (type == 1) {
            getIView().backChatGroupList(list);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
