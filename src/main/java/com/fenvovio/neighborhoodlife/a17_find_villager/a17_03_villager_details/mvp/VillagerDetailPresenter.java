/*
 * Connects the villager detail screen to VillagerDetailModel. Each public method checks that a
 * view is attached, shows progress and starts the matching model request. In the callback it
 * checks the view again, hides progress and forwards the result to a view method. Failures go to a
 * dedicated view error method, into a combined status method, or, for group creation, straight to
 * a toast. All calls share one model instance, so its request map carries keys between them.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.bean.PartyInfoBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;

public class VillagerDetailPresenter extends BasePresenter<VillagerDetailsContract.VillagerDetailsView> implements VillagerDetailsContract.VillagerDetailsPresenter {

    /**
     * One model per presenter; because the model keeps its request map, parameters from one call
     * remain for the next.
     */
    private VillagerDetailModel villagerDetailModel = new VillagerDetailModel();

    /**
     * 转群
     */
    @Override
    public void changeToGroup(String imUserId) {
        // With no attached view there is nothing to show progress on, so no request is started.
        if (getIView() == null) {
            return;
        }

        getIView().showProgress();
        villagerDetailModel.createGroup(new VillagerDetailModel.CreateGroupCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg) {

                // The response can arrive after the view has detached; this check keeps the
                // callback away from a missing view, and in that case progress is never hidden.
                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();

                if (isSuccess) {
                    getIView().changeToGroup();
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    /**
     * 获取部落详情
     */
    @Override
    public void getFolksNoteDetail(String actId) {

        if (getIView() == null) {
            return;
        }

        getIView().showProgress();

        villagerDetailModel.getPartyInfo(actId, new VillagerDetailModel.PartyInfoCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg, PartyInfoBean bean, int status) {

                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();

                if (isSuccess) {
                    getIView().getFolksNoteDetail(bean);
                } else {
                    // status is the ApiException code supplied by the model; errorMsg is its
                    // message.
                    getIView().getFolksNoteDetailError(status, errorMsg);
                }
            }
        });
    }

    /**
     * 操作活动
     */
    @Override
    public void operateFolksAct(String actId, int operateType) {

        if (getIView() == null) {
            return;
        }

        getIView().showProgress();

        villagerDetailModel.joinParty(actId, operateType, new VillagerDetailModel.JoinPartyCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg, int operateType, int status) {

                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();

                // Success and failure share one view call: on failure, operateType is -1 and
                // status is the error code; on success, status is 0.
                getIView().showNewStatus(isSuccess, errorMsg, operateType, status);
            }
        });

    }

    /**
     * 关注邻居
     */
    @Override
    public void setAttetionStatus(String neighbourId) {

        if (getIView() == null) {
            return;
        }

        getIView().showProgress();

        villagerDetailModel.setAttetionStatus(neighbourId, new VillagerDetailModel.AttetionStatusCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg, AttentionStatus bean) {

                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();

                if (isSuccess) {
                    getIView().showSetAttetionStatus(bean);
                } else {
                    getIView().showSetAttetionStatusError(errorMsg);
                }
            }
        });

    }

    @Override
    public void delNote(String noteId) {
        if (getIView() == null) {
            return;
        }

        getIView().showProgress();

        villagerDetailModel.deleteActivity(noteId, new VillagerDetailModel.DeletePartyCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg) {
                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();
                // Both outcomes go through the same view method, and the message is empty on
                // success.
                getIView().showDeleteStatus(isSuccess, errorMsg);
            }
        });
    }
}
