/*
 * Issues three network requests through apiService. Each one is composed with CommonTransformer
 * and subscribed with a BaseObserver, and the outcome is reported to a callback as (success flag,
 * message, payload). All three share the single table map as their request parameters. getNotice
 * writes fromType into table, so any later getApplyDredge or getApplyInfo call on the same
 * instance also sends that fromType. On error the message comes from the ApiException and the
 * payload is null. On success the message is an empty string and the payload depends on the
 * request: the raw string, a parsed ApplyInfoBean, or a trimmed string.
 */
package com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.bean.ApplyInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 一键开通
 */
public class OneKeyOpenModel extends BaseModel {

    /**
     * Kept for the life of the model and never cleared, so entries put here persist across every
     * request it makes.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * 点击一键开通
     *
     * @param callBack 接口
     */
    public void getApplyDredge(final OnApplyDredgeCallBack callBack) {
        apiService.getApplyDredge(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // A null payload signals failure, and callers read message instead.
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        callBack.next(true, "", data);
                    }
                }));
    }

    /**
     * 获取申请信息
     *
     * @param callBack 接口回调
     */
    public void getApplyInfo(final OnApplyInfoCallBack callBack) {
        apiService.getApplyInfo(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        // The parsed bean is passed on without a null check, so whatever GsonUtils
                        // returns for unexpected JSON reaches the view.
                        ApplyInfoBean infoBean = GsonUtils.parserJsonToObject(data, ApplyInfoBean.class);
                        callBack.next(true, "", infoBean);
                    }
                }));
    }

    /**
     * 获取权益
     *
     * @param fromType 来源类型
     * @param callBack 获取权益回调
     */
    public void getNotice(String fromType, final OnGetNoticeCallBack callBack) {
        table.put("fromType", fromType);
        // The raw Map cast bypasses the generic type that getNotice expects.
        apiService.getNotice((Map) table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    // success drops the first and last character before passing the text on. For
                    // example, a 5-character response such as "abc" with its quotes becomes abc
                    // via substring(1, 4). A response shorter than two characters makes substring
                    // throw.
                    @Override
                    public void success(String data) {
                        // 去掉首尾各一个字符
                        data = data.substring(1, data.length() - 1);
                        callBack.next(true, "", data);
                    }
                }));
    }


    /**
     * 点击一键开通
     */
    public interface OnApplyDredgeCallBack {
        void next(boolean isSuccess, String message, String data);
    }

    /**
     * 回调接口
     */
    public interface OnApplyInfoCallBack {
        void next(boolean isSuccess, String message, ApplyInfoBean infoBean);
    }

    /**
     * 获取权益
     */
    public interface OnGetNoticeCallBack {
        void next(boolean isSuccess, String message, String data);
    }
}
