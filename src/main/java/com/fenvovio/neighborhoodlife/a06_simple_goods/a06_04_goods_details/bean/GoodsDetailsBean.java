/*
 * Public-field holder for one goods listing: the poster's profile, title, text, price, list of
 * picture paths with its count, creation time and counters.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean;

import java.util.List;

public class GoodsDetailsBean {
    public String userId;
    public String avatarUri;
    public String nickName;
    public String building;
    public int rank;
    public String title;
    public String content;
    public double price;
    public List<String> businessPicList;
    public int picSum;
    public long createTime;
    public int wantNum;
    public int isApprove;
    public int focusType;//关注与否
}
