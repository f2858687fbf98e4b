/*
 * Declares the roles for the group red packet detail screen: the view gets the loaded bean through
 * finishData, and the presenter role adds no methods.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.bean.GroupRedBackageDetailBean;

public interface GroupRedPackageDetailContract {


    interface GroupRedPackageDetailView extends IView {
        /**
         * 加载完数据后的回调
         *
         * @param data data
         */
        void finishData(GroupRedBackageDetailBean data);

    }


    interface GroupRedPackageDetailPresenter {
    }
}
