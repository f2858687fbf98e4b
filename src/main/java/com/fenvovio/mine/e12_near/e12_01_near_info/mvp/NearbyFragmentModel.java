/*
 * Asks the server for a Wi-Fi red packet and reports the outcome to a listener. getWifiRedBag
 * sends the caller's parameter map through the inherited apiService and composes it with
 * CommonTransformer. The BaseObserver callback then does one of two things. On success it parses
 * the result string into a WifiInfoBean and passes it to getWifiRedBagSuccess; on error it
 * forwards the ApiException to getWifiRedBagFailure.
 */
package com.fenvovio.mine.e12_near.e12_01_near_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e12_near.e12_01_near_info.bean.WifiInfoBean;

import java.util.Map;

public class NearbyFragmentModel extends BaseModel {

    /**
     * Receives both outcomes of every request; it is set once in the constructor and has no
     * setter.
     */
    private NearbyFragmentModelListener nearbyFragmentModelListener;

    public NearbyFragmentModel(NearbyFragmentModelListener nearbyFragmentModelListener) {
        this.nearbyFragmentModelListener = nearbyFragmentModelListener;
    }

    /**
     * 获取wifi红包
     *
     * @param map
     */
    public void getWifiRedBag(Map<String, Object> map) {
        apiService.getRedBag(map).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        nearbyFragmentModelListener.getWifiRedBagFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        // The JSON is parsed here, before the listener is called, so listeners get
                        // a bean rather than raw text.
                        WifiInfoBean wifiInfoBean = GsonUtils.parserJsonToObject(result, WifiInfoBean.class);
                        nearbyFragmentModelListener.getWifiRedBagSuccess(wifiInfoBean);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this mvp package, such as the presenter, can act as the
     * listener.
     */
    interface NearbyFragmentModelListener {

        //获取wifi信息成功
        void getWifiRedBagSuccess(WifiInfoBean wifiInfoBean);

        //获取wifi信息失败
        void getWifiRedBagFailure(ApiException err);
    }
}
