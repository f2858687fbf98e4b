/*
 * Pairs the wish-well view and presenter interfaces: the presenter asks for a category's wish list
 * by id and page, and the view gets either the list or an error code and message.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;

/**
 * MVP 契约
 *
 */
@Deprecated
public class WishWellFragmentContract {

    public interface WishWellFragmentView extends IView {
        void showWishCategory2(WishListBean wishListBean);

        void showWishCategory2Error(int code, String meg);
    }

    public interface WishWellFragmentPresenter {
        void getWishCategory2(String categoryId, int page);
    }
}
