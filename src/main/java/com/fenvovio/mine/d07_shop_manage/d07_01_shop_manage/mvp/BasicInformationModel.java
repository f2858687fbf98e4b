/*
 * Sends the three shop basic-information network requests and reports each outcome to the listener
 * given at construction. Each method passes the caller's map to an apiService call, applies
 * CommonTransformer and subscribes a BaseObserver. On success the JSON is parsed with GsonUtils
 * into the matching bean where one exists, and the listener gets type 1, the bean and a null
 * error. On failure it gets type 0, a null bean and the ApiException. The methods return at once,
 * and results arrive later through the listener.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopInfoBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopTypeBean;

import java.util.Map;

public class BasicInformationModel extends BaseModel {

    private final static String TAG = "BasicInformationModel";
    private OnBasicInformationModelListener onBasicInformationModelListener;

    /**
     * The listener is kept for the model's lifetime; BasicInformationPresenter passes itself, so
     * every result comes back to that presenter.
     */
    BasicInformationModel(OnBasicInformationModelListener onBasicInformationModelListener) {
        this.onBasicInformationModelListener = onBasicInformationModelListener;
    }

    /**
     * 后台获取当前店铺类型
     */
    void getShopIndustryType(Map<String, Object> map) {
        apiService.getShopIndustryType(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // The parsed bean goes to the listener as it is, with no null check.
                ShopTypeBean bean = GsonUtils.parserJsonToObject(json, ShopTypeBean.class);
                onBasicInformationModelListener.getShopIndustryTypeListener(1, bean, null);
            }

            @Override
            public void error(ApiException e) {
                onBasicInformationModelListener.getShopIndustryTypeListener(0, null, e);
            }
        }));
    }

    /**
     * 后台获取店铺具体信息
     */
    void getShopInfo(Map<String, Object> map) {
        apiService.getShopInfo(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                ShopInfoBean bean = GsonUtils.parserJsonToObject(json, ShopInfoBean.class);
                onBasicInformationModelListener.getShopInfoListener(1, bean, null);
            }

            @Override
            public void error(ApiException e) {
                onBasicInformationModelListener.getShopInfoListener(0, null, e);
            }
        }));
    }

    /**
     * 更新店铺信息
     */
    void updateShop(Map<String, Object> map) {
        // The response body is ignored, so the listener learns only success or failure.
        apiService.setShopInfo(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                onBasicInformationModelListener.updateShopListener(1, null);
            }

            @Override
            public void error(ApiException e) {
                onBasicInformationModelListener.updateShopListener(0, e);
            }
        }));
    }

    /**
     * In the calls shown, type is 1 on success and 0 on failure, and e is non-null only when type
     * is 0.
     */
    interface OnBasicInformationModelListener {
        void getShopIndustryTypeListener(int type, ShopTypeBean bean, ApiException e); //后台获取当前店铺类型

        void getShopInfoListener(int type, ShopInfoBean bean, ApiException e); //后台店铺具体信息返回

        void updateShopListener(int type, ApiException e); //Model层店铺基本信息更新请求
    }
}
