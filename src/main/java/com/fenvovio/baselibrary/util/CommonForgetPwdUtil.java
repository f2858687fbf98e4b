/*
 * Picks the forgot-password route from the stored isRealName value. 0 opens the unauthorized
 * screen, and any other value opens phone verification.
 */
package com.fenvovio.baselibrary.util;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommonForgetPwdUtil {

    public static CommonForgetPwdUtil getInstance() {
        return Builder.FORGET_PWD_UTIL;
    }

    private CommonForgetPwdUtil() {
    }

    private static class Builder {
        private static final CommonForgetPwdUtil FORGET_PWD_UTIL = new CommonForgetPwdUtil();
    }

    /**
     * A missing key reads as 0, so a user with nothing stored takes the unauthorized route.
     */
    public void go() {
        // 未实名认证
        if ((int) SpUtils.get("isRealName", 0) == 0) {
            ARouter.getInstance().build("/p02/06/ui/UnAuthorizedActivity").navigation();
            // 已实名认证
        } else {
            ARouter.getInstance().build("/p02/04/verify_phone_activity").navigation();
        }
    }

}
