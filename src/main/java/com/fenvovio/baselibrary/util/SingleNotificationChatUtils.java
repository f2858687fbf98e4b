/*
 * Sends one message to one user through the API service's talkInform call, using a lazily created
 * shared instance. talkInform packs its three arguments into a map and subscribes right away. A
 * failure only shows the error message as a toast, and a success is ignored.
 */
package com.fenvovio.baselibrary.util;

import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

/**
 * @描述 单管家发送一条信息推送给单用户发送聊天记录样式接口
 */
public class SingleNotificationChatUtils {


    private static SingleNotificationChatUtils SINGLENOTIFICATIONCHATUTILS;


    private SingleNotificationChatUtils() {


    }

    /**
     * Uses a double null check around the class lock, so the instance is created once even when
     * first requests race.
     */
    public static SingleNotificationChatUtils getInstance() {

        if (SINGLENOTIFICATIONCHATUTILS == null) {
            synchronized (SingleNotificationChatUtils.class) {
                if (SINGLENOTIFICATIONCHATUTILS == null) {
                    SINGLENOTIFICATIONCHATUTILS = new SingleNotificationChatUtils();
                }

            }
        }


        return SINGLENOTIFICATIONCHATUTILS;
    }


    /**
     * 单管家发送一条信息推送给单用户
     *
     * @param toUserId 客户id
     * @param msg      消息内容
     * @param msgType  消息内容格式
     */
    public void talkInform(String toUserId, String msg, int msgType) {

        // The request fields are toUserId, msg and msgType. msgType is boxed to an Integer, and
        // the other two are put as given, null included.
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", toUserId);
        map.put("msg", msg);
        map.put("msgType", msgType);
        // The request is fire and forget: the method returns nothing, so callers cannot learn
        // whether it succeeded.
        RetrofitManager.getApiService().talkInform(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException exception) {
                ToastUtil.showToast(exception.message);
            }

            @Override
            public void success(String postData) {


            }
        }));


    }


}
