/*
 * Requests the two data sets for the new-arrivals screen, the carousel images and a page of new
 * goods, and turns each response into beans for the presenter. Each method writes its argument
 * into the shared table map and sends that map through the apiService inherited from BaseModel,
 * with a CommonTransformer applied. Each then reports back through a single next callback that
 * carries a success flag, a message and the parsed data. Errors pass the ApiException message with
 * null data, and successes pass an empty message.
 */
package com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.CarouselImageBean;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.NewGoodsInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * 首发上新页面的M层,负责数据的请求和处理
 */

public class StartingOnTheNewModel extends BaseModel {
    /**
     * One map serves both requests and is never cleared. After both methods have run, each request
     * carries both the carouesType and page keys, and a repeated call overwrites only its own key.
     */
    private HashMap<String, Object> table = new HashMap<>();


    /**
     * 获取轮播图数据
     *
     * @param carouesType 轮播图类型
     * @param callBack    M层给P层的call
     */
    public void getCarouselImage(int carouesType, final OnGetCarouselImageCallBack callBack) {
        table.put("carouesType", carouesType);

        //发起请求
        apiService.getCarouselImage(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The presenter gets null data on failure, so it must check isSuccess
                        // before using the list.
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String json) {
                        List<CarouselImageBean> list = GsonUtils.parserJsonToListObjects(json, CarouselImageBean.class);
                        callBack.next(true, "", list);
                    }
                }));
    }

    /**
     * 获取商品列表数据
     *
     * @param page     页数
     * @param callBack M层给P层的call
     */
    public void getNewGoods(int page, final OnGetNewGoodsCallBack callBack) {
        table.put("page", page);

        //发起请求
        apiService.getNewGoods(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String json) {
                // Parsed as a single object, unlike the carousel response, which is parsed as a
                // list.
                NewGoodsInfoBean newGoodsInfoBean = GsonUtils.parserJsonToObject(json, NewGoodsInfoBean.class);
                callBack.next(true, "", newGoodsInfoBean);
            }
        }));
    }

    interface OnGetCarouselImageCallBack {
        void next(boolean isSuccess, String msg, List<CarouselImageBean> list);
    }

    interface OnGetNewGoodsCallBack {
        void next(boolean isSuccess, String msg, NewGoodsInfoBean newGoodsInfoBean);
    }
}
