/*
 * Picture path that the adapter prefixes with the server resource URL when isServer is true.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.bean;

/**
 * 图片的封装对象，考虑网络图片和本地图片的区分
 */
public class ShopPicBean {

    public boolean isServer;
    public String url;
}
