/*
 * Drives the wish-well request: it shows progress, turns a category id and page into request
 * parameters, and calls the model. The model reports back through WishCategory2CallBack. The
 * callback hides progress and passes either the list or the error to the view, but only while a
 * view is still attached.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.ui.WishWellFragment;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class WishWellFragmentPresenter extends BasePresenter<WishWellFragment>
                                    implements WishWellFragmentContract.WishWellFragmentPresenter
        ,WishWellFragmentModel.WishWellFragmentModelListener {
    private WishWellFragmentModel wishWellFragmentModel;
    // The page of the last request, so its answer can tell a first page from more items.
    private int page;

    /**
     * The model is built with this presenter as its listener, so both success and error answers
     * come back to WishCategory2CallBack.
     */
    public WishWellFragmentPresenter() {
        if (null == wishWellFragmentModel) {
            wishWellFragmentModel = new WishWellFragmentModel(this);
        }
    }
    @Override
    public void getWishCategory2(String id, int page) {
        // Unlike the callback, this step does not check for a null view, so a request must start
        // while the view is attached.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("shareKindsId", id);
        params.put("page", page);
        this.page = page;
        wishWellFragmentModel.getWishCategory2Model(params);
    }

    @Override
    public void WishCategory2CallBack(int code, WishListBean wishCategory, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showWishCategory2(wishCategory, page == 1);
            } else {
                // Relies on e being non-null whenever code is not 0, which the model guarantees.
                getIView().showWishCategory2Error(e.getCode(), e.getMessage());
            }
        }
    }

}
