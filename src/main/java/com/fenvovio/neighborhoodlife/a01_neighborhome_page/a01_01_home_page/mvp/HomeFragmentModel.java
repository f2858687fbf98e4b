/*
 * Sends each home page request to apiService with a map of parameters and reports the outcome to
 * the one listener given at construction. Every method follows the same chain: the call is
 * composed with CommonTransformer, then subscribed with a BaseObserver. Its OnBaseCallback then
 * either parses the returned string with GsonUtils or ignores it, and calls the matching listener
 * method. Code 0 with a null exception marks success, while a failure passes the exception's code,
 * a null or empty result, and the exception itself. The listener is the only state the model
 * keeps.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.BannerBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;

import java.util.List;
import java.util.Map;

@Deprecated
public class HomeFragmentModel extends BaseModel {

    /**
     * These are the callbacks the model uses to report results. The implementer must check
     * errorCode against 0 before reading the data, because the data is null or empty on failure.
     */
    interface HomeFragmentListener {
        /**
         * 获取轮播图回调
         *
         * @param errorCode
         * @param e
         */
        void getCarouselImageCallBack(int errorCode, List<BannerBean> banneBeanList, ApiException e);

        // 新闻列表回调
        void getNeighborNewsCallBack(int errorCode, NewsBean data, ApiException e);


        /**
         * 点赞，指定评论有用回调
         *
         * @param errorCode
         * @param e
         */
        void putRemarksUsefulCallBack(int errorCode, String isSuccess, ApiException e);

        /**
         * 发表一级评论 回调
         */
        void submitCommentCallBack(int errorCode, ApiException e);

        // 缴费确认回调
        void confirmOffMoneyCallBack(int errorCode, ApiException e);


        /**
         * 版本更新回调
         */
        void getAppVersionCallBack(int errorCode, VersionBean versionBean, ApiException e);
    }

    private HomeFragmentListener homeFragmentListener;

    /**
     * The listener is stored as given and used by every callback, so a null listener would make
     * each callback throw.
     */
    public HomeFragmentModel(HomeFragmentListener homeFragmentListener) {
        this.homeFragmentListener = homeFragmentListener;
    }

    /**
     * 获取首页轮播图
     *
     * @param mapParams
     */
    public void getCarouselImage(Map<String, Object> mapParams) {
        // The callback receives the payload as a String, and success parses it into a list of
        // BannerBean with GsonUtils.
        apiService.getCarouselImage(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        List<BannerBean> bannerBeanList = GsonUtils.parserJsonToListObjects(data, BannerBean.class);
                        homeFragmentListener.getCarouselImageCallBack(0, bannerBeanList, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The listener tells outcomes apart only by this code, so an exception
                        // whose code is 0 would be read as success.
                        homeFragmentListener.getCarouselImageCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * -----------------点赞，指定评论有用-------------------
     */
    public void putRemarksUseful(Map<String, Object> mapParams) {
        apiService.putRemarksUseful(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The returned string is serialised again with GsonUtils.toJsonString, and
                        // that result is what the listener receives as isSuccess.
                        String imageUrl = GsonUtils.toJsonString(data);
                        homeFragmentListener.putRemarksUsefulCallBack(0, imageUrl, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure this path sends an empty string rather than null, unlike the
                        // other error paths.
                        homeFragmentListener.putRemarksUsefulCallBack(e.getCode(), "", e);
                    }
                }));
    }

    /**
     * -----发表一级评论 / 回复二级评论------
     *
     * @param mapParams
     */
    public void submitComment(Map<String, Object> mapParams) {
        apiService.submitComment(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The response body is not read, so success carries only code 0.
                        homeFragmentListener.submitCommentCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        homeFragmentListener.submitCommentCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * 获取新闻资讯列表
     */
    public void getNeighborNews(Map<String, Object> mapParams) {
        apiService.getNeighborNews(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The response is parsed as a single NewsBean object, not a list, unlike
                        // the carousel response.
                        NewsBean newsBean = GsonUtils.parserJsonToObject(data, NewsBean.class);
                        homeFragmentListener.getNeighborNewsCallBack(0, newsBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        homeFragmentListener.getNeighborNewsCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * 邻里赚钱，缴费确认接口
     *
     * @param mapParams
     */
    public void confirmOffMoney(Map<String, Object> mapParams) {
        apiService.confirmOffMoney(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // As with submitComment, the payload is ignored and only the code reaches
                        // the listener.
                        homeFragmentListener.confirmOffMoneyCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        homeFragmentListener.confirmOffMoneyCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * 获取版本更新信息
     *
     * @param mapParams
     */
    public void getAppVersion(Map<String, Object> mapParams) {
        apiService.getAppVersion(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The response is parsed as one VersionBean, and on failure the listener
                        // gets null instead.
                        VersionBean versionBean = GsonUtils.parserJsonToObject(data, VersionBean.class);
                        homeFragmentListener.getAppVersionCallBack(0, versionBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        homeFragmentListener.getAppVersionCallBack(e.getCode(), null, e);
                    }
                }));
    }

}
