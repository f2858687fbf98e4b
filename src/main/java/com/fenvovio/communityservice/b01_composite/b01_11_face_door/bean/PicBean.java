/*
 * One picture's url; ImgChooseAdapter prefixes server pictures with the resource address.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean;

public class PicBean {
    public String url;
    /**
     * 图片来源：true：服务器图片（需拼接资源地址），false：本地图片
     */
    public boolean isServer;
}
