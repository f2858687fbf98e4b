/*
 * Fetches one page of invalid coupons from the API service and reports back through a single
 * listener given at construction, which the presenter fills with itself. The response body arrives
 * as a string, is parsed into LoseVaucherBean with Gson and passed to loseVoucherSuccess; request
 * failures go to loseVoucherFailure as an ApiException.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.bean.LoseVaucherBean;

import java.util.Map;

public class LoseVoucherModel extends BaseModel {

    private LoseVoucherModelListener loseVoucherModelListener;

    public LoseVoucherModel(LoseVoucherModelListener loseVoucherModelListener) {
        this.loseVoucherModelListener = loseVoucherModelListener;
    }

    public void getLoseVoucherModel(Map<String, Object> objectMap) {
        // The caller's map is sent as the request parameters; the presenter's map holds only the
        // page number.
        apiService.getAbateCoupon(objectMap).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String validData) {
                LoseVaucherBean loseVaucherBean = GsonUtils.parserJsonToObject(validData, LoseVaucherBean.class);
                loseVoucherModelListener.loseVoucherSuccess(loseVaucherBean);
            }

            @Override
            public void error(ApiException validData) {
                loseVoucherModelListener.loseVoucherFailure(validData);
            }

        }));
    }

    interface LoseVoucherModelListener {

        void loseVoucherSuccess(LoseVaucherBean loseVaucherBean);


        void loseVoucherFailure(ApiException apiException);
    }
}
