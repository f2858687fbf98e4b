/*
 * Keeps the current chat room as static state: joinChatRoom records the room id, and quitChatRoom
 * and sendMessage then act on that id. The result of each send is fanned out to every registered
 * Handler, what 0 with the sent Message on success and what -1 with the error code on failure. A
 * Handler hears a result only if it is registered at the moment the callback runs, and the static
 * list keeps it until removeEventHandler is called.
 */
package com.fenvovio.imlibrary.chatroom;

import android.os.Handler;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.SpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天室：进入、退出当前聊天室，向其中发消息；发出的消息交给登记的 Handler（what 0，obj 为消息）。
 */
public class ChatroomKit {

    /**
     * Set by joinChatRoom before the join result is known and never cleared by quitChatRoom, so it
     * keeps the last room asked for.
     */
    private static String currentRoomId;
    /**
     * Copy-on-write, so a dispatch loop iterates a snapshot and handlers may be added or removed
     * meanwhile without a ConcurrentModificationException.
     */
    private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<>();

    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
    }

    public static void addEventHandler(Handler handler) {
        HANDLERS.add(handler);
    }

    public static void removeEventHandler(Handler handler) {
        HANDLERS.remove(handler);
    }

    /**
     * 当前用户：聊天中的用户信息，没有时用登录的用户 id。
     */
    public static UserInfo getCurrentUser() {
        UserInfo user = RongIM.getInstance().getCurrentUserInfo();
        if (user == null) {
            // Falls back to the stored userId and im_userName with no portrait; both read as empty
            // strings when nothing is stored.
            user = new UserInfo(SpUtils.getString(BaseApplication.getInstance(), "userId", ""),
                    SpUtils.getString(BaseApplication.getInstance(), "im_userName", ""), null);
        }
        return user;
    }

    public static void sendMessage(MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, content), "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        for (Handler handler : HANDLERS) {
                            handler.obtainMessage(0, message).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        for (Handler handler : HANDLERS) {
                            handler.obtainMessage(-1, errorCode).sendToTarget();
                        }
                    }
                });
    }
}
