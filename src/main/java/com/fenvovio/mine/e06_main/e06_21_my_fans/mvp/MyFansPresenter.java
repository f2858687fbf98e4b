/*
 * Connects MyFansActivity to MyFansModel. Calls from the view build a request parameter map and
 * hand it to the model, and the model's coded callbacks are routed back to the view. A code of 1
 * forwards the data, and any other code shows the exception message through showError. Each
 * callback first returns if getIView() is null, so responses that arrive after the view is gone
 * are dropped.
 */
package com.fenvovio.mine.e06_main.e06_21_my_fans.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_21_my_fans.bean.MyFansBean;
import com.fenvovio.mine.e06_main.e06_21_my_fans.ui.MyFansActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class MyFansPresenter extends BasePresenter<MyFansActivity> implements MyFansContract.MyFansPresenter, MyFansModel.OnMyFansListener {

    private MyFansModel myFansModel;

    public MyFansPresenter() {
        if (null == myFansModel) {
            myFansModel = new MyFansModel(this);
        }

    }

    /**
     * 获取页面列表数据
     */
    @Override
    public void getFansList() {
        // The fan-list request carries no parameters, so an empty map is sent.
        WeakHashMap<String, Object> param = new WeakHashMap<String, Object>();
        myFansModel.getFansList(param);
    }

    @Override
    public void follow(String otherUserId, int position) {
        Map<String, Object> param = new WeakHashMap<String, Object>();
        // The server receives the other user's id under the key neighbourId. The same call serves
        // both following and unfollowing, and the response reports the resulting state.
        param.put("neighbourId", otherUserId);
        myFansModel.follow(param, position);
    }

    /**
     * 获取粉丝列表
     */
    @Override
    public void getFansListListener(int code, List<MyFansBean> fansBeanList, com.fenvovio.baselibrary.net.exception.ApiException t) {
        if (getIView() == null) {
            return;
        }
        if (code == 1) {
            getIView().backFansList(fansBeanList);
        } else {
            getIView().showError(t.getMessage());
        }
    }

    /**
     * 关注
     */
    @Override
    public void followListener(int code, JSONObject jb, int position, com.fenvovio.baselibrary.net.exception.ApiException t) {
        if (getIView() == null) {
            return;
        }
        if (code == 1) {
            getIView().backFollow(jb, position);
        } else {
            getIView().showError(t.getMessage());
        }
    }
}
