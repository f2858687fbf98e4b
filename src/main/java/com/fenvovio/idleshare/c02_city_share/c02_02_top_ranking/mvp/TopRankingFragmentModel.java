/*
 * Requests the hot goods for one category and page and reports the outcome through a callback. The
 * call goes through CommonTransformer and BaseObserver; on success the JSON is parsed into a
 * GoodsInfoBean and passed with true and an empty message, and on error the exception's message is
 * passed with false and a null bean.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.GoodsInfoBean;

import java.util.HashMap;

public class TopRankingFragmentModel extends BaseModel {
    /**
     * Shared by every call on this instance; each call overwrites the same two keys, so the latest
     * category and page are what is sent.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * 获取热销商品.
     */
    public void getHotAllGoods(String onekindsId, int page, final OnGetAllGoodsInfoCallBack callBack) {
        // The map key differs in case from the parameter name; the key spelling is what the
        // request carries.
        table.put("oneKindsId", onekindsId);
        table.put("page", page);
        apiService.getHotAllGoods(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {

            @Override
            public void error(ApiException e) {

                callBack.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String json) {
                GoodsInfoBean bean = GsonUtils.parserJsonToObject(json,GoodsInfoBean.class);
                callBack.next(true, "", bean);
            }
        }));
    }


    interface OnGetAllGoodsInfoCallBack {
        void next(boolean isSuccess, String message, GoodsInfoBean goodsInfoBeen);
    }

}
