/*
 * Carries no data; an instance in the adapter list selects the empty-data row.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean;

/**
 * 空数据填充
 */

public class EmptyBean {

    public EmptyBean() {
    }
}
