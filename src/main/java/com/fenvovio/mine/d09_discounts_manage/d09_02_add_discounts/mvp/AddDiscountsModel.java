/*
 * Sends a coupon-creation request through the API service and reports the outcome to the single
 * listener supplied at construction. The response string is ignored, and success or failure is
 * reduced to an integer flag plus an optional exception.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class AddDiscountsModel extends BaseModel {

    private static final String TAG = "AddDiscountsModel";

    private OnAddDiscountsModelListener onAddDiscountsModelListener;

    interface OnAddDiscountsModelListener {
        /**
         * Flag 1 means success with a null exception; flag 0 means failure and carries the
         * ApiException.
         */
        void createCouponListener(int flag, ApiException e);
    }

    AddDiscountsModel(OnAddDiscountsModelListener onAddDiscountsModelListener) {
        this.onAddDiscountsModelListener = onAddDiscountsModelListener;
    }

    void createCoupon(Map<String,Object> map) {
        // The call is asynchronous, so the method returns before the result arrives and callers
        // learn the outcome only through the listener.
        apiService.createCoupon(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void success(String s) {
                        onAddDiscountsModelListener.createCouponListener(1, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onAddDiscountsModelListener.createCouponListener(0, e);
                    }
                }));
    }

}
