/*
 * Sends a mutual-help post to the server and fetches an existing post's details through
 * apiService, reporting each result through a small callback interface. Both methods reuse one
 * HashMap field as their request parameters, so entries written by one call stay there for the
 * next. releaseMutualHelp works on a ThreadManager task: it turns local image paths into Base64
 * JSON and packs every table entry into a multipart form. getMutualHelpDetail passes the same map
 * directly. Results come back as a boolean plus an error message, and the detail call also returns
 * a parsed bean.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseMutualAssistanceModel extends BaseModel {


    /**
     * Request parameters shared by both methods and never cleared as a whole; a release removes
     * only picUriList before rebuilding it.
     */
    private HashMap<String, String> table = new HashMap<String, String>();

    //发布互助
    public void releaseMutualHelp(String title,String text, final LinkedList<String> imageUrls,
                                  String topicSkillId, final OnReleaseMutualHelpCallBack callBack){
        // The image decoding and Base64 encoding below run on a ThreadManager task, so the method
        // returns before the request is built or sent.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Drops any picUriList left from an earlier call, so a release with null
                    // imageUrls sends no image list.
                    table.remove("picUriList");
                    if (imageUrls != null) {
                        JSONArray jsonArray = new JSONArray();
                        for (String url : imageUrls){
                            // Entries equal to "sample" are not image paths and are skipped; every
                            // other entry is read as a file path and decoded to a Bitmap.
                            if(!url.equals("sample")) {
                                File file = new File(url);
                                Bitmap b = BitmapFactory.decodeFile(file.getPath());
                                JSONObject jsonObject = new JSONObject();
                                // Each image becomes an object holding the Base64 text (from
                                // Base64Utils with the argument 60) and a fixed imagetype of png;
                                // for example two real paths plus "sample" give a two-element
                                // array.
                                jsonObject.put("image", Base64Utils.bitmapToBase64(b,60));
                                jsonObject.put("imagetype", "png");
                                jsonArray.put(jsonObject);
                            }
                        }
                        // If only "sample" entries were present, the array is empty and no
                        // picUriList field is sent.
                        if(jsonArray.length()>0){
                            table.put("picUriList", jsonArray.toString());
                        }else {
                            table.remove("picUriList");
                        }
                    }

                    table.put("title", title);
                    table.put("text", text);
                    // An empty topicSkillId is not written, but a value stored by an earlier
                    // getMutualHelpDetail or release call stays in table and is still sent.
                    if (!TextUtils.isEmpty(topicSkillId)){
                        table.put("topicSkillId", topicSkillId);
                    }


                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);

                    // Every table entry becomes one form field, so anything left in the shared map
                    // from a previous request is included too.
                    Set<Map.Entry<String, String>> entries = table.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        builder.addFormDataPart(entry.getKey(),entry.getValue());
                    }

                    apiService.releaseMutualHelp(builder.build())
                            .compose(new CommonTransformer<String>())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void success(String t) {
                                    // Success carries an empty message; failures pass the
                                    // ApiException's message on.
                                    callBack.next(true,"");
                                }

                                @Override
                                public void error(ApiException e) {
                                    callBack.next(false, e.getMessage());
                                }
                            }));
                } catch (JSONException e) {
                    // A JSONException is only logged, and callBack is not called in that case.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reports whether the release request succeeded, with the error text when it did not.
     */
    interface OnReleaseMutualHelpCallBack{
        void next(boolean isSUccess,String errorMsg);
    }


    //获取互助详情
    public void getMutualHelpDetail(String topicSkillId,final OnGetMutualHelpDetailCallBack callBack){

        // Writes into the same shared map, so keys left by a previous release (title, text,
        // picUriList) are sent along with topicSkillId.
        table.put("topicSkillId", topicSkillId);

        apiService.getMutualHelpDetail(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String t) {
                        // The response string is parsed with Gson into a MutualHelpDetailBean,
                        // which is passed on with an empty message.
                        MutualHelpDetailBean bean = GsonUtils.parserJsonToObject(t, MutualHelpDetailBean.class);
                        callBack.next(true,"",bean);
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(),null);
                    }
                }));
    }

    /**
     * Delivers the detail result; bean is null when isSUccess is false.
     */
    interface OnGetMutualHelpDetailCallBack{
        void next(boolean isSUccess,String errorMsg,MutualHelpDetailBean bean);
    }

}
