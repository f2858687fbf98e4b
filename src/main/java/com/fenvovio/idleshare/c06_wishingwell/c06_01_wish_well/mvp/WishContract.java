/*
 * Declares the requests for wish categories and the wish count. Each request has its own pair of
 * view methods: one takes the result, the other takes an error code and message.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishCategoryBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishSumBean;

import java.util.List;

public class WishContract {
    public interface WishPresenter {
        void getWishCategory();

        void getWishSum();
    }

    public interface WishView extends IView {
        void showWishCategory(List<WishCategoryBean> wishCategoryList);

        void showWishCategoryError(int errorId, String msg);

        void showWishSum(WishSumBean wishSumBean);

        void showWishSumError(int errorId, String msg);
    }
}
