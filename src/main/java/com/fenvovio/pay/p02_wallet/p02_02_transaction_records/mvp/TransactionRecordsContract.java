/*
 * Declares the view callback that receives one parsed page of records, plus an empty presenter
 * interface the presenter implements.
 */
package com.fenvovio.pay.p02_wallet.p02_02_transaction_records.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.bean.PayRecordsBean;

/**
 *
 *  功能描述：mvp core
 */
public interface TransactionRecordsContract {

    interface TransactionRecordsView extends IView {
        void getData(PayRecordsBean data);
    }

    interface TransactionRecordsPresenter {

    }
}
