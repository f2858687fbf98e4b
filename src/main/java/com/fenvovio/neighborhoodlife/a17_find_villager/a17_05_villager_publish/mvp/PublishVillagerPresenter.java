/*
 * Sits between PublishVillagerActivity and PublishVillagerModel. View requests pass through here
 * to the model, and the model's replies come back through the listener methods, which forward
 * results or error text to the view. Every entry point first checks getIView() and returns when no
 * view is attached. A reply that arrives after the view is detached is therefore ignored.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.bean.VillagerBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.ui.PublishVillagerActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 发布 presenter 层
 */
public class PublishVillagerPresenter extends BasePresenter<PublishVillagerActivity> implements PublishVillagerContract.PublishVillagerPresenter, PublishVillagerModel.OnModelListener {

    private PublishVillagerModel publishVillagerModel;


    public PublishVillagerPresenter() {
        if (publishVillagerModel == null) {
            // The model keeps this presenter as its listener, so its replies arrive in
            // getTemplateBaseListener and publishVillagerListener below.
            publishVillagerModel = new PublishVillagerModel(PublishVillagerPresenter.this);
        }
    }

    //基础话题列表
    @Override
    public void getTemplateBase(int noteType) {
        if (getIView() == null) {
            return;
        }

        // The request body carries only noteType, for example 1 becomes {noteType=1}.
        Map<String, Object> body = new WeakHashMap<>();
        body.put("noteType", noteType);
        publishVillagerModel.getTemplateBase(body);
    }

    //基础话题列表 回调
    @Override
    public void getTemplateBaseListener(int code, List<String> beans, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (code == 1) {//成功
            getIView().getTemplateBaseBack(beans);
        } else {//失败
            // On failure the model always supplies the exception, so its message can be shown
            // directly.
            getIView().showError(exception.getMessage());
        }
    }

    //发布动态
    @Override
    public void publishVillager(Map<String, Object> body) {
        if (getIView() == null) {
            return;
        }

        publishVillagerModel.publishVillager(body);
    }

    //发布动态 回调
    @Override
    public void publishVillagerListener(int code, VillagerBean bean, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before branching, so it clears on both success and failure. The topic
        // callback above never hides it.
        getIView().hideProgress();
        if (code == 1) {//成功
            getIView().publishVillagerBack(bean);
        } else {//失败
            getIView().showError(exception.getMessage());
        }
    }

}
