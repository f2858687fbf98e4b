/*
 * Wraps the network calls behind the villager detail screen: creating a group, deleting a post,
 * loading tribe details, joining or leaving an activity, and setting a follow. Each method writes
 * its arguments into the shared table map and hands that map to the matching apiService request.
 * The request runs through CommonTransformer, and the result comes back through the method's own
 * callback interface. Keys are never removed, so a request also carries every key that earlier
 * calls on the same instance stored. Where a bean is returned, the success path parses the
 * response string with GsonUtils.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.bean.PartyInfoBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;

import java.util.HashMap;

public class VillagerDetailModel extends BaseModel {

    /**
     * Request parameters shared by every method of this instance; each call overwrites only its
     * own keys, so values such as actId stay in the map for later requests.
     */
    HashMap<String, Object> table = new HashMap<>();

    /**
     * 创建群回调
     */
    interface CreateGroupCallBack {
        void next(boolean isSuccess, String errorMsg);
    }

    /**
     * 创建群
     */
    public void createGroup(final CreateGroupCallBack callBack) {
        // No keys are added here, so the request sends whatever the table already holds from
        // earlier calls, or an empty map on a fresh instance.
        apiService.changeToGroup(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.message);
            }

            @Override
            public void success(String response) {
                callBack.next(true, "");
            }
        }));
    }


    /**
     * 删除活动回调
     */
    interface DeletePartyCallBack {
        void next(boolean isSuccess, String errorMsg);
    }

    /**
     * 删除活动
     * @param noteId 帖子id
     */
    public void deleteActivity(String noteId, final DeletePartyCallBack callBack){
        table.put("noteId", noteId);
        apiService.delNote(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage());
            }

            @Override
            public void success(String response) {
                callBack.next(true, "");
            }
        }));
    }


    /**
     * 部落详情回调
     */
    interface PartyInfoCallBack {
        /**
         * On failure, bean is null and status carries the ApiException code; on success, status is
         * 0.
         */
        void next(boolean isSuccess, String errorMsg, PartyInfoBean bean, int status);
    }

    /**
     * 获取部落详情
     */
    public void getPartyInfo(final String actId, final PartyInfoCallBack callBack) {
        table.put("actId", actId);
        apiService.getFolksNoteDetail(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage(), null, e.getCode());
            }

            @Override
            public void success(String response) {
                // The raw response string is mapped onto PartyInfoBean and passed to the callback
                // without a null check.
                PartyInfoBean bean = GsonUtils.parserJsonToObject(response, PartyInfoBean.class);
                callBack.next(true, "", bean, 0);
            }
        }));
    }

    /**
     * 参加活动回调
     */
    interface JoinPartyCallBack {
        /**
         * On success, operateType echoes the value that was sent; on failure it is -1 and status
         * holds the error code.
         */
        void next(boolean isSuccess, String errorMsg, int operateType, int status);
    }

    /**
     * 参加活动
     */
    public void joinParty(final String actId, final int operateType, final JoinPartyCallBack callBack) {

        // Both ternaries leave the value equal to operateType for any input: 0 stays 0, 1 stays 1,
        // and 2 falls through both and stays 2.
        int _operateType = operateType == 0 ? 0 : operateType;
        _operateType = operateType == 1 ? 1 : _operateType;

        // Copied into a final local so the anonymous observer can report the value that was sent.
        final int tempOperateType = _operateType;

        table.put("actId", actId);
        table.put("operateType", _operateType);

        apiService.operateFolksAct(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage(), -1, e.getCode());
            }

            @Override
            public void success(String response) {
                callBack.next(true, "", tempOperateType, 0);
            }
        }));
    }


    /**
     * 设置关注回调
     */
    interface AttetionStatusCallBack {
        void next(boolean isSuccess, String errorMsg, AttentionStatus bean);
    }

    /**
     * 设置关注
     */
    public void setAttetionStatus(final String neighbourId, final AttetionStatusCallBack callBack) {
        // Only neighbourId is set here, so keys such as actId left by earlier calls go along with
        // this request too.
        table.put("neighbourId", neighbourId);
        apiService.setAttetionStatus(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.message, null);
            }

            @Override
            public void success(String response) {
                // The updated follow state comes back in the response body and reaches the
                // presenter as an AttentionStatus.
                AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(response, AttentionStatus.class);
                callBack.next(true, "", attentionStatus);
            }
        }));
    }

}
