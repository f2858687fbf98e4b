/*
 * Sends the edit request and the profession-list request through apiService and reports each
 * outcome to the single listener given to the constructor, which is EditConnectionPresenter. Each
 * call is composed with CommonTransformer and observed by a BaseObserver whose success and error
 * branches both call back the listener. Code 0 with a null exception means success, and a failure
 * passes the ApiException's own code along with the exception. The caller builds the request map,
 * and the model sends it without inspecting it.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.bean.EditBean;

import java.util.HashMap;
import java.util.Map;

public class EditConnectionModel extends BaseModel {

    private EditConnectionModelListener editConnectionModelListener;

    /**
     * Callback surface the presenter implements: code 0 marks success, and any other value is the
     * code carried by the accompanying ApiException.
     */
    interface EditConnectionModelListener {

        void editorConneCallBack(int code, ApiException apiException);

        void getWorkAndHotCallBack(int code, EditBean bean, ApiException apiException);
    }

    public EditConnectionModel(EditConnectionModelListener editConnectionModelListener) {
        this.editConnectionModelListener = editConnectionModelListener;
    }

    /**
     * 修改业主联络人工作信息
     *
     * @param map
     */
    public void editorConne(HashMap<String, Object> map) {
        apiService.editorConne(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String s) {
                editConnectionModelListener.editorConneCallBack(0, null);
            }

            @Override
            public void error(ApiException apiException) {
                editConnectionModelListener.editorConneCallBack(apiException.getCode(), apiException);
            }
        }));
    }

    /**
     * 获取业主联络人工作职业联想
     */
    public void getWorkAndHot(Map<String, Object> map) {
        apiService.getWorkAndHot(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String result) {
                // The raw success string is parsed into EditBean here, so the listener receives an
                // object rather than JSON text.
                EditBean bean = GsonUtils.parserJsonToObject(result, EditBean.class);
                editConnectionModelListener.getWorkAndHotCallBack(0, bean,null);
            }

            @Override
            public void error(ApiException apiException) {
                editConnectionModelListener.getWorkAndHotCallBack(apiException.getCode(), null,apiException);
            }
        }));
    }
}
