/*
 * Sends the coupon push request through apiService, composed with CommonTransformer and observed
 * by a BaseObserver. The outcome goes to the listener given at construction: status 1 with a null
 * exception on success, status 0 with the exception on error. The response body is never read.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class PreferentialPushModel extends BaseModel {
    private static final String TAG = "PreferentialPushModel";
    private OnPreferentialPushModelListener onPreferentialPushModelListener;


    /**
     * Implemented by PreferentialPushPresenter; status is 1 or 0, as set by pushCoupon's two
     * callbacks.
     */
    interface OnPreferentialPushModelListener {

        void pushCouponListener(int status, ApiException exception);

    }

    PreferentialPushModel(OnPreferentialPushModelListener onPreferentialPushModelListener) {
        this.onPreferentialPushModelListener = onPreferentialPushModelListener;
    }


    /**
     * 推送优惠劵
     */
    void pushCoupon(Map<String, Object> map) {
        apiService.pushCoupon(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onPreferentialPushModelListener.pushCouponListener(0, e);
                    }

                    @Override
                    public void success(String result) {
                        onPreferentialPushModelListener.pushCouponListener(1, null);
                    }
                }));
    }

}
