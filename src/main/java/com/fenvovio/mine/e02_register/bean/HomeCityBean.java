/*
 * Holds one hometown entry, an id and a display name, as parsed from the hometown list response
 * and handed to the register view.
 */
package com.fenvovio.mine.e02_register.bean;

/**
 * 注册切换城市
 */

public class HomeCityBean {
    /*hometownId	故乡Id	String
    name	故乡名称	String*/

    private String hometownId;
    private String name;

    public String getHometownId() {
        return hometownId;
    }

    public String getName() {
        return name;
    }

    public void setHometownId(String hometownId) {
        this.hometownId = hometownId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
