/*
 * Sends the filter-option and goods-search requests and turns each reply into a listener call.
 * Both methods run the same chain: the service call from the base model, the common transformer,
 * then an observer. Its success handler parses the reply string with Gson, and its error handler
 * forwards the exception. On success the listener gets code 0, the parsed data and a null
 * exception; on failure it gets the exception's code, null data and the exception, so the code is
 * what tells the two apart.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ServiceFilterBean;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ShareGoodsBean;

import java.util.List;
import java.util.Map;

public class ShareSearchModel extends BaseModel {

    /**
     * Set once in the constructor and called from both reply handlers, so it must not be null.
     */
    private ShareSearchModelListener shareSearchModelListener;

    public ShareSearchModel(ShareSearchModelListener callBackListener) {
        this.shareSearchModelListener = callBackListener;
    }

    interface ShareSearchModelListener {

        void getOptionCallBack(int code, List<ServiceFilterBean> list, ApiException e);

        void searchGoodsCallBack(int code, ShareGoodsBean shareGoodsBean, ApiException e);

    }


    public void getOption(Map<String, Object> map) {
        apiService.getOption(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        shareSearchModelListener.getOptionCallBack(e.getCode(), null, e);

                    }

                    @Override
                    public void success(String value) {
                        // The reply is parsed as a JSON array of option objects.
                        List<ServiceFilterBean> arrayList = GsonUtils.parserJsonToListObjects(value, ServiceFilterBean.class);
                        shareSearchModelListener.getOptionCallBack(0, arrayList, null);
                    }
                }));
    }

    public void searchGoods(Map<String, Object> map) {
        apiService.newSearchGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        shareSearchModelListener.searchGoodsCallBack(e.getCode(), null, e);

                    }

                    @Override
                    public void success(String value) {
                        // The search reply is parsed as a single object.
                        ShareGoodsBean shareGoodsBean = GsonUtils.parserJsonToObject(value, ShareGoodsBean.class);
                        shareSearchModelListener.searchGoodsCallBack(0, shareGoodsBean, null);
                    }
                }));
    }

}
