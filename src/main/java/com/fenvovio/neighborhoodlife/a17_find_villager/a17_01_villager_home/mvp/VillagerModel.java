/*
 * Issues the neighbour-circle requests (circle info, paged notes, like, reply, comment and delete)
 * and hands each outcome to the caller's callback. Every request goes through CommonTransformer
 * and a BaseObserver. On success the callback gets true, message "" and status 0; on failure it
 * gets false with the exception's message and code. All requests share one parameter map held by
 * the instance, so keys written by one method stay for the next request unless they are
 * overwritten or removed.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerBaseInfo;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerPost;

import java.util.HashMap;
import java.util.Map;

public class VillagerModel extends BaseModel implements VillagerContract.VillagerModle {

    /**
     * Shared by every method and never cleared. For example, after getFolksNotes("7", 2), a later
     * getFolksCircleBase also sends folksId 7 and page 2.
     */
    Map<String, Object> params = new HashMap<>();

    @Override
    public void getFolksCircleBase(FolksCircleBaseCall baseCall) {

        // Adds no keys, so the request body depends on which methods ran before on this instance.
        apiService.getFolksCircleBase(params).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The response body is parsed into VillagerBaseInfo and passed on with
                        // status 0.
                        VillagerBaseInfo info = GsonUtils.parserJsonToObject(result, VillagerBaseInfo.class);
                        baseCall.next(true, "", 0, info);
                    }

                    @Override
                    public void error(ApiException e) {
                        baseCall.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    @Override
    public void getFolksNotes(String folksId, int page, FolksNotesCall notesCall) {

        /**
         * folksId 邻居圈 id
         * page    分页
         */
        params.put("folksId", folksId);
        // page is stored as an Integer, not a string. The caller chooses the numbering, and the
        // presenter treats 1 as the first page.
        params.put("page", page);


        apiService.getFolksNotes(params).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The body is parsed into VillagerPost before the callback, so the
                        // presenter receives a bean rather than raw JSON.
                        VillagerPost post = GsonUtils.parserJsonToObject(result, VillagerPost.class);
                        notesCall.next(true, "", 0, post);
                    }

                    @Override
                    public void error(ApiException e) {
                        notesCall.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    @Override
    public void putRemarksUseful(String noteId, RemarksUsefulCall usefulCall) {

        params.put("noteId", noteId);

        apiService.putRemarksUsefulA13(params).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // Unlike the other calls, the raw response string is passed through
                        // unparsed as the fourth argument.
                        usefulCall.next(true, "", 0, result);
                    }

                    @Override
                    public void error(ApiException e) {
                        usefulCall.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    @Override
    public void repalyComment(String noteId, String content, String userId, RepalyCommentCall commentCall) {

        params.put("noteId", noteId);
        params.put("content", content);
        // receiverUserId marks this comment as a reply; it stays in the map until submitComment
        // removes it.
        params.put("receiverUserId", userId);

        // Replies and plain comments go to the same endpoint; only the presence of receiverUserId
        // tells them apart.
        apiService.submitCommentA13(params).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        commentCall.next(true, "", 0);
                    }

                    @Override
                    public void error(ApiException e) {
                        commentCall.next(false, e.getMessage(), e.getCode());
                    }
                }));
    }

    @Override
    public void submitComment(String noteId, String content, SubmitCommentCall commentCall) {

        params.put("noteId", noteId);
        params.put("content", content);
        // a plain comment must not carry the receiver left over from an earlier reply
        params.remove("receiverUserId");

        apiService.submitCommentA13(params).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        commentCall.next(true, "", 0);
                    }

                    @Override
                    public void error(ApiException e) {
                        commentCall.next(false, e.getMessage(), e.getCode());
                    }
                }));
    }

    @Override
    public void delNote(String noteId, DelNoteCall call) {

        // noteId overwrites any id left by an earlier like or comment, so the id sent is always
        // this call's.
        params.put("noteId", noteId);

        apiService.delNote(params).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The response body is ignored; success is reported with status 0 only.
                        call.next(true, "", 0);
                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode());
                    }
                }));
    }
}
