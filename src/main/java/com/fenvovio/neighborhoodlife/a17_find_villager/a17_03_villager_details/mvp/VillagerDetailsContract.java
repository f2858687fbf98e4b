/*
 * Pairs the view and presenter interfaces of the villager detail screen. VillagerDetailPresenter
 * implements the presenter side, where each request method starts a model call. Results come back
 * through the view methods, so each presenter request has one or two matching view callbacks.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.bean.PartyInfoBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;

public interface VillagerDetailsContract {

    /**
     * Implemented by the screen; the presenter calls these only while the view is attached and
     * right after hiding progress.
     */
    interface VillagerDetailsView extends IView {

        // 获取部落详情成功
        void getFolksNoteDetail(PartyInfoBean bean);

        // 获取部落详情失败
        void getFolksNoteDetailError(int status, String errorMsg);

        // 跳转至群聊界面
        void changeToGroup();

        // 显示参加或取消活动状态
        void showNewStatus(boolean isSuccess, String errorMsg, int operateType, int status);

        // 显示用户是否关注
        void showSetAttetionStatus(AttentionStatus bean);

        // 用户关注出错
        void showSetAttetionStatusError(String error);

        // 显示删除状态
        void showDeleteStatus(boolean success, String msg);
    }

    interface VillagerDetailsPresenter {
        // 获取部落详情
        void getFolksNoteDetail(String actId);

        // 创建群聊
        void changeToGroup(String imUserId);

        // 操作活动
        void operateFolksAct(String actId, int operateType);

        // 设置关注状态
        void setAttetionStatus(String addNeighbourId);

        // 删除活动
        void delNote(String noteId);
    }
}
