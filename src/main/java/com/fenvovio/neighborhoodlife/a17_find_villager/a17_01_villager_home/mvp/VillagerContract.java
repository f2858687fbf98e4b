package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerBaseInfo;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerPost;

/**
 * Contract for the villager home screen: model callbacks, view updates and presenter actions.
 */
public interface VillagerContract {

    /**
     * Every model call ends in exactly one next call; isSuccess tells the outcome and status holds
     * 0 on success or the server error code.
     */
    interface VillagerModle {
        /**
         * 获取 folks 圈子基础信息
         *
         * @param call getFolksCircleBase call
         */
        void getFolksCircleBase(FolksCircleBaseCall call);

        /**
         * 获取 folks 圈子留言列表
         *
         * @param folksId 邻居 id
         * @param page    分页
         * @param call    folksNotes call
         */
        void getFolksNotes(String folksId, int page, FolksNotesCall call);

        /**
         * 操作 - 点赞
         *
         * @param noteId 留言 id
         * @param call   putRemarksUseful call
         */
        void putRemarksUseful(String noteId, RemarksUsefulCall call);

        /**
         * 留言详情页面 - 回复留言
         *
         * @param noteId   留言 id
         * @param content  留言内容
         * @param userId   回复人 id
         * @param replyCall repalyComment call
         */
        void repalyComment(String noteId, String content, String userId, RepalyCommentCall replyCall);

        /**
         * 留言详情页面 - 回复留言
         *
         * @param noteId 留言 id
         * @param content 留言内容
         * @param submitCall submitComment call
         */
        void submitComment(String noteId, String content, SubmitCommentCall submitCall);

        /**
         * 删除留言
         *
         * @param noteId      留言 id
         * @param delNoteCall deleteNote call
         */
        void delNote(String noteId, DelNoteCall delNoteCall);

        /**
         * On failure info is null and message holds the error text.
         */
        interface FolksCircleBaseCall {

            void next(boolean isSuccess, String message, int status, VillagerBaseInfo info);
        }

        /**
         * On failure post is null; on success message is empty and status is 0.
         */
        interface FolksNotesCall {

            void next(boolean isSuccess, String message, int status, VillagerPost post);
        }

        /**
         * On success str is the raw response body; on failure it is null.
         */
        interface RemarksUsefulCall {

            void next(boolean isSuccess, String message, int status, String str);
        }

        /**
         * Success sends status 0, so status alone separates success from failure here.
         */
        interface RepalyCommentCall {

            void next(boolean isSuccess, String message, int status);
        }

        interface SubmitCommentCall {

            void next(boolean isSuccess, String message, int status);
        }

        interface DelNoteCall {

            void next(boolean isSuccess, String message, int status);
        }
    }

    /**
     * Each action has a success and an error method, and error methods get the status code and
     * message from the model.
     */
    interface VillagerView extends IView {
        /**
         * 获取 folks 圈子基础信息
         */
        void getFolksCircleBase(VillagerBaseInfo info);

        void getFolksCircleBaseError(int status, String message);

        /**
         * 获取 folks 圈子留言列表
         */
        void getFolksNotes(VillagerPost post, boolean isFirstPage);

        void getFolksNotesError(int status, String message);

        /**
         * 操作 - 点赞
         */
        void putRemarksUseful(String status);

        void putRemarksUsefulError(int code, String msg);

        /**
         * 留言详情页面 - 回复留言
         */
        void submitComment();

        void submitCommentError(int status, String message);

        /**
         * 删除留言
         */
        void delNote();

        void delNoteError(int status, String message);
    }

    /**
     * Methods other than getFolksCircleBase show progress first and do nothing when no view is
     * attached.
     */
    interface VillagerPresenter {
        /**
         * 获取 folks 圈子基础信息
         */
        void getFolksCircleBase();

        /**
         * 获取 folks 圈子留言列表
         *
         * @param folksId 邻居 id
         * @param page    分页
         */
        void getFolksNotes(String folksId, int page);

        /**
         * 操作 - 点赞
         *
         * @param noteId 留言 id
         */
        void putRemarksUseful(String noteId);

        /**
         * 留言详情页面 - 回复留言
         *
         * @param noteId 留言 id
         * @param content 留言内容
         * @param userId  回复人 id
         */
        void repalyComment(String noteId, String content, String userId);

        /**
         * 留言详情页面 - 回复留言
         *
         * @param noteId 留言 id
         * @param content 留言内容
         */
        void submitComment(String noteId, String content);

        /**
         * 删除留言
         *
         * @param noteId 留言 id
         */
        void delNote(String noteId);
    }

}
