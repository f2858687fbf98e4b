/*
 * Sends the villager list request built by the presenter and reports back through OnModelListener.
 * Success parses the response string into a VillagerListBean, and failure forwards the
 * ApiException.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.bean.VillagerListBean;

import java.util.Map;

public class VillagerListModel extends BaseModel {
    private OnModelListener onModelListener;

    /**
     * Code 1 comes with a bean and a null exception, code 0 with a null bean and the exception;
     * the presenter branches on the code.
     */
    interface OnModelListener {
        void getVillagerListListener(int code, VillagerListBean villagerListBean, ApiException e);
    }

    /**
     * The listener is held for the model's lifetime and receives every result.
     */
    VillagerListModel(OnModelListener onModelListener) {
        this.onModelListener = onModelListener;
    }

    void getVillagerList(Map<String, Object> map) {
        apiService.getVillagerList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onModelListener.getVillagerListListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        VillagerListBean villagerListBean = GsonUtils.parserJsonToObject(result, VillagerListBean.class);
                        onModelListener.getVillagerListListener(1, villagerListBean, null);
                    }
                }));
    }
}
