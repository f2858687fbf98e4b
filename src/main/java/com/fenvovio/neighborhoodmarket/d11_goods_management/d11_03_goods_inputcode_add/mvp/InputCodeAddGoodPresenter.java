/*
 * Links the typed-barcode screen to its model: it wraps the barcode into a request map, starts the
 * lookup, and sends the model's success or failure on to the attached InputCodeAddGoodActivity.
 * The presenter creates and owns one model, registered with itself as listener.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui.InputCodeAddGoodActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @desction: 新建条码发布商品
 */
public class InputCodeAddGoodPresenter extends BasePresenter<InputCodeAddGoodActivity> implements InputCodeAddGoodContract.InputCodeAddGoodPresenter, InputCodeAddGoodModel.InputCodeAddGoodModelListener {

    private InputCodeAddGoodModel inputCodeAddGoodModel;

    public InputCodeAddGoodPresenter() {
        if (inputCodeAddGoodModel == null) {
            inputCodeAddGoodModel = new InputCodeAddGoodModel(this);
        }
    }

    @Override
    public void inputbarCode(String barCode) {
        // The barcode travels under the key barCode; a null barcode is stored as is.
        Map<String, Object> map = new HashMap<>();
        map.put("barCode", barCode);
        inputCodeAddGoodModel.inputbarCode(map);
    }

    @Override
    public void inputCodeAddGoodSuccess(InputCodeAddGoodBean goods) {
        // With no view attached, the reply is dropped rather than delivered.
        if (getIView() == null) {
            return;
        }
        getIView().backInputbarCode(goods);
    }

    @Override
    public void inputCodeAddGoodFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        // The exception is split into its code and message for the view.
        getIView().backInputError(e.getCode(), e.getMessage());
    }


}
