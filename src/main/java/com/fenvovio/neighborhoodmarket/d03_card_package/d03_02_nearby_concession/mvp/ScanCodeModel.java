/*
 * Issues the two network calls behind the code screen through the inherited apiService and hands
 * the parsed results to the one listener given at construction. Each call composes the response
 * with CommonTransformer<String> and subscribes a BaseObserver. On success it parses the JSON
 * string with GsonUtils into the matching bean. Success and failure both end in a listener method,
 * so the listener must be set before any request, and it is the only way results leave these void
 * methods.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.WalletBean;

import java.util.Map;

public class ScanCodeModel extends BaseModel {

    private ScanCodeModelListener scanCodeModelListener;

    public ScanCodeModel(ScanCodeModelListener scanCodeModelListener) {
        this.scanCodeModelListener = scanCodeModelListener;
    }

    /**
     * Sends mapParams unchanged. The parsed NearByConcessionCodeBean goes to scanNearCodeSuccess
     * and any ApiException goes to scanNearCodeFailure.
     */
    public void getCode(Map<String, Object> mapParams) {
        apiService.getQrCode(mapParams).
                compose(new CommonTransformer<String>()).
                subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String json) {
                        NearByConcessionCodeBean nearByConcessionCodeBean = GsonUtils.parserJsonToObject(json, NearByConcessionCodeBean.class);
                        scanCodeModelListener.scanNearCodeSuccess(nearByConcessionCodeBean);
                    }

                    @Override
                    public void error(ApiException e) {
                        scanCodeModelListener.scanNearCodeFailure(e);
                    }
                }));
    }

    public void getMyWallet(Map<String, Object> mapParams) {
        apiService.getMyWallet(mapParams).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                WalletBean walletBean = GsonUtils.parserJsonToObject(json, WalletBean.class);
                // 0 marks success and no exception is passed; the presenter branches on this code.
                scanCodeModelListener.myWallet(0, walletBean, null);
            }

            @Override
            public void error(ApiException e) {
                // Passes the exception's own code with a null bean. If that code were 0, the
                // receiver's code test would take the success branch with a null wallet.
                scanCodeModelListener.myWallet(e.getCode(), null, e);
            }
        }));
    }

    /**
     * Package-private callback that the presenter implements to receive the outcomes of both
     * requests.
     */
    interface ScanCodeModelListener {

        void scanNearCodeSuccess(NearByConcessionCodeBean nearByConcessionCodeBean);

        void scanNearCodeFailure(ApiException e);

        void myWallet(int code, WalletBean walletBean, ApiException e);
    }
}
