/*
 * Declares the three roles for placing an immediate-use order. The presenter starts address
 * loading and order submission, the model performs each request and reports back through a
 * callback, and the view receives either the result or an error message.
 */
package com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.HashMap;
import java.util.List;

public interface ImmediateUseContract {

    interface IImmediateUsePresenter {

        void getAddressList(String userId, String token);

        void putOrder(HashMap<String, String> table);

    }

    interface IImmediateUseModel {

        /**
         * 获取地址列表
         *
         * @param userId   userId
         * @param token    登陆消息
         * @param callBack 回调接口
         */
        void getAddressList(String userId, String token, AddressCallBack callBack);

        /**
         * 生成订单
         *
         * @param table    提交的内容
         * @param callBack 回调接口
         */
        void putOrder(HashMap<String, String> table, PutOrderCallBack callBack);


        /**
         * 获取地址列表的回调
         */
        interface AddressCallBack {
            /**
             * flag true means list holds the parsed addresses; on failure msg carries the error
             * text.
             */
            void next(boolean flag, String msg, List<AddressBean> list);
        }

        /**
         * 生成订单的回调
         */
        interface PutOrderCallBack {
            /**
             * On success orderId and behoveMoney are filled and msg is empty; behoveMoney arrives
             * as text.
             */
            void next(boolean flag, String msg, String orderId, String behoveMoney);
        }
    }

    interface IImmediateUseView extends IView {
        /**
         * Called only after a successful callback; error receives the failure message instead.
         */
        void finishAddressList(List<AddressBean> list);

        void finishPutOrder(String orderId, String behoveMoney);

        void error(String msg);
    }
}
