/*
 * Payment-result presenter bound to the result view. It adds no behaviour beyond BasePresenter.
 */
package com.fenvovio.idleshare.c10_pay_res.c10_01_payres.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;

public class ShareGoodsPayResPresenter extends BasePresenter<ShareGoodsPayResContracts.IGoodsPayResView> implements ShareGoodsPayResContracts.IGoodsPayResPresenter {

    public ShareGoodsPayResPresenter() {
    }

}
