/*
 * Fetches the hot-search terms from the server and hands the outcome to its listener. On success
 * it parses the JSON body into a list of strings and reports code 0 with no exception. On failure
 * it reports the exception's code with a null list.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.List;
import java.util.Map;

public class HotSearchModel extends BaseModel {


    private HotSearchModelListener hotSearchModelListener;

    public HotSearchModel(HotSearchModelListener hotSearchModelListener) {
        this.hotSearchModelListener = hotSearchModelListener;
    }

    public void getHotSearch(Map<String, Object> mapParams) {
        apiService.getHotSearch(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<String> list = GsonUtils.parserJsonToListObjects(json,String.class);
                        hotSearchModelListener.hotSearchCallBack(0, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        hotSearchModelListener.hotSearchCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Package-private, so only types in this package, such as HotSearchPresenter, can receive
     * these results. The code argument is 0 on success.
     */
    interface HotSearchModelListener {
        void hotSearchCallBack(int code, List<String> hotSearchlist, ApiException e);
    }

}
