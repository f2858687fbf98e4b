/*
 * Requests the goods of one kind from the server and converts the JSON reply into a list for the
 * presenter.
 */
package com.fenvovio.idleshare.c01_composite.c01_13_share_more.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.bean.ShareGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闲置-更多数据
 */
public class ShareGoodsMoreModel extends BaseModel implements ShareGoodsMoreContract.ShareGoodsMoreModel {


    @Override
    public void getMoreShareGoods(String kindId, final MoreShareGoodsCall callback) {
        // The request parameters hold a single entry keyed "kindId"; a null kindId is still put
        // into the map.
        Map<String, Object> params = new HashMap<>();
        params.put("kindId", kindId);
        apiService.getMoreShareGoods(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failures pass the exception's code and message with null data, so
                        // callers must not read the list when success is false.
                        callback.next(false, e.getCode(), e.getMessage(), null);
                    }

                    @Override
                    public void success(String responseObject) {
                        // The response arrives as a JSON string and is parsed into ShareGoodsBean
                        // objects, then returned with code 0 and an empty message.
                        List<ShareGoodsBean> result = GsonUtils.parserJsonToListObjects(responseObject, ShareGoodsBean.class);
                        callback.next(true, 0, "", result);
                    }
                }));
    }
}
