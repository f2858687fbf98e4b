/*
 * Links the store index view to StoreIndexModel. Each request method shows progress and asks the
 * model, and when the reply comes it hides progress and forwards either the bean or the error
 * message to the view. Every reply first checks getIView() for null, so results that arrive after
 * the view is gone are dropped. Failures become toasts, with three exceptions: base info and goods
 * detail with code 1005 call dedicated error hooks, and the comment list also calls
 * finishStoreEvaluationError. The presenter owns one model, so all its requests share that model's
 * parameter map.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreBaseInfoBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreDetailShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreEvaluationShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsDetailBean;

import java.util.List;

public class StoreIndexPresenter extends BasePresenter<StoreIndexContract.IStoreIndexView> implements StoreIndexContract.IStoreIndexPresenter {

    /**
     * One model per presenter; its table carries shopId and the other keys from getStoreBaseInfo
     * to the later parameterless requests.
     */
    private StoreIndexModel model = new StoreIndexModel();

    @Override
    public void getCoupons(String couponId, int position) {
        // getIView() is used here without a null check, so the view must be attached when any
        // request that starts with showProgress is made.
        getIView().showProgress();
        model.getCoupons(couponId, new StoreIndexContract.IStoreIndexModel.CouponsGetCall() {
            @Override
            public void next(boolean isSuccess, String message, String cardBagCouponId) {
                // Drops the reply if the view was detached while the request ran, in which case
                // progress is not hidden either.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    // position comes from the enclosing call and is untouched by the model.
                    getIView().finishGetCoupons(position, cardBagCouponId);
                } else {
                    getIView().toast(message);
                }
            }
        });
    }

    /***商家概要**/
    @Override
    public void getStoreBaseInfo(String tid, String uid, String shopId) {
        // Should run before the coupon-list, detail and goods-list requests, which send the shopId
        // and user keys stored here.
        getIView().showProgress();
        model.getStoreBaseInfo(tid, uid, shopId, new StoreIndexContract.IStoreIndexModel.StoreBaseCall() {
            @Override
            public void next(boolean isSuccess, String message, int code, StoreBaseInfoBean baseInfo) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishStoreBaseInfo(baseInfo);
                } else {
                    // Code 1005 goes to finishStoreError with no toast; other codes show the
                    // server message.
                    if (code == 1005) {
                        getIView().finishStoreError();
                    } else {
                        getIView().toast(message);
                    }
                }
            }
        });
    }

    /***商家优惠券列表信息**/
    @Override
    public void getStoreCouponsList() {
        getIView().showProgress();
        // No arguments are needed because the model sends its accumulated table.
        model.getStoreCouponsList(new StoreIndexContract.IStoreIndexModel.StoreCouponsCall() {
            @Override
            public void next(boolean isSuccess, String message, List<StoreCouponsBean> list) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishStoreCoupons(list);
                } else {
                    getIView().toast(message);
                }
            }
        });
    }

    /***商家详情信息**/
    @Override
    public void getStoreDetailShow() {
        getIView().showProgress();
        model.getStoreDetailShow(new StoreIndexContract.IStoreIndexModel.StoreDetailCall() {
            @Override
            public void next(boolean isSuccess, String message, StoreDetailShowBean shopDetailInfo) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishStoreDetailShow(shopDetailInfo);
                } else {
                    getIView().toast(message);
                }
            }
        });
    }

    /***商家评论列表信息**/
    @Override
    public void getStoreEvaluationShow(final int page) {
        getIView().showProgress();
        model.getStoreEvaluationShow(page, new StoreIndexContract.IStoreIndexModel.StoreEvaluationCall() {
            @Override
            public void next(boolean isSuccess, String message, StoreEvaluationShowBean bean) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    // isClear is true only for page 1, so page 1 gives true and page 3 gives
                    // false.
                    getIView().finishStoreEvaluationShow(bean, page == 1);
                } else {
                    // On failure the view gets the message first and then the error hook.
                    getIView().toast(message);
                    getIView().finishStoreEvaluationError();
                }
            }
        });
    }

    @Override
    public void getStoreGoodsDetail(String goodsId) {
        getIView().showProgress();
        model.getStoreGoodsDetail(goodsId, new StoreIndexContract.IStoreIndexModel.StoreGoodsDetailCall() {
            @Override
            public void next(boolean isSuccess, String message, int code, StoreGoodsDetailBean bean) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishStoreGoodsDetail(bean);
                } else {
                    // The same 1005 split as base info, but routed to finishStoreGoodsDetailError.
                    if (code == 1005) {
                        getIView().finishStoreGoodsDetailError();
                    } else {
                        getIView().toast(message);
                    }
                }
            }
        });
    }

    /***商家商品列表信息**/
    @Override
    public void getStoreGoodsShow() {
        getIView().showProgress();
        model.getStoreGoodsShow(new StoreIndexContract.IStoreIndexModel.StoreGoodsCall() {
            @Override
            public void next(boolean isSuccess, String message, StoreGoodsBean shopGoodsInfo) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishStoreGoodsShow(shopGoodsInfo);
                } else {
                    getIView().toast(message);
                }
            }
        });
    }


    /***是否收藏此商铺**/
    @Override
    public void goStart(String shopId) {
        // No progress is shown or hidden for this request.
        model.goStart(shopId, new StoreIndexContract.IStoreIndexModel.StoreStartCall() {
            @Override
            public void next(boolean isSuccess, String message, boolean isStart) {
                if (getIView() == null) return;
                if (isSuccess) {
                    getIView().finishStart(isStart);
                } else {
                    // Failure uses ToastUtil directly instead of the view's toast, though still
                    // only while the view is attached.
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /***评论是否有用**/
    @Override
    public void postEvaluationUseFul(String commentId, final int type) {
        getIView().showProgress();
        model.postEvaluationUseFul(commentId, type, new StoreIndexContract.IStoreIndexModel.EvaluationUseFulCall() {
            @Override
            public void next(boolean isSuccess, String message) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    // Passes back the original type, not the minus-one value the model sent.
                    getIView().finishEvaluationUseFul(type);
                } else {
                    getIView().toast(message);
                }
            }
        });
    }
}
