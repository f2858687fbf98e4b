/*
 * Plain data holder for one second-level category, filled by Gson from the category list response
 * and passed to the details view as id and name strings.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean;

public class LikeCategoryBean {

    /**
     * twoKindsId : 作品二级分类id
     * twoKindsName : 作品二级分类名称
     */

    private String twoKindsId;
    private String twoKindsName;

    public String getTwoKindsId() {
        return twoKindsId;
    }

    public String getTwoKindsName() {
        return twoKindsName;
    }

    public void setTwoKindsId(String twoKindsId) {
        this.twoKindsId = twoKindsId;
    }

    public void setTwoKindsName(String twoKindsName) {
        this.twoKindsName = twoKindsName;
    }
}
