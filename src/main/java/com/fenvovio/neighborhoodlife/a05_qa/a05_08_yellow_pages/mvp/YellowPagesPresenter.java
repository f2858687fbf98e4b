/*
 * Connects the yellow pages activity to YellowPagesModel. getYellowPages shows progress and starts
 * the request. The model's callback then hides progress and gives the view either the list or the
 * error message. Both steps return early when no view is attached.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.ui.YellowPagesActivity;

import java.util.List;
import java.util.WeakHashMap;

public class YellowPagesPresenter extends BasePresenter<YellowPagesActivity>
        implements YellowPagesContract.YellowPagesPresenter, YellowPagesModel.OnYellowPagesModelListener {
    private YellowPagesModel qaHomeModel;

    public YellowPagesPresenter() {
        if (qaHomeModel == null) {
            qaHomeModel = new YellowPagesModel(this);
        }
    }

    @Override
    public void getYellowPages() {
        if (getIView() == null) {
            return;
        } else {
            getIView().showProgress();
        }
        // This request takes no parameters, so the map stays empty.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        qaHomeModel.getYellowPages(map);
    }

    @Override
    public void getYellowPagesListener(int code, List<YellowPagesBean> yellowPagesBeans, ApiException ex) {
        if (getIView() == null) {
            return;
        } else {
            getIView().hideProgress();
        }
        if (code == 1) {
            getIView().backYellowPages(yellowPagesBeans);
        } else {
            // Any code other than 1 is treated as a failure; the model pairs code 0 with its
            // ApiException, whose message is shown here.
            getIView().showError(ex.getMessage());
        }
    }
}
