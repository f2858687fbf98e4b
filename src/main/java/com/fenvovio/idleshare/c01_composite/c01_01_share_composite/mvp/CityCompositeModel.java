/*
 * Runs the three city-screen network requests and hands each outcome to the one listener given at
 * construction. Each method passes the caller's map to the matching apiService call, applies
 * CommonTransformer and subscribes a BaseObserver. Its callback either parses the returned JSON
 * string with GsonUtils or forwards the ApiException. The listener always gets a code: 0 with
 * parsed data and a null exception on success, or the exception's code with null data on failure.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityListBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.List;
import java.util.Map;

public class CityCompositeModel extends BaseModel {

    /**
     * Set once in the constructor. It must be non-null by the time a request completes, because
     * both callbacks call it without a check.
     */
    private CityCompositeModelListener cityCompositeModelListener;

    public CityCompositeModel(CityCompositeModelListener cityCompositeModelListener) {
        this.cityCompositeModelListener = cityCompositeModelListener;
    }

    /**
     * 城市模块分享商品列表
     *
     * @param params（oneKindsId type page --分页 ）
     */
    public void getAssignAllGoods(Map<String, Object> params) {
        apiService.getAssignAllGoods(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On failure the exception's own code goes in as errorCode with null data,
                        // so the listener can branch on the code and read details from e.
                        cityCompositeModelListener.getAssignAllGoodsCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The success payload is a JSON string mapped to a single
                        // ShareCityListBean.
                        ShareCityListBean shareCityListBean = GsonUtils.parserJsonToObject(data, ShareCityListBean.class);
                        cityCompositeModelListener.getAssignAllGoodsCallBack(0, shareCityListBean, null);
                    }
                }));
    }

    /**
     * 获取城市模块轮播图
     */
    public void getIndexIconSet(Map<String, Object> params) {
        apiService.getIndexIconSet(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        cityCompositeModelListener.getIndexIconSetCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The carousel payload is parsed as one ShareCityBean object, not a list.
                        ShareCityBean shareCityBean = GsonUtils.parserJsonToObject(data, ShareCityBean.class);
                        cityCompositeModelListener.getIndexIconSetCallBack(0, shareCityBean, null);
                    }
                }));
    }

    /**
     * 获取分类列表
     *
     * @param params （type）
     */
    public void getOption(Map<String, Object> params){
        apiService.getOption(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        cityCompositeModelListener.getOptionCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        // Unlike the other two requests, this one parses the payload as a JSON
                        // array into a list of ShareGoodsTypeBean.
                        List<ShareGoodsTypeBean> shareCityBeanList = GsonUtils.parserJsonToListObjects(data, ShareGoodsTypeBean.class);
                        cityCompositeModelListener.getOptionCallBack(0, shareCityBeanList, null);
                    }
                }));
    }

    /**
     * Implemented by the presenter. Each method is called once per request with either (0, data,
     * null) or (exception code, null, exception).
     */
    interface CityCompositeModelListener {
        //    城市模块分享商品列表
        void getAssignAllGoodsCallBack(int errorCode, ShareCityListBean shareCityListBean, ApiException e);

        //   获取城市模块轮播图
        void getIndexIconSetCallBack(int errorCode, ShareCityBean shareCityBean, ApiException e);
        
        //    获取分类列表
        void getOptionCallBack(int errorCode, List<ShareGoodsTypeBean> shareGoodsTypeBeanList, ApiException e);
        
    }


}
