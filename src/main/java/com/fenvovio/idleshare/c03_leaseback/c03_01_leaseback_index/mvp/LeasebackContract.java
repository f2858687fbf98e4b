/*
 * Links the leaseback index screen to its presenter. The presenter fetches category options and
 * pages of goods; the view receives them through `finishTypes` and `finishGoods`.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.GoodsBean;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.OptionBean;

import java.util.List;

public interface LeasebackContract {

    interface View extends IView {

        void finishTypes(List<OptionBean> options);

        /**
         * `isFirst` is true only when the request was for page 1. `position` comes back as the
         * caller passed it to `getGoodsList`.
         */
        void finishGoods(GoodsBean retGoods, boolean isFirst, int position);
    }

    interface Presenter {

        void getGoodsList(String categoryId, int page, int position);

        void getTypes();
    }
}
