/*
 * Declares the paged card-list flow. The presenter asks for cards by kind1 and page number. The
 * model fetches them and answers through one next callback that carries success, message, code and
 * the parsed HomeCardBean. The view receives either the cards with a refresh flag, or an error.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeCardBean;

public interface HomeFragmentContract {

    interface HomeFragmentPresenter {
        void getConneByOneId(String kind1, int page);
    }

    interface HomeFragmentView extends IView {
        void getConneByOneId(HomeCardBean homeCardBean, boolean isRefresh);

        void getConneByOneIdError(int errorCode, String errorMessage);
    }

    interface HomeFragmentModel {
        void getConneByOneId(String kind1, int page, ConneByOneIdCallBack conneByOneIdCallBack);

        interface ConneByOneIdCallBack {
            void next(boolean isSuccess, String repMsg, int resultCode, HomeCardBean homeCardBean);
        }
    }
}
