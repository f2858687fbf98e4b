/*
 * Fetches a template activity by id and publishes a new activity, reporting each outcome through a
 * single next callback that carries a success flag. Publishing gathers the title, times, place,
 * coordinates, a cover image and optional intro text and images into a map. Each image is encoded
 * with Base64Utils, and every map entry is sent as a multipart form field. The building runs in a
 * Runnable given to ThreadManager.execute. A thrown exception is posted through
 * ThreadManager.handler() as a failure, while the network reply arrives through BaseObserver
 * callbacks.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.mvp;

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
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.bean.TemplateActivityDetailBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateActivityModel extends BaseModel {

    /**
     * Sends the id under the key actTemplateId. On success the reply data is parsed into a
     * TemplateActivityDetailBean; on error the bean passed back is null and the message comes from
     * the ApiException.
     */
    public void getDefaultTypeActivity(String templeteId,final DefaultActivityCallBack callBack){
        HashMap<String,String> map = new HashMap<>();
        map.put("actTemplateId",templeteId);
        apiService.getDefaultTypeActivity(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,e.getMessage(),null);
                    }

                    @Override
                    public void success(String data) {
                        callBack.next(true,"",GsonUtils.parserJsonToObject(data,TemplateActivityDetailBean.class));
                    }
                }));
    }

    /**
     * The timestamps arrive already converted by the caller. The lng argument is stored under lon
     * and lat under lat, and each is later sent as its decimal text, so lat 31.2 becomes the field
     * value "31.2".
     */
    public void upload(final String mPicPath,final String mTitle,final String stimeStamp,final String etimeStamp,
                       final String mLoc,final double lat,final double lng,final IntroduceBean bean,final UploadActivityCallBack callBack){
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("title", mTitle);
                    map.put("beginTime",stimeStamp);
                    map.put("endTime", etimeStamp);
                    map.put("place", mLoc);
                    map.put("lon", lng);
                    map.put("lat", lat);
                    JSONArray array = new JSONArray();

                    JSONObject object = new JSONObject();
                    // The cover is always sent as a one-element coverUriList array. Any exception
                    // while decoding or encoding it lands in the catch below, so the whole upload
                    // is reported as failed.
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(mPicPath).getPath());
                    object.put("image", Base64Utils.bitmapToBase64(bitmap, 70));
                    object.put("imagetype", "png");
                    array.put(object);
                    map.put("coverUriList", array);
                    // Either field being non-null adds "text", sent empty when the content is null.
                    if (bean.getContent() != null || bean.getBitmapList() != null) {
                        map.put("text", bean.getContent() != null ? bean.getContent() : "");
                        JSONArray array2 = new JSONArray();
                        // picUriList is added only for a non-empty list. For example, null content
                        // with an empty list sends text "" and no picUriList, while the list
                        // ["sample", "/a.jpg"] sends a one-element array.
                        if (bean.getBitmapList() != null && !bean.getBitmapList().isEmpty()) {
                            for (String path : bean.getBitmapList()) {
                                // skip placeholder entries
                                if (path.equals("sample")) continue;
                                Bitmap bmp = BitmapFactory.decodeFile(new File(path).getPath());
                                JSONObject object2 = new JSONObject();
                                object2.put("image", Base64Utils.bitmapToBase64(bmp, 70));
                                object2.put("imagetype", "png");
                                array2.put(object2);
                            }
                            map.put("picUriList", array2);
                        }
                    }
                    // Every value is flattened with toString: strings unchanged, doubles as
                    // decimal text and JSONArrays as their JSON text. Field order follows HashMap
                    // iteration. A null value, such as a null title, throws at toString and is
                    // reported as a failure through the catch.
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    for (Map.Entry<String, Object> param : map.entrySet()) {
                        builder.addFormDataPart(param.getKey(), param.getValue().toString());
                    }
                    apiService.releaseActivity(builder.build())
                            .compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void error(ApiException e) {
                                    callBack.next(false,e.getMessage(),"","");
                                }

                                @Override
                                public void success(String data) {
                                    // The reply data is parsed into Bean, and its groupId and pic
                                    // are passed on. The local name bean hides the IntroduceBean
                                    // parameter inside this method.
                                    Bean bean = GsonUtils.parserJsonToObject(data,Bean.class);
                                    callBack.next(true,"",bean.groupId,bean.pic);
                                }
                            }));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure is delivered through ThreadManager.handler() rather than from
                    // inside the Runnable, and it carries the fixed message 上传失败 instead of the
                    // exception's text.
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.next(false,"上传失败","","");
                        }
                    });
                }
            }
        });
    }


    /**
     * Receives the template result: the message is empty on success, and the bean is null on
     * error.
     */
    public interface DefaultActivityCallBack{
        void next(boolean success,String message,TemplateActivityDetailBean bean);
    }
    /**
     * Receives the publish result: groupId and pic are empty strings on every failure path.
     */
    public interface UploadActivityCallBack{
        void next(boolean success,String message,String groupId,String pic);
    }

   /**
    * Holds the two fields read from a successful publish reply.
    */
   class Bean{
        String groupId;
        String pic;
    }
}
