/*
 * Links the scanning screen, GoodsScanActivity, to ScanAddGoodModel: scanBarCode puts the code
 * into a map under barCode and starts the lookup. The model's callbacks are forwarded to the view
 * as backInputbarCode or backInputError. Each presenter owns one model built with itself as
 * listener.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui.GoodsScanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @desction: 扫码新建条码发布商品
 */
public class ScanAddGoodPresenter extends BasePresenter<GoodsScanActivity> implements ScanAddGoodContract.ScanAddGoodPresenter, ScanAddGoodModel.ScanAddGoodModelListener {

    private ScanAddGoodModel scanAddGoodModel;

    public ScanAddGoodPresenter() {
        if (scanAddGoodModel == null) {
            scanAddGoodModel = new ScanAddGoodModel(this);
        }
    }

    @Override
    public void scanBarCode(String barCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("barCode", barCode);
        scanAddGoodModel.scanBarCode(map);
    }

    @Override
    public void scanAddGoodModelSuccess(InputCodeAddGoodBean goods) {
        // A reply arriving with no view attached is ignored.
        if (getIView() == null) {
            return;
        }
        getIView().backInputbarCode(goods);
    }

    @Override
    public void scanAddGoodModelFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Only the code and message of the exception reach the view.
        getIView().backInputError(e.getCode(), e.getMessage());
    }
}
