/*
 * Pairs a picture path with a flag marking it as a server path.
 */
package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean;

public class ShareGoodsPicBean {
    public String url;// 路径
    public boolean isServer;// 是否是服务器路径
}
