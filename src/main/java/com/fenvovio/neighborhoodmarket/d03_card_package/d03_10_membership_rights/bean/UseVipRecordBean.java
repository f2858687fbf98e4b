/*
 * Holds one usage record as five String fields, coverPic, shopName, createTime, itemName and
 * userMark, each with a plain getter and setter.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class UseVipRecordBean {
    private String coverPic;
    private String shopName;
    /**
     * createTime is kept as the raw String. Sorting records by it orders them as text unless a
     * caller parses it.
     */
    private String createTime;
    private String itemName;
    /**
     * userMark is stored as given and is null when never set.
     */
    private String userMark;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUserMark() {
        return userMark;
    }

    public void setUserMark(String userMark) {
        this.userMark = userMark;
    }
}
