/*
 * Fetches the real-name verification record from the API service and reports the outcome to the
 * one listener given at construction. The request runs through CommonTransformer and a
 * BaseObserver. On success the returned JSON string is parsed into an AuthorizedBean and passed
 * with code 0 and no exception. On failure the ApiException is passed with its own code and a null
 * bean. Callers learn of completion only through the listener, never through a return value.
 */
package com.fenvovio.pay.p02_wallet.p02_07_authorized.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.bean.AuthorizedBean;

import java.util.Map;

public class AuthorizedModel extends BaseModel {
    private AuthorizedModelListener authorizedModelListener;

    public AuthorizedModel(AuthorizedModelListener authorizedModelListener) {
        this.authorizedModelListener = authorizedModelListener;
    }

    /**
     * 获取实名认证信息
     */
    public void getMyApproveInfo(Map<String,Object> map) {
        apiService.getMyApproveInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        AuthorizedBean bean = GsonUtils.parserJsonToObject(data,AuthorizedBean.class);
                        authorizedModelListener.getMyApproveInfoCallBack(0,bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        authorizedModelListener.getMyApproveInfoCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Implemented by AuthorizedPresenter. In each call the exception argument is null exactly when
     * the request succeeded.
     */
    interface AuthorizedModelListener {
        void getMyApproveInfoCallBack(int code, AuthorizedBean bean, ApiException e);//获取实名认证信息
    }

}
