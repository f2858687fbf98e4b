/*
 * Builds a multipart form from a title, a text, an int flag and images read from file paths, sends
 * it through apiService, and reports the result to its listener. Work after the three fixed puts
 * runs on a ThreadManager task: each image is decoded, Base64-encoded with quality argument 60 and
 * packed into a JSON array under picUriList. Success reports code 0 with no exception, and failure
 * reports the exception's own code with the exception. The map field is state shared between
 * calls.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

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
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class ComplaintsModel extends BaseModel {
    private ComplaintsModelListener complaintsModelListener;
    /**
     * Shared across calls, so keys from an earlier call stay unless overwritten; picUriList is
     * removed when a later post has no images.
     */
    private Map<String, String> map = new WeakHashMap<>();
    public ComplaintsModel(ComplaintsModelListener complaintsModelListener) {
        this.complaintsModelListener = complaintsModelListener;
    }

    /**
     * Title, text and the flag go into the map on the caller's thread before the task is queued,
     * so they are already there when the task builds the form.
     */
    public void releaseExposure(final String title, final String text,  final LinkedList<String> bitmapList, final int isMining) {
        map.put("title",title);
        map.put("text",text);
        map.put("anonym", String.valueOf(isMining));
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONArray jsonArray = new JSONArray();
                    for (String str : bitmapList){
                        // Entries equal to "sample" are skipped and never read as files, so a list
                        // holding only such entries gives an empty array.
                        if (str.equals("sample")){
                            continue;
                        }
                        File outputImage = new File(str);
                        Bitmap bitmap = BitmapFactory.decodeFile(outputImage.getPath());
                        JSONObject jsonObject = new JSONObject();
                        // Each image becomes an object with Base64 image data and an imagetype of
                        // png. For example, two real paths give a two-element array.
                        jsonObject.put("image", Base64Utils.bitmapToBase64(bitmap,60));
                        jsonObject.put("imagetype","png");
                        jsonArray.put(jsonObject);
                    }
                    // An empty array removes picUriList, so no image field left over from an
                    // earlier call is sent.
                    if (jsonArray.length()>0){
                        map.put("picUriList",jsonArray.toString());
                    }else {
                        map.remove("picUriList");
                    }
                    MultipartBody.Builder builder =  new  MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Every entry in the shared map becomes one form field, including keys kept
                    // from earlier calls.
                    for(Map.Entry<String,String> entry : map.entrySet()){
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    apiService.releaseExposure(builder.build())
                            .compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                        @Override
                        public void error(ApiException e) {
                            complaintsModelListener.releaseExposureCallBack(e.getCode(),e);
                        }

                        @Override
                        public void success(String string) {
                            complaintsModelListener.releaseExposureCallBack(0,null);
                        }
                    }));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    interface ComplaintsModelListener {
        void releaseExposureCallBack(int code, ApiException e);


    }
}
