/*
 * Connects the service-item fragment to ServiceItemModel. Each request puts the shopId read from
 * SpUtils, defaulting to an empty string, into a new map together with its own parameters and
 * hands it to the model. The requests neither check the view nor show progress. Each callback
 * returns if the view is gone, then calls the matching view method on type 1 or showError with the
 * exception's message otherwise.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ServiceItemBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ServiceItemFragment;

import java.util.Map;
import java.util.WeakHashMap;

public class ServiceItemPresenter extends BasePresenter<ServiceItemFragment> implements ServiceItemModel.OnServiceItemModelListener,
        ServiceItemContract.ServiceItemPresenter {
    private ServiceItemModel serviceItemModel;

    public ServiceItemPresenter() {
        if (serviceItemModel == null) {
            serviceItemModel = new ServiceItemModel(this);
        }
    }

    @Override
    public void getShopProjectList(int isShelf) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId", ""));
        params.put("releaseState", isShelf);
        serviceItemModel.getShopProjectList(params);
    }

    @Override
    public void getShopProjectListListener(int type, ServiceItemBean goodsListBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backShopProjectList(goodsListBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * @param type         操作类型
     * @param goodsIdgroup 服务项ids
     */
    @Override
    public void updateServiceItem(int type, String goodsIdgroup) {
        // The ids string is passed as given, with no splitting or validation, and type becomes
        // operationType.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId", ""));
        params.put("goodsIdgroup", goodsIdgroup);
        params.put("operationType", type);
        serviceItemModel.updateServiceItem(params);
    }

    @Override
    public void updateServiceItemListener(int type, Object obj, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backUpdateService();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void delServiceItem(String goodsIdgroup) {
        // Deleting sends only shopId and the ids string, with no operation type.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId", ""));
        params.put("goodsIdgroup", goodsIdgroup);
        serviceItemModel.delServiceItem(params);
    }

    @Override
    public void delServiceItemListener(int type, Object obj, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backDelServiceItem();
        } else {
            // Relies on e being non-null, which the model ensures whenever type is not 1.
            getIView().showError(e.getMessage());
        }
    }
}
