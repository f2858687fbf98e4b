/*
 * Holds the parsed reply of the applicable-store request. ApplicationStoreModel turns the JSON
 * text into one ApplicationStoreBean, and ApplicationStorePresenter splits it into its two shop
 * lists. ApplicationStoreActivity then shows each list in its own RecyclerView. The two nested
 * shop types have the same fields, and so do their two item types, but they are separate classes,
 * so a list of one cannot be passed where the other is expected. Every setter stores the given
 * reference as is, and every getter returns it.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.bean;

import java.util.List;

/**
 * Root object of the reply. Both lists stay null unless set, and the activity handles a null list
 * the same as an empty one.
 */
public class ApplicationStoreBean {

    /**
     * Shops shown under the 可用门店 heading by ApplicationStoreActivity.canUseList, whose count is
     * this list's size; three entries give 可用门店 (3).
     */
    private List<CanUseBean> canUse;
    /**
     * Shops shown under the 已用完 heading. When this is null or empty, the activity hides that whole
     * section instead of showing a zero count.
     */
    private List<NoUseBean> noUse;

    public List<CanUseBean> getCanUse() {
        return canUse;
    }

    public List<NoUseBean> getNoUse() {
        return noUse;
    }

    public void setCanUse(List<CanUseBean> canUse) {
        this.canUse = canUse;
    }

    public void setNoUse(List<NoUseBean> noUse) {
        this.noUse = noUse;
    }

    /**
     * One shop entry of the canUse list. Int fields left out of the reply read as 0, and string
     * fields read as null.
     */
    public static class CanUseBean {

        private int canUseShopNum;
        private String coverPic;
        private int haveGoods;
        private String place;
        private String shopId;
        private String shopName;
        /**
         * Item rows of this shop. The presenter and activity never read this list; they only hand
         * the shop list as a whole to CanUseShopAdapter.
         */
        private List<CanUseItemsBean> canUseItems;

        public int getCanUseShopNum() {
            return canUseShopNum;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public String getPlace() {
            return place;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public List<CanUseItemsBean> getCanUseItems() {
            return canUseItems;
        }

        public void setCanUseShopNum(int canUseShopNum) {
            this.canUseShopNum = canUseShopNum;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setCanUseItems(List<CanUseItemsBean> canUseItems) {
            this.canUseItems = canUseItems;
        }

        /**
         * One item row of a CanUseBean. Its five fields match CanUseItemsBeanX field for field, so
         * a change to the item shape of the reply has to be made in both classes.
         */
        public static class CanUseItemsBean {

            private int canUseNum;
            private int cardState;
            private String itemId;
            private String itemName;
            private int surplusNum;

            public int getCanUseNum() {
                return canUseNum;
            }

            public int getCardState() {
                return cardState;
            }

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            public void setCanUseNum(int canUseNum) {
                this.canUseNum = canUseNum;
            }

            public void setCardState(int cardState) {
                this.cardState = cardState;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setSurplusNum(int surplusNum) {
                this.surplusNum = surplusNum;
            }
        }
    }

    /**
     * One shop entry of the noUse list, with the same fields as CanUseBean. It holds
     * CanUseItemsBeanX rows rather than CanUseItemsBean, so a shop cannot move between the two
     * lists without copying.
     */
    public static class NoUseBean {

        private int canUseShopNum;
        private String coverPic;
        private int haveGoods;
        private String place;
        private String shopId;
        private String shopName;
        /**
         * Item rows of this shop. The field name matches the one in CanUseBean; only the element
         * type differs.
         */
        private List<CanUseItemsBeanX> canUseItems;

        public int getCanUseShopNum() {
            return canUseShopNum;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public String getPlace() {
            return place;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public List<CanUseItemsBeanX> getCanUseItems() {
            return canUseItems;
        }

        public void setCanUseShopNum(int canUseShopNum) {
            this.canUseShopNum = canUseShopNum;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setCanUseItems(List<CanUseItemsBeanX> canUseItems) {
            this.canUseItems = canUseItems;
        }

        /**
         * Item row for NoUseBean. As in CanUseItemsBean, unset ints read as 0 and unset strings as
         * null.
         */
        public static class CanUseItemsBeanX {

            private int canUseNum;
            private int cardState;
            private String itemId;
            private String itemName;
            private int surplusNum;

            public int getCanUseNum() {
                return canUseNum;
            }

            public int getCardState() {
                return cardState;
            }

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            public void setCanUseNum(int canUseNum) {
                this.canUseNum = canUseNum;
            }

            public void setCardState(int cardState) {
                this.cardState = cardState;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setSurplusNum(int surplusNum) {
                this.surplusNum = surplusNum;
            }
        }
    }
}
