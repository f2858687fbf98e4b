package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.AddServiceItemBean;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.ServiceTypeBean;

import java.util.List;
import java.util.Map;

/*
 * 添加服务项目
 */
public class AddServiceItemContract {

    /**
     * 操作返回方法
     */
    public interface AddServiceItemView {

        /**
         * 返回添加项目
         */
        void backAddServiceItem();


        /**
         * 返回服务项目基本信息
         *
         * @param addServiceItemBean bean
         */
        void backServiceItemInfo(AddServiceItemBean addServiceItemBean);

        /**
         * 返回服务类型列表
         *
         * @param serviceTypeBeans bean 集合
         */
        void backServiceTypeList(List<ServiceTypeBean> serviceTypeBeans);


        /**
         * 返回修改项目
         */
        void backUpdateServiceItem();

    }

    /**
     * 操作请求方法
     */
    public interface AddServiceItemPresenter {

        /**
         * 添加项目
         *
         * @param map 参数
         */
        void addServiceItem(Map<String, Object> map);

        /**
         * 获取项目信息
         *
         * @param id 服务项目 id
         */
        void getServiceItemInfo(String id);

        /**
         * 获取服务类型列表
         */
        void getServiceTypeList();


        /**
         * 修改服务项目
         *
         * @param map 参数
         */
        void updateServiceItem(Map<String, Object> map);

    }

}
