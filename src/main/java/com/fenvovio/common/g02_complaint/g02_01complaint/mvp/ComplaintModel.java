/*
 * Sends the two complaint requests through the inherited apiService and reports results by
 * callback. Both methods write into one shared table map that is never cleared, so keys from an
 * earlier call go out with later ones. getDataDict parses the success body into
 * ComplaintReasonBean items. setAccusation runs on a ThreadManager thread, turns each image path
 * into a base64 JSON entry, and posts every table entry as a multipart form field.
 */
package com.fenvovio.common.g02_complaint.g02_01complaint.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.common.g02_complaint.g02_01complaint.bean.ComplaintReasonBean;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintModel extends BaseModel {
    //保存需要请求的参数
    private HashMap<String, String> table = new HashMap<>();

    /**
     * Example: after getDataDict("x", "y") the table holds ddCode and plate, and both stay in it
     * for a later setAccusation.
     */
    public void getDataDict(String type, String loginAccount, final OnDataDictCallback callback) {
        table.put("ddCode", type);
        table.put("plate", loginAccount);
        apiService.getDataDict(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        // Failure passes the exception message and a null list.
                        callback.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String result) {
                        // GsonUtils parses the raw success string into a list of
                        // ComplaintReasonBean.
                        List<ComplaintReasonBean> list = GsonUtils.parserJsonToListObjects(result, ComplaintReasonBean.class);
                        callback.next(true, "", list);
                    }
                }));
    }

    /**
     * 发布举报信息
     *
     * @param source             举报来源
     * @param anyId              举报内容所属的id，根据source会有变化
     * @param ext                筛选类型
     * @param title              标题
     * @param content            内容
     * @param imgs               图片路径
     * @param callback           回调
     */
    public void setAccusation(int source, final String anyId, final String ext, final String title, final String content, final LinkedList<String> imgs, final OnAccusationCallback callback) {

        // These puts run on the caller's thread, before the background task reads the table.
        table.put("title", title);
        table.put("source", String.valueOf(source));
        table.put("content", content);
        table.put("anyId", anyId);
        table.put("ext", ext);

        // Bitmap decoding and encoding happen off the calling thread through ThreadManager, and
        // the network call is also started from that thread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray array = new JSONArray();

                    for (String url : imgs) {
                        // Skips the add-photo marker so only real paths are decoded; for example
                        // [a, b, sample] yields two entries.
                        if (url.equals("sample")) {
                            continue;
                        }
                        File file = new File(url);
                        // Each file is decoded in full and encoded by Base64Utils.bitmapToBase64
                        // with 60, and every entry is tagged png whatever the file was.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        JSONObject obj = new JSONObject();
                        obj.put("imagetype", "png");
                        obj.put("image", Base64Utils.bitmapToBase64(bitmap, 60));
                        array.put(obj);
                    }
                    // With no real images the key is left out, and a value from an earlier call
                    // is removed.
                    if (array.length() > 0) {
                        table.put("picUriList", array.toString());
                    } else {
                        table.remove("picUriList");
                    }

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Every table entry becomes a text form part, including ddCode and plate if
                    // getDataDict ran earlier on this model.
                    for (Map.Entry<String, String> entry : table.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }

                    apiService.setAccusation(builder.build())
                            .compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void error(ApiException exception) {
                                    callback.next(false, exception.getMessage());
                                }

                                @Override
                                public void success(String result) {
                                    callback.next(true, "");
                                }
                            }));
                } catch (JSONException e) {
                    // On a JSONException only the stack trace is printed, and callback is not
                    // called.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports success with the parsed list, or failure with the error message and null.
     */
    public interface OnDataDictCallback {
        void next(boolean success, String errorMsg, List<ComplaintReasonBean> dataDictBeans);
    }

    public interface OnAccusationCallback {
        void next(boolean success, String errorMsg);
    }
}
