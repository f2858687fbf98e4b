package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取我的物品详情
 */
public class MyShareGoodsBean {
    /**
     * Filled by GsonUtils from the detail response, so field names must match the server's JSON
     * keys exactly.
     */
    public String shareId;//共享id
    public String reqShareId;//需求共享id
    public String reqGoodsId;//需求共享物品id
    public String degree;//新旧程度
    public String degreeId;//新旧程度id
    public String reqDegree;//需求新旧程度
    public String reqDegreeId;//需求新旧程度id
    public List<JSONObject> reqPicList;//需求图片
    public List<String> picUriList;//图片
    public double rent;//租金
    public double reqRent;//需求共享期望租金
    public double deposit;//押金
    public double reqPosit;//需求共享期望押金
    public String positTemp;//押金单位
    public String rentTemp;//租金单位
}
