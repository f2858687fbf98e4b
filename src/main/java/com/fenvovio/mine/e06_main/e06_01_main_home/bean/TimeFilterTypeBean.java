/*
 * Plain data holder for a time filter choice, with public fields that nothing validates.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.bean;

public class TimeFilterTypeBean {

    /**
     * 选中的周期类型,比如 cs0102 周一，周三
     */
    public String id;

    public String name;

    public int filter;
}
