/*
 * Screen callbacks that ActivityDetailPresenter calls after each request: finishInfo and error
 * report the info load, and each show method gets a success flag plus, apart from deletion, the
 * server message and resulting status.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.mvp;

import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.bean.ActivityInfoBean;
import com.fenvovio.im.util.basemvp.IMBaseView;

@Deprecated
public interface ActivityDetailView extends IMBaseView {

    void finishInfo(ActivityInfoBean.DataBean data);

    void error(String message);

    void showJoinStatus(boolean status, String message, int activityStatus);

    void showUpdateAttentionStatus(boolean status, String message, int attentionStatus);

    void showWithManagerStatus(boolean status, String message, int actionWithManagerStatus);

    void showDeleteStatus(boolean state);
}
