/*
 * Sends evaluation requests through apiService and turns each reply into exactly one Call.next.
 * getLabels parses the reply data as a list of strings. submit checks its conditions in a fixed
 * order: leaseback first, then the absence of a shopId key, and only after that builds a multipart
 * form.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/** 标签取自 d04_01_07 getCommentsLable；店铺评价以表单体提交 submitComment，回租评价走 retComment，借用订单（无 shopId）走 publishComment。 */
public class StoreEvaluationModel extends BaseModel implements StoreEvaluationContract.IStoreEvaluationModel {

    @Override
    public void getLabels(String shopId, final Call<List<String>> call) {
        HashMap<String, String> table = new HashMap<>();
        // A null shop id is sent as an empty string, so the request always carries the shopId key.
        table.put("shopId", shopId == null ? "" : shopId);
        apiService.getStoreEvaluationLables(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String data) {
                // Success leaves msg empty and hands over the parsed list.
                call.next(true, "", GsonUtils.parserJsonToListObjects(data, String.class));
            }
        }));
    }

    @Override
    public void submit(HashMap<String, String> table, boolean leaseback, final Call<Object> call) {
        OnBaseCallback callback = new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String data) {
                // The raw reply string is passed on as data; the presenter reads only the flag and
                // msg.
                call.next(true, "", data);
            }
        };
        // Because this test runs first, leaseback wins even when the table also holds shopId.
        if (leaseback) {
            apiService.postLeaseBackEvaluation(table).compose(new CommonTransformer()).subscribe(new BaseObserver(callback));
            return;
        }
        // The activity adds shopId only when its intent supplied one, so entries from orders land
        // here unless leaseback is set.
        if (!table.containsKey("shopId")) {
            apiService.postShareEvaluation(table).compose(new CommonTransformer()).subscribe(new BaseObserver(callback));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each entry becomes one text form part. Every value the activity puts in the table is
        // non-null, because null ids are skipped and the rest come from String.valueOf or
        // toString.
        for (Map.Entry<String, String> entry : table.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        apiService.postShopoEvaluation(builder.build()).compose(new CommonTransformer()).subscribe(new BaseObserver(callback));
    }
}
