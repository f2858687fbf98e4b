/*
 * Pairs the nickname screen's success callback with the presenter's request to send a new name.
 */
package com.fenvovio.mine.e06_main.e06_03_amend_nick.mvp;

/**
 * @desciption:修改昵称的契约类
 */
public class AmendNickContract {
    public interface AmendNickView {
        void backNickName();
    }

    public interface AmendNickPresenter {
        void updateNickName(String nickName);
    }
}
