/*
 * Builds and sends the requests that create a group activity or a group discussion. Both methods
 * write their fields into the inherited table map, which the constructor seeds with groupChatId,
 * and both report back through CreateCallBack on the Android main thread. createActivity
 * Base64-encodes images on a worker thread and posts a multipart form, while createDiscuss sends
 * the table map as it is.
 */
package com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.net.ResponseResult;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.im.util.basemvp.IMBaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建讨论/新建活动 MVPModel
 *
 */
@Deprecated
public class CreateDiscussModel extends IMBaseModel {

    protected CreateDiscussModel(String userId, String token, String targetId) {
        super(userId, token, targetId);
        // groupChatId is set once here and goes out with every request from this model.
        table.put("groupChatId", targetId);
    }

    /**
     * The table is a field reused across calls. A second call in the same model keeps the earlier
     * keys, including titleImage, if this call does not overwrite them; picUriList is removed
     * when this call has no pictures.
     */
    public void createActivity(final String actTitleimge, String actTitle, String actTimeStart, String actTimeEnd, String actPlace, String remindTime, final IntroduceBean activityInfo, final CreateCallBack createCallBack) {
        // These text fields are put on the calling thread before the worker thread starts.
        table.put("actTitle", actTitle);
        table.put("actTimeStart", actTimeStart);
        table.put("actTimeEnd", actTimeEnd);
        table.put("actPlace", actPlace);
        table.put("content", activityInfo.getContent());
        table.put("remindTime", remindTime);

        // Decoding images and Base64 encoding is slow, so it runs on a new thread. Any exception
        // is printed and reported to the callback as a failure on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // An empty path skips the title image. The path must not be null, or isEmpty
                    // throws and the catch below reports a failure.
                    if(!actTitleimge.isEmpty()){
                        JSONObject imObj = new JSONObject();
                        File file = new File(actTitleimge);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // Each image is decoded from its file path and encoded with 60 passed to
                        // bitmapToBase64. The title image is labelled jpg and the content pictures
                        // png.
                        String bitmap64 = Base64Utils.bitmapToBase64(bitmap, 60);
                        imObj.put("titleImage", bitmap64);
                        imObj.put("titleImagetype", "jpg");
                        // The JSON object is stored as is and becomes its JSON text through
                        // toString when the form is built.
                        table.put("titleImage", imObj);
                    }
                    JSONArray jsonArray = new JSONArray();
                    for (String path : activityInfo.getBitmapList()) {

                        // 跳过占位图
                        if (path.equals("sample")) {
                            continue;
                        }
                        File file = new File(path);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        String bitmap64 = Base64Utils.bitmapToBase64(bitmap, 60);
                        JSONObject imObj = new JSONObject();
                        imObj.put("image", bitmap64);
                        imObj.put("imagetype", "png");
                        jsonArray.put(imObj);
                    }
                    if(jsonArray.length() != 0){
                        table.put("picUriList", jsonArray);
                    }else {
                        table.remove("picUriList");
                    }
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Every table entry becomes a text form field through toString, so the JSON
                    // values are sent as JSON strings. A null value would throw here and end in
                    // the catch below.
                    for (Map.Entry<String, Object> entry : table.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                    }
                    Observable<ResponseResult> observable = apiService.createActivity(builder.build());
                    // The request is subscribed from the worker thread but runs on the io
                    // scheduler and is observed on the main thread, so both callback paths reach
                    // createCallBack on the main thread.
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseResult responseResult) {
                            createCallBack.next(responseResult.isRequestSuccess(), responseResult.getRetMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            createCallBack.next(false, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }catch (final Exception e){
                    e.printStackTrace();
                    // scheduleDirect moves the failure report to the main thread, where the
                    // network results also arrive.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            createCallBack.next(false, e.getMessage());
                        }
                    });
                }

            }
        }.start();

    }

    /**
     * Sends the whole shared table as the request map. Besides these four fields it carries
     * groupChatId and any keys left by an earlier createActivity call on this model. The result
     * reaches the callback on the main thread.
     */
    public void createDiscuss(String talkTitle, String endTime, String remindTime, String content, final CreateCallBack createCallBack) {
        table.put("talkTitle", talkTitle);
        table.put("endTime", endTime);
        table.put("remindTime", remindTime);
        table.put("content", content);

        Observable<ResponseResult> observable = apiService.createDiscuss(table);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseResult responseResult) {
                createCallBack.next(responseResult.isRequestSuccess(), responseResult.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                createCallBack.next(false, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Receives the success flag and a message. On a network error the message is the exception's
     * message.
     */
    interface CreateCallBack {
        void next(boolean isSuccess, String msg);
    }

}
