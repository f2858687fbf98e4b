/*
 * Callbacks that DiscussPresenter invokes with list pages, search results, entry approval for a
 * discussion or an activity, or an error text. Showing and hiding progress come from the inherited
 * IMBaseView.
 */
package com.fenvovio.im.g03_groupchat.g03_06_discuss.mvp;

import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.ActivityDataBean;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.DiscussDataBean;
import com.fenvovio.im.util.basemvp.IMBaseView;

import java.util.List;

@Deprecated
public interface DiscussView extends IMBaseView {

    //Discuss 和 Activity 列表数据
    void finishDiscussData(List<DiscussDataBean.DataBean.TalkGroupListBean> data);

    void finishActivity(List<ActivityDataBean.DataBean> data);

    //讨论,活动的进入状态
    void finishActivityStatus(String targetId);

    /**
     * Called only after the discussion status check succeeds, with the id and title the presenter
     * was given.
     */
    void discussCanEnter(String targetId,String title);

    //错误信息
    @Override
    void error(String msg);

    //搜索列表
    void finishActivitySearch(List<ActivityDataBean.DataBean> data);

    void finishDiscussSearch(List<DiscussDataBean.DataBean.TalkGroupListBean> data);
}
