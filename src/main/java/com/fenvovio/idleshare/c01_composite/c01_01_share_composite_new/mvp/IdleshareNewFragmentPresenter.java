/*
 * Mediates between the fragment and the model. Each public method shows progress on the attached
 * view and starts the matching model request; on reply it hides progress and routes either the
 * list or the error to the view. Nothing happens while no view is attached.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean.ShareInfoBean;

import java.util.List;

public class IdleshareNewFragmentPresenter extends BasePresenter<IdleshareNewFragmentContract.IdleshareNewFragmentView> implements IdleshareNewFragmentContract.IdleshareNewFragmentPresenter {

    private IdleshareNewFragmentModel idleshareNewFragmentModel;

    public IdleshareNewFragmentPresenter() {
        // The field is always null when the constructor runs, so each presenter creates its own
        // model.
        if (null == idleshareNewFragmentModel) {
            idleshareNewFragmentModel = new IdleshareNewFragmentModel();
        }
    }

    @Override
    public void getCarouselImage() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        idleshareNewFragmentModel.getCarouselImage(new IdleshareNewFragmentContract.IdleshareNewFragmentModel.CarouselImageCall() {
            @Override
            public void next(boolean isSuccess, int code, String message, List<BannerBean> bean) {
                // The view may have been detached while the request was in flight, so it is
                // checked again before being used.
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden on both success and failure, pairing with the single
                // showProgress call made before the request.
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getCarouselImage(bean);
                } else {
                    getIView().getCarouselImageError(code,message);
                }
            }
        });
    }

    @Override
    public void getShareGoods() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        idleshareNewFragmentModel.getShareGoods(new IdleshareNewFragmentContract.IdleshareNewFragmentModel.ShareGoodsCall() {
            @Override
            public void next(boolean isSuccess, int code, String message, List<ShareInfoBean> bean) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getShareGoods(bean);
                } else {
                    getIView().getShareGoodsError(code,message);
                }
            }
        });
    }
}
