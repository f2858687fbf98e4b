/*
 * Drives the red-envelope records screen. Each method checks that a view is attached, shows
 * progress, and asks the model for one page. When the reply comes back, it hides progress and
 * hands the view either the bean or the error message.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.bean.ReceivedRedEnvelopesBean;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.ui.ReceivedRedEnvelopesActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;

public class ReceivedRedEnvelopesPresenter extends BasePresenter<ReceivedRedEnvelopesActivity> implements ReceivedRedEnvelopesContract.ReceivedRedEnvelopesPresenter {

    /**
     * There is one model per presenter, so both list requests share its parameter map.
     */
    private ReceivedRedEnvelopesModel model = new ReceivedRedEnvelopesModel();

    /**
     * 获取收到的红包记录
     *
     * @param page 页码
     */
    public void MyGotRedBagList(int page) {
        // With no view attached, no request is made and no progress indicator is shown.
        if (getIView() == null)
            return;
        getIView().showProgress();
        model.MyGotRedBagList(page, new ReceivedRedEnvelopesModel.OnGetReceivedRedEnvelopesCallBack() {
            @Override
            public void next(boolean success, String msg, ReceivedRedEnvelopesBean bean) {
                // The view can detach while the request is in flight. In that case the reply is
                // dropped and hideProgress is not called.
                if (getIView() == null)
                    return;
                getIView().hideProgress();
                if (success) {
                    // The bean is non-null only on this branch.
                    getIView().getData(bean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }

    /**
     * 获取发布的红包记录
     *
     * @param page 页码
     */
    public void MySendRedBagList(int page) {
        // This follows the same flow as the received list but ends in getSendData.
        if (getIView() == null)
            return;
        getIView().showProgress();
        model.MySendRedBagList(page, new ReceivedRedEnvelopesModel.OnGetIssuedRedEnvelopesCallBack() {
            @Override
            public void next(boolean success, String msg, IssuedRedEnvelopesBean bean) {
                // This is the same detach check as for the received list, so a late reply never
                // reaches a view that is gone.
                if (getIView() == null)
                    return;
                getIView().hideProgress();
                if (success) {
                    getIView().getSendData(bean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }
}
