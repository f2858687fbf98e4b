/*
 * Wraps five network requests for a mutual-help detail screen through apiService. Each method puts
 * its arguments into the shared table map, sends the whole map, and applies CommonTransformer. It
 * then reports through its own callback interface with a success flag and an error message, empty
 * on success. Keys are never removed from table, so a later request also carries keys set by
 * earlier ones. For example, a detail request made after isAttention still sends neighbourId.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;

import java.util.HashMap;

public class MutualAssistanceDetailsModel extends BaseModel {
    /**
     * Reused by every request on this model instance; each put overwrites only its own keys.
     */
    private HashMap<String, String> table = new HashMap<>();


    /**
     * 获取互助投稿详情
     *
     * @param topicSkillId
     * @param callBack
     */
    public void getMutualHelpDetail(String topicSkillId, OnMutualHelpDetailCallBack callBack) {
        table.put("topicSkillId", topicSkillId);
        apiService.getMutualHelpDetail(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // Turns the JSON string from the response into the detail bean before
                        // handing it on.
                        MutualHelpDetailBean bean = GsonUtils.parserJsonToObject(s, MutualHelpDetailBean.class);
                        callBack.next(true, "", bean);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null and only the exception message is passed.
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }

    /**
     * Receives the parsed bean only when isOK is true; otherwise the bean is null.
     */
    interface OnMutualHelpDetailCallBack {
        void next(boolean isOK, String errorMsg, MutualHelpDetailBean mutualHelpDetailBean);
    }

    /**
     * 邀约
     *
     * @param topicSkillId
     * @param callBack
     */
    public void setReceive(String topicSkillId, OnReceiveCallBack callBack) {
        // Uses the same key as the detail request, so it replaces any earlier topicSkillId value.
        table.put("topicSkillId", topicSkillId);
        apiService.setReceive(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage());
                    }
                }));
    }

    interface OnReceiveCallBack {
        void next(boolean isOk, String errorMsg);
    }

    /**
     * 删除自己的邻里技能
     *
     * @param helpId   ..技能id
     * @param callBack
     */
    public void delMyMutualHelp(String helpId, OnDelHelpCallBack callBack) {
        // The id is sent under the key "helpId".
        table.put("helpId", helpId);
        apiService.delMyMutualHelp(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage());
                    }
                }));

    }

    interface OnDelHelpCallBack {
        void next(boolean isOk, String errorMsg);
    }


    /**
     * 是否关注此人
     *
     * @param otherUserId
     * @param callBack
     */
    public void isAttention(String otherUserId, OnisAttentionCallBack callBack) {

        // The other user's id is sent under the key "neighbourId".
        table.put("neighbourId", otherUserId);

        apiService.isAttention(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // Reports a fixed number on success; the response string s is not read.
                        callBack.next(true, "", 16842798);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the count is 0.
                        callBack.next(false, e.getMessage(), 0);
                    }
                }));
    }

    interface OnisAttentionCallBack {
        void next(boolean isOk, String errorMsg, int fullCount);
    }


    /**
     * 收藏
     * @param collectType
     * @param objectId
     * @param callBack
     */
    public void addMyCollect(int collectType, String objectId, OnAddMyCollectCallBack callBack){
        // The int is sent as text, for example 3 becomes "3".
        table.put("collectType",collectType+"");
        table.put("objectId",objectId);
        apiService.MyCollect(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        callBack.next(true,"");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,e.getMessage());

                    }
                }));
    }

    interface OnAddMyCollectCallBack {
        void next(boolean isOk, String errorMsg);
    }
}
