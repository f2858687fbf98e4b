/*
 * Sends each circle-details request to the server and passes its outcome back through a callback
 * made for that request. Every method packs its arguments into a parameter map, or into a
 * multipart form for the avatar and cover change. It then calls the matching apiService endpoint,
 * runs it through CommonTransformer<String> and subscribes with a BaseObserver that wraps an
 * OnBaseCallback. On success the raw result string is either ignored or parsed by GsonUtils into a
 * bean; on error the ApiException's message and code are forwarded. Each callback's next gets the
 * success flag first, then a message and status that are "" and 0 on success, then the bean or
 * null where that callback carries one.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Describe: （圈子详情 M 层）
 */
public class NewCircleDetailsModel extends BaseModel implements NewCircleDetailsContract.NewCircleDetailsModle {

    /**
     * 解散圈子
     */
    @Override
    public void dissplveCircle(final String circleId, final DissplveCircleCall call) {
        // The request carries only the circle id, and HashMap accepts a null value, so a null
        // circleId is not rejected here.
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        apiService.delCircle(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String resultJson) {
                        // The result body is not read, so only success is reported, with an empty
                        // message and status 0 meaning no error.
                        call.next(true, "", 0);

                    }

                    @Override
                    public void error(ApiException e) {
                        // Failures come in as an ApiException, and its message and code are passed
                        // back so the caller can tell kinds of error apart.
                        call.next(false, e.getMessage(), e.getCode());
                    }
                }));
    }

    /**
     * 获取圈子基本信息
     */
    @Override
    public void getPeopleInfo(final String circleId, final PeopleInfoCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        apiService.getCircleInfoBase(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String resultJson) {
                        // The JSON result string is turned into a CircleInfo bean and passed on as
                        // the callback's fourth argument.
                        CircleInfo peopleInfo = GsonUtils.parserJsonToObject(resultJson, CircleInfo.class);
                        call.next(true, "", 0, peopleInfo);

                    }

                    @Override
                    public void error(ApiException e) {
                        // No bean exists on failure, so null fills the fourth argument, and
                        // callers must check the flag before using it.
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }


    /**
     * 修改圈子头像和封面
     */
    @Override
    public void modifyTheHead(Map<String, String> param, final ModifyTheHeadCall call) {
        // The FORM type makes the body multipart/form-data, so each map entry becomes one named
        // text part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
        // added, so param must hold at least one entry. The presenter always puts circleId in it.
        // Part order follows HashMap iteration and is not fixed.
        for (Map.Entry<String, String> entry : param.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // This request is built from param alone.
        apiService.modifyCoverPic(builder.build())
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String resultJson) {
                        // As with the other requests that send no bean, the response body is
                        // ignored and only the flag, "" and 0 go back.
                        call.next(true, "", 0);

                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode());
                    }
                }));
    }


    /**
     * 操作圈子
     *
     * @param estateId    小区Id
     */
    @Override
    public void operateCircle(final String circleId, final String estateId, final int operateType, final OperateCircleCall call) {
        // operateType is sent unchanged as a boxed Integer, and this layer gives no meaning to its
        // values.
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("estateId", estateId);
        params.put("operateType", operateType);
        apiService.operateCircle(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String resultJson) {
                        call.next(true, "", 0);

                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode());
                    }
                }));
    }


    /**
     * 获取圈子 话题 列表
     *
     * @param page        页数
     */
    @Override
    public void getCircleTopicList(String estateId, String circleId, int page, final CircleTopicListCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        params.put("circleId", circleId);
        // page is sent unchanged, and the presenter compares it with 1 when the callback fires.
        params.put("page", page);
        apiService.getCircleTopicList(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String resultJson) {
                        // The result string is parsed into a CirclePost bean, and on error null is
                        // sent in its place.
                        CirclePost parserJsonToObject = GsonUtils.parserJsonToObject(resultJson, CirclePost.class);
                        call.next(true, "", 0, parserJsonToObject);

                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }


    /**
     * 投票
     *
     * @param viewId    话题Id
     * @param voteVal   投票Val
     */
    @Override
    public void setMyView(String viewId,int voteVal, final MyViewCall call) {
        // voteVal goes through as given.
        Map<String, Object> params = new HashMap<>();
        params.put("viewId", viewId);
        params.put("voteVal", voteVal);
        apiService.setMyView(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String resultJson) {
                        // The vote response is parsed into PostResult, which the presenter hands
                        // to the view's setMyView.
                        PostResult parserJsonToObject = GsonUtils.parserJsonToObject(resultJson, PostResult.class);
                        call.next(true, "", 0, parserJsonToObject);

                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    /**
     * 关注与取消
     *
     * @param neighbourId 用户Id
     */
    @Override
    public void isAttention(String neighbourId, final AttentionCall call) {
        Map<String, Object> params = new HashMap<>();
        // Per its doc, this one request serves both following and cancelling, and only the
        // neighbour id is sent.
        params.put("neighbourId", neighbourId);
        apiService.isAttention(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String resultJson) {
                        // The parsed AttentionStatus is passed back so the caller can learn the
                        // outcome of the request.
                        AttentionStatus parserJsonToObject = GsonUtils.parserJsonToObject(resultJson, AttentionStatus.class);
                        call.next(true, "", 0, parserJsonToObject);

                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }
}
