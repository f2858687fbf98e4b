/*
 * Connects ServiceItemIntroduceActivity to ServiceItemIntroduceModel for image uploads.
 * uploadImage packs the image and its type into a map and starts the request. uploadImageListener
 * sends either the parsed JSONObject or the error message to the view, and does nothing when no
 * view is attached.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.ServiceItemIntroduceActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 服务项目详情
 */
public class ServiceItemIntroducePresenter extends BasePresenter<ServiceItemIntroduceActivity> implements ServiceItemIntroduceContract.ServiceItemIntroducePresenter, ServiceItemIntroduceModel.OnServiceItemIntroduceModelListener {

    private ServiceItemIntroduceModel serviceItemIntroduceModel;


    /**
     * Creates the model once and registers this presenter as its listener, so upload results come
     * back to uploadImageListener.
     */
    public ServiceItemIntroducePresenter() {
        if (serviceItemIntroduceModel == null) {
            serviceItemIntroduceModel = new ServiceItemIntroduceModel(this);
        }
    }

    @Override
    public void uploadImage(String img, String imageType) {
        //创建参数map
        Map<String, Object> map = new WeakHashMap<>();
        //添加所需参数
        map.put("image", img);
        // The type goes under the lower-case key imagetype, next to the image under image.
        map.put("imagetype", imageType);
        //请求接口
        serviceItemIntroduceModel.uploadImage(map);
    }

    @Override
    public void uploadImageListener(int status, JSONObject jsonObject, ApiException e) {
        //防止空指针异常
        if (getIView() == null) {
            return;
        }
        //请求成功判断
        if (status == 1) {
            // Status 1 delivers the parsed upload result to the view, and any other status shows
            // the exception's message.
            getIView().backUploadImage(jsonObject);
        } else {
            //请求失败操作
            getIView().showError(e.getMessage());
        }
    }
}
