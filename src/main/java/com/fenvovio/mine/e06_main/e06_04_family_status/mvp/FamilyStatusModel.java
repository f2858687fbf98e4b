/*
 * Runs the two family status server calls through the shared apiService and reports each one to
 * the listener given at construction. Fetching parses the reply body as a JSON list of
 * FamilyStatusBean and passes it with type 1. Saving ignores the body and passes type 1 alone.
 * Either failure passes type 0 with null data and the ApiException, so listeners branch on type
 * before reading data or error.
 */
package com.fenvovio.mine.e06_main.e06_04_family_status.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_04_family_status.bean.FamilyStatusBean;

import java.util.List;
import java.util.Map;

public class FamilyStatusModel extends BaseModel {
    private FamilyStatusModelListener familyStatusModelListener;

    FamilyStatusModel(FamilyStatusModelListener familyStatusModelListener) {
        this.familyStatusModelListener = familyStatusModelListener;
    }

    void getFamilyListModel(Map<String, Object> request) {
        apiService.getFamilyStatusList(request)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        // The body is parsed in the success callback itself, and the list goes to
                        // the listener exactly as GsonUtils returns it.
                        List<FamilyStatusBean> datas = GsonUtils.parserJsonToListObjects(content,FamilyStatusBean.class);
                        familyStatusModelListener.familyListListener(1, datas, null);
                    }

                    @Override
                    public void error(ApiException error) {
                        familyStatusModelListener.familyListListener(0, null, error);
                    }
                }));
    }

    void setFamilyStatusModel(Map<String, Object> request) {
        apiService.setFamilyStatus(request).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        familyStatusModelListener.familyStatusListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException error) {
                        familyStatusModelListener.familyStatusListener(0, null, error);
                    }
                }));
    }

    /**
     * Each call has its own method, so the presenter can tell a list reply from a save reply.
     */
    interface FamilyStatusModelListener {
        void familyListListener(int type, List<FamilyStatusBean> data, ApiException errorEntity);

        void familyStatusListener(int type, Object data, ApiException errorEntity);

    }


}
