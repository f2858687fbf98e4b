package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import org.json.JSONObject;

/**
 * 图文详情契约类
 */
public class RichEditorContract {

    /**
     * 操作返回方法
     */
    public interface RichEditorView {

        /**
         * 图片上传返回结果
         *
         * @param jsonObject 图片信息
         */
        void backUploadImage(JSONObject jsonObject);

    }

    /**
     * 操作请求方法
     */
    public interface RichEditorPresenter {

        /**
         * 上传图片
         *
         */
        void uploadImage(String path, String type);


    }

}
