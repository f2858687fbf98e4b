/*
 * Sends the two network requests behind the merchant live screen and reports each outcome through
 * a small callback. Each method writes its argument into one shared parameter map, sends that map
 * through apiService with CommonTransformer, and turns the BaseObserver success or error into a
 * boolean plus a message. Because the map is a field, keys stay between calls: a notice request
 * sent after an apply request carries both shopId and fromType.
 */
package com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

/**
 * 商家直播
 */
public class MerchantsLiveIntroduceModel extends BaseModel {

    /**
     * Both requests reuse this map; a put overwrites an entry by key, and no entry is ever
     * removed.
     */
    private HashMap<String, String> table = new HashMap<>();

    /**
     * 申请开通视频播放权限
     *
     * @param shopId
     * @param callBack
     */
    public void applyVideoPlay(String shopId, final OnApplyVideoPlayCallBack callBack) {
        table.put("shopId", shopId);
        apiService.applyVideoPlay(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException ex) {
                        callBack.next(false, ex.getMessage());
                    }
                }));
    }

    /**
     * 获取协议内容
     *
     * @param fromType
     * @param callBack
     */
    public void getNotice(String fromType, final OnGetNoticeCallBack callBack) {
        table.put("fromType", fromType);
        apiService.getNotice(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // Drops the first and last characters, so a 7-character reply "a.htm" with
                        // its surrounding quote marks becomes substring(1, 6), which is a.htm. A
                        // reply shorter than two characters makes substring throw.
                        String data1 = data.substring(1, data.length() - 1);
                        callBack.next(true, "", data1);
                    }

                    @Override
                    public void error(ApiException ex) {
                        callBack.next(false, ex.getMessage(), null);
                    }
                }));
    }


    interface OnApplyVideoPlayCallBack {
        void next(boolean b, String msg);
    }

    interface OnGetNoticeCallBack {
        void next(boolean b, String msg, String data);
    }


}
