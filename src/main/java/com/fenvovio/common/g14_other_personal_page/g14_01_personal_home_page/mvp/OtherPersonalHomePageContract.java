/*
 * Declares the view callbacks that OtherPersonalHomePagePresenter calls with each server result
 * for another user's home page, plus an empty presenter interface.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisShareBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.TimeMachineBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.UserInfoBean;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;

import java.util.List;

public interface OtherPersonalHomePageContract {

    /**
     * getData is overloaded three ways, and the argument type picks the version: no argument after
     * a shield request succeeds, AttentionBean for the follow state, and UserInfoBean for the
     * profile.
     */
    interface OtherPersonalHomePageView extends IView {
        void getTM(TimeMachineBean timeMachineBean);
        //获取屏蔽数据
        void getData();
        //获取是否关注
        void getData(AttentionBean attentionBean);
        //获取用户信息
        void getData(UserInfoBean userInfoBean);
        //他的分享数据
        void getHisShare(HisShareBean hisShareBean);
        //他的技能数据
        void getHisSkills(HisSkillsBean hisSkills);
        //获取他的圈子数据
        void getCircleList(List<HisCircleBean.MyCreateCircleBean> list);
        //错误返回
        void getError(String errorMsg);
    }

    /**
     * Has no methods; the presenter class declares its request methods itself.
     */
    interface OtherPersonalHomePagePresenter {

    }


}
