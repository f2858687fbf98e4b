/*
 * Requests one page of change-detail records from the API service and reports the outcome through
 * a callback. On success the JSON response is parsed into a bean; on error the message is passed
 * with a null bean.
 */
package com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.bean.ChangeInDetailBean;

import java.util.HashMap;

/**
 * Description：零钱明细 model
 */
public class ChangeInDetailModel extends BaseModel {
    /**
     * Request parameters reused across calls; each call overwrites the page key, so the map holds
     * only the latest page.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * 获取零钱明细列表
     *
     * @param page     -
     * @param callBack -
     */
    public void getMyBalanceList(int page, final OnGetMyBalanceListCallBack callBack) {
        table.put("page", page);
        apiService.getMyBalanceList(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure passes the exception message and a null bean, so the receiver
                        // must check isSuccess before using the bean.
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String response) {
                        ChangeInDetailBean changeInDetailBean = GsonUtils.parserJsonToObject(response, ChangeInDetailBean.class);
                        callBack.next(true, "", changeInDetailBean);
                    }
                }));
    }

    /**
     * Package-private, so only code in this package, such as the presenter, can implement it.
     */
    interface OnGetMyBalanceListCallBack {
        /**
         * 获取零钱明细列表的结果
         *
         * @param isSuccess -
         * @param errorMsg  -
         * @param bean      -
         */
        void next(boolean isSuccess, String errorMsg, ChangeInDetailBean bean);
    }
}
