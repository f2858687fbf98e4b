/*
 * Holds the post id and picture parsed from the publish request's JSON result. The values are read
 * and written through plain getters and setters.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.bean;

/**
 * 发布乡里 bean
 */
public class VillagerBean {

    private String actId;//乡贤圈-动态id

    private String pic;//乡贤圈-图片

    public String getActId() {
        return actId;
    }

    public String getPic() {
        return pic;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
