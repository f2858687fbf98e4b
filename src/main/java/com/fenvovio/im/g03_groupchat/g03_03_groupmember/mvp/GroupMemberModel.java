/*
 * Sends the group member requests through the shared BaseModel.apiService: loading the member
 * list, toggling attention on one member, and removing members. Each method writes its request
 * fields into the inherited table map, runs the call through CommonTransformer and a BaseObserver,
 * and reports back through its own callback interface. Success bodies arrive as JSON strings and
 * are parsed with GsonUtils into beans before being passed on. Failures pass the ApiException
 * message, except when deleting, where only false is passed.
 */
package com.fenvovio.im.g03_groupchat.g03_03_groupmember.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.AttentionStatusBean;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.bean.GroupMemberBean;
import com.fenvovio.im.util.basemvp.IMBaseModel;

import java.util.List;

public class GroupMemberModel extends IMBaseModel {

    public GroupMemberModel(String url, String token, String targetId) {
        super(url, token, targetId);
    }

    /**
     * 获取群成员列表
     */
    public void getData(final int type, final CallBack call) {
        table.put("groupId", targetId);
        // The int type is sent as its decimal string, so 4 goes out as "4".
        table.put("groupType", String.valueOf(type));
        BaseModel.apiService.getAllMember(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        call.next(false, exception.getMessage(), null);
                    }

                    @Override
                    public void success(String status) {
                        // The parsed bean is handed on whole, together with true and an empty
                        // message.
                        GroupMemberBean bean = GsonUtils.parserJsonToObject(status, GroupMemberBean.class);
                        call.next(true, "", bean);
                    }
                }));
    }

    /**
     * 设置关注/取消关注
     */
    public void updateAttentionStatus(String userId, final UpdateAttentionStatusCallBack call) {
        table.put("neighbourId", userId);
        BaseModel.apiService.setAttetionStatus(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        // On failure -1 is passed as the type, so callers should read type only
                        // when status is true.
                        call.next(false, exception.getMessage(), -1);
                    }

                    @Override
                    public void success(String status) {
                        AttentionStatusBean bean = GsonUtils.parserJsonToObject(status, AttentionStatusBean.class);
                        // Only the attention status is taken from the parsed bean and passed on;
                        // the bean itself is not returned.
                        call.next(true, "", bean.getAttentionStatus());
                    }
                }));
    }
    /**
     * 删除群成员
     */
    public void deleteFriends(List<String> names, final DeleteFriendsCallBack callBack) {
        // Joins the names with commas and then drops the last character: ["a","b"] builds "a,b,"
        // and becomes "a,b".
        String userlist = "";
        for (String bean : names) {
            userlist += bean + ",";
        }
        userlist = userlist.substring(0,userlist.length() - 1);
        table.put("groupId", targetId);
        table.put("userList", userlist);
        // Group type is fixed at "4" here, the same type for which the member list screen shows
        // its delete menu.
        table.put("groupType","4");
        BaseModel.apiService.delGroupMember(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        // The exception message is dropped here, so the caller learns only that
                        // the call failed.
                        callBack.next(false);
                    }

                    @Override
                    public void success(String status) {
                        callBack.next(true);
                    }
                }));
    }

    public interface CallBack {
        void next(boolean status, String msg, GroupMemberBean bean);
    }
    public interface UpdateAttentionStatusCallBack {
        void next(boolean status, String msg, int type);
    }
    public interface DeleteFriendsCallBack {
        void next(boolean status);
    }

}
