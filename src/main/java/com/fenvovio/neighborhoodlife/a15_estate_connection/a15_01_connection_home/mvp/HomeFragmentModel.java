/*
 * Fetches one page of cards for a kind1 value and reports the outcome through the caller's
 * callback. On success the JSON reply is parsed into a HomeCardBean and passed with true, an empty
 * message and code 0. On failure the ApiException's message and code are passed with a null bean.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeCardBean;

import java.util.HashMap;
import java.util.Map;

public class HomeFragmentModel extends BaseModel implements HomeFragmentContract.HomeFragmentModel {
    /**
     * One map is kept for the model's lifetime. Each call overwrites both keys before sending, so
     * no earlier values remain.
     */
    Map<String, Object> params = new HashMap<>();

    @Override
    public void getConneByOneId(String kind1, int page, ConneByOneIdCallBack conneByOneIdCallBack) {
        params.put("kind1", kind1);
        params.put("page", page);
        apiService.getConneByOneId(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String resultJson) {
                HomeCardBean homeCardBean = GsonUtils.parserJsonToObject(resultJson, HomeCardBean.class);
                conneByOneIdCallBack.next(true, "", 0, homeCardBean);
            }

            @Override
            public void error(ApiException error) {
                conneByOneIdCallBack.next(false, error.getMessage(), error.getCode(), null);
            }
        }));
    }
}
