/*
 * Sends the service-item list, status-update and delete requests and reports each outcome to the
 * listener given at construction. Each method passes the caller's map to an apiService call,
 * applies CommonTransformer and subscribes a BaseObserver. Only the list request parses its JSON,
 * into ServiceItemBean, with GsonUtils. The listener gets type 1 with a null error on success, or
 * type 0 with the ApiException on failure. Calls return at once, and results arrive later through
 * the listener.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ServiceItemBean;

import java.util.Map;

public class ServiceItemModel extends BaseModel {

    private final static String TAG = "ServiceItemModel";
    private OnServiceItemModelListener onServiceItemModelListener;

    /**
     * ServiceItemPresenter passes itself, so it receives every result.
     */
    ServiceItemModel(OnServiceItemModelListener onServiceItemModelListener) {
        this.onServiceItemModelListener = onServiceItemModelListener;
    }

    /**
     * 后台获取服务项列表
     */
    void getShopProjectList(Map<String, Object> map) {
        apiService.getShopProjectList(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                ServiceItemBean bean = GsonUtils.parserJsonToObject(json, ServiceItemBean.class);
                onServiceItemModelListener.getShopProjectListListener(1, bean, null);
            }

            @Override
            public void error(ApiException e) {
                onServiceItemModelListener.getShopProjectListListener(0, null, e);
            }
        }));
    }

    /**
     * 更新服务项状态
     */
    void updateServiceItem(Map<String, Object> map) {
        // The response body is ignored, so the listener's obj argument is null on both outcomes.
        apiService.updateShopProjectStatus(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                onServiceItemModelListener.updateServiceItemListener(1, null, null);
            }

            @Override
            public void error(ApiException e) {
                onServiceItemModelListener.updateServiceItemListener(0, null, e);
            }
        }));
    }

    /**
     * 删除服务项
     */
    void delServiceItem(Map<String, Object> map) {
        // The delete response body is ignored in the same way as the status update.
        apiService.delShopProject(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                onServiceItemModelListener.delServiceItemListener(1, null, null);
            }

            @Override
            public void error(ApiException e) {
                onServiceItemModelListener.delServiceItemListener(0, null, e);
            }
        }));
    }


    /**
     * In the calls shown, type is 1 on success and 0 on failure, obj is always null, and e is set
     * only when type is 0.
     */
    interface OnServiceItemModelListener {
        void getShopProjectListListener(int type, ServiceItemBean goodsListBean, ApiException e);

        void updateServiceItemListener(int type, Object obj, ApiException e);

        void delServiceItemListener(int type, Object obj, ApiException e);
    }
}
