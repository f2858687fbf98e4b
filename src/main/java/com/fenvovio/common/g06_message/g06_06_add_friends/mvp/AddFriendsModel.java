/*
 * Fetches the people-you-may-know list from the API service and reports the outcome through the
 * one listener given at construction. getRecommendFriends runs the request through
 * CommonTransformer, then the BaseObserver callback either parses the data string into
 * RecommendFriendsBean objects and reports status 1, or reports status 0 with the ApiException.
 */
package com.fenvovio.common.g06_message.g06_06_add_friends.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_06_add_friends.bean.RecommendFriendsBean;

import java.util.List;
import java.util.Map;

public class AddFriendsModel extends BaseModel {


    /**
     * Receives every result of getRecommendFriends; it is set only by the constructor and is
     * called from inside the network callbacks.
     */
    private OnAddressBookModelListener onAddressBookModelListener;

    AddFriendsModel(OnAddressBookModelListener onAddressBookModelListener) {
        this.onAddressBookModelListener = onAddressBookModelListener;
    }

    interface OnAddressBookModelListener {
        /**
         * status is 1 on success with the parsed list and a null exception, and 0 on error with a
         * null list and the exception.
         */
        void getRecommendFriendsListener(int status, List<RecommendFriendsBean> recommendFriendsBeanList, ApiException exception);

    }


    /**
     * 获取推荐好友列表
     */
    void getRecommendFriends(Map<String, Object> params) {
        apiService.getPeopleYouMayKnow(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException exception) {
                onAddressBookModelListener.getRecommendFriendsListener(0, null, exception);
            }

            @Override
            public void success(String data) {
                List<RecommendFriendsBean> recommendFriendsBeans = GsonUtils.parserJsonToListObjects(data, RecommendFriendsBean.class);
                onAddressBookModelListener.getRecommendFriendsListener(1, recommendFriendsBeans, null);
            }
        }));
    }


}
