/*
 * Wraps the network calls for the question-based identity check: fetching questions, fetching them
 * again with a list of ids, and submitting three answers. Each call goes through apiService with
 * CommonTransformer and a BaseObserver, and parses the reply string with GsonUtils. Results are
 * reported through a callback as (true, "", result) on success or (false, exception message, null)
 * on failure. uploadInfo also reports a fixed message if building its JSON body or starting the
 * request throws.
 */
package com.fenvovio.mine.e05_identity.e05_03_problem.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.HoldQuestionBean;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.QuestionBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述：数据方法调用</p>
 */
public class IdentityProblemModel extends BaseModel {

    /**
     * 获取三个问题
     *
     * @param type     请求参数size
     * @param callBack
     */
    public void getQuestion(int type, final OnQuestionCallBack callBack) {
        // The count is sent as a string parameter named "size", through the service's getQuestions
        // endpoint.
        HashMap<String, String> table = new HashMap<>();
        table.put("size", String.valueOf(type));
        apiService.getQuestions(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String localData) {
                        // The reply is parsed as a JSON array of QuestionBean items.
                        List<QuestionBean> list = GsonUtils.parserJsonToListObjects(localData, QuestionBean.class);
                        callBack.next(true, "", list);
                    }

                    @Override
                    public void error(ApiException exception) {
                        callBack.next(false, exception.getMessage(), null);
                    }
                }));
    }

    /**
     * 重新获取三个问题
     * @param type 请求参数size
     * @param ids idList
     * @param callBack
     */
    public void getQuestions(int type, List<String> ids, final OnQuestionCallBack callBack) {
        // Unlike getQuestion, the size stays an int here and the id list is serialized to a JSON
        // string under "idList"; this call goes through the service's getQuestion endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", type);
        map.put("idList", GsonUtils.toJsonString(ids));
        apiService.getQuestion(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String localData) {
                        List<QuestionBean> list = GsonUtils.parserJsonToListObjects(localData, QuestionBean.class);
                        callBack.next(true, "", list);
                    }

                    @Override
                    public void error(ApiException exception) {
                        callBack.next(false, exception.getMessage(), null);
                    }
                }));
    }


    /**
     * 认证上传数据
     *
     * @param questionId1,
     * @param box1,
     * @param questionId2,
     * @param box2,
     * @param questionId3,
     * @param box3
     */
    public void uploadInfo(String questionId1, String box1, String questionId2,
                           String box2, String questionId3, String box3, final OnResultCallBack callBack) {

        try {
            // Builds a three-element array in answer order, e.g.
            // [{"questionId":id1,"questionAnswer":box1}, {"questionId":id2,...},
            // {"questionId":id3,...}].
            JSONArray array = new JSONArray();

            JSONObject object1 = new JSONObject();
            object1.put("questionId", questionId1);
            object1.put("questionAnswer", box1);
            array.put(object1);

            JSONObject object2 = new JSONObject();
            object2.put("questionId", questionId2);
            object2.put("questionAnswer", box2);
            array.put(object2);

            JSONObject object3 = new JSONObject();
            object3.put("questionId", questionId3);
            object3.put("questionAnswer", box3);
            array.put(object3);

            // Sent as a JSON string under one key.
            HashMap<String, String> table = new HashMap<>();
            table.put("questionSubmit", array.toString());
            apiService.getUploadInfo(table)
                    .compose(new CommonTransformer<String>())
                    .subscribe(new BaseObserver<>(new OnBaseCallback() {
                        @Override
                        public void success(String localData) {
                            // The reply is parsed as a single HoldQuestionBean object rather than
                            // a list.
                            HoldQuestionBean userInfoBean = GsonUtils.parserJsonToObject(localData, HoldQuestionBean.class);
                            callBack.next(true, "", userInfoBean);
                        }

                        @Override
                        public void error(ApiException exception) {
                            callBack.next(false, exception.getMessage(), null);
                        }
                    }));

        } catch (Exception e) {
            // This catches a JSONException from put as well as anything thrown while setting up
            // the request. In either case the callback receives the fixed "问题答案格式异常" message and
            // no result.
            callBack.next(false, "问题答案格式异常", null);
        }


    }

    /**
     * 获取三个问题回调
     */
    public interface OnQuestionCallBack {

        /**
         * msg is empty on success, and questionBeen is null whenever isSuccess is false.
         */
        void next(boolean isSuccess, String msg, List<QuestionBean> questionBeen);
    }


    /**
     * Result callback for uploadInfo; holdQuestionBean is null whenever isSuccess is false.
     */
    public interface OnResultCallBack {

        void next(boolean isSuccess, String msg, HoldQuestionBean holdQuestionBean);
    }

}
