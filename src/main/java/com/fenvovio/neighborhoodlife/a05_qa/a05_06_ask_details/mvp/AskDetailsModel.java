/*
 * Sends the question-details screen's seven network requests and turns each outcome into a call on
 * one listener. Every method takes a parameter map already built by the caller, passes it to the
 * matching call on the inherited apiService, composes CommonTransformer, and subscribes a
 * BaseObserver whose success and error callbacks report status 1 or 0. Only the details and
 * reply-list requests parse the response text, into AskDetailsBean and AnswerListBean with
 * GsonUtils; the other five report success without data. The model keeps no state besides the
 * listener given to its constructor.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AnswerListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AskDetailsBean;

import java.util.Map;

public class AskDetailsModel extends BaseModel {

    /**
     * The single listener that all seven requests report to; it is set once in the constructor.
     */
    private OnAskDetailsModelListener onMyAskModelListener;

    /**
     * Package-private, so only classes in this mvp package can create the model, as the presenter
     * does by passing itself.
     */
    AskDetailsModel(OnAskDetailsModelListener listener) {
        this.onMyAskModelListener = listener;
    }

    //查看详情
    void getQADetails(Map<String, Object> map) {
        // The map is handed to the service as it is; its keys are chosen by the presenter.
        apiService.getWikiDetails(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        AskDetailsBean bean = GsonUtils.parserJsonToObject(s, AskDetailsBean.class);
                        // The raw response string is parsed here, so the listener only ever
                        // receives the typed bean.
                        onMyAskModelListener.getQADetailsListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        onMyAskModelListener.getQADetailsListener(0, null, exception);
                    }
                }));
    }

    //添加我的收藏
    void addMyCollect(Map<String, Object> map) {
        apiService.addMyCollect(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // The response text is ignored and the listener gets a null bean, so a
                        // caller learns only that the collect succeeded.
                        onMyAskModelListener.addMyCollectListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        onMyAskModelListener.addMyCollectListener(0, null, exception);
                    }
                }));
    }

    //回复列表
    void getAnswerList(Map<String, Object> map) {
        apiService.getWikiResponse(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // The parsed page includes totalCount and pageSize, which the caller needs
                        // to tell whether more pages exist.
                        AnswerListBean bean = GsonUtils.parserJsonToObject(s, AnswerListBean.class);
                        onMyAskModelListener.getAnswerListListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        onMyAskModelListener.getAnswerListListener(0, null, exception);
                    }
                }));
    }

    //回复
    void answerThisQuestion(Map<String, Object> map) {
        apiService.setWikiReply(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // Like the other write requests, success reports a null bean and the
                        // response body is dropped.
                        onMyAskModelListener.answerThisQuestionListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        onMyAskModelListener.answerThisQuestionListener(0, null, exception);
                    }
                }));
    }

    //追问
    void askAgain(Map<String, Object> map) {
        // A follow-up is posted through setWikiReplySub, separate from the top-level reply in
        // answerThisQuestion.
        apiService.setWikiReplySub(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        onMyAskModelListener.askAgainListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        onMyAskModelListener.askAgainListener(0, null, exception);
                    }
                }));
    }

    //赞或踩
    void doUseful(Map<String, Object> map) {
        // The same request serves both ratings; the isUseful value in the map selects which, and
        // this method never reads it.
        apiService.setUsefulOrUseless(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        onMyAskModelListener.doUsefulListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        onMyAskModelListener.doUsefulListener(0, null, exception);
                    }
                }));
    }

    //设为最佳回复
    void setBestAnswer(Map<String, Object> map) {
        // Marking the best reply goes through apiService.setadUse; the result is reported without
        // data like the other writes.
        apiService.setadUse(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        onMyAskModelListener.setBestAnswerListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        onMyAskModelListener.setBestAnswerListener(0, null, exception);
                    }
                }));
    }


    /**
     * Each method receives status 1 with exception null on success, or status 0 with bean null and
     * the ApiException on failure. The five write requests pass null as bean even on success,
     * which is why their bean parameter is typed Object.
     */
    interface OnAskDetailsModelListener {

        void getQADetailsListener(int status, AskDetailsBean bean, ApiException exception);

        void addMyCollectListener(int status, Object bean, ApiException exception);

        void getAnswerListListener(int status, AnswerListBean bean, ApiException exception);

        void answerThisQuestionListener(int status, Object bean, ApiException exception);

        void askAgainListener(int status, Object bean, ApiException exception);

        void doUsefulListener(int status, Object bean, ApiException exception);

        void setBestAnswerListener(int status, Object bean, ApiException exception);
    }
}
