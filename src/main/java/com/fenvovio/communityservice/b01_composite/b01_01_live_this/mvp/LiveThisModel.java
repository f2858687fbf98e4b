/*
 * Issues the home page's network requests and turns each response body into the form the presenter
 * expects. Every method follows one pattern: it calls the inherited apiService endpoint with the
 * given parameter map, passes the result through CommonTransformer, and subscribes a BaseObserver.
 * That observer's OnBaseCallback receives either the response content as a String or an
 * ApiException. On success the content is parsed into a bean list or a JSONObject, or it is
 * ignored, and the single listener given to the constructor is told. Failures report status 0 with
 * null data and the exception.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.HandpickServeBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.RecommendServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.SignUserBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.VIPCardBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.WuyeCommentLabelBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 生活这点事
 * </pre>
 */

public class LiveThisModel extends BaseModel {

    private static final String TAG = "LiveThisModel";

    /**
     * Receives every result. It is never checked for null, so a null listener would fail inside
     * the callbacks.
     */
    private OnLiveThisModelListener onLiveThisModelListener;

    /**
     * status: 1 成功, 0 失败
     */
    interface OnLiveThisModelListener {
        /**
         * Status, data and exception come together. On success the data is parsed (null for
         * endpoints whose body is ignored) and e is null; on failure the data is null and e
         * carries the error.
         */
        void getBannerListener(int status, List<BannerBean> data, ApiException e);

        void getHandpickServeListener(int status, List<HandpickServeBean> data, ApiException e);

        void getPropertyCensusListener(int status, JSONObject data, ApiException e);

        void getIsCommentListener(int status, JSONObject data, ApiException e);

        void putPropertyCommentListener(int status, Object data, ApiException e);

        void getRecommendServiceListener(int status, List<RecommendServiceBean> data, ApiException e);

        void getSignUserListener(int status, List<SignUserBean> data, ApiException e);

        void getWuyeCommentLabelListener(int status, List<WuyeCommentLabelBean> data, ApiException e);

        void getVIPListListener(int status, List<VIPCardBean> data, ApiException e);

        void getOpenDoorListener(int status, Object data, ApiException e);
    }

    /**
     * Package-private: LiveThisPresenter creates the model and passes itself as the listener.
     */
    LiveThisModel(OnLiveThisModelListener onLiveThisModelListener) {
        this.onLiveThisModelListener = onLiveThisModelListener;
    }

    /**
     * 获取轮播
     */
    void getBannerList(Map<String, Object> param) {
        apiService.getCarouselImage(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // Content is read as a JSON array, and GsonUtils maps each element to a
                        // BannerBean before status 1 is reported.
                        List<BannerBean> beans = GsonUtils.parserJsonToListObjects(content, BannerBean.class);
                        onLiveThisModelListener.getBannerListener(1, beans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Status 0 makes the presenter call showError with this exception's
                        // message.
                        onLiveThisModelListener.getBannerListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取精选服务
     */
    void getHandpickServe(Map<String, Object> param) {
        apiService.getHandpickServe(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        List<HandpickServeBean> beans = GsonUtils.parserJsonToListObjects(content, HandpickServeBean.class);
                        onLiveThisModelListener.getHandpickServeListener(1, beans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getHandpickServeListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取物业评分信息
     */
    void getPropertyCensus(Map<String, Object> param) {
        apiService.getPropertyCensus(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // If content is not a valid JSON object, the exception is only printed and
                        // no listener method runs. The presenter and view then receive neither
                        // data nor an error for this request.
                        try {
                            JSONObject data = new JSONObject(content);
                            onLiveThisModelListener.getPropertyCensusListener(1, data, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getPropertyCensusListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取是否可以评论
     */
    void getIsComment(Map<String, Object> param) {
        apiService.getIsComment(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // Parsed the same way as the property census: invalid JSON leaves this
                        // request with no callback at all.
                        try {
                            JSONObject data = new JSONObject(content);
                            onLiveThisModelListener.getIsCommentListener(1, data, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getIsCommentListener(0, null, e);
                    }
                }));
    }


    /**
     * 添加物业评分信息
     */
    void putPropertyComment(Map<String, Object> param) {
        apiService.putPropertyComment(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // The response body is not read, and success is reported with null data.
                        onLiveThisModelListener.putPropertyCommentListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.putPropertyCommentListener(0, null, e);
                    }
                }));
    }


    /**
     * 获取推荐服务
     */
    void getRecommendService(Map<String, Object> param) {
        apiService.getRecommendService(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // Parsed like the banner list, one RecommendServiceBean per array element.
                        List<RecommendServiceBean> beans = GsonUtils.parserJsonToListObjects(content, RecommendServiceBean.class);
                        onLiveThisModelListener.getRecommendServiceListener(1, beans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getRecommendServiceListener(0, null, e);
                    }
                }));
    }


    /**
     * 获取现扫人员
     */
    void getSignUser(Map<String, Object> param) {
        apiService.getSignUser(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        List<SignUserBean> beans = GsonUtils.parserJsonToListObjects(content, SignUserBean.class);
                        onLiveThisModelListener.getSignUserListener(1, beans, null);

                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getSignUserListener(0, null, e);
                    }
                }));
    }


    /**
     * 获取物业评价标签
     */
    void getWuyeCommentLabel(Map<String, Object> param) {
        apiService.getWuyeCommentLabel(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // Each array element becomes one WuyeCommentLabelBean. Its isServer field
                        // keeps its initializer value of true unless the JSON sets it.
                        List<WuyeCommentLabelBean> beans = GsonUtils.parserJsonToListObjects(content, WuyeCommentLabelBean.class);
                        onLiveThisModelListener.getWuyeCommentLabelListener(1, beans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getWuyeCommentLabelListener(0, null, e);
                    }
                }));
    }


    /**
     * 获取VIP列表
     */
    void getVIPList(HashMap<String, Object> param) {
        // Takes a HashMap rather than a Map, so callers must build that concrete type.
        apiService.getVipList(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        List<VIPCardBean> beans = GsonUtils.parserJsonToListObjects(content, VIPCardBean.class);
                        onLiveThisModelListener.getVIPListListener(1, beans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getVIPListListener(0, null, e);
                    }
                }));
    }

    /**
     * 一键开门
     */
    void getOpenDoor(Map<String, Object> param) {
        apiService.openDoor(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // As with putPropertyComment, success carries no data. Only the status
                        // tells the presenter that the door request went through.
                        onLiveThisModelListener.getOpenDoorListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLiveThisModelListener.getOpenDoorListener(0, null, e);
                    }
                }));
    }
}
