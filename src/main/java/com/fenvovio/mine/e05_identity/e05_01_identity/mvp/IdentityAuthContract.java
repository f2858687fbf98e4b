/*
 * Declares the callbacks that the identity screen's presenter uses to hand a loaded house record,
 * or an error text, back to its view.
 */
package com.fenvovio.mine.e05_identity.e05_01_identity.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;

/**
 * 身份认证
 */
public interface IdentityAuthContract {


    interface IdentityAuthView extends IView {

        /**
         * Called only after a successful fetch; the bean fills the screen and the navigation
         * extras.
         */
        void finishLoad(HouseInfoBean beans);

        void showError(String message);
    }


    interface IdentityAuthPersenter {

    }
}
