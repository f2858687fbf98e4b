/*
 * Payment-result model that adds nothing to BaseModel and takes no arguments.
 */
package com.fenvovio.idleshare.c10_pay_res.c10_01_payres.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

public class ShareGoodsPayResModel extends BaseModel implements ShareGoodsPayResContracts.IGoodsPayResModel {


    public ShareGoodsPayResModel() {

    }

}
