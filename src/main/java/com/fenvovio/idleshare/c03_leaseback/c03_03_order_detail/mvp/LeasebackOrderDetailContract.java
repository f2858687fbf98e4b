/*
 * Defines the screen contract: the presenter fetches an address and posts an order map, and the
 * view receives the chosen address or the new order id.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.HashMap;

public interface LeasebackOrderDetailContract {


    interface View extends IView {


        void finishAddress(AddressBean addressBean);

        void finishOrder(String orderid);
    }

    interface Presenter {

        void getAddress();

        void postOrder(HashMap<String, String> map);
    }
}
