/*
 * Holds the integer flag parsed from the third-party registration check response.
 */
package com.fenvovio.mine.e01_login.e01_01_login.bean;

public class LoginThirdBean {

    private int isRegister;


    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }
}
