/*
 * Splits the address manager screen into three roles. The view receives results, the presenter
 * starts requests, and the model performs them. The model reports back through callbacks whose
 * boolean marks success and whose string carries the error message.
 */
package com.fenvovio.common.g10_address.g10_01_address_manager.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.List;

public interface AddressManagerContract {

    interface IAddressManagerView extends IView {
        //删除完成
        void finishDel(AddressBean addressBean);

        void finishAddress(List<AddressBean> addressBeans);

        //错误
        void error(String msg);
    }

    interface IAddressManagerPresenter {
        //删除地址
        void delAddress(String userId, String tokenId, String deliverAddressId, AddressBean addressBean);

        void getAddressList(String userId, String tokenId);
    }

    interface IAddressManagerModel {
        //获取地址列表
        void getAddressList(String userId, String tokenId, AddressCallBack callBack);

        void delAddress(String userId, String tokenId, String deliverAddressId, DelAddressCallBack callBack);

        interface DelAddressCallBack {
            void next(boolean b, String msg);
        }

        /**
         * In the shown model, a failure passes null for the list and a success passes an empty
         * message.
         */
        interface AddressCallBack {
            void next(boolean b, String msg, List<AddressBean> beans);
        }
    }
}
