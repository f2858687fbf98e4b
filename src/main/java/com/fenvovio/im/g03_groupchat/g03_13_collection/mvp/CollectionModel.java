/*
 * Requests one page of the collection list through the inherited apiService and reports the
 * outcome through ICollectionCallBack. The request passes through CommonTransformer and
 * BaseObserver, which route it to error or success. On success, the JSON is parsed into a
 * CollectBean.
 */
package com.fenvovio.im.g03_groupchat.g03_13_collection.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.g03_groupchat.g03_13_collection.bean.CollectBean;

import java.util.HashMap;

public class CollectionModel extends BaseModel {

    //获取收藏列表
    public void getCollectionList(int page, final ICollectionCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // The page number is the only request parameter, sent under the key "page".
        params.put("page", page);
        apiService.getCollectList(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // A failure passes the exception's message with a null bean, so callers
                        // must check isSuccess before using the bean.
                        callBack.next(false, e.message, null);
                    }

                    @Override
                    public void success(String json) {
                        CollectBean bean = GsonUtils.parserJsonToObject(json, CollectBean.class);
                        // A success always sends an empty message.
                        callBack.next(true, "", bean);
                    }
                }));
    }


    //................接口回调......................
    interface ICollectionCallBack {
        void next(boolean isSuccess, String mesage, CollectBean bean);
    }
}
