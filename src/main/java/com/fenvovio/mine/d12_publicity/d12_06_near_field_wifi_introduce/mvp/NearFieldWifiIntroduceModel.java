/*
 * Asks apiService for notice data of a given fromType, cuts the first and last characters from the
 * returned string, and hands the result to an OnNoticeCallBack. The request parameters live in one
 * map per model instance and are reused across calls.
 */
package com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

/**
 * 类描述：近场wife介绍类model层
 */
public class NearFieldWifiIntroduceModel extends BaseModel {

    /**
     * The map is kept between calls; each getNotice overwrites the fromType entry.
     */
    private HashMap<String, String> table;

    public NearFieldWifiIntroduceModel() {
        table = new HashMap<>();
    }

    /**
     * 获取协议数据
     *
     * @param fromType 协议类型
     */
    public void getNotice(String fromType, final OnNoticeCallBack callBack) {
        table.put("fromType", fromType);
        apiService.getNotice(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback<String>() {
                    @Override
                    public void success(String data) {
                        //去掉首尾字符
                        String mData = data.substring(1, data.length() - 1);
                        // On success the error text is empty and the data is the response without
                        // its end characters, e.g. a five-character response xabcx yields abc.
                        callBack.next(true, "", mData);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the exception message is passed on with null data.
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }

    public interface OnNoticeCallBack {
        void next(boolean isSuccess, String error, String data);
    }
}
