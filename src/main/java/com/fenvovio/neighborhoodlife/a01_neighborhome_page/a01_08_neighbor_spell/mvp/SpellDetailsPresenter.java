/*
 * Drives the group-order detail screen between SpellActivity and SpellDetailsModel. Each request
 * method checks that a view is attached, shows progress, puts its arguments into a parameter map
 * and calls the model. The model answers through the matching listener method, which hides
 * progress and calls the view's success or error callback. A zero code means success, and any
 * other code reads the error code and message from the exception the model supplied.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.SpellBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.ui.SpellActivity;

import java.util.HashMap;
import java.util.Map;

public class SpellDetailsPresenter extends BasePresenter<SpellActivity> implements SpellDetailsContract.SpellDetailsPresenter, SpellDetailsModel.SpellDetailsModelListener {

    private SpellDetailsModel spellDetailsModel;

    public SpellDetailsPresenter() {
        // The model is created with this presenter as its listener, so every response comes back
        // to the callback methods below.
        if (spellDetailsModel == null) {
            spellDetailsModel = new SpellDetailsModel(this);
        }
    }

    @Override
    public void changeToGroup(String groupId) {
        // With no view attached, nothing is shown or sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The group id goes out under the unionId key, the same key the other union requests use.
        map.put("unionId", groupId);
        spellDetailsModel.createGroup(map);
    }

    @Override
    public void createGroup(int code, ApiException errorBean) {
        // A response arriving after the view is gone is dropped without hiding progress or
        // dispatching.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().changeToGroup();
        } else {
            // On a non-zero code the model always supplies the exception, so its code and message
            // can be read here.
            getIView().changeToGroupError(errorBean.getCode(), errorBean.getMessage());
        }
    }

    @Override
    public void delUnion(String unionId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("unionId", unionId);
        spellDetailsModel.delUnion(map);
    }

    @Override
    public void delUnionCallBack(int code, ApiException error) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().delUnion();
        } else {
            getIView().delUnionError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void getPutOrderDeatail(String unionId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("unionId", unionId);
        spellDetailsModel.getPutOrderDeatail(map);
    }

    @Override
    public void getPutOrderDeatailCallBack(int code, SpellBean spellBean, ApiException error) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getPutOrderDeatail(spellBean);
        } else {
            getIView().getPutOrderDeatailError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void isAttention(String followPeopleId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The follow target id is sent as neighbourId.
        map.put("neighbourId", followPeopleId);
        spellDetailsModel.isAttention(map);
    }

    @Override
    public void isAttentionCallBack(int code, AttentionStatus spellBean, ApiException error) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().isAttention(spellBean);
        } else {
            getIView().isAttentionError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void joinUnion(String unionId, int orderNum) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("unionId", unionId);
        // The order count is boxed into an Integer in the map, so joining with 2 sends num = 2
        // next to the union id.
        map.put("num", orderNum);
        spellDetailsModel.joinUnion(map);
    }

    @Override
    public void joinUnionCallBack(int code, ApiException errorBean) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before dispatch, pairing with the showProgress call made when the
        // request started.
        getIView().hideProgress();
        if (code == 0) {
            getIView().joinUnion();
        } else {
            getIView().joinUnionError(errorBean.getCode(),errorBean.getMessage());
        }
    }
}
