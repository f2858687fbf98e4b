/*
 * Pairs the requests a change-phone presenter accepts, for sending a check code and for changing
 * the number, with the view's success callbacks.
 */
package com.fenvovio.mine.e06_main.e06_06_bind_phone.mvp;

public class ChangePhoneContract {

    public interface ChangePhonePresenter {

        void getCheckCode(String telephone);

        void updatePhoneNumber(String newTelephone, String checkCode);
    }

    public interface ChangePhoneView {

        void backCheckCode();

        void backPhoneNumber();
    }

}
