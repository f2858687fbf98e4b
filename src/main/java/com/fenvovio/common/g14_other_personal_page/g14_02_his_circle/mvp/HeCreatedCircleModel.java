/*
 * Fetches the circles created by another user from the API and hands the result to a callback.
 * hisCircle puts the user id into a request map, sends it through apiService with
 * CommonTransformer, and reports either the error message or the parsed list of created circles.
 * The callback's boolean flag tells the caller which branch ran.
 */
package com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;

import java.util.HashMap;
import java.util.List;

public class HeCreatedCircleModel extends BaseModel {

    /**
     * One map is kept for the model's lifetime and reused by every request, so repeated calls
     * overwrite the same otherUserId key.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public void hisCircle(String otherUserId, final OnGetHeCreatedCircleCallBack callBack) {
        table.put("otherUserId",otherUserId);
        apiService.heCreatedCircle(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {
                callBack.next(false, ex.getMessage(), null);
            }

            @Override
            public void success(String result) {
                // The raw JSON string is parsed into HisCircleBean, and only its created-circle
                // list is passed on, with an empty message on success.
                HisCircleBean hisCircleBean = GsonUtils.parserJsonToObject(result, HisCircleBean.class);
                callBack.next(true, "", hisCircleBean.getMyCreateCircle());
            }
        }));
    }

    interface OnGetHeCreatedCircleCallBack {
        void next(boolean isSuccess, String msg, List<HisCircleBean.MyCreateCircleBean> data);
    }
}
