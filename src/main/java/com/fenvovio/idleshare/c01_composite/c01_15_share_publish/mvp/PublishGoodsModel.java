/*
 * Runs the three share-publish network requests through the apiService field, pipes each through
 * CommonTransformer and a BaseObserver, and turns the outcome into a single callback. On success
 * the response string is parsed with GsonUtils into the result type, or ignored for publishing,
 * and reported with code 0 and an empty message. On failure the ApiException's code and message
 * are passed on, with null data where the callback takes data.
 */
package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共享发布
 */
public class PublishGoodsModel extends BaseModel implements PublishGoodsContract.IPublishGoodsModel {

    @Override
    public void getDegreeOption(DegreeOptionCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        apiService.getOption(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getCode(), e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        // Parses the raw success string as a JSON array of ShareGoodsTypeBean
                        // items; the callback receives whatever list the parser returns,
                        // unchecked.
                        List<ShareGoodsTypeBean> list = GsonUtils.parserJsonToListObjects(data, ShareGoodsTypeBean.class);
                        call.next(true, 0, "", list);
                    }
                }));
    }

    @Override
    public void getMyGoodsDetail(String shareId, GetMyGoodsDetailCall call) {
        Map<String, Object> map = new HashMap<>();
        // The share id is sent under the key goodsId, so callers pass a share id and the server
        // receives it as goodsId.
        map.put("goodsId", shareId);
        apiService.getMyGoodsDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getCode(), e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        // Parses the success string as one object; the model does no field checks
                        // before handing it to the callback.
                        MyShareGoodsBean bean = GsonUtils.parserJsonToObject(data, MyShareGoodsBean.class);
                        call.next(true, 0, "", bean);
                    }
                }));
    }

    @Override
    public void issueShareGoods(Map<String, Object> map, IssueShareGoodsCall call) {
        // The caller's map is sent as given; this method adds no keys of its own.
        apiService.issueShareGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void success(String data) {
                        // The response payload is discarded, so success carries no data to the
                        // presenter.
                        call.next(true, 0, "");
                    }
                }));
    }

}
