/*
 * Builds the page request for the flower screen and, as the model's listener, hands the model's
 * answer to the attached view.
 */
package com.fenvovio.mine.e06_main.e06_22_my_flower.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_22_my_flower.bean.MyFlowerBean;
import com.fenvovio.mine.e06_main.e06_22_my_flower.ui.MyFlowerActivity;

import java.util.HashMap;
import java.util.Map;

public class MyFlowerPresenter extends BasePresenter<MyFlowerActivity> implements MyFlowerContract.MyFlowerPresenter, MyFlowerModel.OnMyFlowerListener {

    private final MyFlowerModel model = new MyFlowerModel(this);

    @Override
    public void getFlowerList(int page) {
        Map<String, Object> map = new HashMap<>();
        // The page number is the only request parameter; the activity starts it at 1 and raises it
        // on each load-more.
        map.put("page", page);
        model.getFlowerList(map);
    }

    @Override
    public void getFlowerListListener(int code, MyFlowerBean bean, ApiException e) {
        // A view that is detached before the answer arrives gets nothing.
        if (getIView() == null) return;
        if (code == 1)
            getIView().backFlowerList(bean);
        else
            getIView().showError(e.getMessage());
    }
}
