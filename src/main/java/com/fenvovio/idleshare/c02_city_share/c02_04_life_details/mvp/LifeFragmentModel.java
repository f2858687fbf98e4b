/*
 * Requests one page of goods for a second-level category and reports the outcome to one listener
 * set at construction. The response reaches the success callback as a JSON string, which Gson
 * parses as a single LikeLifeBean object rather than a list. Success reports code 0 with the bean;
 * failure reports the exception's code, a null bean and the exception.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeLifeBean;

import java.util.Map;

public class LifeFragmentModel extends BaseModel {
    private LifeFragmentModelListener lifeFragmentModelListener;


    interface LifeFragmentModelListener {
        void getLikeLifeTwoGoodsCallBack(int code, LikeLifeBean likeLifeBean, ApiException exception);
    }

    public LifeFragmentModel(LifeFragmentModelListener lifeFragmentModelListener) {
        this.lifeFragmentModelListener = lifeFragmentModelListener;
    }

    /**
     * 生活二级界商品列表
     */
    public void getLikeLifeTwoGoods(Map<String, Object> params) {
        apiService.getLikeLifeTwoGoods(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String s) {
                // The whole response maps onto one object; the goods rows shown by the list
                // adapter live inside it as GoodsListBean items.
                LikeLifeBean likeLifeBean = GsonUtils.parserJsonToObject(s, LikeLifeBean.class);
                lifeFragmentModelListener.getLikeLifeTwoGoodsCallBack(0, likeLifeBean, null);
            }

            @Override
            public void error(ApiException e) {
                lifeFragmentModelListener.getLikeLifeTwoGoodsCallBack(e.getCode(), null, e);
            }
        }));
    }

}
