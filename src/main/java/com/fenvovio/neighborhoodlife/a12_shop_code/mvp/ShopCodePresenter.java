/*
 * Connects ShopCodeActivity to ShopCodeModel for the receipt QR code. A request shows the progress
 * indicator, then asks the model with an empty parameter map. The model's callback hides the
 * indicator and sends the result to the view's success or error method according to the code. Both
 * steps return at once when no view is attached.
 */
package com.fenvovio.neighborhoodlife.a12_shop_code.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a12_shop_code.bean.QRCodeBean;
import com.fenvovio.neighborhoodlife.a12_shop_code.ui.ShopCodeActivity;

import java.util.HashMap;

/**
 * @des 商户收款码
 */
public class ShopCodePresenter extends BasePresenter<ShopCodeActivity>implements ShopCodeContract.ShopCodePresenter, ShopCodeModel.ShopCodeModelListener{

    private ShopCodeModel shopCodeModel;

    public ShopCodePresenter(){
        // The field is always null while the constructor runs, so this always creates the model
        // and registers this presenter as its listener.
        if (shopCodeModel == null) {
            shopCodeModel=new ShopCodeModel(this);
        }
    }

    /**
     * 获取收款码
     */
    @Override
    public void createReMoneyQRcode() {

        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        HashMap<String, Object> map = new HashMap<>();

        shopCodeModel.createReMoneyQRcode(map);

    }

    /**
     * * 获取收款码回调
     * @param code
     * @param qrCodeBean
     * @param e
     */
    @Override
    public void createReMoneyQRcodeCallBack(int code, QRCodeBean qrCodeBean, ApiException e) {

        // The view may be detached before the response arrives. Returning here also leaves the
        // progress indicator as it was.
        if (getIView() == null) {
            return;
        }

        getIView().hideProgress();

        if (code == 0) {
            getIView().createReMoneyQRcode(qrCodeBean);
        } else {
            // Any nonzero code comes with a non-null exception from the model, and its message
            // becomes the error text.
            getIView().createReMoneyQRcodeError(code, e.getMessage());
        }
    }
}
