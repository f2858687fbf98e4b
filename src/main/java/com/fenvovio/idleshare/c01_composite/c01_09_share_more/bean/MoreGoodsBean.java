/*
 * Holds a list of kinds and a list of goods. Each goods entry and each kind carries a oneKindsId,
 * and that shared id is the only link between them: to group goods under a kind, match the two ids
 * yourself, because nothing here joins them.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class MoreGoodsBean {
    /**
     * Null until set; check before iterating.
     */
    private List<KindsBean> kinds;
    private List<GoodsListBean> goodsList;

    public List<KindsBean> getKinds() {
        return kinds;
    }

    public void setKinds(List<KindsBean> kinds) {
        this.kinds = kinds;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /** One entry of the list above. */
    public static class GoodsListBean {
        /**
         * Matches a KindsBean.oneKindsId by value; nothing here checks that the kind exists.
         */
        private String oneKindsId;
        /**
         * Stored as given text, null when unset.
         */
        private String picUri1;
        private String goodsName;
        private String goodsId;

        public String getOneKindsId() {
            return oneKindsId;
        }

        public void setOneKindsId(String oneKindsId) {
            this.oneKindsId = oneKindsId;
        }

        public String getPicUri1() {
            return picUri1;
        }

        public void setPicUri1(String picUri1) {
            this.picUri1 = picUri1;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }

    /** One entry of the list above. */
    public static class KindsBean {
        /**
         * Display name for the kind with the same oneKindsId.
         */
        private String oneKindsName;
        private String oneKindsId;

        public String getOneKindsName() {
            return oneKindsName;
        }

        public void setOneKindsName(String oneKindsName) {
            this.oneKindsName = oneKindsName;
        }

        public String getOneKindsId() {
            return oneKindsId;
        }

        public void setOneKindsId(String oneKindsId) {
            this.oneKindsId = oneKindsId;
        }
    }
}
