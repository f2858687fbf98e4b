package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's client (io.rong.imlib.RongIMClient). The chat server and its
 * sign-in are not rebuilt: this keeps the conversations and messages of this process in memory.
 * A message sent is stored in its conversation, becomes the conversation's latest message and is
 * handed to every receive listener, so conversation screens and lists show it. A message that a
 * backend has the chat server send (publish) reaches the user signed in here the same way.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Set<String> chatRooms = new HashSet<>();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener connectionStatusListener;
    private String currentUserId;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Makes a message type known by its MessageTag name, so that a message of that name from the
     * chat server can be read.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            MESSAGE_TYPES.put(tag.value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    /**
     * Opens the local session for userId (no server: the id is the token) and reports CONNECTED.
     */
    public static void connect(String userId, ConnectCallback callback) {
        INSTANCE.currentUserId = userId;
        if (INSTANCE.connectionStatusListener != null) {
            INSTANCE.connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    /**
     * Ends the session; the store is cleared, as the messages belonged to the user who leaves.
     */
    public synchronized void logout() {
        currentUserId = null;
        conversations.clear();
        messages.clear();
        chatRooms.clear();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private synchronized Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations.put(key(type, targetId), c);
        }
        return c;
    }

    /**
     * Stores an outgoing message as sent and hands it to the receive listeners, then reports it sent
     * (so a message sent from that report comes after it). Fails with
     * NOT_CONNECTED without a session and PARAMETER_ERROR without a target or content.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onAttached(message);
        }
        ErrorCode error = check(message);
        if (error != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        store(message, Message.SentStatus.SENT);
        deliver(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * Stores a message from another user in its conversation (unread until cleared) and hands it
     * to the receive listeners.
     */
    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                         io.rong.imlib.model.MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        store(message, Message.SentStatus.RECEIVED);
        deliver(message);
        return message;
    }

    /**
     * The chat server publishing a backend's message, as its server API takes one: the sender, the
     * target (the user of a private chat, or the group), the users it goes to, the message type's
     * name and its JSON body. The server itself is not rebuilt: if the user signed in here is one
     * of them, the message is kept in that user's conversation (with the other user, or the group)
     * and handed to the receive listeners, as sent when that user is the sender.
     */
    public void publish(Conversation.ConversationType type, String fromUserId, String targetId, List<String> toUserIds,
                        String objectName, String content) {
        String me = currentUserId;
        Class<? extends MessageContent> cls = MESSAGE_TYPES.get(objectName);
        if (me == null || cls == null || !(me.equals(fromUserId) || toUserIds.contains(me))) {
            return;
        }
        MessageContent body;
        try {
            body = cls.getConstructor(byte[].class).newInstance((Object) content.getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        boolean mine = me.equals(fromUserId);
        Message message = Message.obtain(type == Conversation.ConversationType.PRIVATE && !mine ? fromUserId : targetId, type, body);
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        store(message, mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        deliver(message);
    }

    ErrorCode check(Message message) {
        if (currentUserId == null) {
            return ErrorCode.IPC_DISCONNECT;
        }
        if (message == null || message.getTargetId() == null || message.getTargetId().isEmpty()
                || message.getContent() == null || message.getConversationType() == null) {
            return ErrorCode.PARAMETER_ERROR;
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                && !chatRooms.contains(message.getTargetId())) {
            return ErrorCode.NOT_IN_CHATROOM;
        }
        return null;
    }

    private synchronized void store(Message message, Message.SentStatus status) {
        long now = System.currentTimeMillis();
        message.setMessageId(nextMessageId++);
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setSentStatus(status);
        messages.add(message);
        Conversation c = conversation(message.getConversationType(), message.getTargetId());
        c.setLatest(message);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
    }

    private void deliver(Message message) {
        for (OnReceiveMessageListener listener : receiveListeners) {
            listener.onReceived(message, 0);
        }
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (!receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    /**
     * Conversations with at least one message, latest first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                if (c.getLatest() != null && c.getConversationType() != Conversation.ConversationType.CHATROOM) {
                    list.add(c);
                }
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    /**
     * The latest count messages of a conversation, oldest first.
     */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            for (Message m : messages) {
                if (m.getConversationType() == type && targetId != null && targetId.equals(m.getTargetId())) {
                    list.add(m);
                }
            }
        }
        if (count > 0 && list.size() > count) {
            list = new ArrayList<>(list.subList(list.size() - count, list.size()));
        }
        callback.onSuccess(list);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        Conversation c;
        synchronized (this) {
            c = conversations.get(key(type, targetId));
        }
        callback.onSuccess(c == null ? 0 : c.getUnreadMessageCount());
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) {
                c.setUnreadMessageCount(0);
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        callback.onSuccess(conversation(type, targetId).getNotificationStatus());
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (status == null) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        conversation(type, targetId).setNotificationStatus(status);
        callback.onSuccess(status);
    }

    /**
     * Removes every message of a conversation; the conversation leaves the list.
     */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Iterator<Message> it = messages.iterator();
            while (it.hasNext()) {
                Message m = it.next();
                if (m.getConversationType() == type && targetId != null && targetId.equals(m.getTargetId())) {
                    it.remove();
                }
            }
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) {
                c.setLatest(null);
                c.setUnreadMessageCount(0);
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Set<Integer> ids = new HashSet<>();
            for (int id : messageIds) {
                ids.add(id);
            }
            Iterator<Message> it = messages.iterator();
            while (it.hasNext()) {
                if (ids.contains(it.next().getMessageId())) {
                    it.remove();
                }
            }
            for (Conversation c : conversations.values()) {
                if (c.getLatest() != null && ids.contains(c.getLatest().getMessageId())) {
                    Message latest = null;
                    for (Message m : messages) {
                        if (m.getConversationType() == c.getConversationType() && m.getTargetId().equals(c.getTargetId())) {
                            latest = m;
                        }
                    }
                    c.setLatest(latest);
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        synchronized (this) {
            chatRooms.add(chatRoomId);
        }
        callback.onSuccess();
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        boolean was;
        synchronized (this) {
            was = chatRooms.remove(chatRoomId);
        }
        if (was) {
            callback.onSuccess();
        } else {
            callback.onError(ErrorCode.NOT_IN_CHATROOM);
        }
    }

    public enum ErrorCode {
        PARAMETER_ERROR(33003, "参数错误"),
        IPC_DISCONNECT(-2, "未连接聊天服务"),
        NOT_IN_CHATROOM(23406, "不在聊天室中"),
        RC_MSG_SEND_FAIL(30001, "发送失败"),
        UNKNOWN(-1, "未知错误");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class UploadImageStatusListener {
        public abstract void update(int progress);

        public abstract void error();

        public abstract void success(android.net.Uri uri);
    }

    public abstract static class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, UploadImageStatusListener listener);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID, CONN_USER_BLOCKED
        }

        void onChanged(ConnectionStatus status);
    }
}
