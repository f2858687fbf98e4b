/*
 * One attached picture: its path and an isServer flag.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean;

public class ShopPicBean {
    public String url;
    public boolean isServer;
}
