/*
 * Runs the two network requests of the screen: list the buildings of a community, and change the
 * building. Each result goes to the single listener given at construction, which is the presenter
 * here. Both requests go through CommonTransformer, and a BaseObserver routes each one to success
 * or error. Success is reported as code 0 (with the parsed list for the fetch); failure is
 * reported as the exception's own code plus the exception.
 */
package com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.bean.BuildingNoBean;

import java.util.List;
import java.util.Map;

public class BuildingNoModel extends BaseModel {


    /**
     * Every callback calls this listener directly, so it must be non-null before any request
     * completes.
     */
    private BuildingNoModelListener buildingNoModelListener;

    interface BuildingNoModelListener {
        /**
         * 获取楼号
         *
         * @param code
         * @param data
         * @param e
         */
        void getBuilddingNo(int code, List<BuildingNoBean> data, ApiException e);

        /**
         * 修改楼号
         *
         * @param code
         * @param e
         */
        void changeBuildingNo(int code, ApiException e);

    }

    public BuildingNoModel(BuildingNoModelListener buildingNoModelListener) {
        this.buildingNoModelListener = buildingNoModelListener;
    }
    /**
     * 修改楼号
     *
     * @param params
     */
    public void changeBuildingNo(Map<String, Object> params) {
        apiService.changeFloorGroup(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The list callback gets null data on failure; the presenter reads only
                        // the exception in that case.
                        buildingNoModelListener.changeBuildingNo(e.getCode(), e);
                    }

                    @Override
                    public void success(String data) {
                        // The response body is ignored, and code 0 tells the presenter the change
                        // succeeded.
                        buildingNoModelListener.changeBuildingNo(0, null);
                    }
                }));
    }

    /**
     * 获取楼号
     *
     * @param params
     */
    public void getBuilddingNo(Map<String, Object> params) {
        apiService.getListFloor(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        buildingNoModelListener.getBuilddingNo(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The JSON string is parsed into a BuildingNoBean list before it reaches
                        // the presenter.
                        List<BuildingNoBean> floorContent = GsonUtils.parserJsonToListObjects(data, BuildingNoBean.class);
                        buildingNoModelListener.getBuilddingNo(0, floorContent, null);
                    }
                }));
    }
}
