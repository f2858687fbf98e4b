/*
 * Runs the circle search and the circle operation against the server and reports both to one
 * SearchCircleResultListener. Search results are parsed from JSON into a single CircleBean. The
 * operation's body is ignored and only its outcome is reported. In both cases, code 0 with a null
 * exception means success, while a failure passes the exception's code and the exception itself.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.CircleBean;

import java.util.Map;

public class SearchCircleResultModel extends BaseModel {

    private SearchCircleResultListener searchCircleResultListener;

    public SearchCircleResultModel(SearchCircleResultListener searchCircleResultListener) {
        this.searchCircleResultListener = searchCircleResultListener;
    }

    public void searchCircle(Map<String, Object> mapParams) {
        apiService.searchCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // Uses parserJsonToObject rather than the list parser, because the whole
                        // body maps to one CircleBean.
                        CircleBean circleBean = GsonUtils.parserJsonToObject(json, CircleBean.class);
                        searchCircleResultListener.searchCircleResultCallBack(0, circleBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        searchCircleResultListener.searchCircleResultCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Calls the same apiService.operateCircle endpoint as MoreCircleModel, with whatever keys the
     * caller put in the map.
     */
    public void operateCircle(Map<String, Object> mapParams) {
        apiService.operateCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        searchCircleResultListener.operateCircleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        searchCircleResultListener.operateCircleCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * A package-private listener, so only implementations in this package can receive these
     * results.
     */
    interface SearchCircleResultListener {
        void searchCircleResultCallBack(int code, CircleBean data, ApiException e);

        void operateCircleCallBack(int code, ApiException e);
    }
}
