/*
 * Fetches one special-goods detail for the user id, token and goods id fixed at construction, and
 * reports the outcome through ISpecialGoodsCall. On success the response string is parsed into a
 * SpecialGoodsDetail with code 0. On error the exception's message and code are passed on with no
 * detail object.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.bean.SpecialGoodsDetail;

import java.util.HashMap;

public class SpecialGoodsDetailModel extends BaseModel{
    /**
     * The request parameters are filled once in the constructor and sent unchanged on every call.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public SpecialGoodsDetailModel(String mUserId, String mTokenId, String goodsId) {
        this.table.put("userId", mUserId);
        this.table.put("tokenId", mTokenId);
        this.table.put("goodsId", goodsId);
    }

    public void getSpecialGoodsDetail(final ISpecialGoodsCall call) {
        apiService.getSpecialGoodsDetail(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure passes a null detail, so callers must check isSuccess first. The
                        // code is what the presenter switches on.
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }

                    @Override
                    public void success(String data) {
                        // Success always reports an empty message and code 0.
                        call.next(true, "", 0, GsonUtils.parserJsonToObject(data, SpecialGoodsDetail.class));
                    }
                }));
    }

    /**
     * This interface is package-private, so only classes in this package, such as the presenter,
     * can implement it.
     */
    interface ISpecialGoodsCall {
        void next(boolean isSuccess, String message, int code, SpecialGoodsDetail specialGoodsDetail);
    }
}
