/*
 * Runs the screen's two network requests through the inherited apiService, turns each response
 * into a JSON string with CommonTransformer, and parses it with Gson into beans. Each outcome goes
 * to the single listener given at construction. Success passes code 0, the parsed data and no
 * exception; an error passes the exception's code, no data and the exception itself. Both
 * callbacks call the listener without a null check.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsCategory;

import java.util.List;
import java.util.Map;

/**
 * 间壁共享会
 */
public class ShareMoreModel extends BaseModel {
    private ShareMoreModelListener shareMoreModelListener;

    public ShareMoreModel(ShareMoreModelListener shareMoreModelListener) {
        this.shareMoreModelListener = shareMoreModelListener;
    }

    /**
     * 获取分类信息
     */
    public void getOption(Map<String, Object> map) {
        apiService.getOption(map).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        shareMoreModelListener.getOptionCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        // Parses the string as a JSON array of MoreGoodsCategory. The raw List
                        // reaches the List<MoreGoodsCategory> parameter through an unchecked
                        // conversion.
                        List category = GsonUtils.parserJsonToListObjects(data, MoreGoodsCategory.class);
                        shareMoreModelListener.getOptionCallBack(0, category, null);
                    }
                }));
    }

    /**
     * 查询共享圈下的全部商品
     */
    public void getPoolAllGoods(Map<String, Object> map) {
        apiService.newGetPoolAllGoods(map).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        shareMoreModelListener.getPoolAllGoodsCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        // Parses the string as one JSON object holding both the category list and
                        // the goods list that the view reads.
                        MoreGoodsBean bean = GsonUtils.parserJsonToObject(data, MoreGoodsBean.class);
                        shareMoreModelListener.getPoolAllGoodsCallBack(0, bean, null);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this package, such as the presenter, can receive the
     * model's results.
     */
    interface ShareMoreModelListener {
        void getOptionCallBack(int code, List<MoreGoodsCategory> optionList, ApiException e);

        void getPoolAllGoodsCallBack(int code, MoreGoodsBean poolAllGoodsBean, ApiException e);
    }
}
