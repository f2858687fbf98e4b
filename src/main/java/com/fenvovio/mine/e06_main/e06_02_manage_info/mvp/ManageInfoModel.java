/*
 * Sends three profile requests through apiService (fetch the profile, change birthday or sex,
 * upload a new avatar), each composed with CommonTransformer and subscribed with a BaseObserver.
 * Every outcome goes to the one listener passed to the constructor: type 1 with data and a null
 * exception on success, or type 0 with null data and the ApiException on error.
 */
package com.fenvovio.mine.e06_main.e06_02_manage_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_02_manage_info.bean.MyInfoBean;

import java.util.Map;

public class ManageInfoModel extends BaseModel {
    private ManageInfoModelListener manageInfoModelListener;

    /**
     * Implemented by the presenter, which passes itself in; type is the success flag above, so a
     * listener should read the data only when type is 1.
     */
    interface ManageInfoModelListener {
        void myInfoListener(int type, MyInfoBean myInfoBean, ApiException e);

        void setBirthdaySexListener(int type, Object obj, ApiException e);

        void updateHeaderListener(int type, String url, ApiException e);
    }

    ManageInfoModel(ManageInfoModelListener manageInfoModelListener) {
        this.manageInfoModelListener = manageInfoModelListener;
    }

    /**
     * 获取我的信息
     */
    void getMyInfoModel(Map<String, Object> params) {
        apiService.getMyInfo(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                // The response body arrives as a string, and GsonUtils turns it into the bean that
                // the presenter hands to the view.
                MyInfoBean myInfoBean = GsonUtils.parserJsonToObject(t, MyInfoBean.class);
                manageInfoModelListener.myInfoListener(1, myInfoBean, null);
            }

            @Override
            public void error(ApiException e) {
                manageInfoModelListener.myInfoListener(0, null, e);
            }
        }));
    }

    /**
     * 修改生日和性别
     */
    void setBirthdaySex(Map<String, Object> params) {
        apiService.setBirthdaySex(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                // This request yields nothing the caller uses, so the object slot is always null.
                manageInfoModelListener.setBirthdaySexListener(1, null, null);
            }

            @Override
            public void error(ApiException e) {
                manageInfoModelListener.setBirthdaySexListener(0, null, e);
            }
        }));
    }

    /**
     * 修改头像
     */
    void updateHeaderModel(Map<String, Object> params) {
        apiService.updateHerder(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String headerUrl) {
                // The success string is passed on unchanged as the new avatar URL.
                manageInfoModelListener.updateHeaderListener(1, headerUrl, null);
            }

            @Override
            public void error(ApiException e) {
                manageInfoModelListener.updateHeaderListener(0, null, e);
            }
        }));
    }
}
