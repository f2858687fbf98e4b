/*
 * One page of person cards: dataList holds the cards, while totalCount and pageSize describe the
 * whole result. Nothing here compares them, so deciding whether more pages remain is left to the
 * caller.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean;

import java.util.List;

/**
 * HomeCardBean: parsed from the server's answer with GsonUtils.
 */
public class HomeCardBean {
    private int totalCount;
    private List<DataListBean> dataList;
    private int pageSize;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public int getPageSize() {
        return pageSize;
    }


    /**
     * One card; every field is a String, floor included, so it is shown as sent rather than used
     * as a number.
     */
    public static class DataListBean {
        private String avatarUri;
        private String kind2Name;
        private String kind1Name;
        private String nickName;
        private String floor;
        private String describe;
        /**
         * userId is the only field that identifies the card's person; the others are names, text
         * and an avatar address.
         */
        private String userId;

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getKind2Name() {
            return kind2Name;
        }

        public String getKind1Name() {
            return kind1Name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFloor() {
            return floor;
        }

        public String getDescribe() {
            return describe;
        }

        public String getUserId() {
            return userId;
        }

    }
}
