/*
 * Fetches one user's base info by id from the app server and spreads it through the IM layer. A
 * successful reply becomes a Rong UserInfo whose display name is a JSON string of nickname, floor
 * and estate id. That UserInfo is posted through IMClient and stored in shared preferences,
 * becomes the current user and a cache entry, and is installed behind a provider that answers only
 * for that id. getUserInfo only starts the request; the outcome reaches callers through
 * FinishUserInfoListener.
 */
package com.fenvovio.imlibrary.external;

import android.net.Uri;
import android.util.Log;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.IMClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 用户信息提供者
 */
public class IMUserProvider {

    private final static String TAG = "IMUserProvider";

    private void getInfo(String targetId, FinishUserInfoListener listener) {
        HashMap<String, String> params = new HashMap<>();
        // The id is sent under "neighbourIds" as a single value.
        params.put("neighbourIds", targetId);
        RetrofitManager.getApiService()
                .getUserBaseInfo(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonParams) {
                        Log.d(TAG, "success: " + jsonParams);
                        // Only the first element is used, so an empty list makes get(0) throw
                        // inside the callback before anything is stored.
                        List<UserBean> list = GsonUtils.parserJsonToListObjects(jsonParams, UserBean.class);
                        UserBean bean = list.get(0);
                        // The UserInfo name is this JSON text, not the bare nickname; the bare
                        // nickname is stored separately under "im_userName".
                        String nickname = GsonUtils.toJsonString(new UserParasBean(bean.nickName, bean.floor, bean.estateId));
                        // The portrait is the server resource base URL followed by the relative
                        // avatarUri. The User saved under "im_user" keeps only the relative path.
                        UserInfo userInfo = new UserInfo(targetId, nickname, Uri.parse(AppConfig.SERVER_RESOURCE_URL + bean.avatarUri));
                        IMClient.getInstance().post("UserInfo", userInfo);
                        User oldUser = new User();
                        oldUser.id = targetId;
                        oldUser.name = nickname;
                        oldUser.portraitUri = bean.avatarUri;
                        SpUtils.put("im_user", GsonUtils.toJsonString(oldUser));
                        SpUtils.put("im_userName", bean.nickName);
                        RongIM.getInstance().setCurrentUserInfo(userInfo);
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        // 通过自定义provider实现用户信息的提供
                        RongIM.setUserInfoProvider(new DevoteUserProvider(userInfo), true);
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        if (listener != null) {
                            listener.next(true);
                        }
                    }

                    @Override
                    public void error(ApiException ex) {
                        // The listener hears false before the error message is toasted.
                        if (listener != null) {
                            listener.next(false);
                        }
                        ToastUtil.showToast(ex.getMessage());
                    }
                }));
    }

    /**
     * Always returns null, because the lookup is asynchronous. The UserInfo is pushed into the kit
     * later, and the listener, if any, reports the result.
     */
    public UserInfo getUserInfo(String targetId, FinishUserInfoListener listener) {
        Log.d(TAG, "getUserInfo:========== " + targetId);
        getInfo(targetId, listener);
        return null;
    }

    public interface FinishUserInfoListener {

        /**
         * Receives true after a successful fetch has been applied and false after an API error.
         */
        void next(boolean show);
    }

    /**
     * Returns the one fixed UserInfo when its id is asked for, and null for any other id.
     */
    private static class DevoteUserProvider implements RongIM.UserInfoProvider {

        private UserInfo mUserInfo;

        public DevoteUserProvider(UserInfo userInfo) {
            mUserInfo = userInfo;
        }

        @Override
        public UserInfo getUserInfo(String s) {
            // A null id or any id other than the stored user's yields null.
            if (s == null || !s.equals(mUserInfo.getUserId())) {
                return null;
            }
            return mUserInfo;
        }
    }

    public static class User {
        public String id;
        public String name;
        public String portraitUri;
    }

    public static class UserBean {
        public String userId;
        public String nickName;
        public String floor;
        public String estateId;
        public String avatarUri;
    }
}
