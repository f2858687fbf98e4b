/*
 * Sends the three goods requests through the inherited apiService and runs each through
 * CommonTransformer. Each outcome is reported to the single listener given at construction. Every
 * callback passes type 1 on success and type 0 on failure along with the ApiException. Only the
 * fetch path carries data: it parses the result string into a SimpleGoodsInfoBean. The listener is
 * called without a null check, so one must be supplied.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean.SimpleGoodsInfoBean;

import java.util.Map;

public class PublishGoodsModel extends BaseModel {
    private static final String TAG = "PublishGoodsModel";
    private OnPublishGoodsModelListener onPublishGoodsModelListener;

    /**
     * The presenter constructs this model and passes itself as the listener.
     */
    PublishGoodsModel(OnPublishGoodsModelListener onPublishGoodsModelListener) {
        this.onPublishGoodsModelListener = onPublishGoodsModelListener;
    }

    /**
     * 添加商品
     */
    void addSimpleGoods(Map<String, Object> paramsMap) {
        // On success the response body is ignored, and the listener receives null data in both
        // outcomes.
        apiService.setTopicBusiness(paramsMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onPublishGoodsModelListener.addSimpleGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        onPublishGoodsModelListener.addSimpleGoodsListener(1, null, null);
                    }
                }));
    }

    /**
     * 修改商品
     */
    void updateSimpleGoods(Map<String, Object> params) {
        // Follows the same shape as the add request: type 1 with no data on success, and type 0
        // with the exception on failure.
        apiService.updateTopicBusinessNew(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onPublishGoodsModelListener.updateSimpleGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        onPublishGoodsModelListener.updateSimpleGoodsListener(1, null, null);
                    }
                }));
    }

    /**
     * 获取商品
     */
    void getSimpleGoodsImfo(Map<String, Object> params) {
        apiService.getBusiness(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onPublishGoodsModelListener.getSimpleGoodsInfoListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // This result string is the only response in the model that is read. The
                        // resulting bean is handed on as-is to the listener.
                        SimpleGoodsInfoBean infoBean = GsonUtils.parserJsonToObject(result, SimpleGoodsInfoBean.class);
                        onPublishGoodsModelListener.getSimpleGoodsInfoListener(1, infoBean, null);
                    }
                }));
    }

    /**
     * The callback contract is: type 1 means success with a null exception, and type 0 means
     * failure with the exception set. A non-null obj comes only from a successful fetch.
     */
    interface OnPublishGoodsModelListener {
        void addSimpleGoodsListener(int type, Object obj, ApiException e);

        void updateSimpleGoodsListener(int type, Object obj, ApiException e);

        void getSimpleGoodsInfoListener(int type, SimpleGoodsInfoBean obj, ApiException e);
    }
}
