/*
 * Issues the two network requests behind choosing a group member and giving flowers. Each builds
 * its request body as a map and turns the asynchronous reply into a plain callback. Both calls go
 * through apiService with the common transformer. On error the callback gets false and the
 * exception message; on success it gets true and an empty message. Member replies are parsed from
 * JSON into a MemberBean, while the body of the flower reply is ignored.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.bean.MemberBean;

import java.util.HashMap;
import java.util.Map;

public class ChooseGroupMemberModel extends BaseModel {

    public void getAllMember(String params, String groupType, final MemberCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The value passed in as params is sent as the group id; the presenter supplies the chat
        // target id here.
        map.put("groupId", params);
        map.put("groupType", groupType);
        apiService.getAllMember(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The bean is null on failure, so callers must check isSuccess before
                        // using it.
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String result) {
                        MemberBean member = GsonUtils.parserJsonToObject(result, MemberBean.class);
                        callBack.next(true, "", member);
                    }
                }));
    }

    public interface MemberCallBack {
        void next(boolean isSuccess, String msg, MemberBean bean);
    }

    public void sendRedFlower(String id, int mCount, final SendRedFlowerCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Only the receiver id and the count are sent; the receiver's name stays on the client.
        map.put("sendUserId", id);
        map.put("num", mCount);
        apiService.sendRedFlower(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage());
                    }

                    @Override
                    public void success(String result) {
                        callBack.next(true, "");
                    }
                }));
    }

    public interface SendRedFlowerCallBack {
        void next(boolean isSuccess, String msg);
    }


}
