package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean;

import java.util.ArrayList;

/**
 * <p>描述：借还订单列表实体类<p>
 */
public class LeasebackOrderBean {

  /*{
            "ordersList": [
              {
                "retOrderCode": "123456",
                "goodsName": "xxx手机",
                "goodsId": "1234567",
                "asPrice": xxx,
                "orderSum": "xx",
                "sum": "xxxx",
                "priceA": "xxxx",
                "priceB": "xx",
                "picUri": "123/123",
                "orderState": "xx",
                "orderId": "123",
                "saleUserId": "xx",
                "nickName": "xx",
                "retDepState": "xx"
              },
              {
                "retOrderCode": "123456",
                "goodsName": "xxx手机",
                "goodsId": "1234567",
                "asPrice": xxx,
                "orderSum": "xx",
                "sum": "xxxx",
                "priceA": "xxxx",
                "priceB": "xx",
                "picUri": "123/123",
                "orderState": "xx",
                "orderId": "123",
                "saleUserId": "xx",
                "nickName": "xx",
                "retDepState": "xx"
              }
            ],
            "pageSize": "xx",
            "totalCount": "xx"
          } */

    public int pageSize;
    /**
     * Total count from the server, usable with pageSize to decide whether more pages exist.
     */
    public int totalCount;
    /**
     * Null when the response omits the list, so callers must check before using it.
     */
    public ArrayList<LeasebackOrder> ordersList;

    /**
     * A non-static inner class; Gson can still build it, but code cannot create one without an
     * outer LeasebackOrderBean.
     */
    public class LeasebackOrder {
        public String retOrderCode;//订单编号
        public String goodsName;//商品名称
        public String goodsId;//商品id
        public double asPrice;//借还价格
        public int orderSum;//数量
        public double sum;//支付总金额
        public double priceA;//积分+金额支付的金额
        /**
         * Points to show; the list row shows it only when it is above zero.
         */
        public double priceB;//积分数
        public String picUri;//商品图片url
        /**
         * orderState -1 cancelled, 0 awaiting shipment, 1 awaiting receipt, 2 returned, 3
         * complete.
         */
        public int orderState;//订单状态/* -1：已取消（未支付超时取消），0：待发货，1：待收货，2.已退货，3.完成*/
        public String orderId;//订单id
        public String saleUserId;//商家编号
        public String nickName;//商品昵称
        public int retDepState;//归还方式/* 0-物流 1-门店(高新店) 2-当面交付 */
    }

}
