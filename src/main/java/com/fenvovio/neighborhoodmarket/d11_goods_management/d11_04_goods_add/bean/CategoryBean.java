package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class CategoryBean {
    private String categoryName;
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
