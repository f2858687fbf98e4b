/*
 * Connects MyAskActivity to MyAskModel. It creates the model with itself as the listener. It
 * starts the request with an empty parameter map and routes the reply to the view as either the
 * list or an error message.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.bean.MyAskBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.ui.MyAskActivity;

import java.util.List;
import java.util.WeakHashMap;

public class MyAskPresenter extends BasePresenter<MyAskActivity> implements MyAskModel.OnMyAskModelListener, MyAskContract.MyAskPresenter {
    private MyAskModel myAskModel;

    public MyAskPresenter() {
        if (myAskModel == null) {
            myAskModel = new MyAskModel(this);
        }
    }

    @Override
    public void getMyQuestionList() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
         myAskModel.getMyQuestionList(map);
    }

    @Override
    public void getMyQuestionListListener(int status, List<MyAskBean> bean, ApiException e) {
        // Drops the reply when no view is attached.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backMyQuestionList(bean);
        } else {
            // Any status other than 1 is treated as failure and shows the exception's message.
            getIView().showError(e.getMessage());
        }
    }

}
