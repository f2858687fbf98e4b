/*
 * Sends the three network requests of the deprecated share-management flow through the inherited
 * apiService, each composed with CommonTransformer and subscribed with a BaseObserver. Results
 * come back asynchronously to the one OnShareManageModelListener given at construction
 * (ShareManagePresenter in this module), with type 1 for success and 0 for failure. The request
 * maps are built by the caller and passed on unchanged.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MySharingListBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderNumBean;

import java.util.Map;

/**
 * @描述 逻辑Model层
 */

@Deprecated
public class ShareManageModel extends BaseModel {

    private static final String TAG = "ShareManageModel";

    /**
     * Set once in the constructor and shared by the callbacks of all three requests.
     */
    private OnShareManageModelListener onShareManageModelListener;

    /**
     * Package-private, so only classes in this mvp package can create the model.
     */
    ShareManageModel(OnShareManageModelListener onShareManageModelListener) {
        this.onShareManageModelListener = onShareManageModelListener;
    }


    void getMySharingList(Map<String, Object> map) {
        apiService.getMySharingList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onShareManageModelListener.getMySharingListListener(0, null, e);
                    }

                    @Override
                    public void success(String info) {
                        // info is the raw response string; it is parsed into MySharingListBean and
                        // then passed on with type 1 and no exception.
                        MySharingListBean bean = GsonUtils.parserJsonToObject(info, MySharingListBean.class);
                        onShareManageModelListener.getMySharingListListener(1, bean, null);
                    }
                }));
    }

    void getNewOrderNum(Map<String, Object> map) {
        apiService.getNewOrderNum(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On failure bean is null and the ApiException holds the reason, so
                        // listeners must read the exception when type is 0.
                        onShareManageModelListener.getNewOrderNumListener(0, null, e);
                    }

                    @Override
                    public void success(String info) {
                        OrderNumBean bean = GsonUtils.parserJsonToObject(info, OrderNumBean.class);
                        onShareManageModelListener.getNewOrderNumListener(1, bean, null);
                    }
                }));
    }

    void manageMySharing(Map<String, Object> map) {
        apiService.manageMySharingGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onShareManageModelListener.manageMySharingListener(0, e);
                    }

                    @Override
                    public void success(String info) {
                        // The response body of this request is ignored; only the fact of success
                        // is reported.
                        onShareManageModelListener.manageMySharingListener(1, null);
                    }
                }));
    }

    interface OnShareManageModelListener {

        /**
         * type is 1 on success, with bean set and exception null, and 0 on failure, with bean null
         * and exception set.
         */
        void getMySharingListListener(int type, MySharingListBean bean, ApiException exception);

        void getNewOrderNumListener(int type, OrderNumBean bean, ApiException exception);

        void manageMySharingListener(int type, ApiException exception);
    }
}
