/*
 * Issues the three network requests behind the goods detail screen, each built as a string map of
 * parameters and sent through apiService with CommonTransformer and BaseObserver. Results come
 * back asynchronously to a per-call callback interface: success carries the parsed bean or
 * nothing, failure carries the ApiException message, and only the detail call also forwards the
 * error code.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.CommenBean;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.GoodsDetailBean;

import java.util.HashMap;

public class LeasebackGoodsDetailModel extends BaseModel{

    public void getRetGoodsDetail(String goodsId, final GoodsDetailCallBack callBack){
        HashMap<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);

        apiService.retGoodsDetail(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String result) {
                // Success reports an empty message and code 0; the raw result string is parsed
                // straight into GoodsDetailBean.
                callBack.next(true,"",0, GsonUtils.parserJsonToObject(result,GoodsDetailBean.class));
            }

            @Override
            public void error(ApiException e) {
                // The error code is passed on so the presenter can treat particular codes
                // differently from a plain failure.
                callBack.next(false,e.getMessage(),e.getCode(),null);
            }
        }));

    }

    public void getRetGoodsCommen(String goodsId, int page, final GoodsCommenCallBack callBack){

        HashMap<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);
        // All parameter values travel as strings, so the numeric page, like oppType below, is
        // converted with String.valueOf.
        map.put("page",String.valueOf(page));

        apiService.getRetGoodsCommen(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String result) {
                callBack.next(true,"",GsonUtils.parserJsonToObject(result,CommenBean.class));
            }

            @Override
            public void error(ApiException e) {
                callBack.next(false,e.getMessage(),null);
            }
        }));
    }

    /**
     * The result body is ignored on success; callers learn only whether the operation went
     * through.
     */
    public void postEvaluation(String commetId, int oppType, final GoodsCommentOperate callBack){
        HashMap<String,String> map = new HashMap<>();
        map.put("commetId",commetId);
        map.put("oppType",String.valueOf(oppType));

        apiService.setCommentOperate(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String result) {
                callBack.next(true,"");
            }

            @Override
            public void error(ApiException e) {
                callBack.next(false,e.getMessage());
            }
        }));

    }

    /**
     * Delivers one detail outcome; bean is null whenever isSuccess is false.
     */
    interface GoodsDetailCallBack{
        void next(boolean isSuccess,String msg,int code,GoodsDetailBean bean);
    }

    interface GoodsCommenCallBack{
        void next(boolean isSuccess,String msg,CommenBean bean);
    }

    interface GoodsCommentOperate{
        void next(boolean isSuccess,String msg);
    }
}
