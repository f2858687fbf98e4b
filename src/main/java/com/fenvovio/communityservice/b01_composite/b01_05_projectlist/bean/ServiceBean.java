/*
 * The outer page has setters as well as getters, so pageSize and serveList can be changed after
 * parsing; each ServeListBean has getters only.
 */
package com.fenvovio.communityservice.b01_composite.b01_05_projectlist.bean;

import java.util.List;

/**
 * 项目列表：某一服务类目下的一页服务（searchServiceKinds 的返回）
 */
public class ServiceBean {

    private int pageSize;
    /**
     * Stays null when the answer has no list, so check it before iterating.
     */
    private List<ServeListBean> serveList;

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Replaces the page size only; serveList is left as it is.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ServeListBean> getServeList() {
        return serveList;
    }

    public void setServeList(List<ServeListBean> serveList) {
        this.serveList = serveList;
    }

    /**
     * 一条服务：所属店铺、封面、距离（米）、电话
     */
    public static class ServeListBean {
        /**
         * The ids are kept as strings.
         */
        private String serviceId;
        private String serviceName;
        private String shopId;
        private String shopName;
        private String coverPic;
        private String tel;
        /**
         * distance and haveGoods stay 0 when absent from the answer.
         */
        private int distance;
        /**
         * An int flag, not a boolean.
         */
        private int haveGoods;

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public String getTel() {
            return tel;
        }

        public int getDistance() {
            return distance;
        }

        public int getHaveGoods() {
            return haveGoods;
        }
    }
}
