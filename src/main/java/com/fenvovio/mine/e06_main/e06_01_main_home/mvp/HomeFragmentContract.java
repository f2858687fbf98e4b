/*
 * Defines the two sides of the home page's MVP exchange. The presenter interface lists the
 * requests: a timeline page, a delete, user info and a background upload. The view interface lists
 * the callbacks the presenter makes when each request succeeds. Failures are not part of this
 * contract; the presenter reports them through showError, which is outside these interfaces.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.mvp;

import com.fenvovio.mine.e06_main.e06_01_main_home.bean.TimeMachineBean;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.UserInfoBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Only holds the two nested interfaces and has no state of its own.
 */
public class HomeFragmentContract {

    /**
     * MVP的View接口，处理UI变化逻辑
     */
    public interface HomeFragmentView {

        /**
         * 返回时间胶囊列表
         *
         * @param timeMachineBean
         */
        void backTMList(TimeMachineBean timeMachineBean);

        /**
         * 删除动态返回
         */
        void backDelTopic();

        /**
         * 上传图片返回
         */
        void backUserBackground();

        /**
         * 获取用户信息
         *
         * @param userInfoBean
         */
        void backUserInfo(UserInfoBean userInfoBean);
    }

    /**
     * MVP的Presenter接口
     */
    public interface HomeFragmentPresenter {

        /**
         * 获取时间胶囊数据
         *
         * @param page
         * @param screenType
         */
        void getTMList(int page, int screenType);

        /**
         * 删除时间胶囊
         */
        void delTopic(String index);

        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 上传用户背景墙
         *
         * @param picUriList
         */
        void updateUserBackground(List<JSONObject> picUriList);

    }
}
