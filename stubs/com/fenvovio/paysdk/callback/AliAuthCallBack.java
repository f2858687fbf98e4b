package com.fenvovio.paysdk.callback;

import com.fenvovio.paysdk.util.AuthBean;

/** Stand-in for the pay SDK's Alipay auth callback. */
public interface AliAuthCallBack {
    void onFailure(String err);

    void onSuccess(AuthBean authBean);

    void onComplete();
}
