/*
 * Fetches the user's house record for the identity screen. It sends a request through the shared
 * apiService and runs the reply through CommonTransformer. A successful JSON body is parsed with
 * Gson into a HouseInfoBean. Either outcome is reported through OnHouseInfoCallBack as a success
 * flag, a message and a bean, so callers branch on the flag alone.
 */
package com.fenvovio.mine.e05_identity.e05_01_identity.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;

import java.util.HashMap;

/**
 * 身份认证
 */
public class IdentityAuthModel extends BaseModel {


    /**
     * Request parameter map passed as is to getHouseInfo; this class never adds entries to it.
     */
    HashMap<String, String> table = new HashMap<>();

    public void getHouseInfo(final OnHouseInfoCallBack callBack) {
        // The callback fires once per subscription, from either success or error, never both.
        apiService.getHouseInfo(table).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // The parsed bean goes out with an empty message; whether it can be null on a
                // malformed body depends on GsonUtils.
                HouseInfoBean houseInfoBean = GsonUtils.parserJsonToObject(json, HouseInfoBean.class);
                callBack.next(true, "", houseInfoBean);
            }

            @Override
            public void error(ApiException e) {
                // On failure the bean is null, so callers must check isSuccess before reading it.
                callBack.next(false, e.getMessage(), null);
            }
        }));
    }

    public interface OnHouseInfoCallBack {
        void next(boolean isSuccess, String message, HouseInfoBean beans);
    }
}
