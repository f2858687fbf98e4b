/*
 * Fetches the banner list and the shared-goods list through the inherited apiService, parses each
 * JSON response into beans with Gson, and hands the result to the caller's callback. Failures pass
 * on the ApiException code and message with a null list.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean.ShareInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdleshareNewFragmentModel extends BaseModel implements IdleshareNewFragmentContract.IdleshareNewFragmentModel {

    @Override
    public void getCarouselImage(final CarouselImageCall call) {
        Map<String, Object> map = new HashMap<>();
        // The banner request sends one parameter, carouesType set to 2, while the goods request
        // below sends an empty map.
        map.put("carouesType",2);
        apiService.getCarouselImage(map)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {
                call.next(false, ex.getCode(),ex.getMessage(),null);
            }

            @Override
            public void success(String response) {
                // The response string is parsed as a JSON array of BannerBean, and success always
                // reports code 0 with an empty message.
                List<BannerBean> data = GsonUtils.parserJsonToListObjects(response, BannerBean.class);
                call.next(true, 0,"",data);
            }
        }));
    }

    @Override
    public void getShareGoods(final ShareGoodsCall call) {
        HashMap<String, Object> map = new HashMap<>();
        apiService.getShareGoods(map)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {
                // On failure the list is null, so receivers must check isSuccess before using it.
                call.next(false, ex.getCode(),ex.getMessage(),null);
            }

            @Override
            public void success(String response) {
                List<ShareInfoBean> data = GsonUtils.parserJsonToListObjects(response, ShareInfoBean.class);
                call.next(true, 0,"",data);
            }
        }));
    }
}
