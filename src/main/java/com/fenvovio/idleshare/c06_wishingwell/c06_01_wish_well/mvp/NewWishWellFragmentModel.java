/*
 * Requests one page of wishes for a share kind from the API service and reports the outcome
 * through the caller's callback. On success it parses the response JSON into a WishListBean and
 * passes true, an empty message and code 0. On failure it passes false, the exception's message
 * and code, and a null list.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;

import java.util.HashMap;
import java.util.Map;

public class NewWishWellFragmentModel extends BaseModel implements NewWishWellFragmentContract.NewWishWellFragmentModel {
    /**
     * Kept as a field, so every call reuses the same map. Each call overwrites both keys before
     * sending the request.
     */
    Map<String, Object> params = new HashMap<>();

    @Override
    public void getWishCategory2(String shareKindsId, int page, final NewWishWellFragmentContract.NewWishWellFragmentModel.NewWishWellCallBack callBack) {
        params.put("shareKindsId", shareKindsId);
        params.put("page", page);
        apiService.newGetWishGoods(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        WishListBean wishList = GsonUtils.parserJsonToObject(json, WishListBean.class);
                        callBack.next(true,"",0,wishList);
                    }

                    @Override
                    public void error(ApiException errorInfo) {
                        callBack.next(false,errorInfo.getMessage(),errorInfo.getCode(),null);
                    }
                }));
    }
}
