/*
 * Sends the census and ranking requests through the apiService inherited from BaseModel, each
 * passed through CommonTransformer and subscribed with a BaseObserver. On success, the result
 * string is parsed by Gson into a bean and reported with code 0 and no exception. On failure, the
 * ApiException's code is reported with a null bean and the exception. All results go to the single
 * listener given to the constructor.
 */
package com.fenvovio.idleshare.c01_composite.c01_02_share_rank.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareCountBean;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareRankBean;

import java.util.Map;

public class ShareRankModel extends BaseModel {
    private ShareRankModelListener shareRankModelListener;

    public ShareRankModel(ShareRankModelListener listener) {
        shareRankModelListener = listener;
    }


    /**
     * The map's entries are passed as request parameters; the presenter sends an empty map.
     */
    public void getCensus(Map<String, Object> map) {
        apiService.newGetCensus(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The bean is null on this path, so the listener must take its error
                        // details from the exception.
                        shareRankModelListener.censusCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        ShareCountBean bean = GsonUtils.parserJsonToObject(result, ShareCountBean.class);
                        shareRankModelListener.censusCallBack(0, bean, null);
                    }
                }));
    }

    public void getShareRank(Map<String, Object> map) {
        apiService.newGetShareRank(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        shareRankModelListener.getShareRankCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        ShareRankBean bean = GsonUtils.parserJsonToObject(result, ShareRankBean.class);
                        shareRankModelListener.getShareRankCallBack(0, bean, null);
                    }
                }));
    }

    /**
     * Package-private, so only types in this package, such as ShareRankPresenter, can implement
     * it.
     */
    interface ShareRankModelListener {
        void censusCallBack(int code, ShareCountBean bean, ApiException apiException);

        void getShareRankCallBack(int code, ShareRankBean bean, ApiException apiException);

    }
}
