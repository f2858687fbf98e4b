/*
 * Links the information view to InformationModel. It forwards load and submit calls. When a result
 * comes back, it drops the result if the view is gone; otherwise it passes the data on to the view
 * or shows the error message as a toast.
 */
package com.fenvovio.mine.e05_identity.e05_05_information.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.mine.e05_identity.e05_05_information.bean.AttestBean;

/**
 * <p>描述：认证</p>
 */
public class InformationPresenter extends BasePresenter<InformationContract.InformationView> implements InformationContract.InformationPresenter {

    private InformationModel model;

    public InformationPresenter() {
        model = new InformationModel();
    }

    @Override
    public void getAttest(String applyId) {
        model.getAttest(applyId, new InformationModel.AttestCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, AttestBean bean) {
                // The view can detach while the request runs, so a null view ends handling here.
                if (getIView() == null) {
                    return;
                }

                if (isSuccess){
                    getIView().finishData(bean);
                }else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void setAttest(int type) {
        // Without an attached view, no request is sent at all.
        if (getIView() == null){
            return;
        }

        // Progress is shown before the request and hidden in the callback. hideProgress only runs
        // if the view is still attached by then.
        getIView().showProgress();
        model.setAttest(type, new InformationModel.SetAttestCallBack() {
            @Override
            public void next(boolean isSuccess, String msg) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();

                if (isSuccess){
                    getIView().finishAttest();
                }else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }


}
