/*
 * Connects the screen to MySkillsModel. Each method forwards the screen's request to the model. On
 * reply it calls the matching view method on success, or showError with the model's message on
 * failure. Results reach the view through getIView, and the activity attaches itself in initViews
 * before its first request.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.bean.MySkillsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.ui.MySkillsActivity;

import java.util.List;

public class MySkillsPresenter extends BasePresenter<MySkillsActivity> implements MySkillsContract.MySkillsPresenter {

    /**
     * One model per presenter; it keeps no state between calls apart from its parameter map.
     */
    private MySkillsModel model = new MySkillsModel();
    /**
     * 获取我的技能列表
     */

    public void getMySkills(String otherUserId){
        //获取我的技能
        model.getMySkills(otherUserId, new MySkillsModel.OnMySkillsOnCallBack() {
            @Override
            public void next(boolean isSuccessful, String errorMsg, List<MySkillsBean.SkillListBean> bean) {
                if (isSuccessful){
                    // The list may be null if bean.getSkillList() returned null; getData handles
                    // that case.
                    getIView().getData(bean);
                }else {
                    getIView().showError(errorMsg);
                }
            }
        });

    }

    /**
     * 修改我的技能状态（开启、下线）
     * @param skillId
     * @param actionType
     */

    public void updateMySkill(String skillId,int actionType){
        //设置状态
        model.updateMySkill(skillId, actionType, new MySkillsModel.OnUpdateMySkillCallBack() {
            @Override
            public void next(boolean isSuccessful, String errorMsg) {
                if (isSuccessful){
                    // show, not showText, follows a status change; the screen reloads the list
                    // from it.
                    getIView().show();
                }else {
                    getIView().showError(errorMsg);
                }

            }
        });
    }

    /**
     * 修改我的技能描述文字
     * @param decla
     * @param skillId
     */

    public void editMySkillDecla(String decla,String skillId){
        //编辑技能描述文字
        model.editMySkillDecla(decla, skillId, new MySkillsModel.OnMySKillDeclaCallBack() {
            @Override
            public void next(boolean isSuccessful, String errorMsg) {
                if (isSuccessful){
                    // showText follows a description edit and also triggers a reload on the
                    // screen.
                    getIView().showText();
                }else {
                    getIView().showError(errorMsg);
                }
            }
        });

    }


}
