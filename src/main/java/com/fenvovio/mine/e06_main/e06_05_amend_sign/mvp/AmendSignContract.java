/*
 * Declares the sign-update view callback and the presenter action that triggers it.
 */
package com.fenvovio.mine.e06_main.e06_05_amend_sign.mvp;

public class AmendSignContract {

    public interface AmendSignView {
        void backSign();
    }


    public interface AmendSignPresenter {
        void updateSign(String sign);
    }
}
