/*
 * Requests the tab options of one type and reports them through a callback. The call goes through
 * CommonTransformer and BaseObserver; on success the JSON is parsed as a list of TabBean and
 * passed with true and an empty message, and on error the exception's message is passed with false
 * and a null list.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.TabBean;

import java.util.HashMap;
import java.util.List;

public class TopRankingModel extends BaseModel {
    /**
     * Shared by every call on this instance; each call overwrites the "type" entry with the latest
     * id.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * 获取标签布局.
     */
    public void getOption(int optionId, final OnGetTabCallBack callBack) {
        table.put("type", optionId);
        apiService.getOption(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {

                callBack.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String json) {
                List<TabBean> tabBeans = GsonUtils.parserJsonToListObjects(json, TabBean.class);
                callBack.next(true, "", tabBeans);
            }
        }));
    }


    interface OnGetTabCallBack {
        void next(boolean isSuccess, String message, List<TabBean> tabBeens);
    }

}
