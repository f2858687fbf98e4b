/*
 * Declares the two sides of the project list screen: a view that receives one parsed page or an
 * error code and message, and a presenter that requests a page for a service kind at a longitude
 * and latitude.
 */
package com.fenvovio.communityservice.b01_composite.b01_05_projectlist.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.bean.ServiceBean;

/**
 * @desc contract列表契约类
 */
public class ProjectListContract {

    /**
     * @desc View接口
     */
    public interface ProjectListView extends IView {

        void showProjiectList(ServiceBean serviceBean);

        void showProjiectListError(int code, String msg);
    }

    /**
     * @desc Presenter接口
     */
    public interface ProjectListPresenter {
        void getProjectList(String serviceKindId, int page, double lon, double lat);
    }
}
