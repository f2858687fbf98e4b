/*
 * Connects the search screen to the model. It builds request parameter maps, hands them to the
 * model it created with itself as listener, and routes the model's callbacks to the attached view.
 * Each callback first checks that a view is still attached and drops the result if not.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ServiceFilterBean;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ShareGoodsBean;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.ui.SearchResultActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSearchPresenter extends BasePresenter<SearchResultActivity> implements ShareSearchContract.ShareSearchPresenter, ShareSearchModel.ShareSearchModelListener {

    private ShareSearchModel shareSearchModel;

    public ShareSearchPresenter() {
        if (shareSearchModel == null) {
            shareSearchModel = new ShareSearchModel(this);
        }
    }

    /**
     * 获取筛选项
     */
    @Override
    public void getOption() {
        Map<String, Object> map = new HashMap<>();
        // The option request always sends type 3.
        map.put("type", 3);
        shareSearchModel.getOption(map);
    }

    @Override
    public void getOptionCallBack(int code, List<ServiceFilterBean> list, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (code == 0) {
            getIView().getOption(list);
        } else {
            // On failure the exception is present, so its code and message are passed on.
            getIView().getOptionError(e.getCode(), e.getMessage());
        }
    }

    /**
     * 搜索商品请求
     */
    @Override
    public void searchGoods(String goodsName, int sortType, int sortRule, String serviceCon, int page, double lon, double lat) {
        if (getIView() == null) {
            return;
        }
        // Progress is shown before the request and hidden in searchGoodsCallBack; if the view is
        // gone by then, that callback returns early and hideProgress is not called.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsName", goodsName);
        // sortType is sent under the key useType.
        map.put("useType", sortType);
        map.put("sortRule", sortRule);
        map.put("serviceCon", serviceCon);
        map.put("page", page);
        map.put("lon", lon);
        map.put("lat", lat);
        shareSearchModel.searchGoods(map);
    }

    @Override
    public void searchGoodsCallBack(int code, ShareGoodsBean shareGoodsBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden for both outcomes before branching on the code.
        getIView().hideProgress();
        if (code == 0) {
            getIView().searchGoods(shareGoodsBean);
        } else {
            getIView().searchGoodsError(e.getCode(), e.getMessage());
        }
    }


}
