/*
 * Connects the screen to TaShareModel: each request method packs its arguments into a HashMap
 * under the keys the server expects and calls the model, and the model reports back through the
 * listener methods here, which forward data or error details to the attached view. The list and
 * attention requests show progress first and their callbacks hide it; the detail callback also
 * hides progress. Every callback returns early when no view is attached.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.AttentionStatusBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.TaShareGoods;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.ui.TaShareActivity;

import java.util.HashMap;
import java.util.Map;

public class TaSharePresenter extends BasePresenter<TaShareActivity> implements TaShareContract.TaSharePresenter, TaShareModel.TaShareModelListener {

    private TaShareModel taShareModel;

    /**
     * Creates the model with this presenter as its listener so network results return to the
     * callbacks below.
     */
    public TaSharePresenter() {
        if (taShareModel == null)
            taShareModel = new TaShareModel(this);
    }



    @Override
    public void getShareFollowCallBack(int code, AttentionStatusBean attention, ApiException apiException) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().isAttention(attention);
        } else {
            getIView().isAttentionError(apiException.getCode(), apiException.getMessage());
        }
    }

    @Override
    public void getShareList(String neighbourId, int page) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("neighbourId", neighbourId);
        // page is passed through as given; no paging arithmetic happens here.
        map.put("page", page);
        taShareModel.getShareList(map);
    }

    @Override
    public void isAttention(String attentionUserId, int status) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The attention target is sent under the neighbourId key, the same key the share list
        // request uses.
        map.put("neighbourId", attentionUserId);
        map.put("attentionStatus", status);
        taShareModel.isAttention(map);
    }

    @Override
    public void myShareDetail(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        taShareModel.myShareDetail(map);
    }

    @Override
    public void myShareDetailCallBack(int code, MyShareGoodsBean shareGoodsBean, ApiException apiException) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().myShareDetail(shareGoodsBean);
        } else {
            getIView().myShareDetailError(apiException.getCode(), apiException.getMessage());
        }
    }


    @Override
    public void shareListCallBack(int code, TaShareGoods shareGoods, ApiException apiException) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().showGetShareList(shareGoods);
        } else {
            getIView().showGetShareListError(apiException.getCode(), apiException.getMessage());
        }

    }

    @Override
    public void wantBorrow(String goodsId, int isNeighbour) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // isNeighbour is sent under the goodsType key, and no progress indicator is shown for this
        // request.
        map.put("goodsType", isNeighbour);
        taShareModel.wantBorrow(map);
    }

    @Override
    public void wantBorrowCallBack(int code, ApiException apiException) {
        if (getIView() == null)
            return;
        // Success needs no view update; only failures reach the view, through error with the
        // exception message.
        if (code == 0) {
        } else
            getIView().error(apiException.getMessage());
    }
}
