package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import org.json.JSONObject;

/**
 * 服务项目详情契约类
 */
public class ServiceItemIntroduceContract {

    /**
     * 操作返回方法
     */
    public interface ServiceItemIntroduceView {

        /**
         * 图片上传返回结果
         *
         * @param object 图片信息
         */
        void backUploadImage(JSONObject object);
    }

    /**
     * 操作请求方法
     */
    public interface ServiceItemIntroducePresenter {

        /**
         * 上传图片
         *
         */
        void uploadImage(String image, String imageType);

    }

}
