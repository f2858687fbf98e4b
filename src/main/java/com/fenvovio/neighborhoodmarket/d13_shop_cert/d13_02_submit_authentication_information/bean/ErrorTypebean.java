package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class ErrorTypebean {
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
