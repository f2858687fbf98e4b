/*
 * Wraps the goods detail API calls. getData fetches the detail and then chains a request for the
 * first page of remarks, reporting both together through a single callback. getComment fetches
 * further remark pages, and postEvaluation sends a rating for one comment. The shared table map
 * carries goodsId from getData into every remarks request, so getComment needs getData to have run
 * first on the same instance.
 */
package com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.bean.GoodsCommentBean;

import java.util.HashMap;

public class CityGoodsModel extends BaseModel {
    /**
     * Shared request parameters: getData sets goodsId and each remarks call overwrites page, so a
     * second getData also sends the last page value.
     */
    HashMap<String, String> table = new HashMap<>();

    public void getData(String goodsId, final GoodsDetailCallBack callBack) {
        table.put("goodsId", goodsId);
        apiService.getShareGoodsDetail(table).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                // A detail failure skips the remarks request; the API error code is passed on for
                // the presenter to act on.
                callBack.next(false, e.getMessage(), null, null, e.getCode());
            }

            @Override
            public void success(String o) {
                final ShareGoodsDetailBean shareGoodsDetailBean = GsonUtils.parserJsonToObject(o, ShareGoodsDetailBean.class);
                // Remarks are fetched only after details succeed, so the callback fires once, with
                // both results or with an error.
                getRemarks(shareGoodsDetailBean, callBack);
            }
        }));
    }

    private void getRemarks(final ShareGoodsDetailBean shareGoodsDetailBean, final GoodsDetailCallBack callBack) {
        // Always page 1 here; later pages come through getComment.
        table.put("page", "1");
        apiService.getGoodsRemarks(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null, null, e.getCode());
                    }

                    @Override
                    public void success(String o) {
                        // Code 0 marks success; the detail bean captured from the first response
                        // travels with the parsed comments.
                        callBack.next(true, "", shareGoodsDetailBean, GsonUtils.parserJsonToObject(o, GoodsCommentBean.class), 0);
                    }
                }));

    }

    public void getComment(int replyPage, final CommentCallBack callBack) {
        // Example: replyPage 2 sends page "2" together with the goodsId still held in table.
        table.put("page", replyPage + "");
        apiService.getGoodsRemarks(table).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String o) {
                callBack.next(true, "", GsonUtils.parserJsonToObject(o, GoodsCommentBean.class));
            }
        }));
    }

    public void postEvaluation(String id, int evaluation, final UseCallBack callBack) {
        // A local map, so rating a comment leaves the shared goodsId and page entries untouched.
        HashMap<String, String> table = new HashMap<>();
        table.put("commentId", id);
        table.put("type", evaluation + "");
        apiService.setCommentOperateC07(table).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage());
            }

            @Override
            public void success(String o) {
                callBack.next(true, "");
            }
        }));
    }

    /**
     * next is true on success; on failure data and commentBean are null and code holds the API
     * error code.
     */
    interface GoodsDetailCallBack {
        void next(boolean next, String errMessage, ShareGoodsDetailBean data, GoodsCommentBean commentBean, int code);
    }

    interface UseCallBack {
        void next(boolean next, String errMessage);
    }

    interface CommentCallBack {
        void next(boolean next, String errMessage, GoodsCommentBean data);
    }
}
