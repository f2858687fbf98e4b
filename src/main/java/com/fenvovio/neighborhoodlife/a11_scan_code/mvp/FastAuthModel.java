/*
 * Wraps three apiService calls for the fast-auth flow and reports each outcome to the single
 * listener passed to the constructor. The station and floor requests parse the JSON success body
 * into lists with GsonUtils.parserJsonToListObjects. The authentication request ignores its body
 * and only reports success. Each response goes through CommonTransformer and a BaseObserver.
 * Success reports code 0 with a null exception, and failure reports the exception's code, the
 * exception and a null list.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastAuthModel extends BaseModel {

    /**
     * Package-private, so only classes in this package, such as FastAuthPresenter, can implement
     * it.
     */
    interface FastAuthModelListener {
        //获取社区楼栋列表回调
        void bindStationCallBack(int code, List<BindStationBean> bindStationBeans, ApiException e);

        //获取楼栋下单元列表回调
        void bindFloorCallBack(int code, List<BindFloorBean> bindFloorBeans, ApiException e);

        //执行快速认证
        void scanAttestEstateCallBack(int code, ApiException e);
    }

    /**
     * Set once by the constructor and used by every callback, so a null listener would fail on the
     * first response.
     */
    private FastAuthModelListener fastAuthModelListener;

    public FastAuthModel(FastAuthModelListener fastAuthModelListener) {
        this.fastAuthModelListener = fastAuthModelListener;
    }

    //获取社区楼栋列表
    public void getBindStationModel(Map<String, Object> map) {
        apiService.getListStation(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                List<BindStationBean> bindStationBeans = GsonUtils.parserJsonToListObjects(t, BindStationBean.class);
                fastAuthModelListener.bindStationCallBack(0, bindStationBeans, null);
            }

            @Override
            public void error(ApiException e) {
                fastAuthModelListener.bindStationCallBack(e.getCode(), null, e);
            }
        }));
    }

    //获取楼栋下单元列表
    public void getBindFloorModel(Map<String, Object> map) {
        apiService.getListFloor(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                List<BindFloorBean> bindFloorBeans = GsonUtils.parserJsonToListObjects(t, BindFloorBean.class);
                fastAuthModelListener.bindFloorCallBack(0, bindFloorBeans, null);
            }

            @Override
            public void error(ApiException e) {
                fastAuthModelListener.bindFloorCallBack(e.getCode(), null, e);
            }
        }));
    }

    //执行快速认证
    public void scanAttestEstate(HashMap<String, Object> map) {
        // Takes a HashMap rather than a Map, so callers must build that concrete type.
        apiService.scanAttestEstate(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                // The response body t is not read, and success is signalled only by code 0.
                fastAuthModelListener.scanAttestEstateCallBack(0, null);
            }

            @Override
            public void error(ApiException e) {
                fastAuthModelListener.scanAttestEstateCallBack(e.getCode(), e);
            }
        }));

    }
}
