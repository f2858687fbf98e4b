/*
 * Fetches one page of services and reports the result to a listener. getProjectList sends the
 * request map unchanged to apiService.searchServiceKinds and passes the stream through
 * CommonTransformer. A BaseObserver then either parses the response string into a ServiceBean and
 * calls projectListSuccess, or forwards the ApiException to projectListFailure.
 */
package com.fenvovio.communityservice.b01_composite.b01_05_projectlist.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.bean.ServiceBean;

import java.util.Map;

/**
 * @desc contract列表类
 */

public class ProjectListModel extends BaseModel {

    /**
     * Set once in the constructor. Every result of getProjectList goes here, so it must not be
     * null when a request completes.
     */
    private ProjectListModelListener projectListModelListener;

    public ProjectListModel(ProjectListModelListener projectListModelListener) {
        this.projectListModelListener = projectListModelListener;
    }

    public void getProjectList(Map<String, Object> map) {
        apiService.searchServiceKinds(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // Gson parsing turns the raw response text into the bean before it is
                        // handed on. The presenter does no further parsing.
                        ServiceBean serviceBean = GsonUtils.parserJsonToObject(
                                response, ServiceBean.class);
                        projectListModelListener.projectListSuccess(serviceBean);
                    }

                    @Override
                    public void error(ApiException e) {
                        projectListModelListener.projectListFailure(e);
                    }
                }));
    }

    /**
     * Package-private, so it can only be implemented inside this package, as ProjectListPresenter
     * does.
     */
    interface ProjectListModelListener {
        void projectListSuccess(ServiceBean ServiceBean);

        void projectListFailure(ApiException e);
    }

}
