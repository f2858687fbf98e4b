/*
 * Sends the two scan requests through the apiService inherited from BaseModel and reports each
 * outcome to the single listener given at construction. Each request composes CommonTransformer
 * onto the call and subscribes a BaseObserver that wraps an OnBaseCallback. On success the
 * listener gets code 0 and a null exception, and the response body is dropped. On error it gets
 * the exception's own code together with the exception.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class ScanCodeModel extends BaseModel {

    private ScanCodeModelListener scanCodeModelListener;

    public ScanCodeModel(ScanCodeModelListener scanCodeModelListener) {
        this.scanCodeModelListener = scanCodeModelListener;
    }

    /**
     * Despite its name, this posts the map to the addFriend endpoint, and it reports only through
     * scanVIPCardCallBack.
     */
    public void scanVIPCard(Map<String,Object> stringObjectMap){
        apiService.addFriend(stringObjectMap).compose(new CommonTransformer()).subscribe(new BaseObserver<>(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                scanCodeModelListener.scanVIPCardCallBack(e.getCode(),e);
            }

            @Override
            public void success(String response) {
                scanCodeModelListener.scanVIPCardCallBack(0,null);
            }
        }));
    }

    /**
     * Posts the map to the scanInvitecode endpoint and reports only through scanVoucherCallBack.
     */
    public void scanVoucher(Map<String,Object> stringObjectMap){
        apiService.scanInvitecode(stringObjectMap).compose(new CommonTransformer()).subscribe(new BaseObserver<>(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                scanCodeModelListener.scanVoucherCallBack(e.getCode(),e);
            }

            @Override
            public void success(String response) {
                scanCodeModelListener.scanVoucherCallBack(0,null);
            }
        }));
    }


    /**
     * Package-private, so only types in this package, such as ScanCodePresenter, can implement it.
     */
    interface ScanCodeModelListener{

        void scanVIPCardCallBack(int code,ApiException e);

        void scanVoucherCallBack(int code, ApiException e);
    }
}
