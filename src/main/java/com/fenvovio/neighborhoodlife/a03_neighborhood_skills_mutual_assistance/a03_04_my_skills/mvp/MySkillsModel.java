/*
 * Sends the three skill requests for this screen through apiService: load a user's skill list,
 * change one skill's on/off state, and change one skill's description. Each method puts its
 * parameters into a new map, runs the reply through CommonTransformer, and subscribes with a
 * BaseObserver. The observer's success and error branches call that method's own callback with a
 * success flag and an error message, which is empty on success. Only the list call also parses the
 * reply and hands back data.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.bean.MySkillsBean;

import java.util.HashMap;
import java.util.List;

public class MySkillsModel extends BaseModel {
    /**
     * Each call starts with a fresh map, so keys from an earlier call are not sent again.
     */
    private HashMap<String,Object> table = new HashMap<>();
    /**
     * 获取我的技能列表
     */

    public void getMySkills(String otherUserId,
                            final OnMySkillsOnCallBack callBack){
        table = new HashMap<>();
        // The user whose skills are listed goes under the key "otherUserId".
        table.put("otherUserId",otherUserId);
        apiService.getMySkills(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The reply JSON is parsed with GsonUtils into a MySkillsBean, and only
                        // its skill list is handed on, so any other fields in the reply are
                        // dropped here.
                        MySkillsBean  bean =  GsonUtils.parserJsonToObject(json,MySkillsBean.class);
                        callBack.next(true,"",bean.getSkillList());
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the list is null and the message comes from the ApiException;
                        // callers branch on the flag, not on the list.
                        callBack.next(false,e.getMessage(),null);
                    }
                }));

    }

    /**
     * 修改我的技能状态（开启、下线）
     * @param skillId
     * @param actionType
     * @param callBack
     */

    public void updateMySkill(String skillId,
                              int actionType,
                              final OnUpdateMySkillCallBack callBack){
        table = new HashMap<>();
        table.put("skillId",skillId);
        // actionType is boxed to an Integer in the map; the switch passes 0 to turn a skill off
        // and 1 to turn it on.
        table.put("actionType",actionType);
        apiService.updateMySkill(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {

                        // The reply body is not read; reaching success is the only sign that the
                        // change went through.
                        callBack.next(true,"");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,e.getMessage());
                    }
                }));

    }

    /**
     * 修改我的技能描述文字
     * @param decla
     * @param skillId
     * @param callBack
     */

    public void editMySkillDecla(String decla,
                                 String skillId,
                                 final OnMySKillDeclaCallBack callBack){

        table = new HashMap<>();
        table.put("decla",decla);
        table.put("skillId",skillId);
        apiService.editMySkillDecla(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {

                        callBack.next(true,"");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,e.getMessage());
                    }
                }));
    }

    /**
     * These callback types are package-private, so only code in this mvp package, such as the
     * presenter, can implement them.
     */
    interface OnMySkillsOnCallBack{
        void next(boolean isSuccessful, String errorMsg, List<MySkillsBean.SkillListBean> bean);
    }
    interface OnUpdateMySkillCallBack{
        void next(boolean isSuccessful, String errorMsg);
    }
    interface OnMySKillDeclaCallBack{
        void next(boolean isSuccessful, String errorMsg);
    }
}
