/*
 * Serializable data holder for one banner ad, with a nested ParamBean for extra parameters. Every
 * accessor reads or writes a field directly, with no validation, defaults or derived values.
 * Object fields stay null and int or long fields stay 0 until set, and the class itself never
 * changes them.
 */
package com.fenvovio.binner;

import java.io.Serializable;

/**
 * banner广告BEAN
 */
public class BannerBean implements Serializable {


    /**
     * Fixed so serialized banners stay readable while the class is compatible. Changing it makes
     * earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3212303089022406491L;
    private String androidUrl; //安卓跳转地址
    /**
     * beginDate and endDate are stored as plain longs. Nothing checks that begin comes before end,
     * and an unset value reads as 0.
     */
    private long beginDate;
    private String btnName; //按钮文字
    private String buttonColor; //按钮颜色
    /**
     * An int field left unset stays 0, so 0 cannot be told apart from a missing value.
     */
    private int carouesType;//banner类型
    private long endDate;
    private String estateId;
    private String htmlTitle;
    private String id;
    private String iosUrl;//   IOS跳转地址
    /**
     * Held as an int, not a boolean, and never interpreted here, so callers decide what each value
     * means.
     */
    private int isShowButton;//  是否显示按钮
    /**
     * Null until set.
     */
    private ParamBean param;//  额外参数
    private String picUri;//     图片地址
    private String remarks;
    private int sortNum;// 排序
    private String text;
    private String textColor;//文字颜色
    private int toType;//  跳转类型
    private String toUrl;//     跳转地址
    /**
     * iosUrl and toUrlIOS are stored separately. Nothing keeps them consistent with each other or
     * with androidUrl and toUrl.
     */
    private String toUrlIOS;//IOS跳转地址

    public String getAndroidUrl() {
        return androidUrl;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public int getCarouesType() {
        return carouesType;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getEstateId() {
        return estateId;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public String getId() {
        return id;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public int getIsShowButton() {
        return isShowButton;
    }

    /**
     * Returns the stored ParamBean itself, so changes made through it also change this banner.
     */
    public ParamBean getParam() {
        return param;
    }

    public String getPicUri() {
        return picUri;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getToType() {
        return toType;
    }

    public String getToUrl() {
        return toUrl;
    }

    public String getToUrlIOS() {
        return toUrlIOS;
    }

    /**
     * Like every setter here, stores the argument as given, including null.
     */
    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setCarouesType(int carouesType) {
        this.carouesType = carouesType;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public void setIsShowButton(int isShowButton) {
        this.isShowButton = isShowButton;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public void setToUrlIOS(String toUrlIOS) {
        this.toUrlIOS = toUrlIOS;
    }


    /**
     * Static, so it holds no reference to an enclosing BannerBean and can be built alone. It must
     * be Serializable because serializing a BannerBean also serializes the object in param.
     */
    public static class ParamBean implements Serializable {


        /**
         * ParamBean has its own version id, so its layout can change independently of BannerBean.
         */
        private static final long serialVersionUID = 7427960162939595736L;

        private String equipmentCode;//设备编号
        /**
         * The switch and flag ints read 0 until set, and this class attaches no meaning to any
         * value.
         */
        private int equipmentSwitch;//设备开关
        private String goodsId;         //商品ID
        private int haveGoods;
        private String shopId;          //店铺ID
        private String shopUserId;      //用户ID
        private int videoOpen;          //是否开启视频
        private int wavSwitch;


        public String getEquipmentCode() {
            return equipmentCode;
        }

        public int getEquipmentSwitch() {
            return equipmentSwitch;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public int getVideoOpen() {
            return videoOpen;
        }

        public int getWavSwitch() {
            return wavSwitch;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public void setEquipmentSwitch(int equipmentSwitch) {
            this.equipmentSwitch = equipmentSwitch;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public void setVideoOpen(int videoOpen) {
            this.videoOpen = videoOpen;
        }

        /**
         * Overwrites the previous value without checks, as every ParamBean setter does.
         */
        public void setWavSwitch(int wavSwitch) {
            this.wavSwitch = wavSwitch;
        }
    }
}
