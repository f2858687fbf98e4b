/*
 * Runs the submit-order network requests through apiService, each composed with CommonTransformer
 * and observed by a BaseObserver whose callback parses the JSON with GsonUtils. Each method
 * reports once through its own small callback interface as (success flag, message, result). On
 * success the message is empty; on failure it carries the ApiException message and the result is
 * null, or an empty string for the discount call. The map passed in is sent as the request
 * parameters, and submitOrder also uses it to choose the endpoint.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.FinishOrderBean;

import java.util.HashMap;
import java.util.List;

public class SubmitOrderModel extends BaseModel {

	public void getAddress(HashMap<String, String> map, final AddressCall call) {
		apiService.getAddressList(map)
				.compose(new CommonTransformer())
				.subscribe(new BaseObserver(new OnBaseCallback() {
					@Override
					public void success(String content) {
						List<AddressBean> list = GsonUtils.parserJsonToListObjects(content, AddressBean.class);
						AddressBean result = null;

						// Picks the first address whose defaultFlag is 1; if none has it, falls
						// back to the first address, and an empty list yields a null result that
						// is still reported as a success.
						for (AddressBean bean : list) {
							if (bean.getDefaultFlag() == 1) {
								result = bean;
								break;
							}
						}

						if (result == null && !list.isEmpty()) {
							result = list.get(0);
						}

						call.next(true, "", result);
					}

					@Override
					public void error(ApiException error) {
						call.next(false, error.getMessage(), null);
					}
				}));
	}

	public void getDiscount(HashMap<String, String> map, final OrderDiscount call) {
		apiService.getSubmitOrderDiscount(map)
				.compose(new CommonTransformer())
				.subscribe(new BaseObserver(new OnBaseCallback() {
					@Override
					public void success(String content) {
						// The raw body is passed on unparsed; the presenter reads it as a number.
						call.next(true, "", content);
					}

					@Override
					public void error(ApiException error) {
						call.next(false, error.getMessage(), "");
					}
				}));
	}

	public void getShopCouponList(HashMap<String, String> map, final ShopCouponListCall call) {
		// Copies the string parameters into an Object-valued map, the form passed to
		// getShopCouponsList.
		HashMap<String, Object> param = new HashMap<>();
		param.putAll(map);

		apiService.getShopCouponsList(param)
				.compose(new CommonTransformer())
				.subscribe(new BaseObserver(new OnBaseCallback() {
					@Override
					public void success(String content) {

						List<StoreCouponsBean> list = GsonUtils.parserJsonToListObjects(content, StoreCouponsBean.class);

						call.next(true, "", list);
					}

					@Override
					public void error(ApiException error) {
						call.next(false, error.getMessage(), null);
					}
				}));
	}

	public void submitOrder(HashMap<String, String> map, final SubmitCall call) {
		// A shopId key sends the order to the store-goods endpoint, otherwise it goes to the
		// special-goods one; both replies are parsed into a FinishOrderBean.
		if (map.containsKey("shopId")) {
			apiService.submitStoreGoodsOrder(map)
					.compose(new CommonTransformer())
					.subscribe(new BaseObserver(new OnBaseCallback() {
						@Override
						public void success(String content) {
							FinishOrderBean bean = GsonUtils.parserJsonToObject(content, FinishOrderBean.class);
							call.next(true, "", bean);
						}

						@Override
						public void error(ApiException error) {
							call.next(false, error.getMessage(), null);
						}
					}));
		} else {
			apiService.submitSpecialGoodsOrder(map)
					.compose(new CommonTransformer())
					.subscribe(new BaseObserver(new OnBaseCallback() {
						@Override
						public void success(String content) {
							FinishOrderBean bean = GsonUtils.parserJsonToObject(content, FinishOrderBean.class);
							call.next(true, "", bean);
						}

						@Override
						public void error(ApiException error) {
							call.next(false, error.getMessage(), null);
						}
					}));
		}
	}

	/**
	 * Callback shapes through which the presenter receives each request's outcome.
	 */
	interface AddressCall {
		void next(boolean isSuccess, String message, AddressBean bean);
	}

	interface ShopCouponListCall {
		void next(boolean isSuccess, String message, List<StoreCouponsBean> list);
	}

	interface OrderDiscount {
		void next(boolean isSuccess, String message, String content);
	}

	interface SubmitCall {
		void next(boolean isSuccess, String message, FinishOrderBean bean);
	}

}
