/*
 * Pairs the address data with the lender information for the manager and address row. Both
 * references stay null until their setters run.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

public class GoodsManagerAndAddressBean {

    /**
     * 地址信息
     */
    private GoodsAddressBean addressBean;

    /**
     * 管理人员信息
     */
    private GoodsManagerInfoBean managerInfoBean;

    public GoodsAddressBean getAddressBean() {
        return addressBean;
    }

    public GoodsManagerInfoBean getManagerInfoBean() {
        return managerInfoBean;
    }

    public void setAddressBean(GoodsAddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setManagerInfoBean(GoodsManagerInfoBean managerInfoBean) {
        this.managerInfoBean = managerInfoBean;
    }
}
