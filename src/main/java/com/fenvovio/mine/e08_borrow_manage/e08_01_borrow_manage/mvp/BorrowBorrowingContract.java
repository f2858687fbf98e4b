/*
 * Declares both sides of the borrowing screen's request cycle. The presenter interface takes user
 * actions as a page, an order state, an order id or QR parameters, and the view interface receives
 * each parsed result through a matching callback.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

import org.json.JSONObject;

public class BorrowBorrowingContract {
    public interface BorrowBorrowingView {



        void backMyBorrowingList(BorrowOrderBean bean);

        void backOrderDetails(OrderDetailsBean bean);

        void backQRString(JSONObject jsonObject);

        void backGiveBack();


    }

    public interface BorrowBorrowingPresenter {


        void getMyBorrowingList(int page, int orderState);

        void getOrderDetails(String orderId);

        void getQRString(String shopOrderCode,int QRtype);

        void giveBack(String orderId);
    }
}
