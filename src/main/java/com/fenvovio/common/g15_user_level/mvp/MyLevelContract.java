package com.fenvovio.common.g15_user_level.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g15_user_level.bean.MyLevelBean;
import com.fenvovio.common.g15_user_level.bean.NewLevelBean;

/**
 * Contract between the level screen and its presenter. Every view callback is invoked by the
 * presenter only after it has checked that the view is still attached and has hidden the progress
 * dialog.
 */
public class MyLevelContract {

    public interface MyLevelView extends IView {
        /**
         * 获取我的排名信息成功
         *
         * @param myLevelBean 我的等级信息
         */
        void getMyRankInfo(MyLevelBean myLevelBean);

        /**
         * 获取我的排名信息失败
         *
         * @param code     网络请求失败code
         * @param errorMsg 网络请求失败说明
         */
        void getMyRankInfoError(int code, String errorMsg);

        /**
         * 重新计算等级
         *
         * @param newLevelBean 新的等级信息
         */
        void calcRank(NewLevelBean newLevelBean);

        /**
         * 重新计算等级失败
         *
         * @param code     网络请求失败code
         * @param errorMsg 网络请求失败说明
         */
        void calcRankError(int code, String errorMsg);

    }

    /**
     * Each request shows progress first. The matching success or error callback on the view hides
     * it again.
     */
    public interface MyLevelPresenter {

        /**
         * 获取我的排名信息
         */
        void getMyRankInfo();

        /**
         * 重新计算等级
         */
        void calcRank();

    }
}
