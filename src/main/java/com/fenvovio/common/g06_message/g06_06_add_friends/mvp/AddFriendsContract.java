/*
 * Declares the two sides of the add-friends screen: a view receiving recommended friends and a
 * presenter that requests them.
 */
package com.fenvovio.common.g06_message.g06_06_add_friends.mvp;

import com.fenvovio.common.g06_message.g06_06_add_friends.bean.RecommendFriendsBean;

import java.util.List;

public class AddFriendsContract {


    public interface AddFriendsView {
        void backRecommendFriends(List<RecommendFriendsBean> recommendFriendsBean);
    }


    public interface AddFriendsPresenter {
        void getRecommendFriends();
    }
}
