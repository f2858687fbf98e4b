/*
 * Connects the home-page screen for another user to OtherPersonalHomePageModel: each public method
 * starts one request and, when its callback fires, forwards the result to the matching view method
 * or to an error method. Every callback first checks getIView() for null and drops the result when
 * there is no view, so a reply that arrives after the view is gone is discarded. Only getUserInfo
 * shows and hides a progress indicator. The methods are independent of each other and can be
 * called in any order.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisShareBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.TimeMachineBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.UserInfoBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.ui.OtherPersonalHomePageActivity;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;

import java.util.List;

/**
 * Typed on OtherPersonalHomePageActivity, so getIView() returns that activity, and its view
 * callbacks and progress methods can be called directly.
 */
public class OtherPersonalHomePagePresenter extends BasePresenter<OtherPersonalHomePageActivity> implements OtherPersonalHomePageContract.OtherPersonalHomePagePresenter {

    /**
     * One model is created with each presenter; the model keeps no fields of its own, so
     * overlapping requests do not share per-request data.
     */
    private OtherPersonalHomePageModel model = new OtherPersonalHomePageModel();

    /**
     * 请求时光机数据
     *
     * @param screenType
     * @param neighbourId
     * @param page
     */
    public void getDaysHistory(int screenType, String neighbourId, int page) {
        model.getDaysHistory(screenType, neighbourId, page, new OtherPersonalHomePageModel.OnGetTimeMachineCallBack() {
            @Override
            public void next(boolean states, String message, TimeMachineBean timeMachineBean) {
                // The view may be null when the reply arrives; returning here avoids a
                // NullPointerException on the calls below.
                if (getIView() == null) return;
                if (states) {
                    getIView().getTM(timeMachineBean);
                } else {
                    // Failures go to showError with the model's message, which may be null.
                    getIView().showError(message);
                }
            }
        });
    }

    /**
     * 请求他的技能数据
     *
     * @param neighbourId
     */
    public void getHisSkills(String neighbourId) {
        model.getHisSkills(neighbourId, new OtherPersonalHomePageModel.OnHisSkillsOnCallBack() {
            @Override
            public void next(boolean states, String message, HisSkillsBean hisSkillsBean) {
                if (getIView() == null) return;
                if (states) {
                    getIView().getHisSkills(hisSkillsBean);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }

    /**
     * 请求屏蔽数据
     *
     * @param neighbourId
     */
    public void getShieldingPersonal(String neighbourId) {
        model.getShieldingPersonal(neighbourId, new OtherPersonalHomePageModel.OnShieldingPersonalCallBack() {
            @Override
            public void next(boolean states, String message) {
                if (getIView() == null) return;
                if (states) {
                    // A successful shield has no payload, so the no-argument getData() is called.
                    getIView().getData();
                } else {
                    // A shield failure uses getError rather than the showError that every other
                    // request here uses.
                    getIView().getError(message);
                }
            }
        });
    }

    /**
     * 获取详情
     *
     * @param neighbourId
     */
    public void getUserInfo(String neighbourId) {
        // Unlike the other requests, this one checks the view before sending, so nothing is
        // requested and no progress shows when there is no view.
        if (getIView() == null) return;
        getIView().showProgress();
        model.getUserInfo(neighbourId, new OtherPersonalHomePageModel.OnGetUserInfoCallBack() {
            @Override
            public void next(boolean states, String message, UserInfoBean userInfoBean) {
                if (getIView() == null) return;
                // Progress is hidden before the branch so it closes on both success and failure;
                // if the view is null by then, hideProgress is skipped along with the result.
                getIView().hideProgress();
                if (states) {
                    getIView().getData(userInfoBean);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }

    /**
     * 获取他的圈子
     *
     * @param otherUserId
     */
    public void hisCircle(String otherUserId) {
        model.hisCircle(otherUserId, new OtherPersonalHomePageModel.OnGetHisCircleCallBack() {
            @Override
            public void next(boolean states, String message, List<HisCircleBean.MyCreateCircleBean> myCreateCircle) {
                if (getIView() == null) return;
                if (states) {
                    // Receives only the created-circle list, which the model has already
                    // extracted.
                    getIView().getCircleList(myCreateCircle);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }

    /**
     * 获取他的分享列表
     *
     * @param neighbourId
     * @param page
     */
    public void hisShare(String neighbourId, int page) {
        model.hisShare(neighbourId, page, new OtherPersonalHomePageModel.OnGetHisShareListCallBack() {
            @Override
            public void next(boolean states, String message, HisShareBean hisShareBean) {
                if (getIView() == null) return;
                if (states) {
                    getIView().getHisShare(hisShareBean);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }

    /**
     * 是否关注
     *
     * @param neighbourId
     */
    public void isAttention(String neighbourId) {
        model.isAttention(neighbourId, new OtherPersonalHomePageModel.OnGetIsAttentionCallBack() {
            @Override
            public void next(boolean states, String message, AttentionBean attentionBean) {
                if (getIView() == null) return;
                if (states) {
                    // Passing an AttentionBean selects the follow-state overload of getData.
                    getIView().getData(attentionBean);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }

}
