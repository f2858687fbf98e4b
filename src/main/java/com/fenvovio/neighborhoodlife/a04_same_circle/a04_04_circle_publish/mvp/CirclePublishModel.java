/*
 * Sends the circle publish requests to the server and reports each outcome to one listener.
 * publishTopic fills the shared form map, then on a worker thread encodes the chosen images into a
 * JSON list and posts every map entry as multipart form data. publishView and getMyCircleList send
 * the presenter's map as it is. Each result reaches the listener as code 0 with a null exception
 * on success, or as the exception's code with the exception on failure.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.mvp;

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
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.bean.CircleTopic;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CirclePublishModel extends BaseModel {
    /**
     * Form fields for publishTopic. It persists across calls, and a picList from an earlier publish
     * is removed when a later call has no images.
     */
    private Map<String, String> map = new WeakHashMap<>();

    /**
     * Receives every request outcome; it is set once in the constructor and used from the network
     * callbacks.
     */
    private CirclePublishModelListener circlePublishModelListener;

    public CirclePublishModel(CirclePublishModelListener circlePublishModelListener) {
        this.circlePublishModelListener = circlePublishModelListener;
    }

    /**
     * 发布版块话题  之前图片的上传
     *
     * @param title
     * @param content
     * @param imageurls
     * @param circleId
     */
    public void publishTopic(String title, String content, LinkedList<String> imageurls, String circleId) {
        map.put("title", title);
        map.put("content", content);
        map.put("circleId", circleId);
        // 操作耗时，因此放在子线程进行
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 图片转为Base64后添加到集合中，跳过占位项"sample"
                    JSONArray jsonArray = new JSONArray();
                    // Iterates the caller's list on the worker thread. A null list, or any
                    // exception thrown before the request is sent, lands in the catch, which only
                    // prints the trace, so no listener callback runs and nothing is posted.
                    for (String url : imageurls) {
                        // Skips the "sample" placeholder entry; every other item is read as a
                        // local file path.
                        if (!url.equals("sample")) {
                            File file = new File(url);
                            Bitmap originalBitmap = BitmapFactory.decodeFile(file.getPath());
                            JSONObject object = new JSONObject();
                            // Each image becomes one object, with its Base64 text under "image"
                            // and the fixed label "png" under "imagetype"; the whole array is
                            // later sent as one JSON string field.
                            object.put("image", Base64Utils.bitmapToBase64(originalBitmap, 60));
                            object.put("imagetype", "png");
                            jsonArray.put(object);
                        }
                    }
                    // Only a non-empty array is posted; for example, a list of just ["sample"]
                    // gives length 0, so the form carries only title, content and circleId.
                    if (jsonArray.length() > 0)
                        map.put("picList", jsonArray.toString());
                    else
                        map.remove("picList");



                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Every entry in the shared map becomes one text form part, so the body holds
                    // title, content, circleId and, when images exist, picList.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        //添加String类型的键值对
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    apiService.publishTopic(builder.build())
                            .compose(new CommonTransformer<>())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void success(String result) {
                                    // Code 0 with a null exception is the success signal that the
                                    // presenter checks.
                                    circlePublishModelListener.publishTopicCallBack(0, null);
                                }

                                @Override
                                public void error(ApiException exception) {
                                    // Passes the exception's own code, which the presenter treats
                                    // as a failure only when it is not 0.
                                    circlePublishModelListener.publishTopicCallBack(exception.getCode(), exception);
                                }
                            }));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 讨论话题发布
     *
     * @param map
     */
    public void publishView(Map<String, Object> map) {
        // Sends the presenter's map unchanged, so the caller decides which fields go out.
        apiService.publishView(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        circlePublishModelListener.publishViewCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        circlePublishModelListener.publishViewCallBack(exception.getCode(), exception);
                    }
                }));
    }

    /**
     * 获取我的圈子列表
     *
     * @param map
     */
    public void getMyCircleList(Map<String, Object> map) {
        apiService.getMyCircleList(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // Parses the result text into CircleTopic objects with Gson before handing
                        // them on; the exception argument stays null.
                        List<CircleTopic> circleTopics = GsonUtils.parserJsonToListObjects(result, CircleTopic.class);
                        circlePublishModelListener.getMyCircleListCallBack(0, circleTopics, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        circlePublishModelListener.getMyCircleListCallBack(exception.getCode(), null, exception);
                    }
                }));
    }

    /**
     * Implemented by the presenter; each method gets the code first, then the data or the
     * exception for that outcome.
     */
    interface CirclePublishModelListener {
        void publishTopicCallBack(int code, ApiException exception);

        void publishViewCallBack(int code, ApiException exception);

        void getMyCircleListCallBack(int code, List<CircleTopic> topicList, ApiException exception);
    }
}
