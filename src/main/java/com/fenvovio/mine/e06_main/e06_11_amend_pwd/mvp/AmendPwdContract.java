/*
 * Declares the two sides of the change-password screen: the callbacks the presenter invokes on the
 * view, and the requests the view sends.
 */
package com.fenvovio.mine.e06_main.e06_11_amend_pwd.mvp;

import org.json.JSONObject;

/**
 * 【我的】修改密码
 * MVP Contract
 *
 */

public class AmendPwdContract {

    public interface AmendPwdView {

        void backCheckOriginalPwd(JSONObject jsonObject);

        void backUpdatePwd();

    }

    public interface AmendPwdPresenter {

        void checkOriginalPwd(String originalPwd);

        void updatePwd(String newPwd);

    }

}
