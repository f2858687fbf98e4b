/*
 * Fetches a service's detail over the network and reports the outcome through a single callback.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.bean.ProjectDetailBean;

import java.util.HashMap;

public class ProjectDetailModel extends BaseModel {
    /**
     * When status is true, error is empty and the bean is the parsed response; when false, the
     * bean is null and error holds the exception message.
     */
    interface ProjectDetailCall {
        void next(boolean status, String error, ProjectDetailBean projectDetailBean);
    }

    public void getProjectDetail(HashMap<String, Object> table, ProjectDetailCall call) {
        apiService.getStoreProjectDetail(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException error) {
                call.next(false, error.getMessage(), null);
            }

            @Override
            public void success(String response) {
                // Success passes an empty error string, so callers should branch on status, not on
                // error.
                call.next(true, "", GsonUtils.parserJsonToObject(response, ProjectDetailBean.class));
            }
        }));
    }
}
