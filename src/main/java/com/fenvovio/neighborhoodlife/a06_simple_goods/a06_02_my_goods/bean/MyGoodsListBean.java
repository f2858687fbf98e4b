/*
 * Gives the shape that the goods-list response JSON is parsed into: paging counts plus entries
 * carrying seller details, price, creation time, want count and a picture list.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.bean;

import com.fenvovio.neighborhoodlife.ImageBean;

import java.util.List;

public class MyGoodsListBean {

    public int pageSize;
    public int totalCount;
    public List<MyGoodsBean> businessList;

    public class MyGoodsBean {

        public String userId;
        public String topicBusinessId;
        public String nickName;
        public int picSum;
        public String title;
        public double price;
        public int rank;
        /**
         * A long that the adapter passes to DateFormatUtil.parse for display. price is likewise
         * passed to ConvertHelper.convertMoney.
         */
        public long createTime;
        public String avatarUri;
        public int isApprove;
        public int wantNum;
        public String building;
        public List<ImageBean> businessPicList;

    }
}
