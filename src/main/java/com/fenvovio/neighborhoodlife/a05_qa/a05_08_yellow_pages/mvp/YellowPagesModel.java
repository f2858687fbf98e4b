/*
 * Requests the yellow pages categories from the API service and reports the outcome to the one
 * listener given at construction. A successful response string is parsed as a JSON list of
 * YellowPagesBean and passed on with code 1. A failure passes code 0, a null list and the
 * ApiException.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;

import java.util.List;
import java.util.Map;

public class YellowPagesModel extends BaseModel {
    private static final String             TAG = "YellowPagesModel";
    private              OnYellowPagesModelListener onYellowPagesModelListener;

    interface OnYellowPagesModelListener {
        void getYellowPagesListener(int code, List<YellowPagesBean> yellowPagesBeans, ApiException ex);
    }

    YellowPagesModel(OnYellowPagesModelListener onYellowPagesModelListener) {
        this.onYellowPagesModelListener = onYellowPagesModelListener;
    }

    /**
     * The map becomes the request parameters. The result does not come back as a return value; it
     * arrives later through the observer's success or error callback.
     */
    void getYellowPages(Map<String, Object> map) {
        apiService.getYellowPages(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String responseString) {
                        // Parsing happens inside the success callback, so the listener receives
                        // the converted list rather than the raw response string.
                        List<YellowPagesBean> yellowPagesBeen = GsonUtils.parserJsonToListObjects(responseString, YellowPagesBean.class);
                        onYellowPagesModelListener.getYellowPagesListener(1, yellowPagesBeen, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        onYellowPagesModelListener.getYellowPagesListener(0, null, ex);
                    }
                }));
    }
}
