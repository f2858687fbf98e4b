/*
 * Uploads one image for the rich text editor screen and hands the outcome to the listener given at
 * construction. The parameter map goes to apiService.uploadImageForIntro. The string response is
 * parsed into a JSONObject and reported with status 1, while failures are reported with status 0
 * and the ApiException.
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

public class RichEditorModel extends BaseModel {

    /**
     * Set once by the constructor. RichEditorPresenter passes itself here.
     */
    private OnRichEditorModelListener onRichEditorModelListener;

    RichEditorModel(OnRichEditorModelListener onRichEditorModelListener) {
        this.onRichEditorModelListener = onRichEditorModelListener;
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
                          onRichEditorModelListener.uploadImageListener(0, null, e);
                      }

                      @Override
                      public void success(String str) {
                          JSONObject jsonObject = null;
                          try {
                              // If the body is not a valid JSON object, the JSONException is
                              // caught and printed, and no listener call is made for that
                              // response.
                              jsonObject = new JSONObject(str);
                              onRichEditorModelListener.uploadImageListener(1, jsonObject, null);
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                      }
                  }));
    }

    /**
     * Package-private callback contract implemented by RichEditorPresenter. The status is 1 on
     * success and 0 on failure.
     */
    interface OnRichEditorModelListener {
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
