/*
 * Sends the given map to apiService.setTopicBusiness and reports the outcome to its listener. On
 * success it passes code 0 with a null exception; on failure it passes the exception's own code
 * and the exception.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;
import java.util.WeakHashMap;

public class GoodsModel extends BaseModel {

    private GoodsModelListener goodsModelListener;
    private Map<String, String> map = new WeakHashMap<>();

    public GoodsModel(GoodsModelListener goodsModelListener) {
        this.goodsModelListener = goodsModelListener;
    }

    /**
     * The map parameter shadows the field, so the caller's map is what gets sent, unchanged.
     */
    public void setTopicBusiness(Map<String, Object> map) {
        apiService.setTopicBusiness(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The reported code is taken from the exception, so a failure whose code
                        // is 0 reaches the presenter looking like success.
                        goodsModelListener.setTopicBusinessCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String string) {
                        goodsModelListener.setTopicBusinessCallBack(0, null);
                    }
                }));
    }


    interface GoodsModelListener {
        void setTopicBusinessCallBack(int code, ApiException e);
    }
}
