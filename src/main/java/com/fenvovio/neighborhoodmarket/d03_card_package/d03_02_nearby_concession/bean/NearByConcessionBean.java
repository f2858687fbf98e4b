package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class NearByConcessionBean {
    private String ddValue;
    private String id;

    public String getDdValue() {
        return ddValue;
    }

    public void setDdValue(String ddValue) {
        this.ddValue = ddValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
