/*
 * Connects SecondPublishFragment to SecondModel for two option lookups and one submission. Each
 * request method checks the view, shows progress and calls the model. Each callback checks the
 * view again, hides progress, and calls either the success or the error method on the view.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean.PublicGoodsTypeBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SecondPublishFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondPresenter extends BasePresenter<SecondPublishFragment> implements SecondContract.SecondPresenter,SecondModel.SecondModelListener {
    private SecondModel secondModel;

    public SecondPresenter(){
        if(secondModel == null){
            secondModel = new SecondModel(this);
        }
    }

    @Override
    public void getDegreeOption() {
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        // The lookup is keyed by "type": degree options send 2 and year options send 4. Both go
        // through the same model endpoint, so this value is all that tells them apart.
        Map<String,Object> map = new HashMap<>();
        map.put("type",2);
        secondModel.getDegreeOption(map);
    }

    @Override
    public void getDegreeOptionCallBack(int code, List<PublicGoodsTypeBean> list, ApiException e) {
        if (getIView() == null){
            return;
        }
        getIView().hideProgress();
        // Code 0 passes the parsed list on. Otherwise the exception from the model's error path
        // supplies the code and message.
        if (code == 0){
            getIView().getDegreeOption(list);
        }else{
            getIView().getDegreeOptionError(e.getCode(),e.getMessage());
        }
    }

    @Override
    public void getYearOption() {
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        Map<String,Object> map = new HashMap<>();
        map.put("type",4);
        secondModel.getYearOption(map);
    }

    @Override
    public void getYearOptionCallBack(int code, List<PublicGoodsTypeBean> list, ApiException e) {
        if (getIView() == null){
            return;
        }
        // Progress is hidden before the branch, so both outcomes clear it.
        getIView().hideProgress();
        if (code == 0){
            getIView().getYearOption(list);
        }else{
            getIView().getYearOptionError(e.getCode(),e.getMessage());
        }
    }

    @Override
    public void releaseUnused(Map<String,Object> map) {
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        secondModel.releaseUnused(map);
    }

    @Override
    public void releaseUnusedCallBack(int code, ApiException e) {
        // If the view has gone, the result is dropped and progress is not touched.
        if (getIView() == null){
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().releaseUnused();
        } else {
            getIView().releaseUnusedError(e.getCode(), e.getMessage());
        }
    }
}
