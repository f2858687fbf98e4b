/*
 * Carries only a list of item names; nothing here creates the list, so it stays null unless the
 * parser fills it.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.bean;

import java.util.List;

/**
 * UseVIPBean: parsed from the server's answer with GsonUtils.
 */
public class UseVIPBean {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }


    public static class ItemListBean {
        private String itemName;

        public String getItemName() {
            return itemName;
        }

    }
}
