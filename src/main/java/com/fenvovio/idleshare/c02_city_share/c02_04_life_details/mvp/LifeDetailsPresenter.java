/*
 * Turns a first-level category id into a request for its second-level categories and passes the
 * answer to the attached details view. The presenter registers itself as the model's listener, so
 * the response lands in getLikeLifeTwoCallBack, which picks the success or error view method by
 * code.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeCategoryBean;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.ui.LifeDetailsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeDetailsPresenter extends BasePresenter<LifeDetailsActivity> implements LifeDetailsContract.LifeDetailsPresenter, LifeDetailsModel.LifeDetailsModelListener {

    private LifeDetailsModel lifeDetailsModel;

    public LifeDetailsPresenter() {
        if (lifeDetailsModel == null) {
            lifeDetailsModel = new LifeDetailsModel(this);
        }
    }

    /**
     * 邻客生活二级分类列表
     */
    @Override
    public void getLikeLifeTwo(String useKinds1Id) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent under the key useKinds1Id; a null id still goes into the map.
        params.put("useKinds1Id", useKinds1Id);
        lifeDetailsModel.getLikeLifeTwo(params);
    }


    @Override
    public void getLikeLifeTwoCallBack(int code, List<LikeCategoryBean> likeCategoryBean, ApiException exception) {
        // If getIView() returns null when the response arrives, the result is dropped.
        if (getIView() == null) {
            return;
        }
        if (code == 0) {
            getIView().getLikeLifeTwo(likeCategoryBean);
        } else {
            // On failure the code and message come from the exception, which the model's error
            // path always passes.
            getIView().getLikeLifeTwoError(exception.getCode(), exception.getMessage());
        }
    }
}
