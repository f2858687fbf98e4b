/*
 * Pairs the request side of the service-detail screen with the callbacks its view gets back: the
 * bean on success or an error message.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.bean.ProjectDetailBean;

public interface ProjectDetailContract {

    interface IProjectDetailPresenter {
        void getProjectDetail(String shopId, String serviceId);
    }

    interface IProjectDetailView extends IView {

        void finish(ProjectDetailBean projectDetailBean);

        void finishError(String error);
    }
}
