/*
 * Loads a page of goods for a second-level category into the attached fragment and shows a
 * progress indicator while the request runs. The request shows progress before calling the model.
 * The callback hides the progress before choosing the success or error view method by code. So
 * each started request hides the indicator once, provided the view is still there.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeLifeBean;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.ui.LifeDetailsFragment;

import java.util.HashMap;
import java.util.Map;

public class LifeFragmentPresenter extends BasePresenter<LifeDetailsFragment> implements LifeFragmentContract.LifeFragmentPresenter, LifeFragmentModel.LifeFragmentModelListener {

    private LifeFragmentModel lifeFragmentModel;

    public LifeFragmentPresenter() {
        if (lifeFragmentModel == null) {
            lifeFragmentModel = new LifeFragmentModel(this);
        }
    }

    /**
     * 邻客生活二级分类商品列表
     */
    @Override
    public void getLikeLifeTwoGoods(String twoKindsId, int page) {
        // Nothing is requested when no view is attached, so showProgress is never called without a
        // view.
        if (getIView() ==null){
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("twoKindsId", twoKindsId);
        // The page is boxed as an Integer, since the map holds Object values.
        params.put("page", page);
        lifeFragmentModel.getLikeLifeTwoGoods(params);
    }


    @Override
    public void getLikeLifeTwoGoodsCallBack(int code, LikeLifeBean likeLifeBean, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        // Hidden before branching, so both success and error clear the indicator; if the view is
        // gone by then, this step is skipped along with the rest.
        getIView().hideProgress();
        if (code == 0) {
            getIView().getLikeLifeTwoGoods(likeLifeBean);
        } else {
            getIView().getLikeLifeTwoGoodsError(exception.getCode(), exception.getMessage());
        }
    }
}
