/*
 * Drives one records request: shows progress on the attached view, asks the model for a page, then
 * hides progress. It then forwards either the parsed page to getData or the message to showError.
 */
package com.fenvovio.pay.p02_wallet.p02_02_transaction_records.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.bean.PayRecordsBean;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.ui.TransactionRecordsActivity;

public class TransactionRecordsPresenter extends BasePresenter<TransactionRecordsActivity> implements TransactionRecordsContract.TransactionRecordsPresenter {

    private TransactionRecordsModel model;

    public TransactionRecordsPresenter() {
        model = new TransactionRecordsModel();
    }

    public void getPayRecord(int page) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.getPayRecord(page, new TransactionRecordsModel.OnGetPayRecordCallBack() {
            @Override
            public void next(boolean isSuccess, String message, PayRecordsBean data) {
                // Checked again because the reply arrives later; if no view is attached by then,
                // the reply is dropped without touching any view.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(data);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }


}
