/*
 * Sends the wish publish screen's requests to the server: getOption fetches goods categories, and
 * setWishPublishModel sends a new wish as a multipart form. Publishing puts the text fields into
 * the shared map on the calling thread. A ThreadManager worker then encodes the pictures, adds
 * them to the map, builds the form from every map entry and posts it. Both requests report to
 * WishPublishModelListener with code 0 on success or the ApiException's code on failure.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.mvp;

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
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.bean.WishGoodsCategory;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishPublishModel extends BaseModel {
    /**
     * This map is a field, so values from an earlier publish call stay in it; an earlier
     * picUriList is removed when a later call has no images.
     */
    private Map<String, String> map = new HashMap<>();
    private WishPublishModelListener wishPublishModelListener;

    public WishPublishModel(WishPublishModelListener wishPublishModelListener) {
        this.wishPublishModelListener = wishPublishModelListener;
    }

    public void getOption(Map<String, Object> map) {
        apiService.getOption(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The response string is parsed as a JSON list of WishGoodsCategory, and
                        // success reports code 0 with a null exception.
                        List<WishGoodsCategory> listObjects = GsonUtils.parserJsonToListObjects(result, WishGoodsCategory.class);
                        wishPublishModelListener.getOptionCallBack(0, listObjects, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        wishPublishModelListener.getOptionCallBack(exception.getCode(), null, exception);
                    }
                }));
    }

    public void setWishPublishModel(final String wishName, final String rentMax, final String rentMin, final String shareKindsId, final String content, final LinkedList<String> imageUrls) {
        // Each text field replaces the value left under the same key by the previous call.
        map.put("wishName", wishName);
        map.put("rentMax", rentMax);
        map.put("rentMin", rentMin);
        map.put("shareKindsId", shareKindsId);
        map.put("content", content);
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (String str : imageUrls) {
                        // The "sample" marker entry is skipped, so a list holding only it sends no
                        // pictures.
                        if (str.equals("sample")) continue;
                        // Each remaining path is decoded from disk and encoded by Base64Utils with
                        // the argument 60, then wrapped as an object with image and imagetype
                        // keys. An exception here ends the whole publish in the catch below.
                        Bitmap bitmap = BitmapFactory.decodeFile(new File(str).getPath());
                        JSONObject object = new JSONObject();
                        object.put("image", Base64Utils.bitmapToBase64(bitmap, 60));
                        object.put("imagetype", "png");
                        jsonArray.put(object);
                    }
                    // The whole array goes in as one JSON string field, for example
                    // [{"image":"...","imagetype":"png"}] for one picture.
                    if (jsonArray.length() > 0)
                        map.put("picUriList", jsonArray.toString());
                    else
                        map.remove("picUriList");

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Every key left in the map becomes one text form part, in HashMap iteration
                    // order.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    apiService.newSetWishInfo(builder.build()).compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void success(String result) {
                                    // Success carries no payload, so the listener gets code 0 and
                                    // a null exception.
                                    wishPublishModelListener.WishPublishCallBack(0, null);
                                }

                                @Override
                                public void error(ApiException exception) {
                                    wishPublishModelListener.WishPublishCallBack(exception.getCode(), exception);
                                }
                            }));

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reported on the main thread like a failed request, so the progress closes
                    // and the error is shown.
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            wishPublishModelListener.WishPublishCallBack(ErrorType.UNKNOWN,
                                    new ApiException(ErrorType.UNKNOWN, "许愿失败", null));
                        }
                    });
                }

            }
        });

    }

    interface WishPublishModelListener {
        void WishPublishCallBack(int code, ApiException exception);

        void getOptionCallBack(int code, List<WishGoodsCategory> listObjects, ApiException exception);
    }
}
