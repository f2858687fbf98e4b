/*
 * Callbacks the presenter uses to deliver activity detail results to the screen, in addition to
 * the progress methods from the base view.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.mvp;

import com.fenvovio.im.util.basemvp.IMBaseView;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.bean.ActivityInfoBean;

public interface ActivityDetailView extends IMBaseView {
    void finishCreateGroup();

    void finishInfo(ActivityInfoBean bean);

    void finishInfoError(String message);

    void showDeleteStatus(boolean isSuccess, String message);

    /**
     * operateType is the value actually sent after the model swaps 0 and 1, or -1 on failure.
     */
    void showJoinStatus(boolean isSuccess, String message, int operateType);

    /**
     * 展示与圈主的关注状态更新结果
     */
    void showWithManagerStatus(boolean isSuccess, String message, int status);

    @Override
    void error(String message);
}
