/*
 * Sends the two blocked-user requests to the shared API service and reports each outcome to the
 * single listener given at construction. Both calls run the request through CommonTransformer and
 * a BaseObserver. The observer's callback parses or ignores the response body, then calls the
 * listener with state 1 on success, or with 0 and the ApiException on error.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.bean.ShieldPeopleBean;

import java.util.List;
import java.util.Map;

public class ShieldPeopleModel extends BaseModel {

    /**
     * Receives every result; it is set once in the constructor, which the presenter calls with
     * itself.
     */
    private OnShieldPeopleModelListener onMyAskModelListener;

    ShieldPeopleModel(OnShieldPeopleModelListener onMyAskModelListener) {
        this.onMyAskModelListener = onMyAskModelListener;
    }

    // 获取我的屏蔽列表
    void getShieldPeopleList(Map<String, Object> map) {
        BaseModel.apiService.getMyBlackList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // The response string is parsed as a JSON list of ShieldPeopleBean, and
                        // that list goes to the listener as is.
                        List<ShieldPeopleBean> shieldPeopleBeanList = GsonUtils.parserJsonToListObjects(s, ShieldPeopleBean.class);
                        onMyAskModelListener.getShieldPeopleListListener(1, shieldPeopleBeanList, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onMyAskModelListener.getShieldPeopleListListener(0, null, e);
                    }
                }));
    }

    void releasePeople(Map<String, Object> map) {
        BaseModel.apiService.undockWantUserId(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // The unblock reply body is not read; only success is reported, with a
                        // null payload.
                        onMyAskModelListener.releasePeopleListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onMyAskModelListener.releasePeopleListener(0, null, e);
                    }
                }));
    }


    interface OnShieldPeopleModelListener {

        /**
         * state is 1 with a list and a null error, or 0 with a null list and the error.
         */
        void getShieldPeopleListListener(int state, List<ShieldPeopleBean> shieldPeopleBeanList, ApiException e);

        void releasePeopleListener(int state, Object o, ApiException e);

    }
}
