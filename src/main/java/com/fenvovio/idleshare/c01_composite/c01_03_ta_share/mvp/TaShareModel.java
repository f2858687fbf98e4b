/*
 * Runs four network requests on the inherited apiService, each taking a parameter map built by the
 * caller. Every call composes CommonTransformer and subscribes a BaseObserver wrapping an
 * OnBaseCallback; on success the result string is parsed with GsonUtils into the matching bean
 * before reporting to the TaShareModelListener given at construction. Results and errors both come
 * back through that one listener, with code 0 marking success and the exception's code plus the
 * exception itself marking failure.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.AttentionStatusBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.TaShareGoods;

import java.util.Map;

public class TaShareModel extends BaseModel {

    /**
     * Must be non-null, since every success and error path calls it without a check.
     */
    private TaShareModelListener taShareModelListener;

    public TaShareModel(TaShareModelListener taShareModelListener) {
        this.taShareModelListener = taShareModelListener;
    }

    /**
     * 获取分享列表
     * @param map
     */
    public void getShareList(Map<String, Object> map) {
        apiService.newGetShareList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The parsed bean goes out with code 0 and a null exception; the presenter
                        // treats code 0 as success.
                        TaShareGoods shareListBean = GsonUtils.parserJsonToObject(result, TaShareGoods.class);
                        taShareModelListener.shareListCallBack(0, shareListBean,null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Failures carry the ApiException's code with a null bean, so listeners
                        // read data only when the code is 0.
                        taShareModelListener.shareListCallBack(e.getCode(), null,e);
                    }
                }));
    }

    public void isAttention(Map<String, Object> map) {
        // Attention changes come back as an AttentionStatusBean holding the status the server
        // returns.
        apiService.isAttention(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        AttentionStatusBean attentionStatusBean = GsonUtils.parserJsonToObject(result, AttentionStatusBean.class);
                        taShareModelListener.getShareFollowCallBack(0, attentionStatusBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        taShareModelListener.getShareFollowCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void myShareDetail(Map<String, Object> map) {
        apiService.myShareDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        MyShareGoodsBean attentionStatusBean = GsonUtils.parserJsonToObject(result, MyShareGoodsBean.class);
                        taShareModelListener.myShareDetailCallBack(0, attentionStatusBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        taShareModelListener.myShareDetailCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void wantBorrow(Map<String, Object> map) {
        apiService.wantBorrow(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // Borrow success parses nothing from the result; only the code reaches the
                        // listener.
                        taShareModelListener.wantBorrowCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        taShareModelListener.wantBorrowCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * Package-private, so only types in this package can implement it; each method takes the
     * outcome code, the parsed bean where there is one, and the exception on failure.
     */
    interface TaShareModelListener {
        void shareListCallBack(int code, TaShareGoods shareList, ApiException apiException);

        void getShareFollowCallBack(int code, AttentionStatusBean attention, ApiException apiException);

        void myShareDetailCallBack(int code, MyShareGoodsBean shareGoodsBean, ApiException apiException);
        void wantBorrowCallBack(int code, ApiException apiException);
    }
}
