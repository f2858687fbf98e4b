/*
 * Builds a multipart form for a new real-name vote inside a task handed to ThreadManager, then
 * posts it through apiService.releaseVote. The form carries the title, the description, the option
 * list as a JSON array, the end time as a timestamp, an isOpen flag and an optional image. Results
 * go back through UploadCallBack.next as a success flag, a message and a vote id.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.mvp;

import android.text.TextUtils;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.ThreadManager;

import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CreateRealNameVote Model
 */

public class CreateRealNameVoteModel extends BaseModel {

    /**
     * endTime is given without seconds, because ":00" is appended before DateFormatUtil converts
     * it. batmap is sent as the image string only when it is non-empty.
     */
    public void upload(final String title, final String content, final List<String> views, final String endTime, final String batmap, final UploadCallBack callBack) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    //标题
                    builder.addFormDataPart("title", title);
                    //内容
                    builder.addFormDataPart("describe", content);
                    //项目
                    JSONArray jsonArray1 = new JSONArray();
                    // A null views list throws here, and the catch block reports that as a
                    // failure.
                    for (String key : views) {
                        jsonArray1.put(key);
                    }
                    builder.addFormDataPart("pointList", jsonArray1.toString());
                    //下线时间
                    builder.addFormDataPart("endTime", DateFormatUtil.getTimeStamp(endTime + ":00"));
                    //有图片时为 1
                    builder.addFormDataPart("isOpen", TextUtils.isEmpty(batmap) ? "0" : "1");
                    //图片
                    if (!TextUtils.isEmpty(batmap)) {
                        // With an image, isOpen is "1" and picUriList holds one object tagged png,
                        // e.g. [{"imagetype":"png","image":batmap}].
                        JSONArray array = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("imagetype", "png");
                        jsonObject.put("image", batmap);
                        array.put(jsonObject);
                        builder.addFormDataPart("picUriList", array.toString());
                    }
                    apiService.releaseVote(builder.build())
                            .compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void error(ApiException e) {
                                    // Request errors pass the exception message with an empty id.
                                    callBack.next(false, e.getMessage(), "");
                                }

                                @Override
                                public void success(String o) {
                                    // The first and last characters of the response are dropped,
                                    // so a quoted "57" gives 57. A response shorter than two
                                    // characters throws here.
                                    String id = o.substring(1, o.length() - 1);
                                    callBack.next(true, "", id);
                                }
                            }));

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while building the form, such as a bad date or a JSON error,
                    // reports a fixed message with an empty id.
                    callBack.next(false, "上传失败", "");
                }
            }
        });
    }

    /**
     * b is the success flag, m is the error message and id is the new vote id.
     */
    public interface UploadCallBack {
        // 上传回调
        void next(boolean b, String m, String id);
    }
}
