/*
 * Carries out the submit-order requests for an attached view: it shows progress, calls
 * SubmitOrderModel, and on the reply hides progress and forwards either the result or the error
 * message. All requests share one parameter map that starts with userId and tokenId read from
 * SpUtils. Keys added by one request stay for later ones, so submitOrder reaches the store-goods
 * endpoint whenever getCouponList has already put shopId or the caller's map contains it.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.mvp;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.FinishOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.ISubmitOrderView> implements SubmitOrderContract.ISubmitOrderPresenter {

	private SubmitOrderModel model;
	/**
	 * Shared request parameters that are never cleared, so actualAmount and cardBagCouponId from
	 * earlier calls are also sent with later requests.
	 */
	private HashMap<String, String> table = new HashMap<>();

	public SubmitOrderPresenter() {
		super();

		table.put("userId", SpUtils.getString(BaseApplication.getInstance(), "userId", ""));
		table.put("tokenId", SpUtils.getString(BaseApplication.getInstance(), "tokenId", ""));

		model = new SubmitOrderModel();
	}

	@Override
	public void getAddress() {
		getIView().showProgress();
		model.getAddress(table, new SubmitOrderModel.AddressCall() {
			@Override
			public void next(boolean isSuccess, String message, AddressBean bean) {
				// The view may have detached while the request ran; in that case the reply is
				// dropped.
				if (getIView() == null) {
					return;
				}

				getIView().hideProgress();
				if (isSuccess) {
					getIView().finishAddress(bean);
				} else {
					getIView().toast(message);
				}
			}
		});
	}

	@Override
	public void getCouponList(String shopId, double actualAmount) {
		getIView().showProgress();
		table.put("shopId", shopId);
		table.put("actualAmount", String.valueOf(actualAmount));
		model.getShopCouponList(table, new SubmitOrderModel.ShopCouponListCall() {
			@Override
			public void next(boolean isSuccess, String message, List<StoreCouponsBean> list) {
				if (getIView() == null) {
					return;
				}

				getIView().hideProgress();
				if (isSuccess) {
					getIView().finishCouponList(list);
				} else {
					getIView().toast(message);
				}
			}
		});
	}

	@Override
	public void getDiscount(final String cardBagCouponId, double actualAmount) {
		table.put("cardBagCouponId", cardBagCouponId);
		table.put("actualAmount", String.valueOf(actualAmount));
		getIView().showProgress();
		model.getDiscount(table, new SubmitOrderModel.OrderDiscount() {
			@Override
			public void next(boolean isSuccess, String message, String content) {
				if (getIView() == null) {
					return;
				}

				getIView().hideProgress();
				if (isSuccess) {
					// The body is parsed as the discounted amount and passed back with the coupon
					// id captured from this call.
					getIView().finishDiscount(cardBagCouponId, Double.parseDouble(content));
				} else {
					getIView().toast(message);
				}
			}
		});
	}

	@Override
	public void submitOrder(Map<String, String> stringMap) {
		getIView().showProgress();
		// The caller's entries overwrite shared keys of the same name, such as actualAmount.
		table.putAll(stringMap);
		model.submitOrder(table, new SubmitOrderModel.SubmitCall() {
			@Override
			public void next(boolean isSuccess, String message, FinishOrderBean bean) {
				if (getIView() == null) {
					return;
				}

				getIView().hideProgress();
				if (isSuccess) {
					getIView().finishOrder(bean);
				} else {
					getIView().toast(message);
				}
			}
		});
	}
}
