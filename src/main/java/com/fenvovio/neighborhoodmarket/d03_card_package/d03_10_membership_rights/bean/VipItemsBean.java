/*
 * Holds a lastTime String and a list of ItemsBean rows. Each row gives an item name, two counts
 * and a market price.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class VipItemsBean {
    private String lastTime;
    private List<ItemsBean> items;

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Returns the stored list itself, or null when never set.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Each row holds canUseNum and surplusNum as separate ints. No code here keeps one within the
     * other, so a caller cannot rely on surplusNum being at most canUseNum.
     */
    public static class ItemsBean {
        private String itemName;
        private int canUseNum;
        /**
         * marketPrice is a double and stays 0.0 when never set.
         */
        private double marketPrice;
        private int surplusNum;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getCanUseNum() {
            return canUseNum;
        }

        public void setCanUseNum(int canUseNum) {
            this.canUseNum = canUseNum;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }
    }
}
