/*
 * Uploads the chosen document photos for identity verification. On a ThreadManager worker thread
 * it skips the "sample" placeholder and decodes each path into a Bitmap. It then Base64-encodes
 * the bitmap at quality 60 and collects the results as {image, imagetype} objects in a JSON array.
 * The array string is stored in the table under picUriList, and the table is posted as request
 * parameters. The reply is parsed into an ImageBean and reported through OnImageCallBack with a
 * success flag. The table is a field that persists across calls, so picUriList keeps its last
 * value when a later call has no photos.
 */
package com.fenvovio.mine.e05_identity.e05_02_upload_documents.mvp;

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
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.bean.ImageBean;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDocumentsModel extends BaseModel {

    private HashMap<String, String> table = new HashMap<>();

    public void setAttestImage(final LinkedList<String> imageUrls, final OnImageCallBack callBack) {

        // Decoding and encoding the images is slow, so it runs off the calling thread, and the
        // request is also subscribed from this worker thread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray array = new JSONArray();
                    for (String url : imageUrls) {
                        // The placeholder cell lives in the same list as real paths and must be
                        // filtered out here.
                        if(url.equals("sample")) {
                            continue;
                        }

                        Bitmap bitmap = BitmapFactory.decodeFile(new File(url).getPath());
                        JSONObject object = new JSONObject();
                        // The second argument, 60, is passed to bitmapToBase64 as the encoding
                        // quality; the type is still labelled "png".
                        object.put("image",Base64Utils.bitmapToBase64(bitmap,60));
                        object.put("imagetype","png");
                        array.put(object);
                    }
                    // An empty selection leaves picUriList as it was; it is not cleared.
                    if(array.length() > 0){
                        table.put("picUriList",array.toString());
                    }

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> entry : table.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }

                    apiService.setAttesImage(table)
                            .compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
                        @Override
                        public void success(String json) {
                            // As with the error path, the callback is the only way the presenter
                            // learns that the upload finished.
                            ImageBean bean = GsonUtils.parserJsonToObject(json, ImageBean.class);
                            callBack.next(true, "", bean);
                        }

                        @Override
                        public void error(ApiException e) {
                            callBack.next(false, e.getMessage(), null);
                        }
                    }));

                } catch (JSONException e) {
                    // A JSONException stops the run before the request is made, and the callback
                    // is not invoked.
                    e.printStackTrace();
                }

            }
        });


    }


    public interface OnImageCallBack {
        void next(boolean isSuccess, String message, ImageBean bean);
    }
}
