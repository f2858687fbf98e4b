/*
 * Fetches one page of shared goods through the inherited apiService, passing the response through
 * CommonTransformer and a BaseObserver callback. On success the JSON string is parsed into a
 * GoodsShareBean and handed to the listener with code 0. On failure the listener gets the
 * exception's code, a null bean and the exception itself. The listener is fixed at construction
 * and receives both outcomes, so it must be able to take results as soon as a request is started.
 */
package com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.bean.GoodsShareBean;

import java.util.Map;

public class ShareGoodsModel extends BaseModel{

    /**
     * Receives each request's result; set once by the constructor.
     */
    private ShareGoodsModelListener shareGoodsModelListener;

    public ShareGoodsModel(ShareGoodsModelListener shareGoodsModelListener) {
        this.shareGoodsModelListener = shareGoodsModelListener;
    }

    /**
     * 获取分享闲置信息列表
     *
     * @param requestObj 请求参数
     */
    public void getShareList(Map<String, Object> requestObj) {
        apiService.getPoolGoodsByKinds(requestObj)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // No bean on this path; the listener reads the error details from the
                        // exception.
                        shareGoodsModelListener.shareListCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        GoodsShareBean shareListBean = GsonUtils.parserJsonToObject(data, GoodsShareBean.class);
                        // Code 0 is the success marker the presenter tests before using the bean.
                        shareGoodsModelListener.shareListCallBack(0, shareListBean, null);
                    }
                }));
    }

    /**
     * 获取分享闲置信息列表回调
     */
    interface ShareGoodsModelListener {

        /**
         * 获取分享闲置信息列表回调
         */
        void shareListCallBack(int code, GoodsShareBean shareListBean, ApiException e);
    }

}
