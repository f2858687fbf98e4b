/*
 * Turns view requests into parameter maps for HomeFragmentModel and passes the model's callbacks
 * back to the attached view. Each request method copies its arguments into a HashMap under fixed
 * keys and hands the map to the model. The model later calls one of the callback methods here,
 * which forwards either the data or the exception's code and message. The presenter is its own
 * model listener, wired up in the constructor, so one model instance serves every request.
 * Progress is shown for the carousel, news, like and second-level comment requests, and the
 * callbacks for those requests hide it, as does the callback for first-level comments.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.BannerBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui.NeiborhoodLifeHomeNewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.HomeFragmentView> implements HomeFragmentContract.HomeFragmentPresenter, HomeFragmentModel.HomeFragmentListener {
    /**
     * Created once in the constructor and used by every request method.
     */
    private HomeFragmentModel homeFragmentModel;

    /**
     * Passes this presenter as the model's listener, so model results come back to the callback
     * methods below.
     */
    public HomeFragmentPresenter() {
        if (homeFragmentModel == null) {
            homeFragmentModel = new HomeFragmentModel(this);
        }
    }

    /***
     * 获取 用户轮播图
     *
     * @param carouesType
     */
    @Override
    public void getCarouselImage(int carouesType) {
        // getIView is called here without a null check, so a view must be attached before any
        // request that shows progress.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("carouesType", carouesType);
        homeFragmentModel.getCarouselImage(params);
    }

    /***
     * 获取新闻资讯列表
     *
     * @param screenType
     * @param page
     */
    @Override
    public void getNeighborNews(int screenType, int page) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // For example, screenType 1 and page 3 produce a map holding screenType=1 and page=3.
        params.put("screenType", screenType);
        params.put("page", page);
        homeFragmentModel.getNeighborNews(params);
    }

    /***
     * 点赞，指定评论有用
     * @param noteId
     * @param noteType
     */
    @Override
    public void putRemarksUseful(String noteId, int noteType) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("noteId", noteId);
        params.put("noteType", noteType);
        homeFragmentModel.putRemarksUseful(params);
    }

    /***
     * 发表一级评论
     *
     * @param noteId
     * @param noteType
     * @param content
     */
    @Override
    public void submitComment(String noteId, int noteType, String content) {
        // No progress is shown for first-level comments, although submitCommentCallBack still
        // calls hideProgress for both overloads.
        Map<String, Object> params = new HashMap<>();
        params.put("noteId", noteId);
        params.put("noteType", noteType);
        params.put("content", content);
        homeFragmentModel.submitComment(params);
    }

    /***
     * 发表二级评论
     *
     * @param noteId
     * @param noteType
     * @param content
     * @param receiverUserId
     */
    @Override
    public void submitComment(String noteId, int noteType, String content, String receiverUserId) {
        // Adds receiverUserId to the three first-level keys, and both overloads post through the
        // same model method.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("noteId", noteId);
        params.put("noteType", noteType);
        params.put("content", content);
        params.put("receiverUserId", receiverUserId);
        homeFragmentModel.submitComment(params);
    }

    /**
     * 邻里赚钱，缴费确认接口
     *
     * @param orderId
     * @param deposit
     */
    @Override
    public void confirmOffMoney(String orderId, String deposit) {
        // No progress is shown here, and confirmOffMoneyCallBack does not hide it either.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("deposit", deposit);
        homeFragmentModel.confirmOffMoney(params);
    }


    /***
     * 判断app版本信息
     * @param os
     * @param version
     */
    @Override
    public void getAppVersion(int os, String version) {
        // As with confirmOffMoney, this request neither shows progress nor has its callback hide
        // it.
        Map<String, Object> params = new HashMap<>();
        params.put("os", os);
        params.put("version", version);
        homeFragmentModel.getAppVersion(params);
    }





    // *****************Model回调***********************//

    /**
     * 获取用户轮播图回调
     *
     * @param errorCode
     * @param e
     */
    @Override
    public void getCarouselImageCallBack(int errorCode, List<BannerBean> banneBeanList, ApiException e) {
        // The view may have been detached before the response arrived, so the result is dropped
        // when getIView returns null.
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                getIView().getCarouselImage(banneBeanList);
            } else {
                // In this branch e is non-null, because the model sends a null exception only
                // together with code 0.
                getIView().getCarouselImageError(e.getCode(), e.getMessage());
            }
        }
    }

    /***
     * 新闻列表资讯回调
     *
     * @param errorCode
     * @param data
     * @param e
     */
    @Override
    public void getNeighborNewsCallBack(int errorCode, NewsBean data, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                getIView().getNeighborNews(data);
            } else {
                getIView().getNeighborNews(e.getCode(), e.getMessage());
            }
        }
    }

    /**
     * 点赞，指定评论有用回调
     *
     * @param errorCode
     * @param e
     */
    @Override
    public void putRemarksUsefulCallBack(int errorCode, String isSuccess, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                // isSuccess is the string that the model serialised again from the response.
                getIView().putRemarksUseful(isSuccess);
            } else {
                getIView().putRemarksUseful(e.getCode(), e.getMessage());
            }
        }
    }

    /**
     * 发表一级评论回调
     */
    @Override
    public void submitCommentCallBack(int errorCode, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                getIView().submitComment();
            } else {
                getIView().submitComment(e.getCode(), e.getMessage());
            }
        }
    }

    /**
     * 邻里赚钱，缴费确认接口回调
     *
     * @param errorCode
     * @param e
     */
    @Override
    public void confirmOffMoneyCallBack(int errorCode, ApiException e) {
        if (getIView() != null) {
            if (errorCode == 0) {
                // There is no hideProgress here, which matches the request, since it never showed
                // progress.
                getIView().confirmOffMoney();
            } else {
                getIView().confirmOffMoneyError(e.getCode(), e.getMessage());
            }
        }
    }


    /**
     * 版本更新回调
     *
     * @param errorCode
     * @param versionBean
     * @param e
     */
    @Override
    public void getAppVersionCallBack(int errorCode, VersionBean versionBean, ApiException e) {
        if (getIView() != null) {
            if (errorCode == 0) {
                getIView().getAppVersion(versionBean);
            } else {
                // Passes the callback's errorCode, which the model took from e.getCode(), so it
                // matches what the other error paths send.
                getIView().getAppVersionError(errorCode, e.getMessage());
            }
        }
    }

}
