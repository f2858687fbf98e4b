/*
 * Connects the history fragment to BorrowHistoryModel: request methods build a parameter map and
 * call the model, which received this presenter as its listener in the constructor. Responses are
 * dropped when getIView() returns null; otherwise code 1 forwards the bean to the fragment and any
 * other code shows the exception message.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowingHistoryFragment;

import java.util.Map;
import java.util.WeakHashMap;

public class BorrowHistoryPresenter extends BasePresenter<BorrowingHistoryFragment> implements BorrowHistoryContract.BorrowHistoryPresenter ,BorrowHistoryModel.OnBorrowHistoryModelListener{
    private BorrowHistoryModel borrowHistoryModel;
    public BorrowHistoryPresenter(){
        if(borrowHistoryModel == null){
            borrowHistoryModel = new BorrowHistoryModel(this);
        }
    }


    /**
     * Forwards to getMyBorrowingListBack, the history view's name for the list callback.
     */
    @Override
    public void getMyBorrowingListListener(int code, BorrowOrderBean bean, ApiException e) {
        if(getIView() == null){
            return;
        }
        if (code == 1){
            getIView().getMyBorrowingListBack(bean);
        }else{
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getOrderDetailListener(int code, OrderDetailsBean bean, ApiException e) {
        if(getIView() == null){
            return;
        }
        if (code == 1){
            getIView().backOrderDetails(bean);
        }else{
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getMyBorrowingList(int page, int orderState) {
        // Builds the same orderState and page keys as the borrowing presenter; only the model
        // endpoint differs.
        Map<String , Object> map = new WeakHashMap<>();
        map.put("orderState" , orderState);
        map.put("page" , page);
        borrowHistoryModel.getMyBorrowingList(map);
    }

    @Override
    public void getOrderDetails(String orderId) {
        Map<String , Object> map = new WeakHashMap<>();
        map.put("orderId" , orderId);
        borrowHistoryModel.getOrderDetail(map);
    }
}
