/*
 * Pairs an empty presenter interface with a view interface whose getData receives the parsed
 * usable-points result.
 */
package com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.bean.UseablePointsBean;

public interface UsablePointsConsumptionDetailsContract {

    interface UsablePointsConsumptionDetailsPresenter {

    }

    public interface UsablePointsConsumptionDetailsView extends IView {

        void getData(UseablePointsBean s);
    }
}
