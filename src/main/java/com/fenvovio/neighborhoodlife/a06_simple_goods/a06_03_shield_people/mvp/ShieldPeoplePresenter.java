/*
 * Bridges the blocked-users activity and the model: each contract call builds a parameter map and
 * hands it to the model, and each model callback forwards to the view. Results that arrive when
 * there is no view are dropped, and a state other than 1 shows the error message instead.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.bean.ShieldPeopleBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.ui.ShieldPeopleActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ShieldPeoplePresenter extends BasePresenter<ShieldPeopleActivity>
        implements ShieldPeopleContract.ShieldPeoplePresenter, ShieldPeopleModel.OnShieldPeopleModelListener {


    private ShieldPeopleModel shieldPeopleModel;

    public ShieldPeoplePresenter() {
        if (shieldPeopleModel == null) {
            shieldPeopleModel = new ShieldPeopleModel(this);
        }
    }


    /**
     * 获取我的屏蔽列表
     */
    @Override
    public void getShieldPeopleList() {
        // The list request takes no parameters, so an empty map is sent.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<String, Object>();
        shieldPeopleModel.getShieldPeopleList(weakHashMap);
    }

    /**
     * 获取屏蔽列表回调
     *
     * @param state
     * @param list
     * @param e
     */
    @Override
    public void getShieldPeopleListListener(int state, List<ShieldPeopleBean> list, ApiException e) {
        // When there is no view, the result is dropped rather than delivered.
        if (getIView() == null) {
            return;
        }
        if (state == 1) {
            getIView().backShieldPeopleList(list);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void releasePeople(String undockId) {
        Map<String, Object> params = new WeakHashMap<>();
        // The activity passes a row's blackUserId here, and it is sent under the key undockId.
        params.put("undockId", undockId);
        shieldPeopleModel.releasePeople(params);
    }

    @Override
    public void releasePeopleListener(int state, Object o, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (state == 1) {
            getIView().backReleasePeople();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
