/*
 * Pairs the shop-id request a presenter makes with the view callback that receives its result.
 */
package com.fenvovio.mine;

public class MineContract {

    public interface MinePresenter {

        void getShopIdByUserId();
    }

    public interface MineView {

        void backShopId(ShopApplyBean listBean);
    }
}
