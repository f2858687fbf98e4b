/*
 * Holds goods details that the model parses from the fetch response with GsonUtils and passes to
 * the view through backGetGoodsInfo.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean;

import java.util.List;

import org.json.JSONObject;

public class SimpleGoodsInfoBean {
    public String text;//求购物品商品额描述
    public List<String> picList;
    public List<JSONObject> reqBusinessPicList;
    public String title;
    public double price;
    public String priceTemp;
    public String reqTitle;
    public double reqPrice;
    public String reqEstateId;//小区ID
    public String reqText;//求购详情
    public String reqBusinessId;//商品ID

}
