/*
 * Sends the three house-binding network requests through the apiService inherited from BaseModel
 * and runs each response through CommonTransformer. Each result is reported to the single listener
 * given at construction. Success reports code 0 with the parsed data, or the raw JSON for the
 * binding call. Failure reports the ApiException's code, no payload (null lists, or an empty
 * string for binding) and the exception itself. The listener tells the two outcomes apart by the
 * code.
 */
package com.fenvovio.mine.e04_housebinding.e04_03_bind_house.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;

import java.util.List;
import java.util.Map;

public class BindingHouseModel extends BaseModel {
    /**
     * Receives every result. It is set once in the constructor, so all three requests report to
     * the same object.
     */
    private BindingHouseModelListener bindingHouseModelListener;

    /**
     * Each callback has the same shape: a code that is 0 on success, the payload, and an
     * ApiException that is non-null only on the error path.
     */
    interface BindingHouseModelListener {
        /**
         * 业主验证回调
         *
         * @param code
         * @param json
         * @param e
         */
        void bindingHouseCallBack(int code, String json, ApiException e);

        /**
         * 楼层回调
         *
         * @param code
         * @param floorList
         * @param e
         */
        void bindFloorCallBack(int code, List<BindFloorBean> floorList, ApiException e);

        /**
         * 身份回调
         *
         * @param code
         * @param stationList
         * @param e
         */
        void bindStationCallBack(int code, List<BindStationBean> stationList, ApiException e);
    }

    public BindingHouseModel(BindingHouseModelListener bindingHouseModelListener) {
        this.bindingHouseModelListener = bindingHouseModelListener;
    }


    /**
     * 身份选择
     *
     * @param params
     */
    public void getBindStationModel(Map<String, Object> params) {
        // The params map is forwarded as it is; the presenter sends it empty for this request.
        apiService.getListStation(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The error path passes the exception's own code and a null list, so the
                        // listener should not read the list when the code is non-zero.
                        bindingHouseModelListener.bindStationCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        // The success JSON is parsed via GsonUtils into a list of BindStationBean
                        // and passed on.
                        List<BindStationBean> stationList = GsonUtils.parserJsonToListObjects(json, BindStationBean.class);
                        bindingHouseModelListener.bindStationCallBack(0, stationList, null);
                    }
                }));
    }

    /**
     * 楼号选择
     *
     * @param params
     */
    public void getBindFloorModel(Map<String, Object> params) {
        apiService.getListFloor(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Same error shape as the station request: the exception's code, a null
                        // list and the exception.
                        bindingHouseModelListener.bindFloorCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        // The success JSON is parsed into a list of BindFloorBean, and the
                        // listener is called with code 0.
                        List<BindFloorBean> floorList = GsonUtils.parserJsonToListObjects(json, BindFloorBean.class);
                        bindingHouseModelListener.bindFloorCallBack(0, floorList, null);
                    }
                }));


    }

    /**
     * 业主验证
     *
     * @param params
     */

    public void getBindingHouseModel(Map<String, Object> params) {
        apiService.setHouseInfo(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The failure path hands over an empty string rather than null for the
                        // body.
                        bindingHouseModelListener.bindingHouseCallBack(e.getCode(), "", e);
                    }

                    @Override
                    public void success(String json) {
                        // The raw JSON is forwarded without parsing; the presenter only uses the
                        // code to pick success or failure.
                        bindingHouseModelListener.bindingHouseCallBack(0, json, null);
                    }
                }));
    }
}
