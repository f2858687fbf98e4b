/*
 * Fetches the category list through apiService.getHomemakingRange with the caller's parameter map
 * and routes the response through CommonTransformer and BaseObserver. Results go back only through
 * the listener given at construction. On success, GsonUtils parses the JSON string into a
 * MoreServiceBean list before moreServiceSuccess is called. An ApiException is passed to
 * moreServiceFailure unchanged.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;

import java.util.List;
import java.util.Map;

/**
 * 更多服务的M层，负责数据的获取
 */
public class MoreServiceModel extends BaseModel {

    private MoreServiceModelListener moreServiceModelListener;

    public MoreServiceModel(MoreServiceModelListener moreServiceModelListener) {
        this.moreServiceModelListener = moreServiceModelListener;
    }

    public void getMoreService(Map<String, Object> map) {
        apiService.getHomemakingRange(map)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                moreServiceModelListener.moreServiceFailure(e);
            }

            @Override
            public void success(String json) {
                List<MoreServiceBean> list = GsonUtils.parserJsonToListObjects(json,
                        MoreServiceBean.class);
                moreServiceModelListener.moreServiceSuccess(list);
            }
        }));
    }

    /**
     * Package-private, so only classes in this package, such as MoreServicePresenter, can
     * implement it.
     */
    interface MoreServiceModelListener {
        void moreServiceSuccess(List<MoreServiceBean> list);

        void moreServiceFailure(ApiException e);
    }
}
