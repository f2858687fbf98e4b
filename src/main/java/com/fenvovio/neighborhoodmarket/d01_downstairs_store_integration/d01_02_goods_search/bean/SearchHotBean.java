/*
 * Declares an empty bean class with no fields or methods.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.bean;

public class SearchHotBean {
}
