/*
 * Sends coupon-list and delete requests through the inherited apiService, passes each one through
 * CommonTransformer and a BaseObserver, and reports the outcome to the listener given at
 * construction. Each callback carries a type flag: 1 on success, 0 on error together with the
 * ApiException. The list call parses the JSON into a DiscountsBean with Gson before reporting.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.bean.DiscountsBean;

import java.util.Map;

public class DiscountsManageModel extends BaseModel {
    private static final String TAG = "AddDiscountsModel";

    private OnDiscountsManageModelListener onDiscountsManageModelListener;

    /**
     * The listener is required, because both the success and error paths call it without a null
     * check.
     */
    DiscountsManageModel(OnDiscountsManageModelListener onDiscountsManageModelListener) {
        this.onDiscountsManageModelListener = onDiscountsManageModelListener;
    }

    //删除优惠券
    void delShopDiscounts(Map<String, Object> map) {
        apiService
                .delShopDiscounts(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // A successful delete carries no data, and the response JSON is not read.
                        onDiscountsManageModelListener.delShopCouponListener(1, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onDiscountsManageModelListener.delShopCouponListener(0, e);
                    }
                }));
    }


    //获取优惠券列表
    void getShopCouponList(Map<String, Object> map) {
        apiService
                .getShopCouponList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // Parsing happens inside the success callback, so the listener receives
                        // the bean rather than raw JSON.
                        DiscountsBean discountsBean = GsonUtils.parserJsonToObject(json, DiscountsBean.class);
                        onDiscountsManageModelListener.getShopCouponListListener(1, discountsBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onDiscountsManageModelListener.getShopCouponListListener(0, null, e);
                    }
                }));
    }

    //返回模型
    interface OnDiscountsManageModelListener {
        /**
         * type is 1 on success with e null, and 0 on failure with e set.
         */
        void delShopCouponListener(int type, ApiException e);

        /**
         * On success the bean is set and e is null; on failure the bean is null and e is set.
         */
        void getShopCouponListListener(int type, DiscountsBean discountsBean, ApiException e);
    }

}
