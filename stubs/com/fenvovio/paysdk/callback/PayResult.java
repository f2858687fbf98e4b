package com.fenvovio.paysdk.callback;

/** Stand-in for the pay SDK's result callbacks (Alipay / WeChat Pay). */
public interface PayResult {

    interface AliPayCallBack {
        void success();

        void processing();

        void cancel();

        void complete();

        void error(int code);
    }

    interface WXPayCallBack {
        void success();

        void cancel();

        void complete();

        void error(int code);
    }
}
