/*
 * Holds the shop-type list from the industry-type response, each entry pairing a name and an id.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean;

import java.util.List;

public class ShopTypeBean {
    public List<ShopType> shopTypeList;

    public class ShopType {
        public String shopType;
        public String shopTypeId;
    }
}
