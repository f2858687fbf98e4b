/*
 * Runs the shop page's four network requests and reports each outcome to the listener given at
 * construction. Every method sends its parameter map to the matching apiService call, passes it
 * through CommonTransformer and subscribes a BaseObserver. That observer's callback either parses
 * the returned content or forwards the ApiException. Results carry a status: 1 with data and a
 * null exception, or 0 with null data and the exception. The presenter builds the maps and acts as
 * the listener.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.ShopApplyBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.CustomerBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.OrderMessageBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <P>我的店铺页面请求数据</P>
 */
public class ShopManageModel extends BaseModel {

    /**
     * Receives every result and is never replaced after construction.
     */
    private OnShopManageModelListener onShopManageModelListener;
    private static final String TAG = "PublicityModel";


    /**
     * Package-private, so only code in this package, such as the presenter, creates it.
     */
    ShopManageModel(OnShopManageModelListener onShopManageModelListener) {
        this.onShopManageModelListener = onShopManageModelListener;
    }

    /**
     * 获取客户列表
     */
    void getCustomerList(Map<String, Object> map) {
        apiService.getCustomerList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // Gson parses the response content into CustomerBean before it is handed
                        // on.
                        CustomerBean jsonData = GsonUtils.parserJsonToObject(content, CustomerBean.class);
                        onShopManageModelListener.getCustomerListListener(1, jsonData, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Status 0 comes with null data, so the listener must check the status
                        // before using the data.
                        onShopManageModelListener.getCustomerListListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取消息列表
     */
    void getOrderMessage(Map<String, Object> map) {
        apiService.getOrderMessage(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        OrderMessageBean jsonData = GsonUtils.parserJsonToObject(content, OrderMessageBean.class);
                        onShopManageModelListener.getOrderMessageListener(1, jsonData, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onShopManageModelListener.getOrderMessageListener(0, null, e);
                    }
                }));
    }

    /**
     * 是否存在录播视频
     */
    void isVideoPlay(Map<String, Object> map) {
        apiService.isVideoPlay(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        try {
                            // This result is handed on as a raw JSONObject rather than a bean.
                            JSONObject jsonObject = new JSONObject(content);
                            onShopManageModelListener.isVideoPlayListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            // If the content is not a JSON object, the exception is printed and
                            // the listener gets no call at all, neither success nor error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        onShopManageModelListener.isVideoPlayListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取店铺ID
     */
    void getShopIdByUserId(Map<String, Object> map) {
        apiService.getShopIdByUserId(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // The shop id response is parsed into ShopApplyBean, not ShopBean.
                        ShopApplyBean jsonData = GsonUtils.parserJsonToObject(content, ShopApplyBean.class);
                        onShopManageModelListener.getShopIdByUserIdListener(1, jsonData, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onShopManageModelListener.getShopIdByUserIdListener(0, null, e);
                    }
                }));
    }

    /**
     * Each callback gets status 1 with data on success, or status 0 with the exception on error.
     */
    interface OnShopManageModelListener {

        void getOrderMessageListener(int status, OrderMessageBean jsonData, ApiException e);

        void getShopIdByUserIdListener(int status, ShopApplyBean jsonData, ApiException e);

        void getCustomerListListener(int status, CustomerBean jsonData, ApiException e);

        void isVideoPlayListener(int status, JSONObject jsonData, ApiException e);
    }

}
