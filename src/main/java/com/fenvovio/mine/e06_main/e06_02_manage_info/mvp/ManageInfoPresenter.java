/*
 * Turns the activity's requests into parameter maps for ManageInfoModel and routes the model's
 * callbacks back to the activity. Each callback first checks getIView() and drops the result if
 * the view is gone. Type 1 hands the data to the matching view method; any other type shows the
 * exception's message through showError. The model reports error results with type 0 and a
 * non-null exception, so e.getMessage() is reached only on that path.
 */
package com.fenvovio.mine.e06_main.e06_02_manage_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_02_manage_info.bean.MyInfoBean;
import com.fenvovio.mine.e06_main.e06_02_manage_info.ui.ManageInfoActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ManageInfoPresenter extends BasePresenter<ManageInfoActivity> implements ManageInfoContract.ManageInfoPresenter, ManageInfoModel.ManageInfoModelListener {
    private ManageInfoModel manageInfoModel;

    public ManageInfoPresenter() {
        if (manageInfoModel == null) {
            // The model gets this presenter as its listener, so its results arrive in the three
            // listener methods below.
            manageInfoModel = new ManageInfoModel(this);
        }
    }

    @Override
    public void getMyInfo() {
        // The profile request sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        manageInfoModel.getMyInfoModel(params);
    }

    @Override
    public void myInfoListener(int type, MyInfoBean myInfoBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backMyInfo(myInfoBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void setBirthdaySexListener(int type, Object obj, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backBirthdaySex();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void updateBirthdaySex(int sex, String birthday, String type) {
        Map<String, Object> params = new HashMap<>();
        // All three keys are always sent. For a sex change the activity passes "" as birthday; for
        // a birthday change it passes 0 as sex, and type tells which value is meant.
        params.put("newGender", sex);
        params.put("newBirthday", birthday);
        params.put("type", type);
        manageInfoModel.setBirthdaySex(params);
    }

    @Override
    public void updateHeader(List<JSONObject> imgList) {
        Map<String, Object> params = new HashMap<>();
        // Each list entry is a JSONObject built by the activity with the keys imagetype and image
        // (base64 data).
        params.put("picUriList", imgList);
        manageInfoModel.updateHeaderModel(params);
    }

    @Override
    public void updateHeaderListener(int type, String url, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backHeader(url);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
