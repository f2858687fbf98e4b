/*
 * Connects SpellPublishFragment to SpellModel. releasePutOrder shows progress and forwards the
 * map, and releasePutOrderCallBack hides progress and calls the view's success or error method.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SpellPublishFragment;

import java.util.Map;

public class SpellPresenter extends BasePresenter<SpellPublishFragment> implements SpellContract.SpellPresenter,SpellModel.SpellModelListener {

    private SpellModel spellModel;

    public SpellPresenter() {
        if(spellModel == null){
            spellModel = new SpellModel(this);
        }
    }

    @Override
    public void releasePutOrder(Map<String,Object> map) {
        // The view check comes first, so progress is shown only when a request is actually sent.
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        spellModel.releasePutOrder(map);
    }

    @Override
    public void releasePutOrderCallBack(int code, ApiException e) {
        // A result that arrives with no view is dropped before progress is hidden.
        if (getIView() == null){
            return;
        }
        getIView().hideProgress();
        if(code == 0){
            getIView().releasePutOrder();
        }else{
            getIView().releasePutOrderError(e.getCode(),e.getMessage());
        }
    }
}
