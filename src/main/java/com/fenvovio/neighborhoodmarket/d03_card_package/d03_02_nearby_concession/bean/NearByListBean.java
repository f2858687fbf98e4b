/*
 * Holds one page of nearby-shop results, and in the nested ShopListBean, the coupon data of one
 * shop that the adapter renders as a row. The outer type carries the page size, the total count
 * and the list itself. The adapter reads ShopListBean fields to choose labels and buttons, and
 * writes isHave and drawNum back when a coupon is claimed.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean;

import java.util.List;

public class NearByListBean {

    private int pageSize;
    /**
     * The entries the adapter shows; this is null until set.
     */
    private List<ShopListBean> shopList;
    private int totalCount;


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public static class ShopListBean {


        private String shopName;
        private String coverPic;
        private String couponId;
        /**
         * 优惠券类型:1 打折券,2 满减券,3 代金券
         */
        private int couponType;
        /**
         * 面值
         */
        private double amount;
        /**
         * 使用门槛
         */
        private double useMinMoney;
        /**
         * 距离
         */
        private int distance;
        /**
         * 是否有商品数量:0 无,1 有
         */
        private int haveGoods;

        /**
         * 是否有优惠券：0 无， 1 有
         */
        private int isHave;
        /**
         * 卡包优惠券id
         */
        private String cardBagCouponId;


        //已领数量
        private int drawNum;
        private String shopId;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * Shown as the claimed count; changeUI raises it by one after a claim.
         */
        public int getDrawNum() {
            return drawNum;
        }

        public void setDrawNum(int drawNum) {
            this.drawNum = drawNum;
        }



        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        /**
         * The id that both the row tap and the claim button report to their listeners.
         */
        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        /**
         * The adapter formats amount by type: type 1 shows it as is, and types 2 and 3 show only
         * the part before the dot.
         */
        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        /**
         * Zero or below makes the adapter show the no-threshold label instead of a minimum spend.
         */
        public double getUseMinMoney() {
            return useMinMoney;
        }

        public void setUseMinMoney(double useMinMoney) {
            this.useMinMoney = useMinMoney;
        }

        /**
         * The adapter shows this with an "m" suffix, switching to whole kilometres above 1000.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        /**
         * 0 makes the adapter show the claim button. changeUI sets it to 1 after a claim, which
         * shows the other button.
         */
        public int getIsHave() {
            return isHave;
        }

        public void setIsHave(int isHave) {
            this.isHave = isHave;
        }

        /**
         * Reported instead of couponId when the second button is tapped.
         */
        public String getCardBagCouponId() {
            return cardBagCouponId;
        }

        public void setCardBagCouponId(String cardBagCouponId) {
            this.cardBagCouponId = cardBagCouponId;
        }
    }
}
