/*
 * Sends the two network requests of the information screen and turns their outcomes into
 * callbacks. getAttest sends the applyId and parses a successful response into an AttestBean.
 * setAttest sends an auditing type and reports only success or failure. Both use one shared
 * parameter map, so after getAttest has run, a later setAttest request also carries that applyId.
 */
package com.fenvovio.mine.e05_identity.e05_05_information.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e05_identity.e05_05_information.bean.AttestBean;

import java.util.HashMap;

/**
 * <p>描述：信息</p>
 */
public class InformationModel extends BaseModel {

    /**
     * Request parameters kept across calls. Keys are overwritten, and nothing here removes them,
     * so each request sends every key put so far.
     */
    HashMap<String, String> table = new HashMap<>();


    public void getAttest(String applyId,AttestCallBack callBack) {

        table.put("applyId",applyId);

        apiService.getAttest(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // On success the raw JSON is parsed into AttestBean and the message is
                        // empty.
                        callBack.next(true, "", GsonUtils.parserJsonToObject(response, AttestBean.class));
                    }

                    @Override
                    public void error(ApiException e) {
                        // Failures pass the exception message and a null bean, so callers must
                        // check isSuccess before touching the bean.
                        callBack.next(false, e.getMessage(), null);
                    }
                }));

    }

    interface AttestCallBack {
        void next(boolean isSuccess, String msg, AttestBean bean);//认证信息
    }

    public void setAttest(int type, SetAttestCallBack callBack) {

        // The type is sent as decimal text, for example 1 becomes "1".
        table.put("auditingType",String.valueOf(type));

        apiService.setAttest(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage());

                    }
                }));
    }

    interface SetAttestCallBack {
        void next(boolean isSuccess, String msg);//提交审核结果
    }
}
