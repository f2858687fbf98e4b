/*
 * Runs the category and wish-count requests through the API service and reports each result to the
 * listener given at construction. On success the JSON is parsed, as a list of categories or a
 * single count object, and delivered with code 0 and no exception. On failure the exception's code
 * is passed along with a null result and the exception itself. A code of 0 therefore marks success
 * for the listener.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishCategoryBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishSumBean;

import java.util.List;
import java.util.Map;

public class WishModel extends BaseModel {
    /**
     * Both request paths call this listener without a null check, so one must be supplied.
     */
    private WishModelListener wishModelListener;

    public WishModel(WishModelListener wishModelListener) {
        this.wishModelListener = wishModelListener;
    }

    /**
     * 获取愿望分类
     */
    public void getWishCategoryModel(Map<String, Object> params) {
        apiService.getOption(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<WishCategoryBean> wishCategoryList = GsonUtils.parserJsonToListObjects(json, WishCategoryBean.class);
                        // Code 0 is what WishPresenter treats as success. On failure the code
                        // comes from the ApiException instead.
                        wishModelListener.WishCategoryCallBack(0, wishCategoryList, null);
                    }

                    @Override
                    public void error(ApiException errorInfo) {
                        wishModelListener.WishCategoryCallBack(errorInfo.getCode(), null, errorInfo);
                    }
                }));
    }

    /**
     * 获取愿望数量
     */
    public void getWishSumModel(Map<String, Object> params) {
        // The params are sent as given. WishPresenter passes an empty map.
        apiService.newGetWishSum(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        WishSumBean wishSumBean = GsonUtils.parserJsonToObject(json, WishSumBean.class);
                        wishModelListener.WishSumCallBack(0, wishSumBean, null);
                    }

                    @Override
                    public void error(ApiException errorInfo) {
                        wishModelListener.WishSumCallBack(errorInfo.getCode(), null, errorInfo);
                    }
                }));
    }


    /**
     * Implemented by WishPresenter. Each method receives either the result or the exception, never
     * both.
     */
    interface WishModelListener {
        void WishCategoryCallBack(int code, List<WishCategoryBean> wishCategoryList, ApiException baseError);

        void WishSumCallBack(int code, WishSumBean wishSumBean, ApiException baseError);
    }

}
