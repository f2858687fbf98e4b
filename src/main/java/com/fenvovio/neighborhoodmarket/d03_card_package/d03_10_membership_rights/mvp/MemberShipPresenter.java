/*
 * Connects MemberShipRightsActivity with MemberShipModel. Each request method checks that a view
 * is attached, shows progress, puts the card order id into a map under "vipCardOrderId" and
 * forwards the map to the model. The model calls back into this presenter as its listener. Each
 * callback checks the view again, since it may have detached while the request ran, then hides
 * progress and passes on the data or the error code and message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.UseVipRecordBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.VipItemsBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.ui.MemberShipRightsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberShipPresenter extends BasePresenter<MemberShipRightsActivity> implements MemberShipContract.MemberShipPresenter,
        MemberShipModel.MemberShipModelListener {

    private MemberShipModel memberShipModel;

    public MemberShipPresenter() {
        // The model is created here with this presenter as its listener, so it exists before any
        // request method can be called.
        if (memberShipModel == null) {
            memberShipModel = new MemberShipModel(this);
        }
    }

    @Override
    public void getUseRecord(String vipCardOrderId) {
        // With no attached view the request is dropped silently and no progress is shown.
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The server parameter key must stay "vipCardOrderId"; the model sends the map as given.
        map.put("vipCardOrderId", vipCardOrderId);
        memberShipModel.getUseRecord(map);
    }

    @Override
    public void getVipProject(String vipCardOrderId) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("vipCardOrderId", vipCardOrderId);
        memberShipModel.getVipProject(map);
    }


    @Override
    public void useVipRecordFailure(ApiException e) {
        // Returning early here also skips hideProgress, which only matters while a view is
        // attached.
        if (getIView() == null) return;
        getIView().hideProgress();
        // The error is reduced to its code and message before reaching the view.
        getIView().useRecordListError(e.getCode(), e.getMessage());
    }

    @Override
    public void useVipRecordSuccess(List<UseVipRecordBean> list) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().useRecordList(list);
    }

    @Override
    public void vipItemsFailure(ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().vipProjectListError(e.getCode(), e.getMessage());
    }

    @Override
    public void vipItemsSuccess(VipItemsBean vipItemsBean) {
        // Success and failure paths both hide progress before handing over their result.
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().vipProjectList(vipItemsBean);
    }
}
