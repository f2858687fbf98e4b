/*
 * Declares the view and presenter contract for the complaint-instruction screen: the presenter
 * takes a fromType key and looks up its value, then reports back through the view with either that
 * value or an error message.
 */
package com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.mvp;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * 描述 ：投诉指示
 */
public interface ComplaintContract {
    interface IComplaintView extends IView {

        /**
         * 错误的Toast
         *
         * @param message
         */
        void errorToast(@NonNull String message);

        /**
         * 请求成功url
         *
         * @param value
         */
        void finishGetTypeValue(@NonNull String value);

    }

    interface IComplaintPresenter {
        /**
         * 获取fromType对应的url
         *
         * @param fromType 后台URL枚举
         */
        void getUrlTypeValue(@NonNull String fromType);
    }
}
