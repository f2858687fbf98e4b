/*
 * Declares the view, presenter and model roles for saving a delivery address: the presenter
 * receives the form values, the model sends them and answers through PutCall, and the view then
 * gets either the saved id or an error message.
 */
package com.fenvovio.common.g10_address.g10_02_address_add.mvp;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * 新增收货地址
 */
public interface AddAddressContract {
    interface IAddAddressView extends IView {

        /**
         * 添加(或修改)收获地址返回
         *
         * @param placeId
         */
        void finishPut(String placeId);

        void error(String msg);
    }

    interface IAddAddressPresenter {

        /**
         * 添加修改收货地址
         *
         * @param takeName
         * @param tel
         * @param place
         * @param place2
         * @param flag
         * @param deliverAddressId
         */
        void putAddress(String takeName, String tel, String place, String place2, boolean flag, String deliverAddressId);
    }

    interface IAddAddressModel {

        void putAddress(String takeName, String tel, String place, String place2, boolean flag, String deliverAddressId, PutCall call);

        interface PutCall {

            /**
             * isSucess decides which of the other two arguments matters, and the unused one
             * arrives as an empty string.
             */
            void next(boolean isSucess, String error, String id);

        }

    }
}
