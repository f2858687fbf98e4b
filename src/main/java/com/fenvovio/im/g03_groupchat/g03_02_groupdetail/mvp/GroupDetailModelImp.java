/*
 * Sends group detail requests through the shared apiService and reports each outcome to a callback
 * interface defined here. Every request first writes its parameters into the inherited table, then
 * composes CommonTransformer and subscribes a BaseObserver whose error and success branches both
 * lead to exactly one callback call. Successful detail responses are parsed into a
 * GroupDetailBean. The group id sent is the target id given at construction.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.DiscussDetailBean;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.GroupDetailBean;
import com.fenvovio.im.util.basemvp.IMBaseModel;

import java.util.List;

public class GroupDetailModelImp extends IMBaseModel {

    /**
     * Copy of the constructor's targetId, sent as groupId by the detail and dismiss requests.
     */
    private String mTargetId;

    private String type;

    public GroupDetailModelImp (String type, String myId, String targetId) {
        super(type, myId, targetId);
        this.mTargetId = targetId;
    }


    /**
     * On failure the callback gets the exception message and a null bean; on success it gets an
     * empty message and the parsed bean.
     */
    public void getGroupDetail (int type, final CallBack callBack) {
        // Parameters go into the table inherited from IMBaseModel, which is what gets passed to
        // the API call below.
        table.put("groupType", type);
        table.put("groupId", mTargetId);
        BaseModel.apiService.getGroupDetailInfo(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error (ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success (String s) {
                        callBack.next(true, "", GsonUtils.parserJsonToObject(s, GroupDetailBean.class));
                    }
                }));
    }


    @Deprecated
    public void addFriend (List<String> address, AddFriendCallBack addFriendCallBack) {
    }


    /**
     * Reports only success or failure; the response body is not read.
     */
    public void dismissOrQuitTarget (int type, final DismissOrQuitCallBack callBack) {
        table.put("groupId", mTargetId);
        table.put("type", type);
        BaseModel.apiService.delOrQuitGroup(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error (ApiException e) {
                        callBack.next(false);
                    }

                    @Override
                    public void success (String s) {
                        callBack.next(true);
                    }
                }));
    }

    public void saveToAddress (final int status, final SaveAndDelCallBack callBack) {
        // Sent as a string, unlike the int values the other requests put.
        table.put("statusType", String.valueOf(status));
        table.put("groupId", targetId);
        BaseModel.apiService.isSavedAddressBook(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error (ApiException e) {
                        // On failure the state is -1, which the presenter does not read because it
                        // checks isSuccess first.
                        callBack.next(false, "", -1);
                    }

                    @Override
                    public void success (String s) {
                        // The new state is the inverse of the requested status
                        callBack.next(true, "", status == 0 ? 1 : 0);
                    }
                }));
    }

    /**
     * Package-private, so only code in this package, such as the presenter, can implement it.
     */
    interface CallBack {
        void next (boolean isSuccess, String message, GroupDetailBean bean);
    }

    public interface AddFriendCallBack {
        void next (boolean isSuccess);
    }

    interface DismissOrQuitCallBack {
        void next (boolean isSuccess);
    }

    interface SaveAndDelCallBack {
        void next (boolean isSuccess, String message, int isSaveAdress);
    }


    interface DiscussInfoCallBack {
        void next (boolean isSuccess, String message, DiscussDetailBean.DataBean bean);
    }
}
