/*
 * Wraps the four network calls behind the authentication screen. Each call pipes an apiService
 * request through CommonTransformer and a BaseObserver. It reports back through a one-method
 * callback that takes a success flag, an error message and, where there is one, a payload parsed
 * from the response string with GsonUtils. The presenter builds the request maps and maps these
 * callbacks onto view updates.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.ErrorTypebean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitAuthInfoBean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class SubmitAuthInformationModel extends BaseModel {
    //提交申请信息
    public void postInfo(HashMap<String, String> map, final PostInfoCall call) {
        // The submission goes out as a multipart form rather than a query map, so every value,
        // including Base64 image JSON, travels as a text part.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);

        // Each map entry becomes one plain form field. A key the presenter left out of the map,
        // such as picUriList with no pictures, is simply absent from the request.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        apiService.submitAuthShopInfo(builder.build())
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // On failure the bean is null and only the exception message is passed on.
                        call.next(false, apiException.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        // The success branch always reports true, even if parsing yields nothing;
                        // callers receive whatever the parser returns.
                        SubmitBean bean = GsonUtils.parserJsonToObject(data, SubmitBean.class);
                        call.next(true, "", bean);
                    }
                }));
    }

    //获取申请信息详情
    public void getSubmitAuthInfo(Map<String, Object> map, final GetSubmitAuthInfoCall call) {

        // The map is sent as given, so the presenter must already have put userId, tokenId and
        // applyId into it.
        apiService.getShopSubmitAuthInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        call.next(false, apiException.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        SubmitAuthInfoBean bean = GsonUtils.parserJsonToObject(data, SubmitAuthInfoBean.class);
                        call.next(true, "", bean);
                    }
                }));
    }


    /**
     * 获取错误类型信息
     *
     * @param call
     */
    public void getErrorInfo(GetErrorInfoCall call) {
        // The dictionary query uses fixed values, so this method takes no input and always asks
        // for the same list.
        HashMap<String, String> map = new HashMap<>();
        map.put("ddCode", "CLAIMWRONG");
        map.put("plate", "D");
        apiService.getDataDict(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(final ApiException apiException) {
                        // This branch reads the message field directly, while the other three
                        // error handlers call getMessage().
                        call.next(false, apiException.message, null);
                    }

                    @Override
                    public void success(String data) {
                        // The data is parsed as a JSON array into a list of ErrorTypebean entries.
                        List<ErrorTypebean> tlist = GsonUtils.parserJsonToListObjects(data, ErrorTypebean.class);
                        call.next(true, "", tlist);
                    }
                }));
    }


    /**
     * 获取验证码
     *
     * @param map
     */
    public void getVerifyCode(Map<String, Object> map, final GetCodeCall call) {
        apiService.getCode(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        call.next(false, apiException.getMessage());
                    }

                    @Override
                    public void success(String data) {
                        // The response body is ignored; reaching success is the only signal the
                        // caller needs.
                        call.next(true, "");
                    }
                }));
    }


    /**
     * Every callback follows the same contract: the message is empty on success, and any payload
     * is null on failure.
     */
    interface GetErrorInfoCall {
        void next(boolean success, String errorMsg, List<ErrorTypebean> tlist);
    }

    interface PostInfoCall {
        void next(boolean success, String errorMsg, SubmitBean bean);
    }

    interface GetCodeCall {
        void next(boolean success, String errorMsg);
    }

    interface GetSubmitAuthInfoCall {
        void next(boolean success, String errorMsg, SubmitAuthInfoBean bean);
    }
}
