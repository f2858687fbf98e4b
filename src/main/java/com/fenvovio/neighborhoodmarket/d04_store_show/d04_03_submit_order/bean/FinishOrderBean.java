/*
 * Holds the result of a submitted order, its price and shop order code, which SubmitOrderModel
 * fills from the server's JSON response through GsonUtils.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean;

public class FinishOrderBean {

	private double orderPrice;
	private String shopOrderCode;

	public double getOrderPrice() {
		return orderPrice;
	}

	public String getShopOrderCode() {
		return shopOrderCode;
	}

	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setShopOrderCode(String shopOrderCode) {
		this.shopOrderCode = shopOrderCode;
	}
}
