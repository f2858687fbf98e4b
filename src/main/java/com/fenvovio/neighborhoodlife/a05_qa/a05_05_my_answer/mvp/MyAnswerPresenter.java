/*
 * Connects the activity to MyAnswerModel. getMyAnswerList starts a load with an empty parameter
 * map. The presenter is also the model's listener, so results come back through
 * getSimpleGoodsDetailsListener and are forwarded to the attached view.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.bean.MyAnswerBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.ui.MyAnswerActivity;

import java.util.List;
import java.util.WeakHashMap;

public class MyAnswerPresenter extends BasePresenter<MyAnswerActivity> implements MyAnswerContract.MyAnswerPresenter, MyAnswerModel.OnMyAnswerModelListener {

    private MyAnswerModel myAnswerModel;

    public MyAnswerPresenter() {
        if (myAnswerModel == null) {
            myAnswerModel = new MyAnswerModel(this);
        }
    }

    /**
     * 我的回答
     */
    @Override
    public void getMyAnswerList() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        myAnswerModel.getMyAnswerList(params);
    }

    /**
     * 获取回复列表的回调
     *
     * @param state
     * @param answerBeans
     * @param ex
     */
    @Override
    public void getSimpleGoodsDetailsListener(int state, List<MyAnswerBean> answerBeans, ApiException ex) {
        // Results that arrive once no view is attached are dropped. State 1 passes the list to
        // backMyAnswerList, and any other state shows the exception's message.
        if (getIView() == null) return;
        if (state == 1) {
            getIView().backMyAnswerList(answerBeans);
        } else {
            getIView().showError(ex.getMessage());
        }
    }
}
