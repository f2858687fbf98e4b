/*
 * Connects the create-cooperation view to CreateCooperationModel. Each request shows the view's
 * progress and calls the model; its callback hides the progress and either passes the result to
 * the matching view method or shows the error text as a toast. A request is skipped when no view
 * is attached. Each callback checks again, because the view may be gone by the time the reply
 * arrives.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.bean.TemplateCooperateBean;

import java.util.List;

public class CreateCooperationPresenter extends BasePresenter<CreateCooperationContract.ICreateCooperationView> implements CreateCooperationContract.ICreateCooperationPresenter {

    /** CreateCooperationModel */
    private CreateCooperationModel model = new CreateCooperationModel();

    @Override
    public void getCooperationInfo(String cooperateId) {
        if (null == getIView()) return;
        getIView().showProgress();
        // The parameter carries a cooperation id here, which the model sends as cooperateId.
        model.getCooperateDetail(cooperateId, new CreateCooperationModel.DetailCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, CooperateDetailBean bean) {
                if (null == getIView()) return;
                getIView().hideProgress();
                if (isSuccess) getIView().finishDetail(bean);
                else ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 获取默认的合作内容
     *
     * @param typeId 类型Id
     */
    @Override
    public void getDefaultCooperation(String typeId) {
        if (null == getIView()) return;
        getIView().showProgress();
        model.getDefaultTypeCooperation(typeId, new CreateCooperationModel.TemplateCooperateContentCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, TemplateCooperateBean bean) {
                if (null == getIView()) return;
                getIView().hideProgress();
                if (isSuccess) getIView().finishDefaultBean(bean);
                else ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void upload(String id, String title, String content, List<String> mAdapter) {
        if (null == getIView()) return;
        getIView().showProgress();
        // The list is passed as it is, including the "sample" tile, which the model skips; on
        // success the view gets the id string the model cut from the reply.
        model.upload(id, title, content, mAdapter, new CreateCooperationModel.UploadCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, String encryptId) {
                if (null == getIView()) return;
                getIView().hideProgress();
                if (isSuccess) getIView().finishCreate(encryptId);
                else ToastUtil.showToast(msg);
            }
        });
    }
}
