/*
 * Declares the two sides of the create-or-edit cooperation screen: the presenter loads a template
 * by type id, loads an existing cooperation by id, or uploads title, text and image paths, and the
 * view receives the template, the detail or the returned id.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.bean.TemplateCooperateBean;

import java.util.List;

public interface CreateCooperationContract {

    interface ICreateCooperationView extends IView {

        void finishDefaultBean(TemplateCooperateBean templateCooperateBean);

        void finishDetail(CooperateDetailBean detailBean);

        void finishCreate(String id);
    }

    interface ICreateCooperationPresenter {

        void getDefaultCooperation(String typeId);

        void getCooperationInfo(String typeId);

        void upload(String id, String title, String content, List<String> list);
    }
}
