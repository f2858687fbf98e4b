/*
 * Requests the category data from apiService using the given map, parses the success body into a
 * PerfectBean and passes the code, the bean and the exception to the listener set at construction.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;

import java.util.Map;

@Deprecated
public class PerfectModel extends BaseModel {
    private PerFectModelListener perFectModelListener;

    public PerfectModel(PerFectModelListener perFectModelListener) {
        this.perFectModelListener = perFectModelListener;
    }

    /**
     * 获取职业分类数据
     */
    public void getWorkAndHot(Map<String, Object> map) {
        // The callback contract: success gives code 0, a bean and a null exception; failure gives
        // the server's code, a null bean and the exception. Presenters decide which case they are
        // in by checking the code alone.
        apiService.getWorkAndHot(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        perFectModelListener.getWorkAndHotCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String result) {
                        // Parsing happens inside the success callback before the listener is
                        // called, so the listener receives an already built PerfectBean rather
                        // than raw JSON.
                        PerfectBean perfectBean = GsonUtils.parserJsonToObject(result, PerfectBean.class);
                        perFectModelListener.getWorkAndHotCallBack(0, perfectBean, null);
                    }
                }));
    }

    /**
     * Package-private; PerfectPresenter implements it and passes itself to the constructor.
     */
    interface PerFectModelListener {
        void getWorkAndHotCallBack(int code, PerfectBean perfectBean, ApiException apiException);
    }
}
