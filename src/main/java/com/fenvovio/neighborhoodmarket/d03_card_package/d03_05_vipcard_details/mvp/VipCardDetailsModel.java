/*
 * Sends the card details screen's two network requests through BaseModel's apiService and reports
 * the results to the single listener given at construction. Each request is composed with
 * CommonTransformer and subscribed with a BaseObserver, whose callback either parses the success
 * string with GsonUtils into a bean or forwards the ApiException. QR code results use separate
 * failure and success methods. Note URL results share one callback, where the type argument is 0
 * on success and the error code on failure.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardHtmlBean;

import java.util.Map;

public class VipCardDetailsModel extends BaseModel {
    /**
     * Never checked for null, so the constructor must receive a non-null listener before any
     * request is made.
     */
    private VipCardDetailsModelListener vipCardDetailsModelListener;

    public VipCardDetailsModel(VipCardDetailsModelListener vipCardDetailsModelListener) {
        this.vipCardDetailsModelListener = vipCardDetailsModelListener;
    }

    public void getVipCardDetailsModel(Map<String, Object> objectMap) {
        // The caller builds the parameter map; this method adds nothing to it.
        apiService.getQrCode(objectMap).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                vipCardDetailsModelListener.vipCardDetailsFailure(e);
            }

            @Override
            public void success(String successStr) {
                // The parsed bean goes to the listener as is, with no check here for a failed
                // parse.
                VipCardCodeBean bean = GsonUtils.parserJsonToObject(successStr, VipCardCodeBean.class);
                vipCardDetailsModelListener.vipCardDetailsSuccess(bean);
            }
        }));
    }

    public void getVipNoteUrlModel(Map<String, Object> objectMap) {
        apiService.getVipNoteUrl(objectMap).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                // On failure the bean is null and the exception is passed along, so the listener
                // reads the code and message from e.
                vipCardDetailsModelListener.getVipNoteUrlCallBack(e.getCode(), null, e);
            }

            @Override
            public void success(String successStr) {
                VipCardHtmlBean htmlBean = GsonUtils.parserJsonToObject(successStr, VipCardHtmlBean.class);
                // Success is reported with type 0, a parsed bean and a null exception.
                vipCardDetailsModelListener.getVipNoteUrlCallBack(0, htmlBean, null);
            }
        }));
    }

    /**
     * Package-private, so only presenters in this package can receive model results.
     */
    interface VipCardDetailsModelListener {
        void vipCardDetailsFailure(ApiException e);

        void vipCardDetailsSuccess(VipCardCodeBean bean);

        void getVipNoteUrlCallBack(int type, VipCardHtmlBean htmlBean, ApiException e);
    }


}
