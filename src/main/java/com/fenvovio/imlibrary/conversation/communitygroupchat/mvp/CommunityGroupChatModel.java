/*
 * Wraps three server requests for the community group chat: the red flower count, the activity
 * templates and the cooperation templates. Each method sends its request through apiService,
 * applies CommonTransformer to the String reply, and subscribes a BaseObserver whose success and
 * error branches both end in one call to the caller's callback. On success the JSON string is
 * parsed with GsonUtils. On error the exception message goes with a fallback value, 0 or a new
 * empty list, so a failed template request never hands the callback a null list.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.FlowersNum;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateActivityBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateCooperateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityGroupChatModel extends BaseModel {

    /**
     * Sends an empty parameter map. The callback gets true and the parsed count on success, or
     * false, the error message and 0 on failure.
     */
    public void getRedFlowerNum(final RedFlowerNumCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        apiService.getRedFlowerNum(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(final String result) {
                        FlowersNum parserObject = GsonUtils.parserJsonToObject(result, FlowersNum.class);
                        // An empty message goes with success; the presenter reads mMsg only on
                        // failure.
                        callBack.next(true,"", parserObject.getRedFlowersNum());
                    }

                    @Override
                    public void error(ApiException e) {
                        // 0 is passed as the count on failure; only isSuccess tells it apart from
                        // a real count of zero.
                        callBack.next(false,e.getMessage(),0);
                    }
                }));
    }

    /**
     * 获取模板
     */
    public void getTemplateActivities(final TemplateActivitiesCallBack callBack) {
        // Unlike getRedFlowerNum, this request takes no parameter map. The reply is a JSON array
        // parsed into TemplateActivityBean items.
        apiService.getTemplateActivities()
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(final String result) {
                        List<TemplateActivityBean> parserObject = GsonUtils.parserJsonToListObjects(result, TemplateActivityBean.class);
                        callBack.next(true,"", parserObject);
                    }

                    @Override
                    public void error(ApiException e) {
                        // A fresh empty list, not null, goes to the callback on error, so a
                        // receiver that iterates over it or appends to it does not fail.
                        callBack.next(false,e.getMessage(), new ArrayList<TemplateActivityBean>());
                    }
                }));
    }

    /**
     * 获取模板
     */
    public void getTemplateCooperates(final TemplateCooperatesCallBack callBack) {
        // Same flow as getTemplateActivities, but it calls getTemplateCooperates and parses
        // TemplateCooperateBean items.
        apiService.getTemplateCooperates()
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(final String result) {
                        List<TemplateCooperateBean> parserObject = GsonUtils.parserJsonToListObjects(result, TemplateCooperateBean.class);
                        callBack.next(true,"", parserObject);
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,e.getMessage(), new ArrayList<TemplateCooperateBean>());
                    }
                }));
    }

    /**
     * In each callback contract, next carries a success flag, a message that is empty on success,
     * and the payload or its fallback.
     */
    public interface RedFlowerNumCallBack{
        void next(boolean isSuccess, String mMsg, int number);
    }

    public interface TemplateActivitiesCallBack{
        void next(boolean isSuccess, String mMsg, List<TemplateActivityBean> templateActivityBeans);
    }

    public interface TemplateCooperatesCallBack{
        void next(boolean isSuccess, String mMsg, List<TemplateCooperateBean> templateCooperateBeans);
    }
}
