/*
 * Uploads one image for the service item introduction screen through
 * apiService.uploadImageForIntro and reports the outcome to the listener given at construction. A
 * successful string response is parsed into a JSONObject and reported with status 1. A failed
 * request is reported with status 0, a null object and the ApiException. Only one listener is
 * held, and it is fixed for the model's lifetime.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceItemIntroduceModel extends BaseModel {

    private static final String TAG = "ServiceItemIntroduceModel";
    /**
     * Set once by the package-private constructor. ServiceItemIntroducePresenter passes itself
     * here.
     */
    private OnServiceItemIntroduceModelListener onServiceItemIntroduceModelListener;

    ServiceItemIntroduceModel(OnServiceItemIntroduceModelListener onServiceItemIntroduceModelListener) {
        this.onServiceItemIntroduceModelListener = onServiceItemIntroduceModelListener;
    }

    /**
     * 上传图片
     *
     * @param map 参数
     */
    void uploadImage(Map<String, Object> map) {

        apiService.uploadImageForIntro(map)
                  .compose(new CommonTransformer<String>())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          // Failure hands on the ApiException, and the presenter shows its message
                          // on the view.
                          onServiceItemIntroduceModelListener.uploadImageListener(0, null, e);
                      }

                      @Override
                      public void success(String str) {
                          JSONObject jsonObject = null;
                          try {
                              jsonObject = new JSONObject(str);
                              // The listener is called only after parsing succeeds. If the body is
                              // not a JSON object, the exception is printed and no callback is
                              // made for that response.
                              onServiceItemIntroduceModelListener.uploadImageListener(1, jsonObject, null);
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                      }
                  }));
    }

    /**
     * Implemented by ServiceItemIntroducePresenter. The status is 1 on success and 0 on failure.
     */
    interface OnServiceItemIntroduceModelListener {
        /**
         * 上传图片
         *
         * @param status     结果状态
         * @param jsonObject 图片信息
         * @param e          异常
         */
        void uploadImageListener(int status, JSONObject jsonObject, ApiException e);
    }

}
