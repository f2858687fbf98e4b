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

    public WishWellFragmentPresenter() {
        // The field is always null while the constructor runs, so this check always passes.
        if (null == wishWellFragmentModel) {
            wishWellFragmentModel = new WishWellFragmentModel(this);
        }
    }
    @Override
    public void getWishCategory2(String id, int page) {
        // The progress indicator shown here is hidden only in WishCategory2CallBack, on success or
        // failure.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("shareKindsId", id);
        params.put("page", page);
        wishWellFragmentModel.getWishCategory2Model(params);
    }

    @Override
    public void WishCategory2CallBack(int code, WishListBean wishCategory, ApiException e) {
        // The view may be detached before the request returns, so the callback quietly does
        // nothing.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code != 0) {
                // Relies on e being non-null whenever code is not 0, which the model guarantees. A
                // successful result is not passed on to the view.
                getIView().showWishCategory2Error(e.getCode(), e.getMessage());
            }
        }
    }

}
