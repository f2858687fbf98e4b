/*
 * Sends each home-page request for another user to the server and turns the reply into a callback.
 * Every public method builds a new HashMap of parameters, passes it to an apiService call, runs
 * the result through CommonTransformer and subscribes a BaseObserver. The observer's
 * OnBaseCallback either parses the success string with GsonUtils into a bean or reports the
 * exception message. Results come back only through the nested callback interfaces, each with a
 * boolean success flag, a message and, for most, a payload. The class keeps no fields of its own,
 * so requests may be issued in any order.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisShareBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.TimeMachineBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.UserInfoBean;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * apiService comes from BaseModel, since this class declares no field of that name.
 */
public class OtherPersonalHomePageModel extends BaseModel {

    /**
     * 获取时光机数据
     *
     * @param screenType
     * @param neighbourId
     * @param page
     * @param onCallBack
     */
    public void getDaysHistory(int screenType, String neighbourId, int page, OnGetTimeMachineCallBack onCallBack) {
        // A fresh map per call keeps the parameters of one request out of another; its keys are
        // the parameter names the server receives.
        HashMap<String, Object> map = new HashMap<>();
        // screenType and page are boxed into the Object-valued map as Integer values.
        map.put("screenType", screenType);
        // The caller's neighbourId is sent under the key otherUserId here, as it is in
        // getHisSkills, getShieldingPersonal, getUserInfo and hisCircle.
        map.put("otherUserId", neighbourId);
        map.put("page", page);
        // The request is asynchronous: this method returns at once, and the callback runs later
        // from the observer.
        apiService.getTMList(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        // On failure the message is the exception's getMessage(), which may be
                        // null, and the payload is always null.
                        onCallBack.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        TimeMachineBean timeMachineBean = GsonUtils.parserJsonToObject(s, TimeMachineBean.class);
                        // On success the message is the empty string, so callers must test the
                        // boolean rather than the message.
                        onCallBack.next(true, "", timeMachineBean);
                    }
                }));
    }

    /**
     * 请求他的技能数据
     *
     * @param neighbourId
     * @param onCallBack
     */
    public void getHisSkills(String neighbourId, OnHisSkillsOnCallBack onCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("otherUserId", neighbourId);
        // Unlike getDaysHistory and hisShare, no page is sent.
        apiService.getMySkillsA11(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        onCallBack.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        HisSkillsBean hisSkillsBean = GsonUtils.parserJsonToObject(s, HisSkillsBean.class);
                        onCallBack.next(true, "", hisSkillsBean);
                    }
                }));
    }

    /**
     * 请求屏蔽数据
     * @param neighbourId
     * @param onCallBack
     */
    public void getShieldingPersonal(String neighbourId, OnShieldingPersonalCallBack onCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("otherUserId", neighbourId);
        apiService.screenUser(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        onCallBack.next(false, exception.getMessage());
                    }

                    @Override
                    public void success(String s) {
                        // The reply body is ignored, and success is reported only as true with an
                        // empty message, so the shield callback carries no payload.
                        onCallBack.next(true, "");
                    }
                }));
    }


    /**
     * 获取详情
     *
     * @param neighbourId
     */
    public void getUserInfo(String neighbourId, OnGetUserInfoCallBack onCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("otherUserId", neighbourId);
        apiService.getUserInfo(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        onCallBack.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        UserInfoBean userInfoBean = GsonUtils.parserJsonToObject(s, UserInfoBean.class);
                        onCallBack.next(true, "", userInfoBean);
                    }
                }));
    }

    /**
     * 获取他的圈子
     *
     * @param otherUserId
     */
    public void hisCircle(String otherUserId, OnGetHisCircleCallBack onCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("otherUserId", otherUserId);
        apiService.heCreatedCircle(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        onCallBack.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        // Only the list from getMyCreateCircle() reaches the callback; the rest of
                        // the parsed HisCircleBean is dropped.
                        HisCircleBean hisCircleBean = GsonUtils.parserJsonToObject(s, HisCircleBean.class);
                        onCallBack.next(true, "", hisCircleBean.getMyCreateCircle());
                    }
                }));
    }


    /**
     * 获取他的分享列表
     *
     * @param neighbourId
     * @param page
     */
    public void hisShare(String neighbourId, int page, OnGetHisShareListCallBack onCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the "neighbourId" key rather than "otherUserId".
        map.put("neighbourId", neighbourId);
        // page is sent as given with no bounds check, so the caller controls paging.
        map.put("page", page);
        apiService.newGetShareList(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        onCallBack.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        HisShareBean hisShareBean = GsonUtils.parserJsonToObject(s, HisShareBean.class);
                        onCallBack.next(true, "", hisShareBean);
                    }
                }));
    }

    /**
     * 是否关注
     */
    public void isAttention(String neighbourId, OnGetIsAttentionCallBack onCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Like hisShare, this sends the id under neighbourId, not otherUserId.
        map.put("neighbourId", neighbourId);
        // The raw Map cast only changes the static type passed to isAttention; the map built here
        // is sent as is.
        apiService.isAttention((Map) map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        onCallBack.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String s) {
                        AttentionBean attentionBean = GsonUtils.parserJsonToObject(s, AttentionBean.class);
                        onCallBack.next(true, "", attentionBean);
                    }
                }));
    }

    /**
     * 是否关注回调
     */
    interface OnGetIsAttentionCallBack {
        /**
         * Every callback here follows one rule: states true means success with an empty message
         * and a parsed payload, and states false means the exception message and a null payload.
         */
        void next(boolean states, String message, AttentionBean attentionBean);
    }

    /**
     * 获取时光机回调
     */
    interface OnGetTimeMachineCallBack {
        void next(boolean states, String message, TimeMachineBean timeMachineBean);
    }

    /**
     * 获取用户信息回调
     */
    interface OnGetUserInfoCallBack {
        void next(boolean states, String message, UserInfoBean userInfoBean);
    }

    /**
     * 获取他的圈子回调
     */
    interface OnGetHisCircleCallBack {
        /**
         * Unlike the others, this passes a list rather than the whole bean.
         */
        void next(boolean states, String message, List<HisCircleBean.MyCreateCircleBean> myCreateCircle);
    }

    /**
     * 获取他的分享数据列表
     */
    interface OnGetHisShareListCallBack {
        void next(boolean states, String message, HisShareBean hisShareBean);
    }

    /**
     * 获取他的技能数据
     */
    interface OnHisSkillsOnCallBack {
        void next(boolean states, String message, HisSkillsBean hisSkillsBean);
    }

    /**
     * 屏蔽回调
     */
    interface OnShieldingPersonalCallBack {
        /**
         * Has no payload because the shield reply body is never parsed.
         */
        void next(boolean states, String message);
    }

}
