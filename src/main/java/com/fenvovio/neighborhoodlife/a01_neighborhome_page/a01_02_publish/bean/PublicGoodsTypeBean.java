/*
 * Holds one category's id and display text; no code here sets them, so both stay null unless
 * filled from outside.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布闲置时可选的一个物品分类。
 */
public class PublicGoodsTypeBean implements Serializable {
    private String optionId;
    public String getOptionId() {
        return optionId;
    }
    private String option;
    public String getOption() {
        return option;
    }
}
