/*
 * Holds a service-item list response that ServiceItemModel parses from JSON with Gson, with two
 * integer counts beside the list.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean;

import java.util.List;

public class ServiceItemBean {
    public int serviceNumDown;
    public int serviceNumUp;
    public List<ServiceItem> serviceList;

    /**
     * One entry of serviceList; it is a non-static inner class, so each instance belongs to an
     * enclosing ServiceItemBean instance.
     */
    public class ServiceItem {
        /**
         * 小区服务项Id
         */
        public String serviceId;
        public String serviceName;
        public String servicePic;
        public double prePrice;
        public double marketPrice;
    }
}
