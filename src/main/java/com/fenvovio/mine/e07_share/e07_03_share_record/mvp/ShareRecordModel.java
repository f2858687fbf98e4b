/*
 * Sends the two share record requests through the inherited apiService and reports each outcome to
 * the one OnModelListener given at construction, which ShareRecordPresenter supplies as itself.
 * Each request passes through CommonTransformer and a BaseObserver. A success string is turned
 * into a ShareRecordBean or a JSONObject, and a failure passes the ApiException on. The listener
 * gets an int flag: 1 with a result and a null exception, or 0 with a null result and the
 * exception.
 */
package com.fenvovio.mine.e07_share.e07_03_share_record.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e07_share.e07_03_share_record.bean.ShareRecordBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareRecordModel extends BaseModel {

    private OnModelListener onModelListener;

    ShareRecordModel(OnModelListener onModelListener) {
        this.onModelListener = onModelListener;
    }

    /**
     * 获取借用浏览记录列表
     */
    void getLendBrowseList(Map<String, Object> params) {
        // The params map is built by the presenter with a single goodsId entry.
        apiService.getLendBrowseList(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String result) {
                        ShareRecordBean shareRecordBean = GsonUtils.parserJsonToObject(result, ShareRecordBean.class);
                        onModelListener.getLendBrowseListListener(1, shareRecordBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.getLendBrowseListListener(0, null, e);
                    }

                }));
    }

    /**
     * 添加/取消关注
     */
    void follow(Map<String, Object> params) {
        // Used for both following and unfollowing. The params hold neighbourId, the target user's
        // id, and the response is handed on as a JSONObject without further parsing.
        apiService.setAttetionStatus(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            onModelListener.followListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.followListener(0, null, e);
                    }

                }));
    }

    /**
     * 逻辑层监听器
     */
    interface OnModelListener {

        void getLendBrowseListListener(int flag, ShareRecordBean shareRecordBean, ApiException e);

        void followListener(int flag, JSONObject jsonObject, ApiException e);

    }

}
