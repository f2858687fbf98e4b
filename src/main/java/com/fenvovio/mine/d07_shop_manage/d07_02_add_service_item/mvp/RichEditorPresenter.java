/*
 * Connects ImageTextActivity to RichEditorModel. uploadImage builds the request parameters and
 * starts the upload. uploadImageListener then turns the model's result into either backUploadImage
 * or an error message on the view, and ignores results when no view is attached.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.ImageTextActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 *
 * 图文详情
 */
public class RichEditorPresenter extends BasePresenter<ImageTextActivity> implements RichEditorContract.RichEditorPresenter, RichEditorModel.OnRichEditorModelListener {

    private RichEditorModel serviceItemIntroduceModel;


    /**
     * Creates the model once and passes this presenter as its listener.
     */
    public RichEditorPresenter() {
        if (serviceItemIntroduceModel == null) {
            serviceItemIntroduceModel = new RichEditorModel(this);
        }
    }

    @Override
    public void uploadImage(String img, String imageType) {
        //创建参数map
        Map<String, Object> map = new WeakHashMap<>();
        //添加所需参数
        map.put("image", img);
        // The image is sent under the key image and its type under the lower-case key imagetype.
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
            // The parsed JSONObject is passed to the view unchanged, for the view to read the
            // image details.
            getIView().backUploadImage(jsonObject);
        } else {
            //请求失败操作
            getIView().showError(e.getMessage());
        }
    }
}
