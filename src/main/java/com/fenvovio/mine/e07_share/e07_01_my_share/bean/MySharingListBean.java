package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

import java.util.ArrayList;

/**
 * One page of the user's published goods plus per-state counts; the counts need not match
 * sharegoodsList's size.
 */
public class MySharingListBean {


    /**
     * upNum : 1 上架商品数量
     * downNum : 0 下架商品数量
     * checkNum : 0 审核中商品数量
     * totalCount : 1 总共查询的商品个数
     */
    public int upNum;
    public int downNum;
    public int checkNum;

    public int totalCount;
    public int pageSize;

    public ArrayList<MySharingItemBean> sharegoodsList;

    /**
     * Non-static inner class; it is only created through an enclosing MySharingListBean.
     */
    public class MySharingItemBean {

        /**
         *  id : gejljsljdssldsjdlsdl  分享的id
         *  userId : lsjdlsjdlsjdlsjdl  用户的id
         *  goodsName : 台灯  商品的名称
         *  rent : 11.0   租金
         *  rangeV : 1   您的信誉度指数
         *  releaseState : 1   发布状态
         *  picuri1 : M00/0A/01/rBBCJV0Jq0eAA3A7AACDGjx449w689.png  图片地址
         *  createTime : 2019-10-30 18:42:14   商品的创建时间
         */
        public String id;
        public String userId;
        public String goodsName;
        public double rent;
        public int rangeV;
        public int releaseState;
        public String picuri1;

        /**
         * Kept as the formatted text from the server, not parsed into a time value.
         */
        public String createTime;
    }


}
