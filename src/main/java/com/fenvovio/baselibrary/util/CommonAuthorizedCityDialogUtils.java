/*
 * Runs a callback only when the stored isChange value is 1; otherwise it shows the hometown
 * selection prompt from AuthorizedDialogUtils.
 */
package com.fenvovio.baselibrary.util;

import android.content.Context;

public class CommonAuthorizedCityDialogUtils {

    public static CommonAuthorizedCityDialogUtils getInstance() {
        return CommonAuthorizedCityDialogUtils.Builder.COMMON_AUTHORIZED_DIALOG_UTILS;
    }

    private static final class Builder {
        private static final CommonAuthorizedCityDialogUtils COMMON_AUTHORIZED_DIALOG_UTILS = new CommonAuthorizedCityDialogUtils();
    }


    public interface CallBack {
        void next();
    }

    /**
     * Any value other than 1, including the default 0 when nothing is stored, shows the prompt.
     * The callback is not run later, even if a city is then chosen.
     */
    public void create(Context context, CallBack callBack) {
        if ((int) SpUtils.get("isChange", 0) == 1) {
            callBack.next();
        } else {
            AuthorizedDialogUtils.getInstance().unAuthorizedCityDialog(context);
        }
    }

}
