/*
 * Turns the screen's consumeVIP and getCanUseItem calls into parameter maps for CodeSuccessModel
 * and relays the model's callbacks back to the attached CodeSuccessActivity. It registers itself
 * as the model's listener. Each callback drops the result if no view is attached, and otherwise
 * picks the success or error view method by whether code is 0.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.CanVIPProjectBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.UseVIPBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.CodeSuccessActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class CodeSuccessPresenter extends BasePresenter<CodeSuccessActivity> implements CodeSuccessContract.CodeSuccessPresenter, CodeSuccessModel.CodeSuccessModelListener {

    private CodeSuccessModel codeSuccessModel;

    public CodeSuccessPresenter() {
        // The model is built with this presenter as its listener, so its callbacks reach the
        // methods below.
        if (codeSuccessModel == null)
            codeSuccessModel = new CodeSuccessModel(this);
    }

    //使用乐充卡
    @Override
    public void consumeVIP(String shopId, String planarCode, String vipCardOrderId, String itemId) {
        // The four key names form the request parameters, and the values are passed through
        // unchanged.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("shopId", shopId);
        map.put("planarCode", planarCode);
        map.put("vipCardOrderId", vipCardOrderId);
        map.put("itemId", itemId);
        codeSuccessModel.consumeVIP(map);
    }

    @Override
    public void consumeVIPCallBack(int code, UseVIPBean useVIPBean, ApiException e) {
        if (getIView() == null)
            return;
        // On failure e is non-null, and e.getCode() equals the code the model passed in.
        if (code == 0)
            getIView().consumeVIP(useVIPBean);
        else
            getIView().consumeVIPError(e.getCode(), e.getMessage());
    }

    //获取可消费的虚体项目
    @Override
    public void getCanUseItem(String planarCode, String vipCardOrderId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("planarCode", planarCode);
        map.put("vipCardOrderId", vipCardOrderId);
        codeSuccessModel.getCanUseItem(map);

    }

    @Override
    public void getCanUseItemCallBack(int code, CanVIPProjectBean canVIPProjectBean, ApiException e) {
        if (getIView() == null)
            return;
        if (code == 0)
            getIView().getCanUseItem(canVIPProjectBean);
        else
            getIView().getCanUseItemError(e.getCode(), e.getMessage());
    }
}
