/*
 * Declares callbacks for the post detail, group creation, delete and join results of a deprecated
 * view built on IMBaseView. VillagerDetailPresenter does not report to it; it uses
 * VillagerDetailsContract.VillagerDetailsView instead.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.mvp;

import com.fenvovio.im.util.basemvp.IMBaseView;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.bean.PartyInfoBean;

@Deprecated
public interface VillagerDetailView extends IMBaseView {

    /**
     * 错误弹窗
     *
     * @param error  错误描述
     */
    @Override
    void error(String error);

    /**
     * 转群成功
     */
    void finishCreateGroup();

    // 帖子详情
    void finishInfo(PartyInfoBean bean);
    // 帖子详情
    void finishInfoError(String error);

    // 显示删除状态
    void showDeleteStatus(boolean success);
    // 当前用户发布的部落的显示状态
    void showWithManagerStatus(boolean success, String message, int operateType);
    // 显示参加或退出状态
    void showJoinStatus(boolean success, String message, int operateType);
}
