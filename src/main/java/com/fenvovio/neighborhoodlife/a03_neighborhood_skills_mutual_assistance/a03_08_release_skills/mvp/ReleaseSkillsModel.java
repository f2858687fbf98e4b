/*
 * Publishes a custom skill. On a ThreadManager worker it encodes the chosen picture as Base64
 * inside a one-element JSON array. It then copies that array, the text, the price range and the
 * category into a string map and sends every map entry as one part of a multipart form through
 * apiService. The outcome returns through OnReleaseSkillCallBack: true with an empty message on
 * success, or false with the API exception's message on error. A JSONException while building the
 * picture entry skips the request and posts a fixed failure text through ThreadManager's handler
 * instead.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.ThreadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：发布技能
 * 1、自定义技能发布
 */
public class ReleaseSkillsModel extends BaseModel {
    /**
     * Form fields keyed by part name. The map belongs to the model instance, so entries from an
     * earlier call remain until the next call overwrites them.
     */
    private HashMap<String, String> table = new HashMap<>();

    /**
     * 自定义发布技能
     */
    public void releaseCustomizeSkill(final String name, final String text, final double minPrice, final double maxPrice, final String mPicPath, final String categoryId, final OnReleaseSkillCallBack callBack) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    File file = new File(mPicPath);
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                    JSONObject jsonObject = new JSONObject();
                    // Base64Utils encodes the decoded bitmap with 60 as its second argument, and
                    // the entry is labelled png whatever format the source file has.
                    jsonObject.put("image", Base64Utils.bitmapToBase64(bitmap, 60));
                    jsonObject.put("imagetype", "png");
                    jsonArray.put(jsonObject);

                    if (jsonArray.length() > 0) {
                        table.put("picUriList", jsonArray.toString());
                    }

                    table.put("name", name);
                    table.put("text", text);
                    // Prices become form text through String.valueOf, so 12.5 is sent as "12.5"
                    // and 30 as "30.0".
                    table.put("minPrice", String.valueOf(minPrice));
                    table.put("maxPrice", String.valueOf(maxPrice));
                    table.put("categoryId", categoryId);

                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> entry : table.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    apiService.releaseCustomizeSkill(builder.build())
                            .compose(new CommonTransformer<String>())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void success(String jsonStr) {
                                    callBack.next(true, "");
                                }

                                @Override
                                public void error(ApiException e) {
                                    callBack.next(false, e.getMessage());
                                }
                            }));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.next(false, "发布失败！");
                        }
                    });
                }
            }
        });
    }

    /**
     * 发布技能CallBack
     */
    interface OnReleaseSkillCallBack {
        void next(boolean isSuccess, String errorMsg);
    }
}
