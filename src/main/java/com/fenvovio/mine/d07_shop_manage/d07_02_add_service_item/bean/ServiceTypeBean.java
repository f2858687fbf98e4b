/*
 * Two-level service category tree: each top-level kind holds its list of second-level kinds.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean;

import java.util.List;

public class ServiceTypeBean {
    public String oneKindsId;
    public String oneKindsName;
    public List<ServiceTypeSecond> twoKindsList;

    public class ServiceTypeSecond {
        public String twoKindsId;
        public String twoKindsName;
    }
}
