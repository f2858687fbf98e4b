/*
 * Opens a user's home page: the MineActivity route when the id is the signed-in user's own, or the
 * other-user page with otherUserId for anyone else.
 */
package com.fenvovio.baselibrary.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonToPersonalIndexUtils {

    public static CommonToPersonalIndexUtils getInstance() {
        return Builder.TO_PERSONAL_INDEX_UTILS;
    }

    private CommonToPersonalIndexUtils() {
    }

    private static class Builder {
        private static final CommonToPersonalIndexUtils TO_PERSONAL_INDEX_UTILS = new CommonToPersonalIndexUtils();
    }

    public void go(String userId) {
        String meUserId = (String) SpUtils.get("userId", "");
        // Nothing happens if either id is null or empty, which includes the case where no userId
        // has been stored. In that case no profile opens and the caller gets no feedback.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(meUserId)) {
            if (TextUtils.equals(userId, meUserId)) {
                ARouter.getInstance().build("/mine/MineActivity").navigation();
            } else {
                Postcard postcard = ARouter.getInstance().build("/g14/01/OtherPersonalHomePageActivity");
                postcard.withString("otherUserId", userId);
                postcard.navigation();
            }
        }
    }

}
