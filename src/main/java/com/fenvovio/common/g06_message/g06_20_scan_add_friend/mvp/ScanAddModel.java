/*
 * Sends an add-friend request built from the given parameters through apiService and reports the
 * outcome to the listener given to the constructor. Success is reported as code 1 with null data
 * and a null exception. Failure is reported as code 0 with the ApiException and null data.
 */
package com.fenvovio.common.g06_message.g06_20_scan_add_friend.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class ScanAddModel extends BaseModel {

    private OnScanAddModelListener onScanAddModelListener;

    /**
     * The listener is called on every response without a null check, so it must not be null.
     */
    ScanAddModel(OnScanAddModelListener onScanAddModelListener) {
        this.onScanAddModelListener = onScanAddModelListener;
    }

    /**
     * <pre>
     *   @desc   :
     *       描述      扫码添加好友
     *   @param
     *       map 请求参数
     * </pre>
     */
    void scanAdd(Map<String, Object> map) {
        // The String result from the server is discarded; only whether the call succeeded is
        // passed on.
        apiService.addFriend(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        onScanAddModelListener.scanAddListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        onScanAddModelListener.scanAddListener(0, null, apiException);
                    }

                }));
    }

    /**
     * 定义接收请求成功或者失败信息的接口
     */
    interface OnScanAddModelListener {
        /**
         * 请求的返回码和返回数据信息
         *
         * @param code          判断类型
         * @param data          返回的数据
         * @param apiException 请求失败时的错误
         */
        void scanAddListener(int code, Object data, ApiException apiException);
    }
}
