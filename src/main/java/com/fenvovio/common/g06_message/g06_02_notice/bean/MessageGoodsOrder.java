/*
 * Carries one goods order for display in a notice: the order code and state, two prices, the shop,
 * the seller and buyer ids, and the ordered goods. Fields are only read through getters and
 * nothing here assigns them, so unfilled numbers read 0 and unfilled references read null.
 */
package com.fenvovio.common.g06_message.g06_02_notice.bean;

import java.util.List;

/**
 * A goods order as its notice shows it: the goods, both parties and the shop.
 */
public class MessageGoodsOrder {
    private String shopOrderCode;
    private int orderState;
    /**
     * priceA and priceB are separate double amounts; this class does not relate them to each other
     * or to the goods' prices.
     */
    private double priceA;
    private double priceB;
    private String shopId;
    private String shopName;
    private String coverPic;
    /**
     * An int flag rather than a boolean; this class gives its values no meaning.
     */
    private int isLive;
    private String sellUserId;
    private String buyUserId;
    private String buyName;
    /**
     * Each OrderGoods entry carries its own unit price and buySum count, and nothing here totals
     * them.
     */
    private List<OrderGoods> goodList;

    public String getShopOrderCode() {
        return shopOrderCode;
    }

    public int getOrderState() {
        return orderState;
    }

    public double getPriceA() {
        return priceA;
    }

    public double getPriceB() {
        return priceB;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getSellUserId() {
        return sellUserId;
    }

    public String getBuyUserId() {
        return buyUserId;
    }

    public String getBuyName() {
        return buyName;
    }

    public List<OrderGoods> getGoodList() {
        return goodList;
    }

    /**
     * One kind of goods in the order.
     */
    public static class OrderGoods {
        private String goodsName;
        private int buySum;
        private double price;
        private String picUri;

        public String getGoodsName() {
            return goodsName;
        }

        public int getBuySum() {
            return buySum;
        }

        public double getPrice() {
            return price;
        }

        public String getPicUri() {
            return picUri;
        }
    }
}
