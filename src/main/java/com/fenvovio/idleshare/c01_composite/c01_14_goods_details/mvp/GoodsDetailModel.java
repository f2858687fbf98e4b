/*
 * Sends the three goods-detail requests through apiService and turns each reply into a call on the
 * callback passed in. Each method puts its arguments as request parameters in a new HashMap, runs
 * the observable through CommonTransformer, and subscribes a BaseObserver. That observer's
 * OnBaseCallback forwards either the ApiException's code and message or a success result, so
 * results reach the caller only through the callback.
 */
package com.fenvovio.idleshare.c01_composite.c01_14_goods_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.ShareGoodsBean;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailModel extends BaseModel implements GoodsDetailContract.IGoodsDetailModel {

    @Override
    public void getShareDetail(String shareId, final ShareGoodsDetailCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("shareId", shareId);
        apiService.getShareDetail(map)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                // On failure the bean is null, so the presenter must read it only when isSuccess
                // is true.
                call.next(false, e.getCode(), e.getMessage(), null);
            }

            @Override
            public void success(String s) {
                // Success always reports code 0 and an empty message, and the parsed bean is
                // passed on without a null check.
                ShareGoodsBean bean = GsonUtils.parserJsonToObject(s, ShareGoodsBean.class);
                call.next(true, 0, "", bean);
            }
        }));
    }

    @Override
    public void myShareDetail(String goodsId, final MyShareDetailCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        apiService.myShareDetail(map)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getCode(), e.getMessage(), null);
            }

            @Override
            public void success(String s) {
                MyShareGoodsBean bean = GsonUtils.parserJsonToObject(s, MyShareGoodsBean.class);
                call.next(true, 0, "", bean);
            }
        }));
    }

    @Override
    public void wantBorrow(String goodsId, int goodsType, final wantBorrowCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // goodsType goes into the map boxed as an Integer next to the String goodsId, which is why
        // the map's value type is Object.
        map.put("goodsType", goodsType);
        apiService.wantBorrow(map)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getCode(), e.getMessage());
            }

            @Override
            public void success(String s) {
                // The success body s is ignored, so only the fact of success reaches the caller.
                call.next(true, 0, "");
            }
        }));
    }
}
