/*
 * Connects the details screen to AskDetailsModel. Each request method packs its arguments into a
 * parameter map under the keys the service expects and hands it to the model; most first check
 * that the view is attached and show progress. The model later calls the matching ...Listener
 * method here, which hides progress and forwards to the view's back... callback on status 1, or to
 * showError with the exception message otherwise. The presenter is both the contract
 * implementation and the model's listener, so one instance owns its model for its whole life.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AnswerListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AskDetailsBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.ui.AskDetailsActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class AskDetailsPresenter extends BasePresenter<AskDetailsActivity> implements AskDetailsContract.AskDetailsPresenter, AskDetailsModel.OnAskDetailsModelListener {

    /**
     * Built in the constructor with this presenter as its listener, so every result returns to the
     * ...Listener methods below.
     */
    private AskDetailsModel askDetailsModel;

    public AskDetailsPresenter() {
        if (askDetailsModel == null) {
            askDetailsModel = new AskDetailsModel(this);
        }
    }

    @Override
    public void getQADetails(String wikiId) {
        // Returning before showProgress means no request is sent for a detached screen and no
        // progress is left showing.
        if (getIView() == null) return;
        getIView().showProgress();

        Map<String, Object> map = new WeakHashMap<>();
        map.put("wikiId", wikiId);
        askDetailsModel.getQADetails(map);
    }

    @Override
    public void getQADetailsListener(int status, AskDetailsBean bean, ApiException exception) {
        // The view may have been detached while the request ran; in that case the result is
        // dropped, hideProgress included.
        if (getIView() == null) return;
        getIView().hideProgress();
        if (status == 1) {
            getIView().backQADetails(bean);
        } else {
            // The model passes the ApiException it received together with status 0, so getMessage
            // is called on that exception here.
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void addMyCollect(int collectType, String objectId) {
        if (getIView() == null) return;
        getIView().showProgress();

        Map<String, Object> map = new WeakHashMap<>();
        map.put("collectType", collectType);
        map.put("objectId", objectId);
        askDetailsModel.addMyCollect(map);
    }

    @Override
    public void addMyCollectListener(int status, Object bean, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (status == 1) {
            getIView().backAddMyCollect();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getAnswerList(String wikiId, int page) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("wikiId", wikiId);
        map.put("page", page);
        askDetailsModel.getAnswerList(map);
    }

    @Override
    public void getAnswerListListener(int status, AnswerListBean bean, ApiException exception) {
        if (getIView() == null) return;
        if (status == 1) {
            getIView().backAnswerList(bean);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void answerThisQuestion(String wikiId, String answer) {
        if (getIView() == null) return;
        getIView().showProgress();

        Map<String, Object> map = new WeakHashMap<>();
        map.put("wikiId", wikiId);
        // The answer text goes under the key content, the same key askAgain uses for follow-up
        // text.
        map.put("content", answer);
        askDetailsModel.answerThisQuestion(map);
    }

    @Override
    public void answerThisQuestionListener(int status, Object bean, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (status == 1) {
            getIView().backAnswerThisQuestion();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void askAgain(String replyId, String replyUserId, String content) {
        if (getIView() == null) return;
        getIView().showProgress();

        Map<String, Object> map = new WeakHashMap<>();
        map.put("replyId", replyId);
        map.put("replyUserId", replyUserId);
        map.put("content", content);
        askDetailsModel.askAgain(map);
    }

    @Override
    public void askAgainListener(int status, Object bean, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (status == 1) {
            getIView().backAskAgain();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void doUseful(String replyUserId, String replyId, int isUseful) {
        // Users cannot rate their own replies
        if (replyUserId.equals(SpUtils.get("userId", ""))) {
            // The return is silent: no progress, no request and no view callback, so the screen
            // gets no feedback when a user rates their own reply.
            return;
        }
        getIView().showProgress();

        Map<String, Object> map = new WeakHashMap<>();
        map.put("replyId", replyId);
        // isUseful is forwarded unchanged; this method does not interpret its value.
        map.put("isUseful", isUseful);
        askDetailsModel.doUseful(map);
    }

    @Override
    public void doUsefulListener(int status, Object bean, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (status == 1) {
            getIView().backUseful();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void setBestAnswer(String replyId, int redFlowerSum, String replyUserId) {
        if (getIView() == null) return;
        getIView().showProgress();

        Map<String, Object> map = new WeakHashMap<>();
        map.put("replyId", replyId);
        map.put("replyUserId", replyUserId);
        // redFlowerSum comes from the caller and is sent in the same request as the reply's id and
        // its author's id.
        map.put("redFlowerSum", redFlowerSum);
        askDetailsModel.setBestAnswer(map);
    }

    @Override
    public void setBestAnswerListener(int status, Object bean, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (status == 1) {
            getIView().backBestAnswer();
        } else {
            getIView().showError(exception.getMessage());
        }
    }
}
