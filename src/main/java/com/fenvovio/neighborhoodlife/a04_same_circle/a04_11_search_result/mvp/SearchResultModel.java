/*
 * Sends the five search-result requests to the server and reports each outcome to one listener.
 * Every method passes the caller's parameter map to the same-named apiService call and applies
 * CommonTransformer to get the body as a string. On success it parses that string into a bean
 * where one is expected. Both paths end in a single listener callback whose first argument is 0
 * for success or the exception's code for failure.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PointBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PostResult;

import java.util.Map;

public class SearchResultModel extends BaseModel {

    /**
     * Receives every result; it is not null-checked, so it must be non-null when any reply
     * arrives.
     */
    private SearchResultModelListener searchResultModelListener;

    public SearchResultModel(SearchResultModelListener searchResultModelListener) {
        this.searchResultModelListener = searchResultModelListener;
    }

    /**
     * For example, a success body parsed into a PointBean reaches the listener as (0, pointBean,
     * null), while an ApiException with code c reaches it as (c, null, e).
     */
    public void searchTopicAndView(Map<String, Object> mapParams) {
        apiService.searchTopicAndView(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        PointBean pointBean = GsonUtils.parserJsonToObject(s, PointBean.class);
                        searchResultModelListener.searchTopicAndViewCallBack(0, pointBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The bean is null on this path, so the listener must read the exception
                        // rather than the bean.
                        searchResultModelListener.searchTopicAndViewCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void searchCircle(Map<String, Object> mapParams) {
        apiService.searchCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        CircleBean circleBean = GsonUtils.parserJsonToObject(s, CircleBean.class);
                        searchResultModelListener.searchCircleResultCallBack(0, circleBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        searchResultModelListener.searchCircleResultCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Success carries no parsed data: the response string is ignored and only the code 0 is
     * reported.
     */
    public void operateCircle(Map<String, Object> mapParams) {
        apiService.operateCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        searchResultModelListener.operateCircleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        searchResultModelListener.operateCircleCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * The reply body is parsed into PostResult, whose ng and ok counts are handed to the listener.
     */
    public void setMyView(Map<String, Object> mapParams) {
        apiService.setMyView(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        PostResult postResult = GsonUtils.parserJsonToObject(s, PostResult.class);
                        searchResultModelListener.setMyViewCallBack(0, postResult, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        searchResultModelListener.setMyViewCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Like operateCircle, success reports only code 0 and drops the response body.
     */
    public void setPoint(Map<String, Object> mapParams) {
        apiService.setPoint(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        searchResultModelListener.setPointCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        searchResultModelListener.setPointCallBack(e.getCode(), e);
                    }
                }));
    }


    /**
     * Package-private, so only types in this package, such as the presenter, can implement it. cod
     * is 0 for success and otherwise the ApiException's own code, and the exception argument is
     * null on success.
     */
    interface SearchResultModelListener {
        void searchTopicAndViewCallBack(int cod, PointBean pointBean, ApiException e);

        void searchCircleResultCallBack(int cod, CircleBean circleBean, ApiException e);

        void operateCircleCallBack(int cod, ApiException e);
        void setMyViewCallBack(int cod, PostResult postResult, ApiException e);
        void setPointCallBack(int cod, ApiException e);
    }
}
