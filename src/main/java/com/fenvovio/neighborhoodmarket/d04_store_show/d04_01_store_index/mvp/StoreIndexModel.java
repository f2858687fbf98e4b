/*
 * Sends the store-index requests through apiService, turns each JSON reply into a bean with
 * GsonUtils, and reports it through the matching contract callback. Every request reuses one
 * parameter map, table, which is never cleared, so each call also sends every key put by earlier
 * calls on the same instance. The goods list, coupon list and detail requests add no keys and
 * depend on getStoreBaseInfo having stored tokenId, userId and shopId first. Errors arrive as
 * ApiException and become isSuccess false with its message.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.CouponsGetBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreBaseInfoBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreDetailShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreEvaluationShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsDetailBean;

import java.util.HashMap;

public class StoreIndexModel extends BaseModel implements StoreIndexContract.IStoreIndexModel {

    /**
     * Request parameters shared by all methods. Keys persist between calls, so a couponId put by
     * getCoupons is also sent with the next comment-list request.
     */
    private HashMap<String, Object> table = new HashMap<>();

    @Override
    public void getCoupons(String couponId, CouponsGetCall call) {
        table.put("couponId", couponId);
        apiService.getShopCoupons(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                // Failure passes an empty id rather than null.
                call.next(false, baseErrorBean.getMessage(), "");
            }

            @Override
            public void success(String data) {
                // The reply is parsed as CouponsGetBean, and only its cardBagCouponId reaches the
                // caller.
                CouponsGetBean getBean = GsonUtils.parserJsonToObject(data, CouponsGetBean.class);
                call.next(true, "", getBean.getCardBagCouponId());
            }
        }));
    }

    /***商家概要**/
    @Override
    public void getStoreBaseInfo(String tokenId, String userId, String shopId, StoreBaseCall call) {
        // These three keys stay in table and are what the later parameterless requests send.
        table.put("tokenId", tokenId);
        table.put("userId", userId);
        table.put("shopId", shopId);
        apiService.getShopBaseInfo(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                // The raw error code is passed up so the presenter can single out 1005; success
                // reports 0.
                call.next(false, baseErrorBean.getMessage(), baseErrorBean.code, null);
            }

            @Override
            public void success(String data) {
                call.next(true, "", 0, GsonUtils.parserJsonToObject(data, StoreBaseInfoBean.class));
            }
        }));
    }

    /***商家优惠券列表信息**/
    @Override
    public void getStoreCouponsList(StoreCouponsCall call) {
        // Adds no parameters and sends whatever table holds, which is an empty map if nothing was
        // requested before.
        apiService.getShopCouponsList(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                call.next(false, baseErrorBean.getMessage(), null);
            }

            @Override
            public void success(String data) {
                // The reply data is a JSON array, parsed into a list of StoreCouponsBean.
                call.next(true, "", GsonUtils.parserJsonToListObjects(data, StoreCouponsBean.class));
            }
        }));
    }

    /***商家详情信息**/
    @Override
    public void getStoreDetailShow(StoreDetailCall call) {
        // Like the coupon list, this relies on keys put by earlier calls.
        apiService.getShopDetailInfo(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                call.next(false, baseErrorBean.getMessage(), null);
            }

            @Override
            public void success(String data) {
                call.next(true, "", GsonUtils.parserJsonToObject(data, StoreDetailShowBean.class));
            }
        }));
    }

    /***商家评论列表信息**/
    @Override
    public void getStoreEvaluationShow(int page, StoreEvaluationCall call) {
        // page overwrites the previous page value, and any other keys already in table are sent
        // along.
        table.put("page", page);
        apiService.getShopEvaluationInfo(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                call.next(false, baseErrorBean.getMessage(), null);
            }

            @Override
            public void success(String data) {
                call.next(true, "", GsonUtils.parserJsonToObject(data, StoreEvaluationShowBean.class));
            }
        }));
    }

    @Override
    public void getStoreGoodsDetail(String goodsId, StoreGoodsDetailCall call) {
        // goodsId stays in table after this call and goes out with later requests.
        table.put("goodsId", goodsId);
        apiService.getShopGoodsDetail(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                // Reads the code through getCode(), where getStoreBaseInfo reads the code field;
                // both pass the error code up.
                call.next(false, baseErrorBean.getMessage(), baseErrorBean.getCode(), null);
            }

            @Override
            public void success(String data) {
                call.next(true, "", 0, GsonUtils.parserJsonToObject(data, StoreGoodsDetailBean.class));
            }
        }));
    }

    /***商家商品列表信息**/
    @Override
    public void getStoreGoodsShow(StoreGoodsCall call) {
        // Sends table as it is, with no keys of its own.
        apiService.getShopGoodsInfo(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                call.next(false, baseErrorBean.getMessage(), null);
            }

            @Override
            public void success(String data) {
                call.next(true, "", GsonUtils.parserJsonToObject(data, StoreGoodsBean.class));
            }
        }));
    }

    /**
     * Shape of the favorite reply; only isStar is read.
     */
    class StartEntity {
        // 1 表示已经收藏
        int isStar;

        boolean isStart() {
            // Only 1 counts as favorited; 0 or any other number gives false.
            return isStar == 1;
        }
    }

    /***是否收藏此商铺**/
    public void goStart(String shopId, StoreStartCall call) {
        // Overwrites the shopId stored by getStoreBaseInfo.
        table.put("shopId", shopId);
        apiService.goStart(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                // Failure reports false as the favorite state.
                call.next(false, baseErrorBean.getMessage(), false);
            }

            @Override
            public void success(String data) {
                StartEntity entity = GsonUtils.parserJsonToObject(data, StartEntity.class);
                call.next(true, "", entity.isStart());
            }
        }));
    }

    /***评论是否有用**/
    @Override
    public void postEvaluationUseFul(String commentId, int type, EvaluationUseFulCall call) {
        table.put("commentId", commentId);
        // The server field gets type minus one, so type 1 sends 0 and type 2 sends 1.
        table.put("isUserful", type - 1);
        apiService.postEvaluationUseFul(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException baseErrorBean) {
                call.next(false, baseErrorBean.getMessage());
            }

            @Override
            public void success(String data) {
                // The reply body is ignored; only success matters.
                call.next(true, "");
            }
        }));
    }
}
