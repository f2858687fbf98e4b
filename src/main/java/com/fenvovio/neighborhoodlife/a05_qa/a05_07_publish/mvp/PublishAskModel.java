/*
 * Sends the flower-count and publish requests through the inherited apiService and
 * CommonTransformer. It reports each outcome to the one listener given at construction, with flag
 * 1 on success and 0 on error. The flower response is parsed into a JSONObject before it is passed
 * on. A publish success carries no data.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishAskModel extends BaseModel {

    private static final String TAG = "PublishAskModel";

    private OnPublishAskModelListener onPublishAskModelListener;

    PublishAskModel(OnPublishAskModelListener onPublishAskModelListener) {
        this.onPublishAskModelListener = onPublishAskModelListener;
    }

    /**
     * 获取用户当前可用鲜花
     */
    void getMyUsableFlower(Map<String, Object> params) {

        apiService.getRedFlowerNum(params).
                compose(new CommonTransformer()).
                subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Error path: flag 0, no data, and the exception, whose message the
                        // presenter shows.
                        onPublishAskModelListener.getMyUsableFlowerListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        try {
                            // Parses the whole response string as one JSON object.
                            JSONObject dataArray = new JSONObject(response);
                            onPublishAskModelListener.getMyUsableFlowerListener(1, dataArray, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    /**
     * 发布提问
     */
    void publishAsk(Map<String, Object> params){
        apiService.publishWiki(params).
                compose(new CommonTransformer()).
                subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                            onPublishAskModelListener.publishAskListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                            // The response body is ignored, and success alone is signalled.
                            onPublishAskModelListener.publishAskListener(1, null, null);
                    }
                }));
    }

    /**
     * resultFlag is 1 for success and 0 for failure; on failure, data is null and e is set.
     */
    interface OnPublishAskModelListener {

        void getMyUsableFlowerListener(int resultFlag, JSONObject data, ApiException e);

        void publishAskListener(int resultFlag,Object data,ApiException e);


    }
}
