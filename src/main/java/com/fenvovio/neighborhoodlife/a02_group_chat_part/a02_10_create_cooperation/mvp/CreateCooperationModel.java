/*
 * Sends the create and edit cooperation requests through apiService, keeping every request
 * parameter in one map that all calls share and reuse. The detail and template lookups each add
 * one key to that map, send the whole map, and parse the JSON reply into a bean for their
 * callback. The upload runs on a ThreadManager worker. It adds title, text and cooperation id,
 * encodes the chosen images as Base64 inside a JSON array, turns every map entry into a multipart
 * form field, and reports the id string from the reply or a failure through its callback.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.bean.TemplateCooperateBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateCooperationModel extends BaseModel {

    /** 数据集合 */
    HashMap<String, Object> table = new HashMap<>();

    /**
     * Sends the whole shared map, so a key left by an earlier call, such as templateId, goes with
     * this request too. On error the message is passed on with a null bean.
     */
    public void getCooperateDetail(String cooperateId, final DetailCallBack callBack) {
        // This key stays in the shared map until an upload without an id removes it; an upload
        // with an id replaces it.
        table.put("cooperateId", cooperateId);
        apiService.getCooperateDetail(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        callBack.next(true, "", GsonUtils.parserJsonToObject(result, CooperateDetailBean.class));
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }

    /**
     * 根据类型的id获取当前模板的合作内容
     *
     * @param typeId   类型id
     * @param callBack 回调
     */
    public void getDefaultTypeCooperation(String typeId, final TemplateCooperateContentCallBack callBack) {
        // The templateId key is never removed, so it stays in the map and is sent again with later
        // detail and upload requests.
        table.put("templateId", typeId);
        apiService.getCooperateContent(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        callBack.next(true, "", GsonUtils.parserJsonToObject(result, TemplateCooperateBean.class));
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }

    /**
     * 上传图片及字段
     *
     * @param cooperateId 如果是修改，传当前的id
     * @param mAdapter    图片路径集合
     */
    public void upload(final String cooperateId, final String title, final String content, final List<String> mAdapter, final UploadCallBack callBack) {
        // Image decoding and Base64 encoding run on a ThreadManager worker thread, and the release
        // request is also subscribed from there.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    table.put("title", title);
                    table.put("text", content);
                    // The key is set when an id is given; otherwise a value put earlier by another
                    // call is removed, so a new cooperation is created.
                    if (!TextUtils.isEmpty(cooperateId)) table.put("cooperateId", cooperateId);
                    else table.remove("cooperateId");
                    JSONArray paths = new JSONArray();
                    // picUriList is written only when the list has entries. A list holding only
                    // "sample" still writes an empty array, because the loop skips that entry.
                    if (mAdapter != null && !mAdapter.isEmpty()) {
                        for (String path : mAdapter) {
                            // 如果当前的是默认的添加则continue掉
                            if (path.equals("sample")) continue;
                            //根据Path读取资源图片
                            Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getPath());
                            JSONObject imgObject = new JSONObject();
                            // Every image is sent as Base64 text labelled png, whatever the format
                            // of the file it came from.
                            imgObject.put("image", Base64Utils.bitmapToBase64(bitmap, 70));
                            imgObject.put("imagetype", "png");
                            paths.put(imgObject);
                        }
                        table.put("picUriList", paths);
                    }
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Each value is sent as its toString text; for picUriList that is the compact
                    // JSON array text, e.g. [{"image":"...","imagetype":"png"}].
                    for (Map.Entry<String, Object> stringObjectEntry : table.entrySet()) {
                        builder.addFormDataPart(stringObjectEntry.getKey(), stringObjectEntry.getValue().toString());
                    }
                    apiService.releaseCooperate(builder.build())
                            .compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void success(String result) {
                                    // The reply has its first and last character dropped before it
                                    // is handed on, e.g. a reply of "abc" wrapped in quote marks
                                    // becomes abc.
                                    callBack.next(true, "", result.substring(1, result.length() - 1));
                                }

                                @Override
                                public void error(ApiException e) {
                                    callBack.next(false, e.getMessage(), "");
                                }
                            }));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building the request, such as in decoding, Base64 or
                    // JSON, is reported as a generic failure. It is posted through ThreadManager's
                    // handler rather than called back on the worker thread.
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.next(false, "上传失败", "");
                        }
                    });
                }
            }
        });
    }

    public interface TemplateCooperateContentCallBack {
        void next(boolean isSuccess, String msg, TemplateCooperateBean bean);
    }

    /**
     * On success this receives the trimmed reply string; on failure it receives an empty string.
     */
    public interface UploadCallBack {
        void next(boolean isSuccess, String msg, String encryptId);
    }

    public interface DetailCallBack {
        void next(boolean isSuccess, String msg, CooperateDetailBean bean);
    }
}
