/*
 * Defines the three roles for loading one page of wishes for a share kind. The presenter asks the
 * model, whose callback carries a success flag, message, error id and parsed list. The view then
 * receives either the list with a first-page flag or the error.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;

public interface NewWishWellFragmentContract {
    interface NewWishWellFragmentModel {
        void getWishCategory2(String shareKindsId, int page, NewWishWellFragmentModel.NewWishWellCallBack callBack);
        interface NewWishWellCallBack{
            void next(boolean isSuccess, String msg, int errorId, WishListBean wishList);
        }
    }
    interface NewWishWellFragmentView extends IView {
        void showWishCategory2(WishListBean bean,boolean isEmpty);
        void showWishCategory2Error(int errorId, String msg);
    }
    interface NewWishWellFragmentPresenter {
        void getWishCategory2(String shareKindsId, int page);
    }
}
