/*
 * Carries a push payload naming an estate by id and name, a shop id and a state, with plain
 * getters and setters and no logic.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean;

public class PushBean {

    /**
     * estateId : 某小区/楼盘id
     * estateName : 某小区/楼盘名称
     * shopId : 某商圈店铺id
     * state : [1, 2, 3, 4]  //1为正常 2为到期 3为下架 4为不存在
     */

    private String estateId;
    private String estateName;
    private String shopId;
    private String state;

    public String getEstateId() {
        return estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * state is a String even though the codes listed above are numbers 1 to 4. Comparisons must
     * therefore be made against text such as "1", not ints.
     */
    public String getState() {
        return state;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setState(String state) {
        this.state = state;
    }
}
