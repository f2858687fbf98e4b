/*
 * Fetches the wish list for a second-level category from the network and hands the outcome to the
 * single listener given at construction. The request goes through the shared transformer and a
 * BaseObserver. Its callback either parses the JSON body into a WishListBean or passes on the
 * ApiException.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;

import java.util.Map;

@Deprecated
public class WishWellFragmentModel extends BaseModel {

    private WishWellFragmentModelListener wishWellFragmentModelListener;

    public WishWellFragmentModel(WishWellFragmentModelListener wishWellFragmentModelListener) {
        this.wishWellFragmentModelListener = wishWellFragmentModelListener;
    }

    /** 获取二级类型想要的意愿列表 */
    public void getWishCategory2Model(Map<String, Object> mapParams) {
        // The map is sent as given; the presenter fills it with shareKindsId and page.
        apiService.newGetWishGoods(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        WishListBean wishCategory = GsonUtils.parserJsonToObject(json, WishListBean.class);
                        // Code 0 marks success, sent with a null exception. The presenter branches
                        // on this code alone, not on which argument is null.
                        wishWellFragmentModelListener.WishCategory2CallBack(0, wishCategory, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        wishWellFragmentModelListener.WishCategory2CallBack(e.getCode(), null, e);
                    }
                }));
    }

    interface WishWellFragmentModelListener {
        void WishCategory2CallBack(int code, WishListBean wishCategory, ApiException e);
    }
}
