/*
 * Sends the shop-id-by-user request through apiService and passes it through CommonTransformer.
 * The outcome goes to the listener given at construction. On success the returned JSON string is
 * parsed into a ShopApplyBean and reported with code 1. On error the listener gets code 0, a null
 * bean and the ApiException.
 */
package com.fenvovio.mine;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.Map;

public class MineModel extends BaseModel {

    private static final String TAG = "MineModel";

    private OnMineModelListener onMineModelListener;

    MineModel(OnMineModelListener listener) {
        this.onMineModelListener = listener;
    }

    void getShopIdByUserId(Map<String, Object> map) {
        apiService.getShopIdByUserId(map).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                onMineModelListener.getShopIdByUserIdListener(0, null, e);
            }

            @Override
            public void success(String s) {
                ShopApplyBean shopApplyBean = GsonUtils.parserJsonToObject(s, ShopApplyBean.class);
                onMineModelListener.getShopIdByUserIdListener(1, shopApplyBean, null);
            }
        }));
    }

    /**
     * One callback serves both outcomes: code 1 means the bean is set, and code 0 means the
     * exception is set.
     */
    interface OnMineModelListener {

        void getShopIdByUserIdListener(int code, ShopApplyBean shopApplyBean, ApiException e);
    }
}
