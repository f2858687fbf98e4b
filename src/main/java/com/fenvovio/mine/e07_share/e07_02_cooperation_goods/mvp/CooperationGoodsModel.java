/*
 * Requests the share-goods list through the inherited apiService and runs it through
 * CommonTransformer and BaseObserver. It reports the outcome to one OnModelListener as a numeric
 * code: 0 with the ApiException on failure, 1 with the Gson-parsed list on success.
 */
package com.fenvovio.mine.e07_share.e07_02_cooperation_goods.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.bean.DealShareGoodsBean;

import java.util.List;
import java.util.Map;

public class CooperationGoodsModel extends BaseModel {

    private OnModelListener onModelListener;

    /**
     * Package-private. The presenter passes itself here, so every result returns to it.
     */
    CooperationGoodsModel(OnModelListener onModelListener) {
        this.onModelListener = onModelListener;
    }

    void getDealShareGoods(Map<String, Object> params) {
        apiService.getDealShareGoods(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onModelListener.getDealShareGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String json) {
                        // The success payload is parsed as a JSON array of DealShareGoodsBean.
                        List<DealShareGoodsBean> list = GsonUtils.parserJsonToListObjects(json, DealShareGoodsBean.class);
                        onModelListener.getDealShareGoodsListener(1, list, null);
                    }
                }));
    }


    /**
     * The code tells which of data or e carries the result; this model passes null for the other.
     */
    interface OnModelListener {
        void getDealShareGoodsListener(int code, List<DealShareGoodsBean> data, ApiException e);
    }
}
