/*
 * Defines the two sides of the shared-list screen: the view receives a parsed page, or an error
 * code and message, and the presenter takes a user id and a page number.
 */
package com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.bean.TaShopShareGoods;

public class TaShopShareContract {
    public interface TaShopShareView extends IView {
        /**
         * 获取TA的共享列表
         */
        void showGetShareList(TaShopShareGoods taShopShareGoods);

        void showGetShareListError(int code, String error);
    }

    public interface TaShopSharePresenter {
        /**
         * 获取TA的共享列表
         */
        void getShareList(String id, int page);
    }
}
