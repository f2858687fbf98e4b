/*
 * Sends the VIP card request through apiService.getOddSuperVIP with the given parameter map and
 * reports the outcome to one listener fixed at construction. The response passes through
 * CommonTransformer and a BaseObserver. On success the data string is parsed into a VipCardBean;
 * on failure the ApiException is passed on unchanged.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.bean.VipCardBean;

import java.util.Map;

public class VipCardModel extends BaseModel {
    // 回调处理
    private VipCardModelListener vipCardModelListener;

    /**
     * The listener must be non-null, since both callbacks call it without a check.
     */
    public VipCardModel(VipCardModelListener pvipCardModelListener) {
        this.vipCardModelListener = pvipCardModelListener;
    }

    public void getVipCardModel(Map<String, Object> paramsMap) {
        apiService.getOddSuperVIP(paramsMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(
                new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        vipCardModelListener.vipCardFailure(e);
                    }

                    @Override
                    public void success(String data) {
                        VipCardBean vipCardBean  = GsonUtils.parserJsonToObject(data, VipCardBean.class);
                        vipCardModelListener.vipCardSuccess(vipCardBean);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this mvp package, such as VipCardPresenter, can
     * implement it.
     */
    interface VipCardModelListener {
        void vipCardSuccess(VipCardBean vipCardBean);
        void vipCardFailure(ApiException e);
    }

}
