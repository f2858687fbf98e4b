/*
 * Requests one page of payment records through the base model's apiService, passes the reply
 * through CommonTransformer, and reports back through OnGetPayRecordCallBack. On success the reply
 * text is parsed into a PayRecordsBean and delivered with isSuccess true and an empty message. On
 * ApiException the exception message is delivered with null data.
 */
package com.fenvovio.pay.p02_wallet.p02_02_transaction_records.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.bean.PayRecordsBean;

import java.util.HashMap;

/**
 *  功能描述：交易记录
 */
public class TransactionRecordsModel extends BaseModel {

    /**
     * Reused across calls as the request parameters; each call overwrites its page entry, and no
     * other key is put into it.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     *
     * @Function 查询交易记录
     */
    public void getPayRecord(int page, final OnGetPayRecordCallBack callBack) {
        table.put("page", page);
        apiService.getPayRecord(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        PayRecordsBean payRecordsBean = GsonUtils.parserJsonToObject(data, PayRecordsBean.class);
                        callBack.next(true, "", payRecordsBean);
                    }
                }));
    }

    interface OnGetPayRecordCallBack {
        void next(boolean isSuccess, String message, PayRecordsBean data);
    }
}
