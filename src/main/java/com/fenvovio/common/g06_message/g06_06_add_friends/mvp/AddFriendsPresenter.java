/*
 * Bridges the add-friends activity and the model: getRecommendFriends builds the request
 * parameters and starts the model call, and the result comes back through
 * getRecommendFriendsListener, which forwards it to the attached view.
 */
package com.fenvovio.common.g06_message.g06_06_add_friends.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.common.g06_message.g06_06_add_friends.bean.RecommendFriendsBean;
import com.fenvovio.common.g06_message.g06_06_add_friends.ui.AddFriendsActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AddFriendsPresenter extends BasePresenter<AddFriendsActivity> implements AddFriendsContract.AddFriendsPresenter, AddFriendsModel.OnAddressBookModelListener {

    private AddFriendsModel addFriendsModel;

    public AddFriendsPresenter() {
        if (addFriendsModel == null) {
            addFriendsModel = new AddFriendsModel(this);
        }
    }

    @Override
    public void getRecommendFriendsListener(int status, List<RecommendFriendsBean> recommendFriendsBeanList, ApiException exception) {
        // The answer arrives asynchronously, so the view may already be detached; in that case the
        // result is dropped.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backRecommendFriends(recommendFriendsBeanList);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getRecommendFriends() {
        Map<String, Object> map = new WeakHashMap<>();
        // The only parameter is the estateId saved in SpUtils, with an empty string as the default
        // when none is stored.
        map.put("estateId", SpUtils.get("estateId", ""));
        addFriendsModel.getRecommendFriends(map);
    }

}
