/*
 * Turns the city screen's requests into parameter maps for CityCompositeModel and relays the
 * model's callbacks to the attached CityShareFragment. The presenter is both the caller and the
 * listener of its model, so each request comes back through the matching CallBack method here.
 * Each callback drops the result when no view is attached. Otherwise it calls the view's success
 * method when errorCode is 0, or its error method with the exception's code and message.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityListBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.CityShareFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityCompositePresenter extends BasePresenter<CityShareFragment> implements CityCompositeContract.CityCompositePresenter, CityCompositeModel.CityCompositeModelListener {

    /**
     * Created with this presenter as its listener, so the requests and the callbacks run through
     * the same instance.
     */
    private CityCompositeModel cityCompositeModel;

    public CityCompositePresenter() {
        if (cityCompositeModel == null) {
            cityCompositeModel = new CityCompositeModel(this);
        }
    }

    /**
     * 城市模块分享商品列表
     *
     * @param oneKindsId
     * @param page 分页
     */
    @Override
    public void getAssignAllGoods(String oneKindsId, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("oneKindsId", oneKindsId);
        // type is fixed at 1, and only oneKindsId and page vary. For example, page 2 of category
        // "5" sends oneKindsId 5, type 1 and page 2.
        map.put("type", 1);
        map.put("page", page);

        cityCompositeModel.getAssignAllGoods(map);
    }

    @Override
    public void getAssignAllGoodsCallBack(int errorCode, ShareCityListBean shareCityListBean, ApiException e) {
        // A result that arrives after the view is gone is discarded here instead of being passed
        // to a null view.
        if (getIView() == null){
            return;
        }
        if (errorCode == 0) {
            getIView().getAssignAllGoods(shareCityListBean);
        } else {
            // Reached only on failure, where the model always supplies a non-null exception.
            getIView().getAssignAllGoodsError(e.getCode(), e.getMessage());
        }
    }

    /**
     * 获取城市模块轮播图
     */
    @Override
    public void getIndexIconSet() {
        // The carousel request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();

        cityCompositeModel.getIndexIconSet(map);
    }

    @Override
    public void getIndexIconSetCallBack(int errorCode, ShareCityBean shareCityBean, ApiException e) {
        if (getIView() == null){
            return;
        }
        if (errorCode == 0) {
            getIView().getIndexIconSet(shareCityBean);
        } else {
            getIView().getIndexIconSetError(e.getCode(), e.getMessage());
        }
    }

    /**
     * 获取分类列表
     */
    @Override
    public void getOption() {
        Map<String, Object> map = new HashMap<>();
        // The category list is requested with type 1, the same value the goods list sends.
        map.put("type", 1);
        cityCompositeModel.getOption(map);
    }

    @Override
    public void getOptionCallBack(int errorCode, List<ShareGoodsTypeBean> shareGoodsTypeBeanList, ApiException e) {
        if (getIView() == null){
            return;
        }
        if (errorCode == 0) {
            getIView().getOption(shareGoodsTypeBeanList);
        } else {
            getIView().getOptionError(e.getCode(), e.getMessage());
        }
    }
}
