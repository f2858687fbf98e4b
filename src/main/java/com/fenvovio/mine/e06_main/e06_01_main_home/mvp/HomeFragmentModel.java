/*
 * Sends the home page's four network requests and turns each outcome into one call on the listener
 * given at construction. Each method passes its parameter map to apiService, applies
 * CommonTransformer and subscribes with a BaseObserver. On success the callback calls the listener
 * with status 1 and the parsed result; on failure it passes status 0, null and the ApiException.
 * Only the timeline and user-info requests parse the JSON; delete and background updates report
 * success with a null payload.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.TimeMachineBean;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.UserInfoBean;

import java.util.Map;

public class HomeFragmentModel extends BaseModel {

    /**
     * 请求返回接口
     */
    interface HomeFragmentModelListener {

        /**
         * Status convention shared by all four callbacks: PRO is 1 on success with e null, and 0
         * on failure with the exception the observer handed over.
         */
        void TMListListener(int PRO, TimeMachineBean timeMachineBean, ApiException e);

        /**
         * 刪除动态
         */
        void delTopicListener(int PRO, Object delTopicBean, ApiException e);

        /**
         * 上传背景墙
         *
         * @param PRO
         * @param updateUserBackgroundBean
         * @param e
         */
        void updateUserBackgroundListener(int PRO, Object updateUserBackgroundBean, ApiException e);

        /**
         * 获取用户信息
         *
         * @param PRO
         * @param userInfoBean
         * @param e
         */
        void userInfoListener(int PRO, UserInfoBean userInfoBean, ApiException e);
    }

    /**
     * Set once in the constructor and never replaced; every callback reports through it.
     */
    private HomeFragmentModelListener homeFragmentModelListener;

    /**
     * 构造
     *
     * @param homeFragmentModelListener
     */
    HomeFragmentModel(HomeFragmentModelListener homeFragmentModelListener) {
        this.homeFragmentModelListener = homeFragmentModelListener;
    }

    /**
     * 刪除动态
     */
    void delTopicModel(Map<String, Object> bizContent) {
        // The map is sent as the request parameters. On success the response JSON is ignored and
        // only status 1 is reported.
        apiService.delTopic(bizContent).compose(new CommonTransformer()).subscribe(new BaseObserver<>(new OnBaseCallback() {
            @Override
            public void error(ApiException apiE) {
                homeFragmentModelListener.delTopicListener(0, null, apiE);
            }

            @Override
            public void success(String json) {
                homeFragmentModelListener.delTopicListener(1, null, null);
            }
        }));
    }

    /**
     * 获取时间胶囊数据
     */
    void getTMListModel(Map<String, Object> bizContent) {
        apiService.getTMList(bizContent).compose(new CommonTransformer()).subscribe(new BaseObserver<>(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                homeFragmentModelListener.TMListListener(0, null, e);
            }

            @Override
            public void success(String json) {
                // GsonUtils parses the JSON into a TimeMachineBean; nested lists stay null if the
                // response lacks them.
                TimeMachineBean timeMachineBean = GsonUtils.parserJsonToObject(json, TimeMachineBean.class);
                homeFragmentModelListener.TMListListener(1, timeMachineBean, null);
            }
        }));
    }

    /**
     * 获取个人主页信息
     */
    void getUserInfoModel(Map<String, Object> bizContent) {
        apiService.getUserInfo(bizContent).compose(new CommonTransformer()).subscribe(new BaseObserver<>(new OnBaseCallback() {
            @Override
            public void error(ApiException apiE) {
                homeFragmentModelListener.userInfoListener(0, null, apiE);
            }

            @Override
            public void success(String json) {
                // Parsed the same way as the timeline, so fields missing from the JSON keep their
                // defaults in the resulting UserInfoBean.
                UserInfoBean userInfoBean = GsonUtils.parserJsonToObject(json, UserInfoBean.class);
                homeFragmentModelListener.userInfoListener(1, userInfoBean, null);
            }
        }));
    }

    /**
     * 变更背景墙
     */
    void updateUserBackground(Map<String, Object> bizContent) {
        // As with delete, success passes no data back, only status 1.
        apiService.updateBackgroundPic(bizContent).compose(new CommonTransformer()).subscribe(new BaseObserver<>(new OnBaseCallback() {
            @Override
            public void error(ApiException apiE) {
                homeFragmentModelListener.updateUserBackgroundListener(0, null, apiE);
            }

            @Override
            public void success(String json) {
                homeFragmentModelListener.updateUserBackgroundListener(1, null, null);
            }
        }));
    }
}
