/*
 * Sends the two leaseback index requests through the inherited `apiService` and reports each
 * outcome to a single-method callback. Both requests go through `CommonTransformer` and a
 * `BaseObserver` whose success handler receives the raw response string. That string is parsed
 * into beans: one `GoodsBean` for a goods page, or a list of `OptionBean` for the options. On
 * success the callback gets `true`, an empty error string and the parsed data. On failure it gets
 * `false`, the `ApiException` message and `null`, so callers must check `isSuccess` before using
 * the data.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.GoodsBean;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.OptionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeasebackModel extends BaseModel {

    public void getGoodsList(String categoryId, int page, final GoodsListCallBack callBack) {
        HashMap<String, String> paiMap = new HashMap<>();
        // The category id travels under the key `shareKindsId`, and the page number is sent as its
        // decimal string.
        paiMap.put("shareKindsId", categoryId);
        paiMap.put("page", String.valueOf(page));
        apiService.retGoodsList(paiMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        callBack.next(true, "", GsonUtils.parserJsonToObject(s, GoodsBean.class));
                    }
                }));
    }

    public void getTypes(final TypesCallBack callBack) {
        HashMap<String, String> paiMap = new HashMap<>();
        // The options request always sends `type` as the fixed value "1"; no caller can change it.
        paiMap.put("type", "1");
        apiService.getOptions(paiMap).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        callBack.next(true, "", GsonUtils.parserJsonToListObjects(s, OptionBean.class));
                    }
                }));
    }

    /**
     * Both callback interfaces are package-private, so only classes in this package, such as the
     * presenter, can implement them.
     */
    interface TypesCallBack {
        void next(boolean isSuccess, String error, List<OptionBean> options);
    }

    interface GoodsListCallBack {
        void next(boolean isSuccess, String error, GoodsBean retGoods);
    }
}
