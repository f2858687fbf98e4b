/*
 * Declares a dialog holder with only a private constructor, and a nested Builder holding a parent
 * ViewGroup and an AccountBean, with no methods on either.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.view;

import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;

public class SendCardDialog {

    private View mView;

    private SendCardDialog() {
    }

    public static class Builder {
        private ViewGroup view;
        private AccountBean bean;

    }

}
