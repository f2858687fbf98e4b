/*
 * Connects the fragment view to NewWishWellFragmentModel for paged wish loading. Progress is shown
 * before the request. When the callback arrives, progress is hidden and the list or the error is
 * forwarded. If no view is attached at either point, that step is skipped.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;

public class NewWishWellFragmentPresenter extends BasePresenter<NewWishWellFragmentContract.NewWishWellFragmentView> implements NewWishWellFragmentContract.NewWishWellFragmentPresenter {
    private NewWishWellFragmentModel newWishWellFragmentModel;

    public NewWishWellFragmentPresenter() {
        if (newWishWellFragmentModel == null) {
            newWishWellFragmentModel = new NewWishWellFragmentModel();
        }
    }

    @Override
    public void getWishCategory2(String shareKindsId, final int page) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        newWishWellFragmentModel.getWishCategory2(shareKindsId,page, new NewWishWellFragmentContract.NewWishWellFragmentModel.NewWishWellCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, int errorId, WishListBean wishList) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    // The second argument is true only when page equals 1, so the view can tell a
                    // first page from a later one.
                    getIView().showWishCategory2(wishList,page == 1);
                } else {
                    getIView().showWishCategory2Error(errorId, msg);
                }
            }
        });
    }
}
