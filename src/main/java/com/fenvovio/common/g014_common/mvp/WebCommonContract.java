package com.fenvovio.common.g014_common.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class WebCommonContract {

    /**
     * Receives the result of a notice request, either as content or as an error.
     */
    public interface WebCommonView extends IView {

        /**
         * M层回调：获取内容信息成功
         *
         * @param contextData 内容
         */
        void getNotice(String contextData);

        /**
         * M层回调：获取内容信息失败
         *
         * @param errorCode 错误码
         * @param errorMsg  错误信息
         */
        void getNoticeError(int errorCode, String errorMsg);
    }

    /**
     * Starts a notice request for a content type.
     */
    public interface WebCommonPresenter {

        /**
         * P层：获取内容详情
         *
         * @param fromType 内容类型
         */
        void getNotice(String fromType);
    }
}
