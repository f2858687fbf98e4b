/*
 * Declares the contract between the screen listing circles another user created and its presenter:
 * the view receives the loaded list through getData, and the presenter side adds no methods.
 */
package com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;

import java.util.List;

public interface HeCreatedCircleContract {
    interface HeCreatedCirclePresenter {

    }

    interface HeCreatedCircleView extends IView {
        void getData(List<HisCircleBean.MyCreateCircleBean> data);
    }
}
