/*
 * Holds one result of shared goods, made of a total count and a list of items. Each item carries
 * picture paths, a nested user object, a creation time, a name, a rent, a degree string and an id.
 * All three classes are plain holders whose setters store the given value or reference and whose
 * getters return it unchanged.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class ShareBeanList {
    /**
     * Set independently of goodsList, and nothing here ties it to the list size, so it can differ
     * from goodsList.size().
     */
    private int totalCount;
    /**
     * Null until setGoodsList is called.
     */
    private List<GoodsListBean> goodsList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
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
         * Stored as given by setPicUris, so null and empty lists both pass through unchanged.
         */
        private List<String> picUris;
        /**
         * A single nested object per item rather than a list; it is null until setUser is called.
         */
        private UserBean user;
        /**
         * Kept as text; this class does not parse or format it.
         */
        private String createTime;
        private String goodsName;
        /**
         * Stored as a double, with no rounding or currency handling here.
         */
        private double rent;
        private String degree;
        private String goodsId;

        public List<String> getPicUris() {
            return picUris;
        }

        public void setPicUris(List<String> picUris) {
            this.picUris = picUris;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getRent() {
            return rent;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /** One entry of the list above. */
        public static class UserBean {
            /**
             * Belongs to the object held in GoodsListBean.user; an avatar path stored as text.
             */
            private String avatarUri;
            private String building;
            /**
             * An int with no range check; it is 0 until setRank is called.
             */
            private int rank;
            private String userId;
            private String nickName;

            public String getAvatarUri() {
                return avatarUri;
            }

            public void setAvatarUri(String avatarUri) {
                this.avatarUri = avatarUri;
            }

            public String getBuilding() {
                return building;
            }

            public void setBuilding(String building) {
                this.building = building;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
