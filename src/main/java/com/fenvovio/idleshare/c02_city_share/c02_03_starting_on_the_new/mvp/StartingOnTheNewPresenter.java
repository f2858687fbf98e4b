/*
 * Sits between StartingOnTheNewActivity and StartingOnTheNewModel. Each public method starts a
 * model request, and when the callback fires it hands the parsed data to the view's showData or
 * getData, or the message to showError. Before touching the view in a callback it checks
 * getIView() for null, so a response that arrives with no view attached is dropped.
 */
package com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.CarouselImageBean;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.NewGoodsInfoBean;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.ui.StartingOnTheNewActivity;

import java.util.List;

/**
 * 首发上新页面的presenter
 */

public class StartingOnTheNewPresenter extends BasePresenter<StartingOnTheNewActivity> implements StartingOnTheNewContract.StartingOnTheNewPresenter {
    private StartingOnTheNewModel model = new StartingOnTheNewModel();


    /**
     * 获取轮播图数据
     *
     * @param carouesType 轮播图类型
     */
    public void getCarouselImage(int carouesType) {
        model.getCarouselImage(carouesType, new StartingOnTheNewModel.OnGetCarouselImageCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, List<CarouselImageBean> list) {
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    getIView().showData(list);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }


    /**
     * 获取商品列表数据
     *
     * @param page 页数
     */
    public void getNewGoods(int page) {
        // Unlike the carousel request, the goods request is not started at all without a view,
        // because the view must show the progress dialog first.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getNewGoods(page, new StartingOnTheNewModel.OnGetNewGoodsCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, NewGoodsInfoBean newGoodsInfoBean) {
                if (getIView() == null) {
                    return;
                }

                // Progress is hidden on both outcomes before dispatch, so the dialog opened by
                // showProgress closes whether the page loads or fails.
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(newGoodsInfoBean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }
}
