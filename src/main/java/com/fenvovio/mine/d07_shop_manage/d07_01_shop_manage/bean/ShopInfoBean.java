/*
 * Holds one shop's details as BasicInformationModel parses them from the shop-info response with
 * Gson, handed unchanged through the presenter to the view's backShopInfo. Most plain fields have
 * a req-prefixed counterpart, such as shopName and reqShopName, and the two sets differ in type in
 * places.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean;

import java.util.List;

import org.json.JSONObject;

public class ShopInfoBean {

    public String coverPic; //封面图
    public int shopState; //店铺状态
    public String shopId; //店铺ID

    public String openTime; //营业开始时间
    public String closeTime; //营业结束时间

    public String tel; //联系电话

    public int canEditShopType; //是否可编辑店铺类型

    public String shopType; //店铺类型名称
    public long createTime; //店铺开张时间
    public int isNurs; //是否上门
    /**
     * Coordinates are doubles here, while reqShopLat and reqShopLon are strings, so code that
     * compares or copies the two sets must convert between them.
     */
    public double lat;
    public double lon;

    public List<String> picList;
    public int picSum;
    public int videoOpen;

    public String shopUserId;
    public String shopTypeId;

    public String shopName;
    public String address;
    public String content;
    public String idCode;
    public String shopNotice;
    public String estateId;

    /**
     * The delivery amount is a double, but deliverMinMoney is an int, while its req counterpart
     * reqShopMinMoney is a double.
     */
    public double deliverMoney;
    public int deliverMinMoney;

    public String reqCloseTime;
    public String reqContent;
    /**
     * Set explicitly to zero, the same as the default for a double, so a response without this key
     * reads as 0.
     */
    public double reqShopMinMoney = 0d;
    public String reqOpenTime;
    public String reqShopNotice;
    public String reqShopName;
    public String reqShopLat;
    public String reqShopLon;
    public String reqShopPhone;
    public String reqShopTypeID;
    public String reqShopAddress;
    public List<JSONObject> reqShoppic;
    public List<JSONObject> reqShopPics;
}
