/*
 * Declares the two sides of the home page's MVP pair: the presenter methods a view calls to start
 * requests, and the view methods the presenter calls back with results. Each request pairs with a
 * success method and an error method that takes an error code and a message. The two submitComment
 * overloads differ only by a receiver user id, and both share one pair of view callbacks.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.BannerBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;

import java.util.List;

@Deprecated
public class HomeFragmentContract {

    /**
     * These are requests that take plain arguments, and the presenter turns each set of arguments
     * into a parameter map for the model.
     */
    public interface HomeFragmentPresenter {
        /***
         * 获取用户图片轮播接口
         *
         * @param carouesType
         */
        void getCarouselImage(int carouesType);

        /***
         * 获取新闻资讯列表
         * @param screenType
         * @param page
         */
        void getNeighborNews(int screenType,int page);

        /**
         * 点赞，指定评论为有用
         *
         * @param noteId
         * @param noteType
         */
        void putRemarksUseful(String noteId, int noteType);

        /***
         * 发表一级评论
         *
         * @param noteId
         * @param noteType
         * @param content
         */
        void submitComment(String noteId, int noteType, String content);

        /***
         * 发表二级评论
         *
         * @param noteId
         * @param noteType
         * @param content
         */
        void submitComment(String noteId, int noteType,String content,String receiverUserId);

        /***
         * 邻里赚钱，缴费确认接口
         * @param orderId
         * @param deposit
         */
        void confirmOffMoney(String orderId, String deposit);

        /***
         * 判断app版本信息
         * @param os
         * @param version
         */
        void getAppVersion(int os, String version);
    }

    /**
     * This is the result side, and since it extends IView the presenter can also call showProgress
     * and hideProgress through it.
     */
    public interface HomeFragmentView extends IView {
        //获取新闻列表
        void getNeighborNews(NewsBean newsBean);
        /**
         * This error overload of getNeighborNews is chosen by its int and String arguments rather
         * than by a separate name.
         */
        void getNeighborNews(int code,String errorMsg);

        /***
         * 获取图片轮播成功
         * @param data
         */
        void getCarouselImage(List<BannerBean> data);
        void getCarouselImageError(int errorCode,String errorMsg);

        /**
         * ------------点赞，指定评论有用成功---------------
         */
        void putRemarksUseful(String isSuccess);
        /**
         * This error variant of putRemarksUseful is told apart from the success call only by its
         * parameters.
         */
        void putRemarksUseful(int errorCode,String errorMsg);

        /**
         * -------发表一级评论-------
         */
        void submitComment();
        /**
         * A failure of either comment level lands here with the code and message.
         */
        void submitComment(int errorCode,String errorMsg);


        /***
         * 邻里赚钱，缴费确认接口
         */
        void confirmOffMoney();
        void confirmOffMoneyError(int errorCode,String errorMsg);


        void getAppVersion(VersionBean versionBean);
        /**
         * The code passed here is the one the model reported, which equals the exception's own
         * code.
         */
        void getAppVersionError(int errorCode,String errorMsg);
    }

}
