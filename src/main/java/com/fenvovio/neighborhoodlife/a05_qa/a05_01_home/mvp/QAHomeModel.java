/*
 * Sends the Q&A home screen's network requests and turns each JSON reply into beans. Each request
 * method passes its parameter map to the apiService inherited from BaseModel, applies
 * CommonTransformer, and subscribes with a BaseObserver whose success callback parses the reply
 * string with GsonUtils. Every outcome goes to the single listener given to the constructor.
 * Success sends code 1 with the data and a null exception; error sends code 0 with null data and
 * the ApiException. Callers learn the result only through that listener, never from a return
 * value.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.bean.AskListBean;

import java.util.List;
import java.util.Map;

public class QAHomeModel extends BaseModel {

    private static final String TAG = "PublishAskModel";

    /**
     * Set once by the constructor and never replaced, so all three requests report to the same
     * receiver.
     */
    private OnQAHomeModelListener onQAHomeModelListener;

    QAHomeModel(OnQAHomeModelListener onQAHomeModelListener) {
        this.onQAHomeModelListener = onQAHomeModelListener;
    }

    interface OnQAHomeModelListener {

        /**
         * In the calls made here, code is 1 on success and 0 on error, and only one of the data
         * argument and e is non-null.
         */
        void getBannerListListener(int code, List<BannerBean> bannerBeanList, ApiException e);

        void getQAListListener(int code, AskListBean askListBean, ApiException e);

        // 获取首页热点问题·黄页
        void getYellowPagesIndexListener(int code, List<String> yellowList, ApiException e);
    }


    // 获取banner
    void getBannerList(Map<String, Object> data) {
        // The map is sent unchanged; the presenter fills it with the carousel type key.
        apiService.getCarouselImage(data)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onQAHomeModelListener.getBannerListListener(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The reply is read as a JSON array of BannerBean objects.
                        List<BannerBean> bannerBeanList = GsonUtils.parserJsonToListObjects(data, BannerBean.class);
                        onQAHomeModelListener.getBannerListListener(1, bannerBeanList, null);
                    }
                }));
    }

    // 请求问答版块
    void getQAList(Map<String, Object> data) {
        apiService.getBarrialWiki(data)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onQAHomeModelListener.getQAListListener(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        // This reply is parsed as a single object holding one page of questions
                        // plus its paging counts, not as a list.
                        AskListBean askListBean = GsonUtils.parserJsonToObject(data, AskListBean.class);
                        onQAHomeModelListener.getQAListListener(1, askListBean, null);
                    }
                }));
    }


    // 获取首页热点问题·黄页
    void getYellowPagesIndex(Map<String, Object> data) {
        apiService.getIndexYellowPageList(data)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onQAHomeModelListener.getYellowPagesIndexListener(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        // Each array element is read as a plain string and becomes one line of the
                        // scrolling hot-question bar.
                        List<String> yellowIndexList = GsonUtils.parserJsonToListObjects(data, String.class);
                        onQAHomeModelListener.getYellowPagesIndexListener(1, yellowIndexList, null);
                    }
                }));
    }



}
