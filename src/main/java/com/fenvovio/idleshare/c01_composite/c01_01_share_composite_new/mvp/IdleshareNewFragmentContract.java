/*
 * Defines the three-way contract for a screen that loads a banner list and a shared-goods list.
 * The presenter starts each load, the model fetches it and reports back through a callback, and
 * the view receives either the list or an error code and message.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean.ShareInfoBean;

import java.util.List;

public interface IdleshareNewFragmentContract {

    interface IdleshareNewFragmentView extends IView {

        void getCarouselImage(List<BannerBean> bean);

        void getCarouselImageError(int code, String message);

        void getShareGoods(List<ShareInfoBean> bean);

        void getShareGoodsError(int code, String message);

    }

    interface IdleshareNewFragmentPresenter {

        void getCarouselImage();

        void getShareGoods();

    }

    interface IdleshareNewFragmentModel {
        interface CarouselImageCall {
            /**
             * One callback carries both outcomes, and isSuccess decides whether the code and
             * message or the list is meaningful.
             */
            void next(boolean isSuccess, int code, String message, List<BannerBean> bean);
        }

        void getCarouselImage(CarouselImageCall call);

        interface ShareGoodsCall {
            void next(boolean isSuccess, int code, String message, List<ShareInfoBean> bean);
        }

        void getShareGoods(ShareGoodsCall call);
    }

}
