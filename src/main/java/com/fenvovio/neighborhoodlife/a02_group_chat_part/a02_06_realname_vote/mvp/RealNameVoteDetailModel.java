/*
 * Wraps the vote detail network calls. Each method fills a request, sends it through apiService
 * with CommonTransformer, parses the success JSON with GsonUtils, and reports (ok, message,
 * result) to a small callback interface. Failures report the ApiException message with a null, -1
 * or empty result. Detail, member list, result and message upload share one field map, so keys put
 * by one call are sent again by later ones. updateAttentionStatus uses its own map, and uploadVote
 * builds a multipart form whose image part is added inside a task passed to ThreadManager.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.mvp;

import android.text.TextUtils;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.AttentionStatusBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteResultUserBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 类描述：实名投票详情-Model层
 */

public class RealNameVoteDetailModel extends BaseModel {


    /**
     * This map is shared across requests and never cleared. voteId from getRealNameVoteDetail or
     * getVoteMemberList, and voteContent from uploadMsg, stay in it and go out with every later
     * request that uses it.
     */
    HashMap<String, String> table = new HashMap<>();

    public void getRealNameVoteDetail(String voteId, final DetailCallBack callBack) {

        table.put("voteId", voteId);
        apiService.getVoteDetail(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException apiException) {
                callBack.next(false, apiException.getMessage(), null);
            }

            @Override
            public void success(String s) {
                // The whole success body is parsed into one detail bean and handed on with an
                // empty message.
                RealNameVoteDetailBean bean = GsonUtils.parserJsonToObject(s, RealNameVoteDetailBean.class);
                callBack.next(true, "", bean);
            }
        }));
    }

    public void getVoteMemberList(String voteId, final GetAllUserCallBack callBack) {
        table.put("voteId", voteId);
        apiService.getVoteAllUser(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException apiException) {
                callBack.next(false, apiException.getMessage(), null);
            }

            @Override
            public void success(String s) {
                // On success the body is parsed as a JSON array of vote user entries.
                List<RealNameVoteResultUserBean.VoteUsersBean> beans = GsonUtils.parserJsonToListObjects(s, RealNameVoteResultUserBean.VoteUsersBean.class);
                callBack.next(true, "", beans);
            }
        }));
    }

    /**
     * Nothing is put into the map here, so it sends whatever earlier calls left there.
     * getRealNameVoteDetail or getVoteMemberList must run first for voteId to be present.
     */
    public void getVoteResult(final ResultUserCallBack callBack) {
        apiService.getVoteUser(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException apiException) {
                callBack.next(false, apiException.getMessage(), null);
            }

            @Override
            public void success(String s) {
                RealNameVoteResultUserBean bean = GsonUtils.parserJsonToObject(s, RealNameVoteResultUserBean.class);
                callBack.next(true, "", bean);
            }
        }));
    }

    public void updateAttentionStatus(String neighbourId, final StatusCallBack callBack) {

        // This local map shadows the field, so neighbourId does not enter the shared map and the
        // shared keys are not sent with this request.
        HashMap<String, Object> table = new HashMap<>();
        table.put("neighbourId", neighbourId);

        apiService.setAttetionStatus(table).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // -1 stands in for the status on failure. On success, the attention status
                        // parsed from the body is passed instead.
                        callBack.next(false, apiException.getMessage(), -1);
                    }

                    @Override
                    public void success(String s) {
                        AttentionStatusBean statusBean = GsonUtils.parserJsonToObject(s, AttentionStatusBean.class);
                        callBack.next(true, "", statusBean.getAttentionStatus());
                    }
                }));
    }


    public void uploadMsg(String msg, final UploadCallBack callBack) {
        table.put("voteContent", msg);
        apiService.setVoteExplain(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException apiException) {
                callBack.next(false, apiException.getMessage(), "");
            }

            @Override
            public void success(String s) {
                // Drops the first and last character of the body, so "\"12\"" yields "12". A body
                // shorter than two characters would throw StringIndexOutOfBoundsException here.
                callBack.next(true, "", s.substring(1, s.length() - 1));
            }
        }));
    }

    public void uploadVote(String voteId, String viewList, final String bitmap, int voteType, final UploadVoteCallBack callBack) {
        // The text parts are added on the caller's thread before the task runs. The builder is
        // final so the runnable can add the picture part and build the body.
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("voteId", voteId);
        builder.addFormDataPart("voteType", voteType + "");
        builder.addFormDataPart("viewList", viewList);

        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or empty image string means no picture part is sent. Otherwise
                    // picUriList carries a JSON array holding one object, with the fixed imagetype
                    // "png" and the image string.
                    if (!TextUtils.isEmpty(bitmap)) {
                        JSONArray array = new JSONArray();
                        JSONObject object = new JSONObject();
                        object.put("imagetype", "png");
                        object.put("image", bitmap);
                        array.put(object);
                        builder.addFormDataPart("picUriList", array.toString());
                    }

                    apiService.viewVote(builder.build()).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
                        @Override
                        public void error(ApiException apiException) {
                            callBack.next(false, apiException.getMessage());
                        }

                        @Override
                        public void success(String s) {
                            callBack.next(true, "");
                        }
                    }));
                } catch (Exception e) {
                    // A JSONException from put, or any exception thrown while building or
                    // subscribing, reports failure with this fixed message instead of a server
                    // message.
                    callBack.next(false, "投票失败，请稍后再试！");
                }

            }
        });

    }

    /**
     * In every callback below, the first argument is true on success, and the message is then
     * empty.
     */
    public interface DetailCallBack {
        void next(boolean status, String msg, RealNameVoteDetailBean bean);
    }

    public interface ResultUserCallBack {
        void next(boolean status, String msg, RealNameVoteResultUserBean bean);
    }

    public interface GetAllUserCallBack {
        void next(boolean status, String msg, List<RealNameVoteResultUserBean.VoteUsersBean> beans);
    }

    public interface StatusCallBack {
        void next(boolean status, String msg, int attentionStatus);
    }

    public interface UploadCallBack {
        void next(boolean status, String msg, String s);
    }

    public interface UploadVoteCallBack {
        void next(boolean status, String msg);
    }


}
