/*
 * Sends the discussion and activity requests for one group chat and hands the results to
 * callbacks. Every call writes its parameters into the table map inherited from IMBaseModel and
 * sends that whole map, so keys such as page, actId, talkGroupId and searchContent persist and go
 * out with later requests. List and search calls pass through CommonTransformer, turn the emitted
 * object back into JSON and parse it into bean lists. The two status calls subscribe on the io
 * scheduler, observe on the Android main thread and return the success flag and message from
 * ResponseResult. No Disposable is kept, so a request cannot be cancelled here once it has been
 * issued.
 */
package com.fenvovio.im.g03_groupchat.g03_06_discuss.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.ResponseResult;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.StringUtils;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.ActivityDataBean;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.DiscussDataBean;
import com.fenvovio.im.util.basemvp.IMBaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DiscussModel extends IMBaseModel {

    protected DiscussModel(String groupChatRoomId, String currentUserId, String token) {
        super(groupChatRoomId, currentUserId, token);
        // Seeds the shared parameter map with a groupChatId entry before any request is sent.
        table.put("groupChatId", token);
    }

    /**
     * These callback interfaces are package-private and are implemented by the presenter in the
     * same package. The boolean tells whether the list argument can be used.
     */
    interface ActivityDataCallBack {

        void next(boolean success, String msg, List<ActivityDataBean.DataBean> data);
    }

    interface DiscussDataCallBack {

        void next(boolean success, String msg, List<DiscussDataBean.DataBean.TalkGroupListBean> data);
    }

    interface ActivityStatusCallBack {

        void next(boolean success, String msg);
    }

    interface DiscussStatusCallBack {

        void next(boolean success, String msg);
    }

    interface SearchActivityListCallBack{
        void next(boolean isRequest,List<ActivityDataBean.DataBean> data);
    }

    interface SearchDiscussListCallBack{
        void next(boolean isRequest,List<DiscussDataBean.DataBean.TalkGroupListBean> data);
    }
    /**
     * Overwrites page in the shared map. The previous value is lost, so a call for page 2 sends
     * page 2 even if the request for page 1 is still in flight.
     */
    public void getActivityData(int page, final ActivityDataCallBack callBack) {
        //发送请求获取数据
        table.put("page", page);
        BaseModel.apiService.getActivityList(table).compose(new CommonTransformer()).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {
                // On failure the list is null, so callers must check success before touching it.
                callBack.next(false, e.getMessage(), null);
            }

            @Override
            public void onNext(Object data) {
                // The transformer emits an untyped object, so it is serialized back to JSON and
                // parsed again into typed beans.
                String json = GsonUtils.toJsonString(data);
                List<ActivityDataBean.DataBean> list = new ArrayList<>();
                // An empty payload still counts as success with an empty, non-null list. This lets
                // the presenter call isEmpty and choose its no-data message.
                if (StringUtils.isNullAndEmpty(json)) {
                    callBack.next(true, "无数据", list);
                } else {
                    list = GsonUtils.parserJsonToListObjects(json, ActivityDataBean.DataBean.class);
                    callBack.next(true, "", list);
                }

            }

            // Results are delivered only from onNext and onError; completion needs no action.
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public void getDiscussData(int page, final DiscussDataCallBack callBack) {
        //发送请求获取数据
        table.put("page", page);
        BaseModel.apiService.getDiscussList(table).compose(new CommonTransformer()).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {
                callBack.next(false, e.getMessage(), null);
            }

            @Override
            public void onNext(Object data) {
                String                                       json = GsonUtils.toJsonString(data);
                List<DiscussDataBean.DataBean.TalkGroupListBean> list = new ArrayList<>();
                if (StringUtils.isNullAndEmpty(json)) {
                    callBack.next(true, "无数据", list);
                } else {
                    list = GsonUtils.parserJsonToListObjects(json, DiscussDataBean.DataBean.TalkGroupListBean.class);
                    callBack.next(true, "", list);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public void getActivityStatus(String targetId, final ActivityStatusCallBack callBack) {
        table.put("actId", targetId);
        // Status checks skip CommonTransformer and read ResponseResult directly for the success
        // flag and message. observeOn puts the callback on the main thread for view updates.
        BaseModel.apiService.isActivityCanEnter(table).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseResult data) {
                callBack.next(data.isRequestSuccess(), data.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                callBack.next(false, e.getMessage());
            }


            @Override
            public void onComplete() {

            }
        });
    }

    public void getDiscussStatus(String targetId, final DiscussStatusCallBack callBack) {
        // talkGroupId goes into the same map that actId may already occupy. Once both kinds of
        // check have run, both keys are sent together.
        table.put("talkGroupId", targetId);
        BaseModel.apiService.isDiscussCanEnter(table).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseResult data) {
                callBack.next(data.isRequestSuccess(), data.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                callBack.next(false, e.getMessage());
            }


            @Override
            public void onComplete() {

            }
        });
    }

    public void getLikeActivityList(String she,final SearchActivityListCallBack callBack) {
        table.put("searchContent", she);
        BaseModel.apiService.getLikeActivityList(table).compose(new CommonTransformer()).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {
                callBack.next(false,null);
            }

            @Override
            public void onNext(Object data) {
                String json = GsonUtils.toJsonString(data);
                List<ActivityDataBean.DataBean> list = new ArrayList<>();
                // Unlike the paging calls, an empty search payload reports false with a null list,
                // so the presenter shows its not-found message instead of an empty list.
                if (StringUtils.isNullAndEmpty(json)) {
                    callBack.next(false, null);
                } else {
                    list = GsonUtils.parserJsonToListObjects(json, ActivityDataBean.DataBean.class);
                    callBack.next(true, list);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public void getLikeDiscussList(String she, final SearchDiscussListCallBack callBack) {
        table.put("searchContent", she);
        BaseModel.apiService.getLikeDiscussList(table).compose(new CommonTransformer()).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {
                callBack.next(false,null);
            }

            @Override
            public void onNext(Object data) {
                String                                       json = GsonUtils.toJsonString(data);
                List<DiscussDataBean.DataBean.TalkGroupListBean> list = new ArrayList<>();
                if (StringUtils.isNullAndEmpty(json)) {
                    callBack.next(false,null);
                } else {
                    list = GsonUtils.parserJsonToListObjects(json, DiscussDataBean.DataBean.TalkGroupListBean.class);
                    callBack.next(true,list);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
