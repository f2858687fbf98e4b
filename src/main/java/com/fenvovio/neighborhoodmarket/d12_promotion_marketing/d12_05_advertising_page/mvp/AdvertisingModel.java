/*
 * Fetches ad booth prices through the inherited API service and passes the outcome to the one
 * listener given at construction. The request goes through a common transformer and a base
 * observer. On failure the ApiException is passed straight on; on success the returned JSON string
 * is first parsed into an AdvertisingBean.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.bean.AdvertisingBean;

import java.util.Map;

public class AdvertisingModel extends BaseModel {

    /**
     * This is the only receiver of both outcomes, and it is set once in the constructor.
     */
    private AdvertisingModelListener advertisingModelListener;

    interface AdvertisingModelListener {
        /**
         * 成功
         *
         * @param data 返回数据
         */
        void getAdPriceSuccess(AdvertisingBean data);

        /**
         * 失败
         *
         * @param e 错误实体
         */
        void getAdPriceFailure(ApiException e);
    }

    public AdvertisingModel(AdvertisingModelListener advertisingModelListener) {
        this.advertisingModelListener = advertisingModelListener;
    }


    /**
     * 获取广告展位价格
     */
    public void getAdPrice(Map<String, Object> paramsMap) {
        // The caller's map is sent as the request parameters; the presenter always passes an empty
        // one.
        apiService.getAdPrice(paramsMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        advertisingModelListener.getAdPriceFailure(e);
                    }

                    @Override
                    public void success(String data) {
                        // Parsing happens inside the success callback, so the listener receives a
                        // bean rather than raw JSON.
                        AdvertisingBean AdvertisingBean = GsonUtils.parserJsonToObject(data, AdvertisingBean.class);
                        advertisingModelListener.getAdPriceSuccess(AdvertisingBean);
                    }
                }));
    }


}
