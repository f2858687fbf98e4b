/*
 * Turns screen requests into parameter maps for NeiborCompositeModel and relays the model's
 * callbacks to the attached NeiborShareFragment. Each request method builds a fresh HashMap keyed
 * by its input names. The list request also shows progress and records the page; its callback
 * hides the progress and compares the page with 1. Callbacks touch the view only when getIView()
 * returns non-null; otherwise the answer is dropped.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBeanList;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.SharePoolBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareRankBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.NeiborShareFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class NeiborCompositePresenter extends BasePresenter<NeiborShareFragment> implements NeiborCompositeContract.ShareCompositePresenter, NeiborCompositeModel.NeiborCompositeModelListener {

    private NeiborCompositeModel neiborCompositeModel;
    // The page of the last list request, so its answer can tell a first page from more items.
    private int page;

    /**
     * A new presenter starts with a null field, so each presenter builds one model with itself as
     * the listener.
     */
    public NeiborCompositePresenter() {
        if (neiborCompositeModel == null) {
            neiborCompositeModel = new NeiborCompositeModel(this);
        }
    }

    @Override
    public void getPlatPool(String estateId) {
        Map<String, Object> params = new HashMap<>();
        // The key "estateId" is the name the request sends this value under.
        params.put("estateId", estateId);
        neiborCompositeModel.getPlatPool(params);
    }

    @Override
    public void newGetShareExample(String estateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        neiborCompositeModel.newGetShareExample(params);
    }

    @Override
    public void newGetNeighbourShare(int useType, int page) {
        // Progress is shown before the request and hidden in newGetNeighbourShareCallBack on both
        // success and error.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("useType", useType);
        params.put("page", page);
        // The page is stored before the request goes out. If a second list request starts before
        // the first answers, both answers are judged by the later page.
        this.page = page;
        neiborCompositeModel.newGetNeighbourShare(params);
    }

    @Override
    public void getPlatPoolCallBack(int code, List<SharePoolBean> list, ApiException e) {
        if (getIView() != null) {
            if (code == 0) {

                getIView().getPlatPool(list);
            } else {
                // On failure the view gets the exception's own code and message; the model's error
                // branch always passes a non-null exception.
                getIView().getPlatPoolError(e.getCode(), e.getMessage());
            }
        }
    }


    @Override
    public void newGetShareExampleCallBack(int code, ShareRankBean shareRankBean, ApiException e) {
        if (getIView() != null) {
            if (code == 0) {
                getIView().newGetShareExample(shareRankBean);
            } else {
                getIView().newGetShareExampleError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void newGetNeighbourShareCallBack(int code, ShareBeanList shareBeanList, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                // For example, after newGetNeighbourShare(type, 1) the flag is true, and after
                // page 2 it is false.
                getIView().newGetNeighbourShare(shareBeanList, page == 1);
            } else {
                getIView().newGetNeighbourShareError(e.getCode(), e.getMessage());
            }
        }

    }

}
