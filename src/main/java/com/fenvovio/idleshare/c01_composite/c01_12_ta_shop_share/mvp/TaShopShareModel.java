/*
 * Fetches one page of shared goods from the API service and reports the result to the single
 * listener given at construction. getShareList sends the parameter map unchanged and applies
 * CommonTransformer. On success it parses the response string into TaShopShareGoods and calls back
 * with code 0. On failure it calls back with the exception's code, a null bean and the exception
 * itself.
 */
package com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.bean.TaShopShareGoods;

import java.util.Map;

public class TaShopShareModel extends BaseModel {

    private TaShopShareModelListener taShareModelListener;

    public TaShopShareModel(TaShopShareModelListener taShareModelListener) {
        this.taShareModelListener = taShareModelListener;
    }

    /**
     * 获取TA的共享列表
     */
    public void getShareList(Map<String, Object> map) {
        apiService.newGetShareList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        taShareModelListener.shareListCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        TaShopShareGoods taShopShareGoods = GsonUtils.parserJsonToObject(data, TaShopShareGoods.class);
                        taShareModelListener.shareListCallBack(0, taShopShareGoods, null);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this package, such as TaShopSharePresenter, can receive
     * these results.
     */
    interface TaShopShareModelListener {
        /**
         * 获取TA的共享列表
         */
        void shareListCallBack(int code, TaShopShareGoods taShopShareGoods, ApiException e);

    }
}
