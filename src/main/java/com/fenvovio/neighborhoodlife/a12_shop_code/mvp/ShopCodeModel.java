/*
 * Sends the receipt QR code request through the inherited apiService and reports the outcome to
 * the one listener given at construction. A successful response string is parsed into a QRCodeBean
 * and reported with code 0 and a null exception. A failure is reported with the exception's own
 * code, null data and the exception. The listener decides which case occurred by the code alone.
 */
package com.fenvovio.neighborhoodlife.a12_shop_code.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a12_shop_code.bean.QRCodeBean;

import java.util.Map;

/**
 * @des 用户收款码
 */
public class ShopCodeModel extends BaseModel {


    private ShopCodeModelListener shopCodeModelListener;

    interface ShopCodeModelListener {
        /**
         * 用户生成二维码回调
         * @param code
         * @param data
         * @param e
         */
        void createReMoneyQRcodeCallBack(int code, QRCodeBean data, ApiException e);
    }


    public ShopCodeModel(ShopCodeModelListener shopCodeModelListener) {
        this.shopCodeModelListener = shopCodeModelListener;
    }


    /**
     * 生成二维码
     */
    public void createReMoneyQRcode(Map<String, Object> map) {
        // The map is passed unchanged as the request parameters. Subscribing starts the request,
        // and its result comes back through the OnBaseCallback below.
        apiService.createReMoneyQRcode(map).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        shopCodeModelListener.createReMoneyQRcodeCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String baseRes) {
                        QRCodeBean qrCodeBean = GsonUtils.parserJsonToObject(baseRes, QRCodeBean.class);

                        // 0 is the success marker that ShopCodePresenter tests; the exception
                        // argument is null only on this path.
                        shopCodeModelListener.createReMoneyQRcodeCallBack(0, qrCodeBean, null);
                    }
                }));

    }
}
