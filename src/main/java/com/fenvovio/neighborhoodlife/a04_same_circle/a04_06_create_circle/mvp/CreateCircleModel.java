/*
 * Submits a create-circle request off the main thread and reports the outcome to the one listener
 * given at construction. setCircle packs the name, authority and estate id into a multipart form
 * and adds the pictures as a JSON array of base64 images. It then sends the form through
 * apiService and parses a success body into CreateCircle. Success is reported with code 0, request
 * errors with the exception's code, and failures while building the request with
 * ErrorType.UNKNOWN.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.exception.ErrorType;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.bean.CreateCircle;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateCircleModel extends BaseModel {

    private CreateCircleModelListener createCircleModelListener;

    public CreateCircleModel(CreateCircleModelListener createCircleModelListener) {
        this.createCircleModelListener = createCircleModelListener;
    }


    /**
     * Returns at once, because all the work, including decoding every picture file, runs on a
     * ThreadManager thread. authority is sent as its decimal text, so 1 becomes "1".
     */
    public void setCircle(final String name, final LinkedList<String> datas, final int authority, final String estateId) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", name);
                    map.put("authority", String.valueOf(authority));
                    map.put("estateId", estateId);

                    // Images are sent as base64 entries, skipping the placeholder item
                    JSONArray array = new JSONArray();
                    for (String imageUrl : datas) {
                        if (!imageUrl.equals("sample")) {
                            File file = new File(imageUrl);
                            Bitmap b = BitmapFactory.decodeFile(file.getPath());
                            JSONObject item = new JSONObject();
                            item.put("image", Base64Utils.bitmapToBase64(b, 60));
                            item.put("imagetype", "png");
                            array.put(item);
                        }

                    }
                    // picList is sent only when at least one real picture exists. For datas
                    // ["sample", "/a.jpg"] the array has one item and is sent; for ["sample"] it
                    // stays empty and the field is left out.
                    if (array.length() > 0) {
                        map.put("picList", array.toString());
                    }
                    // Every map entry becomes a plain text form part, and because the map is a
                    // HashMap the order of the parts is not fixed.
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> stringObjectEntry : map.entrySet()) {
                        builder.addFormDataPart(stringObjectEntry.getKey(),
                                stringObjectEntry.getValue());
                    }
                    apiService.createCircle(builder.build())
                            .compose(new CommonTransformer<String>())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void success(String json) {
                                    // The response body is mapped onto CreateCircle, whose only
                                    // field is circleId.
                                    CreateCircle createCircle = GsonUtils.parserJsonToObject(json, CreateCircle.class);
                                    createCircleModelListener.createCircleCallBack(0, createCircle, null);
                                }

                                @Override
                                public void error(ApiException e) {
                                    // The exception is passed along because the presenter reads
                                    // its code and message whenever the code is not 0.
                                    createCircleModelListener.createCircleCallBack(e.getCode(), null, e);
                                }
                            }));

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reported on the main thread like a failed request, so the progress dialog
                    // closes and the error is shown.
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            createCircleModelListener.createCircleCallBack(ErrorType.UNKNOWN, null,
                                    new ApiException(ErrorType.UNKNOWN, "创建失败", null));
                        }
                    });
                }
            }
        });


    }

    /**
     * The model passes code 0 with the parsed circle on success, and a non-null exception in every
     * other case.
     */
    interface CreateCircleModelListener {
        void createCircleCallBack(int code, CreateCircle createCircle, ApiException e);
    }
}
