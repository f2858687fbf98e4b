/*
 * Builds the family status requests and routes the model's replies to the bound activity.
 * getFamilyStatusList sends an empty map, and setFamilyStatus sends the chosen value under the key
 * familyId. A reply of type 1 hands the list or the save confirmation to the view; any other type
 * shows the error message. No progress indicator is shown or hidden here.
 */
package com.fenvovio.mine.e06_main.e06_04_family_status.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_04_family_status.bean.FamilyStatusBean;
import com.fenvovio.mine.e06_main.e06_04_family_status.ui.FamilyStatusActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desciption: 家庭状态presenter
 */
public class FamilyStatusPresenter extends BasePresenter<FamilyStatusActivity> implements FamilyStatusContract.FamilyStatusPresenter,
        FamilyStatusModel.FamilyStatusModelListener {
    private FamilyStatusModel familyStatusModel;

    public FamilyStatusPresenter() {
        if (familyStatusModel == null) {
            familyStatusModel = new FamilyStatusModel(this);
        }
    }


    @Override
    public void familyListListener(int type, List<FamilyStatusBean> data, ApiException errorEntity) {
        // A reply that arrives after the view is unbound is discarded.
        if (getIView() == null) return;
        if (type == 1) {
            getIView().backFamilyStatusList(data);
        } else {
            getIView().showError(errorEntity.getMessage());
        }
    }

    @Override
    public void familyStatusListener(int type, Object data, ApiException errorEntity) {
        if (getIView() == null) return;
        if (type == 1) {
            getIView().backFamilyStatus();
        } else {
            getIView().showError(errorEntity.getMessage());
        }
    }

    @Override
    public void getFamilyStatusList() {
        HashMap<String, Object> map = new HashMap<>();
        familyStatusModel.getFamilyListModel(map);
    }

    @Override
    public void setFamilyStatus(String status) {
        Map<String, Object> request = new HashMap<>();
        request.put("familyId", status);
        familyStatusModel.setFamilyStatusModel(request);
    }


}
