/*
 * Connects the evaluation screen to the model. The view-facing request methods fill a shared
 * parameter map and call the model, and the model's callbacks come back here to close the progress
 * dialog and forward results or error messages to the view. The view is checked for null before
 * each use, so a response that arrives after the view has gone is dropped. The map is built once
 * with the stored user and token ids and is reused for every request.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.mvp;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.EvaluationBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.ImpressionAndCountBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.RatInfoBean;

import java.util.HashMap;

public class PropertyEvaluationPresenter extends BasePresenter<PropertyEvaluationContract
        .IPropertyEvaluationView> implements PropertyEvaluationContract.IPropertyEvaluationPresenter, PropertyEvaluationModel.IPropertyEvaluationCall {
    private PropertyEvaluationModel model;

    /**
     * Entries are only added or overwritten, never removed, so keys from an earlier call, such as
     * commentId after a like, are still in the map on later requests.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public PropertyEvaluationPresenter() {
        // Both ids are read once here from shared preferences and default to an empty string when
        // absent, so a later change to the stored ids is not picked up by this instance.
        table.put("userId", SpUtils.getString(BaseApplication.getInstance(), "userId", ""));
        table.put("tokenId", SpUtils.getString(BaseApplication.getInstance(), "tokenId", ""));
        model = new PropertyEvaluationModel(this);
    }

    @Override
    public void getRatInfo() {
        // Nothing is sent when no view is attached, so the activity must attach itself before
        // calling.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getRatInfo(table);
    }

    @Override
    public void getImpressionANdEvaluationCount() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getImpressionAndEvaluationCount(table);
    }

    @Override
    public void getEvaluationList(int page) {
        // Unlike the other requests, this one has no view check and shows no progress dialog, yet
        // finishEvaluationList still calls hideProgress.
        table.put("page", page);
        model.getEvaluationList(table);
    }

    @Override
    public void giveLike(String compoundEvaluteCommentId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        table.put("commentId", compoundEvaluteCommentId);
        model.giveLike(table);
    }

    @Override
    public void submitReply(String content, String subUserId, String commentId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // A reply reuses the commentId key, so it replaces any id left over from an earlier like.
        table.put("commentId", commentId);
        table.put("subUserId", subUserId);
        table.put("content", content);
        model.submitReply(table);
    }

    @Override
    public void finishRatInfo(RatInfoBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().finishRatInfo(bean);
    }

    @Override
    public void finishEvaluationList(EvaluationBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().finishEvaluationList(bean);
    }

    @Override
    public void finishInitImpressionAndEvaluationCount(ImpressionAndCountBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().finishInitImpressionAndEvaluationCount(bean);
    }

    @Override
    public void finishGiveLike() {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().finishGiveLike();
    }

    @Override
    public void finishReply(String retUserName) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().finishReply(retUserName);
    }

    @Override
    public void ratInfoError(Throwable throwable) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The view shows the throwable's message; the four error methods below do the same for
        // their own requests.
        getIView().toast(throwable.getMessage());
    }

    @Override
    public void evaluationListError(Throwable throwable) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().toast(throwable.getMessage());
    }

    @Override
    public void initImpressionAndEvaluationCountError(Throwable throwable) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().toast(throwable.getMessage());
    }

    @Override
    public void giveLikeError(Throwable throwable) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().toast(throwable.getMessage());
    }

    @Override
    public void replyError(Throwable throwable) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().toast(throwable.getMessage());
    }

}
