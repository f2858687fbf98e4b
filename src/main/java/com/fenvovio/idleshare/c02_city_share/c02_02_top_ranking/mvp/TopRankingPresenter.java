/*
 * Connects the ranking screen to TopRankingModel: GetTab asks the model for the tab options of the
 * given type and sends them to the attached view, or shows the error message when the request
 * fails.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.TabBean;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.ui.TopRankingActivity;

import java.util.List;

public class TopRankingPresenter extends BasePresenter<TopRankingActivity> implements TopRankingContract.TopRankingPresenter {
    private TopRankingModel model;

    public TopRankingPresenter() {
        model = new TopRankingModel();
    }


    /**
     * 获取TopRanking标签数据.
     */
    public void GetTab(int optionId) {
        model.getOption(optionId, new TopRankingModel.OnGetTabCallBack() {
            @Override
            public void next(boolean isSuccess, String message, List<TabBean> tabBeens) {
                // With no view attached the response is dropped instead of being dereferenced.
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    getIView().showTab(tabBeens);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }
}
