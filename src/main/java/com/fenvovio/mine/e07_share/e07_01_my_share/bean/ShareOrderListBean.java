package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

import java.util.ArrayList;

/**
 * One page of share orders; the JSON sample above shows the expected shape.
 */
public class ShareOrderListBean {
    /**
     * {
     *   "totalCount": 23,
     *   "pageSize": 10,
     *   "orderCount": 5,
     *   "ordersList": [{
     *     "orderId": "aaaa",
     *     "orderSum": 3,
     *     "goodsId": "bbbb",
     *     "picUri": "ccc",
     *     "rent": 5.00,
     *     "deposit": 100.00,
     *     "orderState": 1,
     *     "degree": "九成新",
     *     "deliverType": 1,
     *     "serviceExtList": [
     *       "bbb",
     *       "ccc"
     *     ],
     *     "shareOrderCode": "sssss",
     *     "goodsName": "商品名称"
     *   }, {
     *     "orderId": "aaaa",
     *     "orderSum": 3,
     *     "goodsId": "bbbb",
     *     "picUri": "ccc",
     *     "rent": 5.00,
     *     "deposit": 100.00,
     *     "orderState": 1,
     *     "degree": "九成新",
     *     "deliverType": 1,
     *     "serviceExtList": [
     *       "bbb",
     *       "ccc"
     *     ],
     *     "shareOrderCode": "sssss",
     *     "goodsName": "商品名称"
     *   }]
     * }
     */


    public int orderCount;
    public int pageSize;
    public int totalCount;
    public ArrayList<ShareOrderItemBean> ordersList;

    /**
     * Unlike the history item, this has toUserId and nickName but no earnings or ownerUserId.
     */
    public class ShareOrderItemBean {
        /**
         * {
         *     "orderId": "aaaa",
         *     "orderSum": 3,
         *     "goodsId": "bbbb",
         *     "picUri": "ccc",
         *     "rent": 5.00,
         *     "deposit": 100.00,
         *     "orderState": 1,
         *     "degree": "九成新",
         *     "deliverType": 1,
         *     "serviceExtList": [
         *       "bbb",
         *       "ccc"
         *     ],
         *     "shareOrderCode": "sssss",
         *     "goodsName": "商品名称"
         *   }
         */
        public String orderId;
        public int orderSum;
        public String goodsId;
        public String picUri;
        public double rent;
        public double deposit;
        public int orderState;
        public String degree;
        public int deliverType;

        public String shareOrderCode;
        public String goodsName;
        /**
         * Not in the sample JSON, so it stays null unless the server sends it.
         */
        public String toUserId; //租借人id
        public String nickName;

        public ArrayList<String> serviceExtList;
    }

    /**
     * Not used by any field here, so parsing never fills it.
     */
    public class GoodsInfo {
        public String goodsId;
        public ArrayList<ServiceSys> serviceSysList;
    }

    public class ServiceSys{
        public String serviceSysId;
        public String serviceSysName;
    }
}
