/*
 * Connects ShareRankActivity to ShareRankModel. It starts requests with empty parameter maps and
 * receives the model's callbacks as its listener. It forwards results to the view from getIView.
 * Each callback returns early when no view is attached, since a response can arrive after the
 * screen is gone. Only the ranking request shows and hides the loading indicator.
 */
package com.fenvovio.idleshare.c01_composite.c01_02_share_rank.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareCountBean;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareRankBean;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.ui.ShareRankActivity;

import java.util.HashMap;
import java.util.Map;

public class ShareRankPresenter extends BasePresenter<ShareRankActivity> implements ShareRankContract.ShareRankPresenter, ShareRankModel.ShareRankModelListener {

    private ShareRankModel shareRankModel;

    public ShareRankPresenter() {
        // The field is always null at this point, so each presenter builds exactly one model and
        // registers itself as that model's listener.
        if (null == shareRankModel) {
            shareRankModel = new ShareRankModel(this);
        }
    }


    @Override
    public void censusCallBack(int code, ShareCountBean bean, ApiException e) {
        if (getIView() == null) return;
        // Code 0 marks success; any other code reads its details from the exception.
        if (code == 0) getIView().getCensus(bean);
        else
            getIView().getCensusError(e.getCode(), e.getMessage());

    }

    @Override
    public void getCensus() {
        Map<String, Object> map = new HashMap<>();
        shareRankModel.getCensus(map);
    }




    @Override
    public void getShareRank() {
        // Progress is shown only when a view is attached, which keeps showProgress from being
        // called on null.
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        shareRankModel.getShareRank(map);
    }

    @Override
    public void getShareRankCallBack(int code, ShareRankBean bean, ApiException e) {
        if (getIView() == null) return;
        // Progress is hidden before checking the outcome, so the dialog closes on errors too.
        getIView().hideProgress();
        if (code == 0) {
            getIView().getShareRank(bean);
        } else {
            getIView().getShareRankError(e.getCode(), e.getMessage());
        }

    }


}
