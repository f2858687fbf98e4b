/*
 * Fetches paged lists of received and sent red envelopes from the API service, parses each JSON
 * reply into its bean, and reports the result through a one-method callback. Both requests share
 * one parameter map. Because each call only overwrites "page", any other key put into the map
 * would also go with later requests.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.bean.ReceivedRedEnvelopesBean;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;

import java.util.HashMap;

public class ReceivedRedEnvelopesModel extends BaseModel {

    /**
     * This map is shared by both requests and is never cleared. Each call replaces the "page"
     * entry, for example page 2 and then page 3.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * 获取已收的列表
     *
     * @param page     页码
     * @param callBack 回调
     */
    public void MyGotRedBagList(int page, final OnGetReceivedRedEnvelopesCallBack callBack) {
        table.put("page", page);
        // The reply goes through CommonTransformer before the observer sees it. The outcome then
        // arrives in the callback's error or success method.
        apiService.MyGotRedBagList(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null, so callers must check success before they
                        // use it.
                        callBack.next(false, e.message, null);
                    }

                    @Override
                    public void success(String json) {
                        // The parsed bean is passed on as returned, with an empty message to mark
                        // success.
                        ReceivedRedEnvelopesBean bean = GsonUtils.parserJsonToObject(json, ReceivedRedEnvelopesBean.class);
                        callBack.next(true, "", bean);
                    }
                }));
    }

    /**
     * 获取已发的列表
     *
     * @param page     页码
     * @param callBack 回调
     */
    public void MySendRedBagList(int page, final OnGetIssuedRedEnvelopesCallBack callBack) {
        table.put("page", page);
        apiService.MySendRedBagList(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.message, null);
                    }

                    @Override
                    public void success(String json) {
                        // This has the same handling as the received list, but it parses into the
                        // sent-list bean type.
                        IssuedRedEnvelopesBean bean = GsonUtils.parserJsonToObject(json, IssuedRedEnvelopesBean.class);
                        callBack.next(true, "", bean);
                    }
                }));
    }

    /**
     * These interfaces are package-private, so only classes in this package, such as the
     * presenter, can implement them.
     */
    interface OnGetReceivedRedEnvelopesCallBack {
        /**
         * 下一步
         *
         * @param success 是否成功
         * @param msg     提示语
         * @param bean    已收到数据
         */
        void next(boolean success, String msg, ReceivedRedEnvelopesBean bean);
    }

    interface OnGetIssuedRedEnvelopesCallBack {
        /**
         * 下一步
         *
         * @param success 是否成功
         * @param msg     提示语
         * @param bean    已发数据
         */
        void next(boolean success, String msg, IssuedRedEnvelopesBean bean);
    }
}
