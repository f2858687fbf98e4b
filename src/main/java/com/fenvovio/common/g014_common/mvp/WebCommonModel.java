/*
 * Fetches content for the web screen and reports the result through one listener callback.
 * getNotice sends the parameter map through apiService.getNotice and applies CommonTransformer. On
 * success it trims the returned string and passes code 0, that string and a null error. On failure
 * it passes the exception's code, null data and the exception itself. The listener is fixed at
 * construction and receives every result.
 */
package com.fenvovio.common.g014_common.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class WebCommonModel extends BaseModel {

    /**
     * The receiver decides success by whether the code is 0.
     */
    interface WebCommonListener {
        /**
         * P层回调请求后台接口返回信息
         *
         * @param errorCode 错误码
         * @param data      数据
         * @param apiError  错误信息
         */
        void webCommonCallBack(int errorCode, String data, ApiException apiError);
    }

    private WebCommonListener webCommonListener;

    public WebCommonModel(WebCommonListener webCommonListener) {
        this.webCommonListener = webCommonListener;
    }

    /**
     * 获取内容详情
     *
     * @param map 参数map
     */
    public void getNotice(Map<String, Object> map) {
        apiService.getNotice(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException apiException) {
                        // data is null on this path, so the receiver must read apiError.
                        webCommonListener.webCommonCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String data) {
                        // 去掉首尾各一个字符
                        String s = data.substring(1, data.length() - 1);
                        // Data such as "abc" (5 chars) becomes abc; a string shorter than two
                        // characters makes substring throw before the callback runs.
                        webCommonListener.webCommonCallBack(0, s, null);
                    }
                }));
    }
}
