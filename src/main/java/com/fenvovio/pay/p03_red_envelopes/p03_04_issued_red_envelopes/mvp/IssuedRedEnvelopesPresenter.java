/*
 * Drives the sent red-bag screen: it shows progress, asks the model for a page, then hides
 * progress and passes either the bean to getData or the message to showError.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.ui.IssuedRedEnvelopesActivity;

public class IssuedRedEnvelopesPresenter extends BasePresenter<IssuedRedEnvelopesActivity> implements IssuedRedEnvelopesContract.IssuedRedEnvelopesPresenter{
    private IssuedRedEnvelopesModel model = new IssuedRedEnvelopesModel();

    public void MySendRedBagList(int page){
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        model.MySendRedBagList(page,new IssuedRedEnvelopesModel.OnGetIssuedRedEnvelopesCallBack() {
            @Override
            public void next(boolean isSuccess, String message, IssuedRedEnvelopesBean bean) {
                // Checked again because the callback runs after the request returns, and by then
                // getIView may no longer give a view.
                if (getIView() == null){
                    return;
                }
                getIView().hideProgress();
                if (isSuccess){
                    getIView().getData(bean);
                }else {
                    getIView().showError(message);
                }
            }
        });
    }
}
