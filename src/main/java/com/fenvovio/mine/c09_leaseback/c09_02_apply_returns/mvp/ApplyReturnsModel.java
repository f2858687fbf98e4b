/*
 * Sends the three apply-returns network requests and reports their results to one listener, the
 * presenter. Each method hands its parameter map to the inherited apiService, applies
 * CommonTransformer and subscribes a BaseObserver. That observer's callback gets either an
 * ApiException or the response data as a string. Success data is parsed with GsonUtils into a
 * ReturnsInfoBean or a list of ReturnsReason. The listener gets code 1 with a null exception on
 * success, and code 0 with null data on failure. The submit call reports only the outcome and does
 * not parse the response body.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsInfoBean;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsReason;

import java.util.List;
import java.util.Map;

public class ApplyReturnsModel extends BaseModel{

    private static final String TAG = ApplyReturnsModel.class.getSimpleName();
    /**
     * Set once in the constructor; every error and success callback below goes through it, so the
     * caller must pass a non-null listener.
     */
    private OnApplyReturnsModelListener onApplyReturnsModelListener;
    ApplyReturnsModel(OnApplyReturnsModelListener listener){
        this.onApplyReturnsModelListener = listener;
    }

    /**
     * 获取退货相关商品信息
     */
    void getReturnsInfo(Map<String, Object> map) {
        apiService.applyForRfund(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException exception) {
                        onApplyReturnsModelListener.getReturnsInfoListener(0, null, exception);
                    }

                    @Override
                    public void success(String data) {
                        ReturnsInfoBean returnsInfoBean = GsonUtils.parserJsonToObject(data, ReturnsInfoBean.class);
                        onApplyReturnsModelListener.getReturnsInfoListener(1, returnsInfoBean, null);
                    }
                }));
    }

    /**
     * 获取退货原因列表
     */
    void getReturnsReasons(Map<String, Object> map) {
        apiService.getRefundReason(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException exception) {
                        onApplyReturnsModelListener.getReturnsReasonsListener(0, null, exception);
                    }

                    @Override
                    public void success(String data) {
                        List<ReturnsReason> reasonList = GsonUtils.parserJsonToListObjects(data, ReturnsReason.class);
                        onApplyReturnsModelListener.getReturnsReasonsListener(1, reasonList, null);
                    }
                }));
    }

    void submitReturns(Map<String, Object> map) {
        apiService.pushApplyForRefund(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException exception) {
                        onApplyReturnsModelListener.submitReturnsListener(0, null, exception);
                    }

                    @Override
                    public void success(String data) {
                        onApplyReturnsModelListener.submitReturnsListener(1, null, null);
                    }
                }));
    }

    /**
     * Result contract: code is 1 on success with the data set and the exception null, or 0 on
     * failure with the data null and the observer's exception passed on.
     */
    interface OnApplyReturnsModelListener{

        void getReturnsInfoListener(int code, ReturnsInfoBean returnsInfoBean, ApiException exception);

        void getReturnsReasonsListener(int code, List<ReturnsReason> reasonList, ApiException exception);

        void submitReturnsListener(int code, Object o, ApiException apiException);
    }
}
