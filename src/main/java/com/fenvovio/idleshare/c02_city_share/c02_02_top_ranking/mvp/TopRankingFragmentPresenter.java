/*
 * Connects a ranking list fragment to TopRankingFragmentModel: GetGoodsInfo asks the model for one
 * category page and sends the result to the attached view, as goods data on success or as an error
 * message otherwise.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.GoodsInfoBean;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.ui.TopRankingFragment;

public class TopRankingFragmentPresenter extends BasePresenter<TopRankingFragment> implements TopRankingFragmentContract.TopRankingPresenter {

    private TopRankingFragmentModel model;

    public TopRankingFragmentPresenter() {
        model = new TopRankingFragmentModel();
    }

    public void GetGoodsInfo(String oneKindsId, int page) {
        model.getHotAllGoods(oneKindsId, page, new TopRankingFragmentModel.OnGetAllGoodsInfoCallBack() {
            @Override
            public void next(boolean isSuccess, String message, GoodsInfoBean goodsInfoBeen) {
                // With no view attached the response is dropped instead of being dereferenced.
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    getIView().showGoosData(goodsInfoBeen);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }
}
