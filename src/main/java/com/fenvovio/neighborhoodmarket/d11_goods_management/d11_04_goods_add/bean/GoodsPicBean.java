package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class GoodsPicBean {
    public boolean isServer;
    public String url;
}
