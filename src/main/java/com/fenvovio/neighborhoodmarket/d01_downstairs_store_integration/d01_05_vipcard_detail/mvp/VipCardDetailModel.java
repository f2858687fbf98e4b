/*
 * Sends the VIP card detail and add-to-package requests through the inherited apiService and
 * converts each reply for the presenter. Each request is composed with CommonTransformer and
 * observed by a BaseObserver whose OnBaseCallback either hands the ApiException message to the
 * caller's failer or parses the success text with GsonUtils and passes the result to next.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.bean.VipCardDetailBean;

import java.util.HashMap;

public class VipCardDetailModel extends BaseModel implements VipCardDetailContract.IVipCardDetailModel {
    /**
     * One map built in the constructor and passed to both requests, so they share state and any
     * key put in it stays for later calls.
     */
    private HashMap<String, Object> table;

    public VipCardDetailModel(String userId, String tokenId, String vipCardId) {
        table = new HashMap<>();
        table.put("userId", userId);
        table.put("tokenId", tokenId);
        table.put("vipCardId", vipCardId);

    }

    @Override
    public void getVipCardDetail(final VipCardDetailCall call) {
        apiService.getVipCardDetail(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.failer(e.getMessage(), e.code);
            }

            @Override
            public void success(String data) {
                call.next(GsonUtils.parserJsonToObject(data, VipCardDetailBean.class));
            }
        }));
    }

    @Override
    public void postCardToPackage(String orderPrice, final VipCardToPackageCall cardToPackageCall) {
        // Once this runs, orderPrice stays in the shared map and goes out with later detail
        // requests too; a second call overwrites the earlier price.
        table.put("orderPrice", orderPrice);
        apiService.postVipCardToPackage(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                cardToPackageCall.failer(e.getMessage());
            }

            @Override
            public void success(String data) {
                // OrderBean declares only orderId, so that is the one value handed on.
                OrderBean bean = GsonUtils.parserJsonToObject(data, OrderBean.class);

                cardToPackageCall.next(bean.orderId);
            }
        }));
    }

    private static class OrderBean {
        String orderId;
    }
}
