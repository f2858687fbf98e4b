/*
 * Holds the registration flag parsed from the server response; the activity treats the value 1 as
 * already registered.
 */
package com.fenvovio.mine.e01_login.e01_02_login_checked.bean;

public class LoginCheckedBean {
    private int isRegister;

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }
}
