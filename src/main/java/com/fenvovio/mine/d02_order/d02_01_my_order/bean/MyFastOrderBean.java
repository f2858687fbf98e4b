package com.fenvovio.mine.d02_order.d02_01_my_order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 我的 快速查看实体类
 */
public class MyFastOrderBean {

    /**
     * Count of pages, not items per page; totalCount holds the item count.
     */
    public int pageSize;//总页数
    public int totalCount;//总条数
    /**
     * Filled when the paged previous-day response is parsed; the current-day query parses the same
     * item type as a bare list instead.
     */
    public List<MyFastOrder> lastDayList;


    /**
     * Shared item type for both the paged previous-day list and the bare current-day list.
     */
    public class MyFastOrder implements Serializable {

        public String shopId;//店铺id
        public String shopUserId;//店铺用户id
        public String coverPic;//店铺封面
        public String shopName;//店铺名称
        public int shopTab;//店铺标记
        public int isLive;//是否直播
        public long time;//订单创建时间
        public int rank;//订单次序
        public int isManage = 0;//是否管理员
    }
}
