/*
 * Turns view requests for the goods screen into parameter maps for SimpleGoodsModel and forwards
 * the model's results to the attached SimpleGoodsActivity. The presenter registers itself as the
 * model's listener at construction, so each request method pairs with a listener method. That
 * listener method checks for a view, then calls the view's back method on status 1, or showError
 * with the exception message otherwise.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.bean.SimpleGoodsListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.ui.SimpleGoodsActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 简易商品的presenter类
 *
 */
public class SimpleGoodsPresenter extends BasePresenter<SimpleGoodsActivity> implements SimpleGoodsContract.SimpleGoodsPresenter ,SimpleGoodsModel.OnSimpleGoodsModelListener{

    private SimpleGoodsModel simpleGoodsModel;

    /**
     * 无参构造函数
     */
    public SimpleGoodsPresenter() {
        if (simpleGoodsModel == null) {
            simpleGoodsModel = new SimpleGoodsModel(this);
        }
    }

    @Override
    public void getSimpleGoodsList(int page) {
        // Only the list request shows progress, and getSimpleGoodsListListener hides it on both
        // outcomes. The estate id comes from SpUtils and falls back to an empty string when none
        // is stored.
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("estateId", SpUtils.get("estateId", ""));
        map.put("page", page);
        simpleGoodsModel.getSimpleGoodsList(map);
    }

    @Override
    public void getSimpleGoodsListListener(int status, SimpleGoodsListBean simpleGoodsListBean, ApiException e) {
        // Returns when no view is attached by the time the response arrives. The e.getMessage()
        // call in the else branch relies on the model always passing an exception with status 0.
        if (getIView() == null) return;
        getIView().hideProgress();
        if (status == 1) {
            getIView().backSimpleGoodsList(simpleGoodsListBean);
        }else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void delTheGoods(String businessId) {
        // Delete, shield and stick each send a single-key map and show no progress indicator.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("businessId", businessId);
        simpleGoodsModel.delTheGoods(map);
    }

    @Override
    public void delTheGoodsListener(int status, Object object, ApiException e) {
        if (getIView() == null) return;
        if(status == 1){
            getIView().backDelTheGoods();
        }else{
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void shieldTheUser(String blackUserId) {
        Map<String , Object> map = new WeakHashMap<>();
        map.put("blackUserId" , blackUserId);
        simpleGoodsModel.shieldTheUser(map);
    }

    @Override
    public void shieldTheUserListener(int status, Object object, ApiException e) {
        if (getIView() == null) return;
        if(status == 1){
            getIView().backShieldTheUser();
        }else{
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void stickTheGoods(String businessId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("businessId", businessId);
        simpleGoodsModel.stickTheGoods(map);
    }

    @Override
    public void stickTheGoodsListener(int status, Object object, ApiException e) {
        if (getIView() == null) return;
        if(status == 1){
            getIView().backStickTheGoods();
        }else{
            getIView().showError(e.getMessage());
        }
    }
}
