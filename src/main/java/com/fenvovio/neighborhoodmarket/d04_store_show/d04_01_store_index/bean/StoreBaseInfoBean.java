/*
 * Holds a store's header data: its name, cover picture, notice, star level, owner fields, a number
 * of int switch and flag values, the minimum delivery amount, and a nested CouponInfoBean. It is a
 * plain accessor bean with no logic beyond the two boolean helpers, both of which treat only the
 * value 1 as true. The star flag is stored in the field isStar but is reached through methods
 * named isStart, getIsStart and setIsStart, so code that uses this bean must go through those
 * names.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

public class StoreBaseInfoBean {
    /**
     * A single coupon summary, separate from the StoreCouponsBean list; it stays null unless it is
     * set.
     */
    private CouponInfoBean couponInfo;
    private String coverPic;
    private String claimTel;
    /**
     * A plain count, unrelated to couponInfo, which holds at most one coupon.
     */
    private int couponNum;
    /**
     * equipmentSwitch, wavSwitch and the is* fields below are kept as raw ints; only isClaimShop
     * and isStar have boolean helpers.
     */
    private int equipmentSwitch;
    private String equipmentCode;
    private String shopName;
    private String userId;
    private int wavSwitch;
    private int starLevel;
    private String shopNotice;
    private int isManage;

    private int isClaimShop;//是否已认领 1：已认领
    private int isStar;
    private int isLive;
    private int isVoice;
    private String userName;
    /**
     * Kept as a double, so callers that compare it with money amounts must allow for fractions.
     */
    private double deliverMinMoney;


    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getClaimTel() {
        return claimTel;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getEquipmentSwitch() {
        return equipmentSwitch;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public int getWavSwitch() {
        return wavSwitch;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setClaimTel(String claimTel) {
        this.claimTel = claimTel;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setEquipmentSwitch(int equipmentSwitch) {
        this.equipmentSwitch = equipmentSwitch;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setWavSwitch(int wavSwitch) {
        this.wavSwitch = wavSwitch;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getIsManage() {
        return isManage;
    }

    public void setIsManage(int isManage) {
        this.isManage = isManage;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    public int getIsClaimShop() {
        return isClaimShop;
    }

    public void setIsClaimShop(int isClaimShop) {
        this.isClaimShop = isClaimShop;
    }

    /**
     * True only for 1, so 0, 2 or any unset value reads as not claimed.
     */
    public boolean isClaimShop() {
        return isClaimShop == 1;
    }

    /**
     * Reads isStar despite the method name; true only when it is exactly 1.
     */
    public boolean isStart() {
        return isStar == 1;
    }

    public int getIsStart() {
        return isStar;
    }

    /**
     * Writes the isStar field; takes the raw int, so values other than 0 and 1 are stored
     * unchanged and make isStart() return false.
     */
    public void setIsStart(int start) {
        isStar = start;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int live) {
        isLive = live;
    }

    public int getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(int voice) {
        isVoice = voice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getDeliverMinMoney() {
        return deliverMinMoney;
    }

    public void setDeliverMinMoney(double deliverMinMoney) {
        this.deliverMinMoney = deliverMinMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * The coupon summary carries the same four fields with the same types as StoreCouponsBean:
     * amount, couponId, couponType and useMinMoney.
     */
    public static class CouponInfoBean {
        private double amount;
        private String couponId;
        private int couponType;
        private double useMinMoney;

        public double getAmount() {
            return amount;
        }

        public String getCouponId() {
            return couponId;
        }

        public int getCouponType() {
            return couponType;
        }

        public double getUseMinMoney() {
            return useMinMoney;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setUseMinMoney(double useMinMoney) {
            this.useMinMoney = useMinMoney;
        }
    }
}
