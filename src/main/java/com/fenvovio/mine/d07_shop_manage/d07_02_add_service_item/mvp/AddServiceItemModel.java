/*
 * Runs the four network calls behind adding or editing a shop service item: create, fetch one
 * item's details, fetch the service type list, and update. Each method passes the caller's
 * parameter map to the matching apiService request, converts the response with
 * CommonTransformer<String>, and subscribes a BaseObserver whose error and success callbacks
 * report back through the one OnAddServiceItemModelListener given at construction. Every result is
 * reported as a status code (1 for success, 0 for failure) plus either a parsed bean or the
 * ApiException. The listener is the presenter that created this model, so every response ends up
 * there.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.AddServiceItemBean;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.ServiceTypeBean;

import java.util.List;
import java.util.Map;

/*
 * 添加服务 model
 */
public class AddServiceItemModel extends BaseModel {

    private static final String TAG = "AddServiceItemModel";
    /**
     * Receives every result from this model. It is set once in the constructor and shared by all
     * four request methods, so requests made in any order report to the same listener.
     */
    private OnAddServiceItemModelListener onAddServiceItemModelListener;

    /**
     * Package-private, so only code in this mvp package can create the model. The presenter calls
     * this constructor and passes itself as the listener.
     */
    AddServiceItemModel(OnAddServiceItemModelListener onAddServiceItemModelListener) {
        this.onAddServiceItemModelListener = onAddServiceItemModelListener;
    }

    /**
     * 添加项目
     *
     * @param map 参数
     */
    void addServiceItem(Map<String, Object> map) {
        // The map is sent as given. When AddServiceItemPresenter is the caller, it has already put
        // shopId into the map.
        apiService.setShopProject(map)
                  .compose(new CommonTransformer<String>())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          // Failure reports status 0 with no bean and the ApiException, and the
                          // presenter reads that exception's message to show an error.
                          onAddServiceItemModelListener.addServiceItemListener(0, null, e);
                      }

                      @Override
                      public void success(String result) {
                          // The response body is not parsed here. Success only reports status 1
                          // with a null bean.
                          onAddServiceItemModelListener.addServiceItemListener(1, null, null);
                      }
                  }));
    }

    /**
     * 获取服务项目基本信息
     *
     * @param map 参数
     */
    void getServiceItemInfo(Map<String, Object> map) {
        apiService.getShopProjectInfo(map)
                  .compose(new CommonTransformer<String>())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          // Both callbacks go to the same listener method, so the status argument
                          // is the only thing that tells success from failure.
                          onAddServiceItemModelListener.getServiceItemInfoListener(0, null, e);
                      }

                      @Override
                      public void success(String result) {
                          // The JSON string is mapped onto AddServiceItemBean by GsonUtils before
                          // it is handed on with status 1.
                          AddServiceItemBean addServiceItemBean = GsonUtils.parserJsonToObject(result, AddServiceItemBean.class);
                          onAddServiceItemModelListener.getServiceItemInfoListener(1, addServiceItemBean, null);
                      }
                  }));
    }

    /**
     * 获取服务类型列表
     *
     * @param map 参数
     */
    void getServiceTypeList(Map<String, Object> map) {
        apiService.getServiceType(map)
                  .compose(new CommonTransformer<String>())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          onAddServiceItemModelListener.getServiceTypeListListener(0, null, e);
                      }

                      @Override
                      public void success(String result) {
                          // The response is parsed as a JSON list into ServiceTypeBean objects,
                          // which the view receives as-is through the presenter.
                          List<ServiceTypeBean> serviceTypeBeanList = GsonUtils.parserJsonToListObjects(result, ServiceTypeBean.class);
                          onAddServiceItemModelListener.getServiceTypeListListener(1, serviceTypeBeanList, null);
                      }
                  }));
    }

    /**
     * 修改服务项目
     *
     * @param map 参数
     */
    void updateServiceItem(Map<String, Object> map) {
        apiService.updateServiceItem(map)
                  .compose(new CommonTransformer<String>())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          onAddServiceItemModelListener.updateServiceItemListener(0, null, e);
                      }

                      @Override
                      public void success(String result) {
                          // As with adding, the update response body is discarded and only status
                          // 1 is reported.
                          onAddServiceItemModelListener.updateServiceItemListener(1, null, null);
                      }
                  }));
    }


    /**
     * model 回调接口
     */
    interface OnAddServiceItemModelListener {

        /**
         * 添加服务项目
         *
         * @param status 结果状态 1-成功
         * @param bean   bean
         * @param e      异常
         */
        void addServiceItemListener(int status, Object bean, ApiException e);

        /**
         * 获取服务项目信息
         *
         * @param status             1-成功
         * @param addServiceItemBean bean
         * @param e                  异常
         */
        void getServiceItemInfoListener(int status, AddServiceItemBean addServiceItemBean, ApiException e);


        /**
         * 获取服务类型列表
         *
         * @param status           1-成功
         * @param serviceTypeBeans bean 集合
         * @param e                异常
         */
        void getServiceTypeListListener(int status, List<ServiceTypeBean> serviceTypeBeans, ApiException e);


        /**
         * 修改服务项目
         *
         * @param status 结果状态 1-成功
         * @param bean   bean
         * @param e      异常
         */
        void updateServiceItemListener(int status, Object bean, ApiException e);

    }

}
