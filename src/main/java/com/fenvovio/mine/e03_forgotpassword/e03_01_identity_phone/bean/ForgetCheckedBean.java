/*
 * Holds the isRegister flag from the registration check; the activity treats 0 as not registered.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.bean;

public class ForgetCheckedBean {

    private int isRegister;

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }
}
