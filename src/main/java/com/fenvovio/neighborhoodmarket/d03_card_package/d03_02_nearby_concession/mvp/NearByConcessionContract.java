/*
 * Pairs the view and presenter roles for loading shop categories. getShopCategory starts the
 * request, and the view receives either the parsed list or an error code with its message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionBean;

import java.util.List;

public class NearByConcessionContract {

    public interface NearByConcessionView extends IView {

        void shopCategory(List<NearByConcessionBean> list);
        void shopCategoryError(int code, String error);
    }

    public interface NearByConcessionPresenter {

         void getShopCategory();
    }
}
