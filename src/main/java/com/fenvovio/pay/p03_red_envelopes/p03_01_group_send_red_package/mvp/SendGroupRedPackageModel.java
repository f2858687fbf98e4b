/*
 * Wraps the network calls for group red packets. initData chains two requests: the first fetches
 * the red packet settings, and only on success getGroupNumber fetches the member count with
 * groupId and groupType, writes it into the same bean and reports through InitCallBack.
 * sendGroupRedPackage posts the prepared table and passes the raw response JSON or the
 * ApiException to SendCallBack. Each request goes through CommonTransformer and BaseObserver.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.GroupRedPackageInfoBean;

import java.util.HashMap;

public class SendGroupRedPackageModel extends BaseModel {

    /**
     * 初始化数据
     */
    public void initData(String groupId, final int groupType,final InitCallBack callBack) {
        // The group parameters are used only by the second request; the first request is sent with
        // an empty map.
        HashMap<String, String> table = new HashMap<>();
        table.put("groupId", groupId);
        table.put("groupType",String.valueOf(groupType));
        apiService.getGroupRedPackageTotalMoney(new HashMap<>())
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The parsed bean is passed on, so the caller receives it only after the
                        // member count request also finishes.
                        GroupRedPackageInfoBean groupRedPackageInfoBean = GsonUtils.parserJsonToObject(json, GroupRedPackageInfoBean.class);
                        getGroupNumber(table, callBack, groupRedPackageInfoBean);
                    }

                    @Override
                    public void error(ApiException e) {
                        // A failure here ends the chain, so the member count is never requested.
                        callBack.next(false, null, e.message);
                    }
                }));
    }

    /**
     * 获取当前群人数
     */
    private void getGroupNumber(HashMap<String, String> table, final InitCallBack callBack, final GroupRedPackageInfoBean groupRedPackageInfoBean) {

        apiService.getRedPackageGroupNumber(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        Bean bean = GsonUtils.parserJsonToObject(json, Bean.class);
                        // If groupSum is absent from the JSON, the int keeps its default and
                        // groupNum becomes 0.
                        groupRedPackageInfoBean.setGroupNum(bean.groupSum);
                        callBack.next(true, groupRedPackageInfoBean, "");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, null, e.message);
                    }
                }));
    }

    /**
     * 发送群红包
     */
    public void sendGroupRedPackage(HashMap<String, Object> table, final SendCallBack callBack) {
        apiService.sendGroupRedBackage(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On failure the JSON argument is an empty string and the whole exception
                        // is passed, so the presenter can read its code.
                        callBack.next(false, "", e);
                    }

                    @Override
                    public void success(String json) {
                        callBack.next(true, json, null);
                    }
                }));
    }

    interface InitCallBack {
        void next(boolean isSuccess, GroupRedPackageInfoBean baseResponseBean, String message);
    }

    interface SendCallBack {
        /**
         * The second argument carries the response JSON on success and an empty string on failure.
         */
        void next(boolean isSuccess, String bagId, ApiException message);
    }


    /**
     * Minimal shape for the member count response; only groupSum is read.
     */
    private static class Bean {
        int groupSum;
    }

}
