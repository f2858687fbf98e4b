/*
 * Declares both halves of the card details screen's MVP pair. The view receives a QR code or its
 * error and a notice URL bean or its error, and the presenter exposes one request for each.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardHtmlBean;

/**
 * 类描述：会员卡详情
 */
public class VipCardDetailsContract {

    public interface VipCardDetailsView extends IView {
        void showVipQrCode(VipCardCodeBean bean);

        void showVipQrCodeError(int code, String errorMsg);

        void getVipNoteUrl(VipCardHtmlBean bean);

        void getVipNoteUrlError(int code, String errorMsg);
    }


    public interface VipCardDetailsPresenter {
        /**
         * codeType and someId are sent unchanged under those same parameter names.
         */
        void getCode(int codeType, String someId);

        void getVipNoteUrl(String vipCardId);
    }

}
