/*
 * Drives the circle-details screen. Each public method shows the view's progress indicator, calls
 * the matching NewCircleDetailsModel request, and in the callback hides progress and routes the
 * result to the view's success or error method. One model instance, created in the constructor,
 * serves all requests. Callbacks check getIView() for null before touching the view because they
 * run after the request returns. The first showProgress call has no such check, so a view must be
 * attached when a method is called. modifyTheHead first turns local images into Base64 JSON on a
 * worker thread before sending.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: （圈子详情 P 层）
 */
public class NewCircleDetailsPresenter extends BasePresenter<NewCircleDetailsContract.NewCircleDetailsView> implements NewCircleDetailsContract.NewCircleDetailsPresenter {

    // M 层
    private NewCircleDetailsModel circleDetailsModel;

    /**
     * Creates the model that every request method below delegates to.
     */
    public NewCircleDetailsPresenter() {
        if (circleDetailsModel == null) {
            circleDetailsModel = new NewCircleDetailsModel();
        }
    }

    /**
     * 解散圈子
     */
    @Override
    public void dissplveCircle(String circleId) {
        // Progress is shown before the request starts, so the view stays busy until the callback
        // hides it.
        getIView().showProgress();
        circleDetailsModel.dissplveCircle(circleId, new NewCircleDetailsContract.NewCircleDetailsModle.DissplveCircleCall() {
            @Override
            public void next(boolean success, String message, int status) {
                // The view can be null when the response arrives, so the callback does nothing in
                // that case. Otherwise progress is hidden on both outcomes before the result is
                // routed.
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (success) {
                        getIView().dissplveCircle();
                    } else {
                        getIView().dissplveCircleError(status, message);
                    }
                }
            }
        });
    }

    /**
     * 获取基本信息
     */
    @Override
    public void getPeopleInfo(String circleId) {
        // Same pattern as dissplveCircle, except that the success path hands the parsed CircleInfo
        // to the view.
        getIView().showProgress();
        circleDetailsModel.getPeopleInfo(circleId, new NewCircleDetailsContract.NewCircleDetailsModle.PeopleInfoCall() {
            @Override
            public void next(boolean success, String message, int status, CircleInfo circleInfo) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (success) {
                        getIView().getPeopleInfo(circleInfo);
                    } else {
                        getIView().getPeopleInfoError(status, message);
                    }
                }
            }
        });
    }


    /**
     * 修改圈子带着头像和封面
     */
    @Override
    public void modifyTheHead(final String circleId, final LinkedList<String> datas) {
        // Progress is shown on the calling thread, before any image work starts.
        getIView().showProgress();
        // Image decoding and Base64 encoding run through ThreadManager, off the calling thread.
        // The model call and its callback are then started from that worker thread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // circleId is always put in, so the multipart body the model builds has at
                    // least one part even when no image is sent.
                    map.put("circleId", circleId);
                    JSONArray jsonArray = new JSONArray();
                    for (String picPath : datas) {
                        // Entries equal to "sample" are skipped and send nothing, and every other
                        // entry is read as a local file path.
                        if (!picPath.equals("sample")) {
                            //先拿到路径
                            File file = new File(picPath);
                            //先变成bitmap
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            //再变成对象
                            JSONObject picObject = new JSONObject();
                            //再变成base64
                            picObject.put("image", Base64Utils.bitmapToBase64(bitmap, 60));
                            // Each image becomes a JSON object holding the encoded data and a
                            // fixed "png" type, so for example two real paths give a two-element
                            // array.
                            picObject.put("imagetype", "png");
                            jsonArray.put(picObject);
                        }
                    }
                    // picList is added only when at least one image was encoded. A list holding
                    // only "sample" entries therefore sends just circleId.
                    if (jsonArray.length() > 0) {
                        map.put("picList", jsonArray.toString());
                    }
                    // The model call is inside the try, so it is not reached if building the JSON
                    // throws.
                    circleDetailsModel.modifyTheHead(map, new NewCircleDetailsContract.NewCircleDetailsModle.ModifyTheHeadCall() {
                        @Override
                        public void next(boolean success, String message, int status) {
                            if (getIView() != null) {
                                getIView().hideProgress();
                                if (success) {
                                    getIView().modifyTheHead();
                                } else {
                                    getIView().modifyTheHeadError(status, message);
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    // On a JSONException only the stack trace is printed and no model call or view
                    // method runs.
                    e.printStackTrace();

                }
            }
        });
    }


    /**
     * 操作圈子
     *
     * @param estateId    小区Id
     */
    @Override
    public void operateCircle(String circleId, String estateId, int operateType) {
        // The flow is the same as in the other requests, and operateType is passed on without any
        // check.
        getIView().showProgress();
        circleDetailsModel.operateCircle(circleId, estateId, operateType, new NewCircleDetailsContract.NewCircleDetailsModle.OperateCircleCall() {
            @Override
            public void next(boolean success, String message, int status) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (success) {
                        getIView().operateCircle();
                    } else {
                        getIView().operateCircleError(status, message);
                    }
                }
            }
        });
    }

    /**
     * 获取圈子 话题 列表
     *
     * @param page        页数
     */
    @Override
    public void getCircleTopicList(String estateId, String circleId, final int page) {
        getIView().showProgress();
        circleDetailsModel.getCircleTopicList(estateId, circleId, page, new NewCircleDetailsContract.NewCircleDetailsModle.CircleTopicListCall() {
            @Override
            public void next(boolean success, String message, int status, CirclePost circlePost) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (success) {
                        // page is final so the callback can read it. For example, page 1 passes
                        // true to the view and page 3 passes false.
                        getIView().getCircleTopicList(circlePost, (page == 1) ? true : false);
                    } else {
                        getIView().getCircleTopicListError(status, message);
                    }
                }
            }
        });
    }

    /**
     * 投票
     *
     * @param viewId    话题Id
     * @param voteVal   投票Val
     */
    @Override
    public void setMyView(String viewId, int voteVal) {
        getIView().showProgress();
        // The vote result reaches the view as a PostResult on success, or as status and message on
        // error.
        circleDetailsModel.setMyView(viewId, voteVal, new NewCircleDetailsContract.NewCircleDetailsModle.MyViewCall() {
            @Override
            public void next(boolean success, String message, int status, PostResult postResult) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (success) {
                        getIView().setMyView(postResult);
                    } else {
                        getIView().setMyViewError(status, message);
                    }
                }
            }
        });
    }

    /**
     * 关注与取消
     *
     * @param neighbourId 用户Id
     */
    @Override
    public void isAttention(String neighbourId) {
        getIView().showProgress();
        // On success the view gets the AttentionStatus bean, and on failure only the status and
        // message.
        circleDetailsModel.isAttention(neighbourId, new NewCircleDetailsContract.NewCircleDetailsModle.AttentionCall() {
            @Override
            public void next(boolean success, String message, int status, AttentionStatus attentionStatus) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (success) {
                        getIView().isAttention(attentionStatus);
                    } else {
                        getIView().isAttentionError(status, message);
                    }
                }
            }
        });
    }

}
