/*
 * Plain data holder for one service item, with no logic. Most fields come in pairs, with and
 * without a req prefix; the cover is a single string in one form and a list of JSONObject in the
 * req form.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean;

import java.util.List;

import org.json.JSONObject;

/**
 * Prices are doubles, and contentUrl and reqserviceId have no counterpart field.
 */
public class AddServiceItemBean {
    // 服务项目大类名称
    public String ServiceKindName;
    // 服务项目类别Id
    public String serviceKindId2;
    // 服务项目类别Id
    public String reqserviceKindId2;
    // 服务项目名称
    public String serviceName;
    // 服务项目名称
    public String reqserviceName;
    // 市场价
    public double marketPrice;
    // 市场价
    public double reqmarketPrice;
    // 优惠后价格
    public double prePrice;
    // 优惠后价格
    public double reqprePrice;
    // 服务项目封面图
    public String coverPic;
    // 服务项目封面图
    public List<JSONObject> reqServiceCover;
    // 服务项目内容
    public String contentText;
    // 服务项目内容
    public String reqcontentText;
    // 服务项目内容链接
    public String contentUrl;
    // 服务项目Id
    public String reqserviceId;
    // 服务项目须知
    public String serviceNotice;
    // 服务项目须知
    public String reqserviceNotice;
}
