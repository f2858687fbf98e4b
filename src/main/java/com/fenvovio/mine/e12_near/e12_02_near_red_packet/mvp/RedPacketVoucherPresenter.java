/*
 * Drives the voucher screen. getRedBagList shows a progress indicator and sends the shop id to
 * RedPacketVoucherModel. The model's callbacks hide the indicator, then pass the view either the
 * list or the error code and message. The presenter registers itself as the model's listener at
 * construction. Each method first checks that a view is attached.
 */
package com.fenvovio.mine.e12_near.e12_02_near_red_packet.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.bean.RedVoucherBean;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.ui.RedpacketActivity;

import java.util.HashMap;
import java.util.Map;

public class RedPacketVoucherPresenter extends BasePresenter<RedpacketActivity>
        implements RedPacketVoucherContract.RedPacketVoucherPresenter, RedPacketVoucherModel.RedPacketVoucherModelListener {

    private RedPacketVoucherModel redPacketVoucherModel;

    public RedPacketVoucherPresenter() {
        if (redPacketVoucherModel == null) {
            redPacketVoucherModel = new RedPacketVoucherModel(this);
        }
    }

    @Override
    public void getRedBagList(String shopId) {
        // Without a view no request is sent, so no progress indicator is left waiting to be
        // hidden.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        redPacketVoucherModel.getRedBagList(params);
    }

    @Override
    public void getRedBagListSuccess(RedVoucherBean redVoucherBean) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before the result is shown, on success and on failure. Each request
        // that showed progress therefore ends with one hideProgress while the view is attached.
        getIView().hideProgress();
        getIView().showRedBagList(redVoucherBean);
    }

    @Override
    public void getRedBagListFailure(ApiException err) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The exception's code and message are unpacked so the view does not depend on the
        // ApiException type.
        getIView().showRedBagListError(err.getCode(), err.getMessage());
    }
}
