/*
 * Requests another user's skills and whether that user is followed, parsing each JSON response
 * into a bean for a callback. Both methods write their id into one shared request map, pass it
 * through apiService with CommonTransformer, and report success with an empty message or failure
 * with the exception message. Each has its own callback interface with the matching bean type.
 */
package com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;

import java.util.HashMap;

public class HisSkillsModel extends BaseModel {

    /**
     * Shared by both requests and never cleared, so after both methods have run each later request
     * carries both otherUserId and neighbourId.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public void getHisSkills(String otherUserId, final OnGetHisSkillsCallBack callBack) {
        table.put("otherUserId",otherUserId);
        apiService.getMySkillsA11(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {
                callBack.next(false, ex.getMessage(), null);
            }

            @Override
            public void success(String result) {
                HisSkillsBean bean = GsonUtils.parserJsonToObject(result, HisSkillsBean.class);
                // On success the whole HisSkillsBean is forwarded, not just its list.
                callBack.next(true, "", bean);
            }
        }));
    }

    interface OnGetHisSkillsCallBack {
        void next(boolean isSuccess, String msg, HisSkillsBean bean);
    }

    public void isAttention(String neighbourId, final OnGetIsAttentionCallBack callBack) {
        // The id goes into the same map as otherUserId, so an earlier skills call leaves its key
        // in this request too.
        table.put("neighbourId",neighbourId);
        apiService.isAttention(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {
                callBack.next(false, ex.getMessage(), null);
            }

            @Override
            public void success(String result) {
                AttentionBean bean = GsonUtils.parserJsonToObject(result, AttentionBean.class);
                callBack.next(true, "", bean);
            }
        }));
    }

    interface OnGetIsAttentionCallBack {
        void next(boolean isSuccess, String msg, AttentionBean bean);
    }
}
