/*
 * Turns the view's requests into parameter maps for QAHomeModel and routes the model's coded
 * replies back to the attached view. The presenter is its own model listener, so each request
 * method pairs with a ...Listener method. The request builds a map and calls the model. The
 * listener returns early when no view is attached, then delivers the data on code 1 or shows the
 * exception message otherwise. Only the question-list pair shows and hides the progress indicator.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.bean.AskListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.ui.QAHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class QAHomePresenter extends BasePresenter<QAHomeActivity> implements QAHomeContract.QAHomePresenter, QAHomeModel.OnQAHomeModelListener {

    private QAHomeModel qaHomeModel;

    /**
     * The field is always null here, so exactly one model is made per presenter, with this
     * presenter bound as its listener.
     */
    public QAHomePresenter() {
        if (qaHomeModel == null) {
            qaHomeModel = new QAHomeModel(this);
        }
    }


    @Override
    public void getBannerList(int serviceType) {
        Map<String, Object> data = new WeakHashMap<>();
        data.put("carouesType", serviceType);
        qaHomeModel.getBannerList(data);
    }

    @Override
    public void getBannerListListener(int code, List<BannerBean> bannerBeanList, ApiException e) {
        if(getIView() == null){
            return;
        }
        if(code == 1){
            getIView().backBannerList(bannerBeanList);
        }else{
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getIndexYellowPageList() {
        WeakHashMap<String,Object> data = new WeakHashMap<>();
        qaHomeModel.getYellowPagesIndex(data);
    }

    @Override
    public void getYellowPages() {

    }


    @Override
    public void getQAList(int page) {
        // With no view attached nothing is sent, so no later listener call tries to hide a
        // progress indicator that was never shown.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> data = new WeakHashMap<>();
        // The estate id comes from stored preferences and is the empty string when none was saved.
        data.put("estateId", SpUtils.get("estateId", ""));
        data.put("page", page);
        qaHomeModel.getQAList(data);
    }


    @Override
    public void getQAListListener(int code, AskListBean askListBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before the branch, so both success and failure end the indicator that
        // getQAList showed.
        getIView().hideProgress();
        if (code == 1) {
            getIView().backQAList(askListBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }


    @Override
    public void getYellowPagesIndexListener(int code, List<String> bannerBeanList, ApiException e) {
        if(getIView() == null){
            return;
        }
        if(code == 1){
            getIView().getIndexYellowPageList((ArrayList<String>) bannerBeanList);
        }else{
            getIView().showError(e.getMessage());
        }
    }




}
