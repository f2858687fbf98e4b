/*
 * Holds a single picture's url and whether it needs the server resource prefix.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean;

public class ShopPicBean {
    public String url;
    public boolean isServer;
}
