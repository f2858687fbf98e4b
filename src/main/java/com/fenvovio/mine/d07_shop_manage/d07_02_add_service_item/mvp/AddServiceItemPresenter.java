/*
 * Sits between AddServiceItemActivity and AddServiceItemModel on the add/edit service item screen.
 * View requests become parameter maps and are passed to the model, with the shop id read from
 * SpUtils added where needed. The model's callbacks come back here and are turned into view calls.
 * Add and update show a progress dialog that their callbacks hide, while the info and type list
 * requests show none. Every callback returns early when no view is attached.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.AddServiceItemBean;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.ServiceTypeBean;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.AddServiceItemActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/*
 * 添加服务
 */
public class AddServiceItemPresenter extends BasePresenter<AddServiceItemActivity> implements AddServiceItemContract.AddServiceItemPresenter, AddServiceItemModel.OnAddServiceItemModelListener {

    private AddServiceItemModel addServiceItemModel;


    /**
     * Creates this presenter's only model and registers this presenter as its listener, so every
     * model result returns to the Listener methods below.
     */
    public AddServiceItemPresenter() {
        if (addServiceItemModel == null) {
            addServiceItemModel = new AddServiceItemModel(this);
        }
    }

    @Override
    public void addServiceItem(Map<String, Object> map) {
        // With no attached view the request is never sent, and the caller's map is left without
        // shopId.
        if (getIView() == null) {
            return;
        }
        //显示进度框
        getIView().showProgress();
        //添加所需参数
        map.put("shopId", SpUtils.get("shopId", ""));
        //请求接口
        addServiceItemModel.addServiceItem(map);
        //判断是否显示错误页面
        getIView().showError();
    }

    @Override
    public void addServiceItemListener(int status, Object bean, ApiException e) {
        //防止空指针异常
        if (getIView() == null) {
            return;
        }
        //关掉进度框
        getIView().hideProgress();
        //请求成功判断
        if (status == 1) {
            // Status 1 means the model's success path ran, so the view is told the item was added.
            getIView().backAddServiceItem();
        } else {
            //请求失败操作
            getIView().showError(e.getMessage());
        }
    }

    /**
     * Unlike add and update, this request builds its own map and shows no progress dialog, so its
     * callback has nothing to hide.
     */
    @Override
    public void getServiceItemInfo(String id) {
        //创建参数map
        Map<String, Object> map = new WeakHashMap<>();
        map.put("shopId", SpUtils.get("shopId", ""));
        // The id is sent under the servicesId key. For example, getServiceItemInfo("12") sends the
        // stored shopId together with servicesId "12".
        map.put("servicesId", id);
        //请求接口
        addServiceItemModel.getServiceItemInfo(map);

    }

    @Override
    public void getServiceItemInfoListener(int status, AddServiceItemBean addServiceItemBean, ApiException e) {
        //防止空指针异常
        if (getIView() == null) {
            return;
        }
        //请求成功判断
        if (status == 1) {
            getIView().backServiceItemInfo(addServiceItemBean);
        } else {
            //请求失败操作
            getIView().showError(e.getMessage());
        }

    }

    /**
     * Sends an empty parameter map, so no shop id is added for the type list.
     */
    @Override
    public void getServiceTypeList() {
        //创建参数map
        Map<String, Object> map = new WeakHashMap<>();
        //请求接口
        addServiceItemModel.getServiceTypeList(map);

    }

    @Override
    public void getServiceTypeListListener(int status, List<ServiceTypeBean> serviceTypeBeans, ApiException e) {
        //防止空指针异常
        if (getIView() == null) {
            return;
        }
        //请求成功判断
        if (status == 1) {
            getIView().backServiceTypeList(serviceTypeBeans);
        } else {
            //请求失败操作
            getIView().showError(e.getMessage());
        }

    }

    @Override
    public void updateServiceItem(Map<String, Object> map) {
        // Follows the same guard, progress and shopId steps as addServiceItem. Only the model call
        // and the later view callback differ.
        if (getIView() == null) {
            return;
        }
        //显示进度框
        getIView().showProgress();
        //添加所需参数
        map.put("shopId", SpUtils.get("shopId", ""));
        //请求接口
        addServiceItemModel.updateServiceItem(map);
        //判断是否显示错误页面
        getIView().showError();
    }

    @Override
    public void updateServiceItemListener(int status, Object bean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        //关掉进度框
        getIView().hideProgress();
        //请求成功判断
        if (status == 1) {
            // Success calls backUpdateServiceItem rather than backAddServiceItem, which lets the
            // view tell an edit apart from a new item.
            getIView().backUpdateServiceItem();
        } else {
            //请求失败操作
            getIView().showError(e.getMessage());
        }
    }
}
