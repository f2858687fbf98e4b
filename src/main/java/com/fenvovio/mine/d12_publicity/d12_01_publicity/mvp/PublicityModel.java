/*
 * Sends four publicity requests through the inherited apiService and turns each reply string into
 * the type its listener method expects. Every method follows the same path: build the observable
 * from the parameter map, compose a CommonTransformer<String>, and subscribe a BaseObserver whose
 * callback parses the string. Results go to the single OnPublicityModelListener passed to the
 * constructor. Success is reported with code 1 and parsed data; failure is reported with code 0,
 * null data and the ApiException, so callers branch on the code alone.
 */
package com.fenvovio.mine.d12_publicity.d12_01_publicity.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.bean.AdDataBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicityModel extends BaseModel {
    private static final String TAG = "PublicityModel";
    /**
     * Set once in the constructor and used by every callback below to hand results back.
     */
    private OnPublicityModelListener onPublicityModelListener;

    /**
     * Package-private, so only code in this package, such as the presenter, can build a model.
     */
    PublicityModel(OnPublicityModelListener onPublicityModelListener) {
        this.onPublicityModelListener = onPublicityModelListener;
    }


    void getAdData(Map<String, Object> parmas) {
        //1.找到服务器提供的接口,查看请求方式 get or post
        apiService.getAdData(parmas)
                //2.调用方法进行结果的转换
                .compose(new CommonTransformer<String>())
                //3.在Observer的匿名内部类中拿到返回的结果,调用录口的方法吧结果返回到presenter
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure path: code 0 and no data. The presenter relies on e being
                        // non-null here to show its message.
                        onPublicityModelListener.getAdDataListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        // Parses the reply string into an AdDataBean by field name: displaySum,
                        // accessSum and conversionRate.
                        AdDataBean adDataBean = GsonUtils.parserJsonToObject(s, AdDataBean.class);
                        onPublicityModelListener.getAdDataListener(1, adDataBean, null);
                    }
                }));
    }

    void getBannerList(Map<String, Object> params) {
        //1.找到服务器提供的接口,查看请求方式 get or post
        apiService.getCarouselImage(params)
                //2.调用方法进行结果的转换
                .compose(new CommonTransformer<String>())
                //3.在Observer的匿名内部类中拿到返回的结果,调用录口的方法吧结果返回到presenter
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Same failure convention as the other requests: code 0, null list, the
                        // exception.
                        onPublicityModelListener.getBannerListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        // The order of this list matters: the activity maps a clicked carousel
                        // position back to an entry by index.
                        List<BannerBean> bannerBeanList = GsonUtils.parserJsonToListObjects(s, BannerBean.class);
                        onPublicityModelListener.getBannerListener(1, bannerBeanList, null);
                    }
                }));
    }

    void getWifiData(Map<String, Object> parmas) {
        //1.找到服务器提供的接口,查看请求方式 get or post
        apiService.getWifiData(parmas)
                //2.调用方法进行结果的转换
                .compose(new CommonTransformer<String>())
                //3.在Observer的匿名内部类中拿到返回的结果,调用录口的方法吧结果返回到presenter
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onPublicityModelListener.getWifiDataListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        // The WiFi statistics reply is read into the same AdDataBean shape, so the
                        // view fills the WiFi panel from the same three fields.
                        AdDataBean getWifiDataListener = GsonUtils.parserJsonToObject(s, AdDataBean.class);
                        onPublicityModelListener.getWifiDataListener(1, getWifiDataListener, null);
                    }
                }));
    }

    void getWifiState(Map<String, Object> parmas) {
        //1.找到服务器提供的接口,查看请求方式 get or post
        apiService.getWifiState(parmas)
                //2.调用方法进行结果的转换
                .compose(new CommonTransformer<String>())
                //3.在Observer的匿名内部类中拿到返回的结果,调用录口的方法吧结果返回到presenter
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure path for the state request; the presenter shows e's message.
                        onPublicityModelListener.getWifiStateListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        JSONObject jsonObject;
                        try {
                            // Kept as a raw JSONObject rather than a bean; the view reads
                            // openState from it directly.
                            jsonObject = new JSONObject(s);
                            onPublicityModelListener.getWifiStateListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            // If the string is not a JSON object, only the stack trace is printed.
                            // No listener call is made, so the view receives nothing for this
                            // request.
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 该接口可以吧数据返回到Presenter中
     */
    interface OnPublicityModelListener {

        /**
         * For each method, code 1 means the data argument is set and e is null, and code 0 means
         * the data is null and e is set.
         */
        void getAdDataListener(int code, AdDataBean adDataBean, ApiException e);

        void getBannerListener(int code, List<BannerBean> bannerBeanList, ApiException e);

        void getWifiDataListener(int code, AdDataBean adDataBean, ApiException e);

        void getWifiStateListener(int code, JSONObject jsonObject, ApiException e);
    }

}
