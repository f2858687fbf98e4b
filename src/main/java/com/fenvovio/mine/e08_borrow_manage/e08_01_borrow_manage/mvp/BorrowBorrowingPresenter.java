/*
 * Connects the borrowing fragment to BorrowBorrowingModel: the request methods pack their
 * arguments into a parameter map and hand it to the model, and the model's listener callbacks come
 * back here to be routed to the fragment. The constructor builds the model with this presenter as
 * its listener, so every response returns to this instance. Each callback drops the response when
 * getIView() yields null, and otherwise forwards the result on code 1 or shows the exception
 * message on any other code.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowingBorrowingFragment;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class BorrowBorrowingPresenter extends BasePresenter<BorrowingBorrowingFragment> implements BorrowBorrowingContract.BorrowBorrowingPresenter ,BorrowBorrowingModel.OnBorrowBorrowingModelListener{
    private BorrowBorrowingModel borrowBorrowingModel;
    public BorrowBorrowingPresenter(){
        if(borrowBorrowingModel == null){
            borrowBorrowingModel = new BorrowBorrowingModel(this);
        }
    }


    @Override
    public void getMyBorrowingListListener(int code, BorrowOrderBean bean, ApiException e) {
        if(getIView() == null){
            return;
        }
        if (code == 1){
            getIView().backMyBorrowingList(bean);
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
    public void getQRStringListener(int code, JSONObject bean, ApiException e) {
        if(getIView() == null){
            return;
        }
        if (code == 1){
            getIView().backQRString(bean);
        }else{
            getIView().showError(e.getMessage());
        }
    }

    /**
     * Hides the progress indicator that giveBack showed before routing the outcome, so it is
     * cleared on success and on failure alike.
     */
    @Override
    public void giveBackListener(int code, OrderDetailsBean bean, ApiException e) {
        if(getIView() == null){
            return;
        }
        getIView().hideProgress();
        if (code == 1){
            getIView().backGiveBack();
        }else{
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getMyBorrowingList(int page, int orderState) {
        // The keys orderState and page go to the model as they are; for example page 2 with state
        // 3 yields a map holding orderState=3 and page=2.
        Map<String , Object> map = new WeakHashMap<>();
        map.put("orderState" , orderState);
        map.put("page" , page);
        borrowBorrowingModel.getMyBorrowingList(map);
    }

    @Override
    public void getOrderDetails(String orderId) {
        Map<String , Object> map = new WeakHashMap<>();
        map.put("orderId" , orderId);
        borrowBorrowingModel.getOrderDetail(map);
    }

    @Override
    public void getQRString(String shopOrderCode, int QRtype) {
        Map<String , Object> map = new WeakHashMap<>();
        map.put("shopOrderCode" , shopOrderCode);
        map.put("QRtype" , QRtype);
        borrowBorrowingModel.getQRString(map);
    }

    @Override
    public void giveBack(String orderId) {
        Map<String , Object> map = new WeakHashMap<>();
        map.put("orderId" , orderId);
        borrowBorrowingModel.giveBack(map);
        // Progress is shown after the request is issued; giveBackListener hides it when the
        // response arrives.
        getIView().showProgress();
    }
}
