/*
 * Turns the activity's edit and profession-list requests into request maps for EditConnectionModel
 * and routes the model's callbacks back to the attached activity. Every request and callback
 * returns at once when getIView gives null. Each request shows progress before calling the model,
 * and each callback hides it before reporting, so the loading dialog closes on both success and
 * failure. The model is created in the constructor with this presenter as its listener.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.bean.EditBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.ui.EditConnectionActivity;

import java.util.HashMap;

public class EditConnectionPresenter extends BasePresenter<EditConnectionActivity> implements EditConnectionContract.EditConnectionPresenter,
        EditConnectionModel.EditConnectionModelListener {

    private EditConnectionModel editConnectionModel;

    public EditConnectionPresenter() {
        if (null == editConnectionModel)
            editConnectionModel = new EditConnectionModel(this);
    }

    /**
     * 修改业主联络人工作信息
     *
     * @param operateType
     * @param workId
     * @param describe
     * @param orgName
     * @param jobName
     */
    @Override
    public void editorConne(int operateType, String workId, String describe, String orgName, String jobName) {
        if (null == getIView()) return;
        getIView().showProgress();
        // The map always carries operateType plus at most one matching field. For example,
        // operateType 3 with orgName "City Library" sends {operateType=3, orgName=City Library}
        // and leaves out workId, describe and jobName. A value outside 1 to 4 sends operateType
        // alone.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("operateType", operateType);
        if (operateType == 1) {
            requestMap.put("workId", workId);
        } else if (operateType == 2) {
            requestMap.put("describe", describe);
        } else if (operateType == 3) {
            requestMap.put("orgName", orgName);
        } else if (operateType == 4) {
            requestMap.put("jobName", jobName);
        }
        editConnectionModel.editorConne(requestMap);
    }


    /**
     * 修改业主联络人工作信息 回调
     *
     * @param code
     * @param msg
     */
    @Override
    public void editorConneCallBack(int code, ApiException msg) {
        if (null == getIView()) return;
        getIView().hideProgress();
        // Code 0 is the model's success marker; any other code comes with an ApiException whose
        // message is passed on for display.
        if (code == 0) {
            getIView().editorConne();
        } else {
            getIView().editorConneError(code, msg.getMessage());
        }
    }


    /**
     * 获取业主联络人工作职业联想词
     */
    @Override
    public void getWorkAndHot() {
        if (null == getIView()) return;
        getIView().showProgress();

        // The profession-list request takes no parameters, so an empty map is sent.
        HashMap<String, Object> requestMap = new HashMap<>();
        editConnectionModel.getWorkAndHot(requestMap);
    }

    /**
     * 获取业主联络人工作职业联想词 回调
     *
     * @param code
     * @param bean
     * @param msg
     */
    @Override
    public void getWorkAndHotCallBack(int code, EditBean bean, ApiException msg) {
        if (null == getIView()) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getWorkAndHot(bean);
        } else {
            getIView().getWorkAndHotError(code, msg.getMessage());
        }
    }
}
