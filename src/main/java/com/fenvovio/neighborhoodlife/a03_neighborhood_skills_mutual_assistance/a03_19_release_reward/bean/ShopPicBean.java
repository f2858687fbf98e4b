package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean;

/**
 * One picture cell; isServer decides whether url is prefixed with the server resource address.
 */
public class ShopPicBean {
    /**
     * 图片url地址
     */
    public String url;
    /**
     * 该图片是否来源于服务器 false:否; true是;
     * 如果是 false : 表示是本地文件
     */
    public boolean isServer;
}
