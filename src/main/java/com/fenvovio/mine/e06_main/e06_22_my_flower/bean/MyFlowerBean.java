package com.fenvovio.mine.e06_main.e06_22_my_flower.bean;

import java.util.List;

/**
 * The user's red flowers (a07_02_03 getRedFlowersRecord): how many they have, and one page of
 * flowers received and given.
 */
public class MyFlowerBean {
    private int redFlowersNum;
    private int pageSize;
    private List<FlowerHistory> flowerHistory;

    public int getRedFlowersNum() {
        return redFlowersNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<FlowerHistory> getFlowerHistory() {
        return flowerHistory;
    }

    /** One flower entry: inoutType 1 received, else given; operation 0 系统赠送, 1 赠送, 2 社区黄页. */
    public static class FlowerHistory {
        private int inoutType;
        private int redFlowersNum;
        private int operation;
        private String nickName;
        private String building;
        private String time;

        public int getInoutType() {
            return inoutType;
        }

        public int getRedFlowersNum() {
            return redFlowersNum;
        }

        public int getOperation() {
            return operation;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBuilding() {
            return building;
        }

        public String getTime() {
            return time;
        }
    }
}
