/*
 * Fetches the user's friend and group lists from the API and turns them into share-screen data
 * delivered through callbacks. Each method sends an empty parameter map and runs the response
 * through CommonTransformer. It then reports success with the parsed list, or failure with the
 * exception message. Friend results are reshaped into FriendBean entries, capped at seven and
 * padded with a blank entry; group results are passed on exactly as parsed.
 */
package com.fenvovio.share.mvp;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.share.bean.FriendBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShareModel extends BaseModel {

    /**
     * 获取好友列表
     */
    public void getFriendList(@NonNull GetFriendCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        apiService.checkMyIpa(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure still hands over an empty list rather than null, so the friend
                        // callback always receives a list.
                        callBack.next(false, e.getMessage(), new ArrayList<>());
                    }

                    @Override
                    public void success(String json) {
                        List<FriendBean> friendBeans = new ArrayList<>();
                        List<AccountBean> beans = GsonUtils.parserJsonToListObjects(json, AccountBean.class);
                        for (AccountBean bean :
                                beans) {
                            FriendBean friendBean = new FriendBean();
                            friendBean.setId(bean.getUserId());
                            friendBean.setName(bean.getNickName());
                            // Each friend gets a one-item icon list: the server resource prefix
                            // joined with the avatar path.
                            friendBean.setIcon(Collections.singletonList(AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri()));
                            friendBean.setType(IDevoteMessageContent.Type.PRIVATE);

                            friendBeans.add(friendBean);
                        }
                        // Keeps at most seven friends: with 10 accounts, indexes 0 to 6 survive,
                        // and adding through the returned subList view then appends after the
                        // seventh.
                        if (friendBeans.size() >7){
                            friendBeans = friendBeans.subList(0,7);
                        }
                        // A blank FriendBean always closes the list, so a successful result has
                        // between 1 and 8 entries.
                        friendBeans.add(new FriendBean());
                        callBack.next(true, "", friendBeans);
                    }
                }));

    }

    /**
     * 获取群聊列表
     */
    public void getGroupList(GetGroupChatCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        apiService.getMyGroupList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Unlike the friend request, a failure here passes null instead of a list.
                        callBack.next(false, e.message, null);
                    }

                    @Override
                    public void success(String json) {
                        List<MyGroupChatBean> beans = GsonUtils.parserJsonToListObjects(json, MyGroupChatBean.class);
                        callBack.next(true, "", beans);
                    }
                }));
    }


    public interface GetFriendCallBack {
        void next(boolean isSuccess, String message, List<FriendBean> FriendBeans);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface GetGroupChatCallBack {
        void next(boolean isSuccess, String message, List<MyGroupChatBean> groupChatBeans);
    }

}
