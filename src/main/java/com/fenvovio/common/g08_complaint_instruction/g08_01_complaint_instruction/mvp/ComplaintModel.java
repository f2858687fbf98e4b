/*
 * Requests the value for a fromType through the shared apiService, runs the response through
 * CommonTransformer and reports to a single callback, with the error message on failure or the
 * trimmed value on success.
 */
package com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

public class ComplaintModel extends BaseModel {

    /**
     * 获取fromType对应的url
     *
     * @param call
     */
    public void getUrlTypeValue(HashMap<String, Object> map, final GetUrlTypeValueCall call) {
        apiService.getCommonWebViewUrlByType(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException exception) {
                call.next(false, exception.getMessage(), null);
            }

            @Override
            public void success(String result) {
                // Drops exactly one character at each end, so a 7-character result keeps the 5 in
                // between; a result shorter than two characters makes substring throw.
                result = result.substring(1, result.length() - 1);
                call.next(true, "", result);

            }
        }));
    }

    interface GetUrlTypeValueCall {
        void next(boolean success, String errorMessage, String value);
    }
}
