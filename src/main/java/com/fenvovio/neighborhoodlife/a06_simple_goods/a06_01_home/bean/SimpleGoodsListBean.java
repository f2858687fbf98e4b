/*
 * Holds one page of the goods list response, which SimpleGoodsModel fills from JSON through
 * GsonUtils. It carries the page counters plus businessList, and each entry in businessList
 * describes one poster and one goods listing.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.bean;

import com.fenvovio.neighborhoodlife.ImageBean;

import java.util.List;

/**
 * 列表的bean类
 *
 */

public class SimpleGoodsListBean {

    public int totalCount;

    public int    pageSize;
    public List<SimpleGoodsBean> businessList;

    /**
     * SimpleGoodsAdapter reads these fields when it binds a card; picList feeds
     * SimpleGoodsImageAdapter, and createTime is formatted through DateFormatUtil.parse.
     */
    public class SimpleGoodsBean {

        /**
         * 业务数据id
         */
        public String topicBusinessId;

        /**
         * 头像地址
         */
        public String avatarUri;

        /**
         * 用户昵称
         */
        public String nickName;

        /**
         * 用户楼号
         */
        public String building;

        /**
         * 创建时间
         */
        public long createTime;

        /**
         * 商品标题
         */
        public String title;

        /**
         * 价格
         */
        public double price;

        /**
         * 想要数量
         */
        public int wantNum;

        /**
         * 商品图片数量
         */
        public int picSum;

        public int isApprove;

        /**
         * 用户id
         */
        public String userId;

        /**
         * 用户等级
         */
        public int rank;

        /**
         * 图片集合
         */
        public List<ImageBean> picList;
    }
}
