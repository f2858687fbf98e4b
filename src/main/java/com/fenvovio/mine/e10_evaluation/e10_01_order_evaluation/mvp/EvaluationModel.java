/*
 * Submits a goods evaluation as a multipart form. The text fields are stored in the shared table
 * on the calling thread. A ThreadManager worker then decodes each picture path, Base64-encodes it
 * into a JSON array, builds the form from every table entry and sends it through apiService. The
 * caller learns the outcome only through PutEvaluationInfoCall: success with an empty message,
 * failure with the error's message, or a fixed failure text when an exception is thrown while the
 * request is built.
 */
package com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.ThreadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class EvaluationModel extends BaseModel implements EvaluationContract.IEvaluationModel {

    /**
     * The form fields live in a field, so values from an earlier call stay in the map;
     * "picUriList" is removed when this call has no pictures.
     */
    private Map<String, String> table = new HashMap<>();

    public EvaluationModel() {

    }

    @Override
    public void putEvaluationInfo(final String mToken, final String mUserId, final String mGoodsId, final String mOrderId, final String rating, final String content, final String anymous, final LinkedList<String> imageUrls, final PutEvaluationInfoCall call) {

        //上传参数
        table.put("tokenId", mToken);
        table.put("userId", mUserId);
        table.put("goodsId", mGoodsId);
        table.put("starLevel", rating);
        table.put("content", content);
        table.put("orderId", mOrderId);
        table.put("anonym", anymous);
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap b;
                    JSONArray array = new JSONArray();
                    // Each path other than the "sample" placeholder is decoded from disk; two
                    // pictures plus the placeholder give an array of two objects, each holding the
                    // encoded image and the type "png".
                    for (String imageUrl : imageUrls) {
                        if (!imageUrl.equals("sample")) {
                            File file = new File(imageUrl);
                            b = BitmapFactory.decodeFile(file.getPath());
                            JSONObject item = new JSONObject();
                            item.put("image", Base64Utils.bitmapToBase64(b, 60));
                            item.put("imagetype", "png");
                            array.put(item);
                        }
                    }

                    if (array.length() > 0) {
                        table.put("picUriList", array.toString());
                    } else {
                        table.remove("picUriList");
                    }

                    // Each table entry becomes one text part named by its key; the pictures travel
                    // as one JSON string under picUriList, not as file parts.
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> stringObjectEntry : table.entrySet()) {
                        builder.addFormDataPart(stringObjectEntry.getKey(), stringObjectEntry.getValue());
                    }

                    // onNext reports success with an empty message and onError passes the
                    // throwable's message; onSubscribe and onComplete do nothing.
                    apiService.putGoodsEvaluation(builder.build()).compose(new CommonTransformer<Object>()).subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object value) {
                            call.call(true, "");
                        }

                        @Override
                        public void onError(Throwable e) {
                            call.call(false, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures raised before the request is sent are posted through
                    // ThreadManager.handler() rather than called directly from the worker.
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            call.call(false, "上传评论失败！");
                        }
                    });
                }
            }
        });

    }
}
