/*
 * Fetches the share market carousel images and reports the outcome to the listener given at
 * construction. The request applies CommonTransformer and subscribes a BaseObserver. Success
 * parses the JSON string into a list of ShareBinnerBean and reports code 0 with a null exception;
 * failure reports the exception's code with null data.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBinnerBean;

import java.util.List;
import java.util.Map;

public class ShareCompositeModel extends BaseModel {

    /**
     * Must be non-null when a request completes, since both callbacks call it without a check.
     */
    private ShareCompositeModelListener shareCompositeModelListener;

    public ShareCompositeModel(ShareCompositeModelListener shareCompositeModelListener) {
        this.shareCompositeModelListener = shareCompositeModelListener;
    }

    /**
     * 获取分享市场轮播图
     */
    public void getCarouselImage(Map<String, Object> params) {
        apiService.getCarouselImage(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure passes the exception itself so the listener can read its code
                        // and message.
                        shareCompositeModelListener.shareBinnerCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        List<ShareBinnerBean> shareBinnerBeanList = GsonUtils.parserJsonToListObjects(data, ShareBinnerBean.class);
                        shareCompositeModelListener.shareBinnerCallBack(0, shareBinnerBeanList, null);
                    }
                }));
    }

    interface ShareCompositeModelListener {
        //    获取分享市场首页轮播图
        void shareBinnerCallBack(int errorCode, List<ShareBinnerBean> shareBinnerBeanList, ApiException e);
        
    }


}
