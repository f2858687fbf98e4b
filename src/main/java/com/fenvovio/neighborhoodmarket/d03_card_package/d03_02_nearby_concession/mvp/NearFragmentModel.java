/*
 * Sends the nearby-shop and coupon-claim requests through the API service and reports each outcome
 * through the callback passed in. On success, the result JSON is parsed into one bean and next
 * receives true, an empty message and code 0. On failure, next receives false, the exception's
 * message and code, and a null bean.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByListBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;

import java.util.HashMap;
import java.util.Map;

public class NearFragmentModel extends BaseModel implements NearFragmentContract.NewWishWellFragmentModel {
    /**
     * Both requests reuse this one map and never clear it, so keys from an earlier call are still
     * sent later. For example, a drawCoupon after getAbateShop also carries categoryId, page, lon
     * and lat.
     */
    Map<String,Object> params = new HashMap<>();

    @Override
    public void getAbateShop(String categoryId, int page, double lon, double lat,final AbateShopCallBack abateShopCallBack) {
        params.put("categoryId",categoryId);
        params.put("page",page);

        params.put("lon",lon);
        params.put("lat",lat);
        apiService.getAbateShop(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                abateShopCallBack.next(false,e.getMessage(),e.getCode(),null);
            }

            @Override
            public void success(String resultJson) {
                NearByListBean abateShopBean = GsonUtils.parserJsonToObject(resultJson,NearByListBean.class);
                abateShopCallBack.next(true,"",0,abateShopBean);
            }
        }));
    }

    @Override
    public void drawCoupon(String couponId, final DrawCouponCallBack drawCouponCallBack) {
        params.put("couponId",couponId);
        apiService.drawCoupon(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                drawCouponCallBack.next(false,e.getMessage(),e.getCode(),null);

            }

            @Override
            public void success(String resultJson) {
                DrawCouponBean drawCouponBean = GsonUtils.parserJsonToObject(resultJson,DrawCouponBean.class);
                drawCouponCallBack.next(true,"",0,drawCouponBean);
            }
        }));
    }
}
