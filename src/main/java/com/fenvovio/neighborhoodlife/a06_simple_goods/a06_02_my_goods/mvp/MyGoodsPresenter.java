/*
 * Turns screen requests into parameter maps for MyGoodsModel and sends the model's results back to
 * the attached MyGoodsActivity. Each request builds a one-entry map: businessId for delete and
 * pin, page for the list. Each matching listener calls the view's success callback for type 1, or
 * showError with the exception message for any other type. Results that arrive while getIView
 * returns null are discarded.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.bean.MyGoodsListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.ui.MyGoodsActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class MyGoodsPresenter extends BasePresenter<MyGoodsActivity> implements
        MyGoodsContract.MyGoodsPresenter,
        MyGoodsModel.OnMyGoodsModelListener {

    private MyGoodsModel myGoodsModel;

    public MyGoodsPresenter() {
        // The field is always null here, so each presenter creates exactly one model, with itself
        // as the listener.
        if (myGoodsModel == null) {
            myGoodsModel = new MyGoodsModel(this);
        }
    }

    @Override
    public void delTheGoods(String topicBusinessIds) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", topicBusinessIds);
        myGoodsModel.delTheGoods(params);
    }

    @Override
    public void delTheGoodsListener(int type, Object object, ApiException e) {
        // Without this return, a result arriving with no attached view would dereference null.
        if (getIView() == null)
            return;
        if (type == 1) {
            getIView().backDelTheGoods();
        } else {
            // Any type other than 1 counts as failure. The model supplies e in that case.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getMyGoodsList(int page) {
        Map<String, Object> params = new WeakHashMap<>();
        // page is passed through unchanged as the request's page value.
        params.put("page", page);
        myGoodsModel.getMyGoodsList(params);
    }

    @Override
    public void getMyGoodsListListener(int type, MyGoodsListBean bean, ApiException e) {
        if (getIView() == null)
            return;
        if (type == 1) {
            getIView().backMyGoodsList(bean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void stickTheGoods(String topicBusinessId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", topicBusinessId);
        myGoodsModel.stickTheGoods(params);
    }

    @Override
    public void stickTheGoodsListener(int type, Object object, ApiException e) {
        if (getIView()==null)
            return;
        if (type == 1) {
            getIView().backStickTheGoods();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
