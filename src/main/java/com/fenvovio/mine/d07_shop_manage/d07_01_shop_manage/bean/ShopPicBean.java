/*
 * Holds one shop picture entry: a URL and a flag.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean;

/**
 * 店铺图片
 */
public class ShopPicBean {
    public String url;
    public boolean isServer; //网络图片或添加图标
}
