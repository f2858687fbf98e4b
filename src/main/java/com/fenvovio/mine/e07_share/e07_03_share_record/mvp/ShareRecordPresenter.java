/*
 * Turns the view's calls into request parameter maps for ShareRecordModel and routes the model's
 * flagged results back to the attached ShareRecordActivity. The model is created in the
 * constructor with this presenter as its listener, so both callbacks land here. Results that
 * arrive after the view is gone are dropped.
 */
package com.fenvovio.mine.e07_share.e07_03_share_record.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_03_share_record.bean.ShareRecordBean;
import com.fenvovio.mine.e07_share.e07_03_share_record.ui.ShareRecordActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class ShareRecordPresenter extends BasePresenter<ShareRecordActivity> implements ShareRecordContract.ShareRecordPresenter, ShareRecordModel.OnModelListener {

    private ShareRecordModel shareRecordModel;

    public ShareRecordPresenter() {
        if (shareRecordModel == null) {
            shareRecordModel = new ShareRecordModel(this);
        }
    }

    @Override
    public void getShareRecord(String goodsId) {
        Map<String, Object> paramsMap = new WeakHashMap<>();
        // goodsId is the only parameter, and the model's request reads it under this key.
        paramsMap.put("goodsId", goodsId);
        shareRecordModel.getLendBrowseList(paramsMap);
    }

    @Override
    public void follow(String lendUserId) {
        Map<String, Object> paramsMap = new WeakHashMap<>();
        // The user id from either list goes under neighbourId, for both follow and unfollow.
        paramsMap.put("neighbourId", lendUserId);
        shareRecordModel.follow(paramsMap);
    }

    @Override
    public void getLendBrowseListListener(int flag, ShareRecordBean shareRecordBean, ApiException e) {
        // With no view attached (getIView() returns null), the result is discarded.
        if (getIView() == null) {
            return;
        }

        if (flag == 1) {
            getIView().getShareRecordBack(shareRecordBean);
        } else {
            // On flag 0, the exception's message goes to the view's showError.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void followListener(int flag, JSONObject jsonObject, ApiException e) {
        if (getIView() == null) {
            return;
        }

        if (flag == 1) {
            getIView().backFollow(jsonObject);
        } else {
            getIView().showError(e.getMessage());
        }
    }

}
