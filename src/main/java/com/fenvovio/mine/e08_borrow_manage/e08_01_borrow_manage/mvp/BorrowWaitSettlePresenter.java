/*
 * Drives the awaiting-settlement screen of borrowed orders: getMyBorrowingList and getOrderDetails
 * build query maps for BorrowWaitSettleModel. Its callbacks are forwarded to the
 * BorrowingWaitSettleFragment on code 1 or shown as an error message otherwise. Each callback
 * returns early when getIView() is null.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowingWaitSettleFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 我借入的订单的 待结算 界面的 Presenter
 */

public class BorrowWaitSettlePresenter extends BasePresenter<BorrowingWaitSettleFragment> implements BorrowWaitSettleContract.BorrowWaitSettlePresenter, BorrowWaitSettleModel.OnBorrowWaitSettleModelListener {


    private BorrowWaitSettleModel borrowWaitSettleModel;

    /**
     * Each presenter creates its own model and registers itself as listener, since the field is
     * always null here.
     */
    public BorrowWaitSettlePresenter() {
        if (borrowWaitSettleModel == null) {
            borrowWaitSettleModel = new BorrowWaitSettleModel(this);
        }
    }


    @Override
    public void getMyBorrowingList(int page) {
        Map<String, Object> data = new WeakHashMap<>();
        // orderState 6 selects this screen's list, where the payment screen sends 1 and the
        // approval screen 2.
        data.put("orderState", 6);
        data.put("page", page);
        borrowWaitSettleModel.getMyBorrowingList(data);
    }


    @Override
    public void getMyBorrowingListListener(int code, BorrowOrderBean result, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().getMyBorrowingListBack(result);
        } else {
            // Any code other than 1 is shown through the exception's message.
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getOrderDetails(String orderID) {
        Map<String, Object> data = new WeakHashMap<>();
        data.put("orderId", orderID);
        borrowWaitSettleModel.getOrderDetail(data);
    }

    @Override
    public void getOrderDetailListener(int code, OrderDetailsBean result, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (code == 1) {
            getIView().backOrderDetails(result);

        } else {
            getIView().showError(exception.getMessage());

        }
    }
}
