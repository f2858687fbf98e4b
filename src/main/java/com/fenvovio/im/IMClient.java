/*
 * Brokers chat work between the app's screens, the chat SDK client and the chat library that
 * answers over IMBus. The single instance registers itself on the bus and as an SDK receive
 * listener when the class is first used. Each send becomes a pending entry, and the entries are
 * answered in order by the send-callback events that come back to onEvent. SDK results are turned
 * into the app's own beans by toMessage, toType and text. Results that the SDK reports as success
 * reach the app through runOnMain; the hand-over store is shared across threads under its own
 * lock.
 */
package com.fenvovio.im;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.im.util.chat_room.CommunityGroupChatRoom;
import com.fenvovio.im.util.chat_room.CooperationPrivateChatRoom;
import com.fenvovio.im.util.chat_room.NeighborhoodGoodsPrivateChatRoom;
import com.fenvovio.im.util.chat_room.NeighborhoodHotChatRoom;
import com.fenvovio.im.util.chat_room.NormalGroupChatRoom;
import com.fenvovio.im.util.chat_room.NormalPrivateChatRoom;
import com.fenvovio.im.util.chat_room.RewardPrivateChatRoom;
import com.fenvovio.im.util.chat_room.SharePrivateChatRoom;
import com.fenvovio.im.util.chat_room.ShopPrivateChatRoom;
import com.fenvovio.im.util.chat_room.SkillPrivateChatRoom;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one entry to chat: the session of the logged-in user, the chat screens by kind, the
 * sending of the app's message cards, the local conversations and their messages, and a small
 * hand-over store between screens (post / get / copy). Sending goes as a MessageEvent on IMBus to
 * the chat library, which builds the SDK message; the chat library is loaded through its ARouter
 * service when the session opens.
 */
public class IMClient implements IMBus.Subscriber {

    /**
     * ARouter path of the chat library's service, which answers the events IMClient posts.
     */
    public static final String IM_SERVICE = "/conversation/im_service";
    /**
     * How many of the latest messages getHistoryMessage hands over.
     */
    private static final int HISTORY_COUNT = 20;

    /**
     * Created when the class is initialised, so the constructor's registrations happen on the
     * first use of IMClient, whether that is getInstance or one of the static chat-screen methods.
     */
    private static final IMClient INSTANCE = new IMClient();

    /**
     * Shared by several threads: post, get, copy and logout each touch it only while holding its
     * own monitor. The key "UserInfo" is written by connect and removed by logout.
     */
    private final Map<String, Object> mStore = new HashMap<>();
    /**
     * Holds the sends still waiting for the chat library's answer, oldest first. Answers carry no
     * id, so onEvent gives each one to the head of this queue. For sends A then B, the first
     * SEND_MESSAGE_CALLBACK_* goes to A's callback and the second goes to B's.
     */
    private final ConcurrentLinkedQueue<PendingSend> mPendingSends = new ConcurrentLinkedQueue<>();
    /**
     * Copy-on-write, so the receive listener can walk the list on the SDK's thread while another
     * thread adds a listener.
     */
    private final List<MessageCallBack> mMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper; runOnMain posts here when it is called from any other thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true once the ARouter lookup of IM_SERVICE returns an object. After a null result it
     * stays false, so the next connect tries the lookup again.
     */
    private boolean mServiceLoaded;
    /**
     * Holds the id reported by the last successful connect and is cleared by logout; connect
     * compares it with the stored login to skip a repeat.
     */
    private String mConnectedUserId;

    private IMClient() {
        // Registering here means IMClient receives every event posted on the bus, its own
        // included; onEvent answers only the two send-callback types.
        IMBus.getInstance().register(this);
        RongIMClient.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int left) {
                // With no listener, the message is not converted at all and false goes back to the
                // SDK.
                if (mMessageListeners.isEmpty()) {
                    return false;
                }
                // The message is converted on the SDK's calling thread, and only the finished bean
                // is handed to the main thread, so listeners never see the raw SDK message.
                final MessageCallBack.Message bean = toMessage(message);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        for (MessageCallBack listener : mMessageListeners) {
                            listener.next(bean);
                        }
                    }
                });
                // true is returned as soon as delivery is queued, before any listener has run.
                return true;
            }
        });
    }

    public static IMClient getInstance() {
        return INSTANCE;
    }

    /* ---------------- chat screens ---------------- */

    public static NormalPrivateChatRoom single() {
        // Each factory here first calls connect, so opening any chat screen also opens the session
        // of the stored login. When that user is already connected, connect returns at once; the
        // room is built either way.
        INSTANCE.connect();
        return new NormalPrivateChatRoom();
    }

    public static NormalGroupChatRoom group() {
        INSTANCE.connect();
        return new NormalGroupChatRoom();
    }

    public static CommunityGroupChatRoom communityGroup() {
        INSTANCE.connect();
        return new CommunityGroupChatRoom();
    }

    public static ShopPrivateChatRoom shop() {
        INSTANCE.connect();
        return new ShopPrivateChatRoom();
    }

    public static SharePrivateChatRoom share() {
        INSTANCE.connect();
        return new SharePrivateChatRoom();
    }

    public static NeighborhoodGoodsPrivateChatRoom neighborGoods() {
        INSTANCE.connect();
        return new NeighborhoodGoodsPrivateChatRoom();
    }

    public static NeighborhoodHotChatRoom neighborhot() {
        INSTANCE.connect();
        return new NeighborhoodHotChatRoom();
    }

    public static CooperationPrivateChatRoom cooperation() {
        INSTANCE.connect();
        return new CooperationPrivateChatRoom();
    }

    public static SkillPrivateChatRoom skill() {
        INSTANCE.connect();
        return new SkillPrivateChatRoom();
    }

    public static RewardPrivateChatRoom reward() {
        INSTANCE.connect();
        return new RewardPrivateChatRoom();
    }

    /* ---------------- session ---------------- */

    /**
     * Opens the chat session of the logged-in user ("userId"); without a login nothing opens and
     * the chat screens keep refusing. The chat server's sign-in is not rebuilt: the session is
     * local to this process. Calling it again for the same user does nothing. The chat user's
     * info is set at once from what the login stored, so the first chat finds it; the chat library
     * then replaces it with the full one it fetches.
     */
    public void connect() {
        // The stored login is read as text; with the default value the id is empty and nothing
        // opens.
        final String userId = String.valueOf(SpUtils.get("userId", ""));
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Both checks are needed: the id remembered here and the SDK's current user must match. If
        // the SDK has dropped its user while mConnectedUserId still holds the id, the second test
        // fails and the session is opened again.
        if (userId.equals(mConnectedUserId) && userId.equals(RongIMClient.getInstance().getCurrentUserId())) {
            return;
        }
        if (!mServiceLoaded) {
            mServiceLoaded = ARouter.getInstance().build(IM_SERVICE).navigation() != null;
        }
        RongIMClient.connect(userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String id) {
                // The id is recorded only on success, so after a failed connect the next call is
                // free to retry.
                mConnectedUserId = id;
                // IM_CONN in the preferences mirrors the outcome: true here, and false on error
                // and on logout.
                SpUtils.put("IM_CONN", true);
                // The chat user's name is written as JSON of NameJson, which toMessage later reads
                // back into userName and building. building is left empty, and neighborhoodId
                // comes from the stored estateId.
                NameJson name = new NameJson();
                name.userName = String.valueOf(SpUtils.get("nickName", ""));
                name.building = "";
                name.neighborhoodId = String.valueOf(SpUtils.get("estateId", ""));
                // Stored with post, so the first get("UserInfo") takes it out of the store, while
                // copy leaves it in place. The portrait is the resource base with the stored
                // avatar path appended; with no stored path it is the base alone.
                post("UserInfo", new UserInfo(id, GsonUtils.toJsonString(name),
                        Uri.parse(AppConfig.SERVER_RESOURCE_URL + SpUtils.get("avatarUri", ""))));
                // IM_LOGIN is posted only after the user info is in the store, so a subscriber
                // reacting to it can already read it there.
                MessageEvent event = new MessageEvent();
                event.setType(MessageEvent.Type.IM_LOGIN);
                event.setValue(id);
                IMBus.getInstance().post(event);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                SpUtils.put("IM_CONN", false);
            }
        });
    }

    /**
     * Ends the chat session of the user who leaves; the cached chat user goes with it.
     */
    public void logout() {
        // The preferences are reset first, and then the cached chat user leaves the store under
        // the same lock that post and get use.
        SpUtils.put("IM_CONN", false);
        SpUtils.put("im_user", "");
        synchronized (mStore) {
            mStore.remove("UserInfo");
        }
        // Cleared so that a later connect for the same user skips the early return and opens the
        // session again.
        mConnectedUserId = null;
        RongIMClient.getInstance().logout();
        MessageEvent event = new MessageEvent();
        event.setType(MessageEvent.Type.IM_LOGOUT);
        event.setValue("");
        IMBus.getInstance().post(event);
    }

    /**
     * Asks the chat library to reload the logged-in user's name and portrait.
     */
    public void refreshUserInfo() {
        // The value is the stored login, which is empty after logout; the event is posted anyway,
        // and the result of post is not looked at.
        MessageEvent event = new MessageEvent();
        event.setType(MessageEvent.Type.REFRESH_USER_INFO);
        event.setValue(String.valueOf(SpUtils.get("userId", "")));
        IMBus.getInstance().post(event);
    }

    /**
     * Stops the shop chat's watch for the first message sent.
     */
    public void removePrivateChatFirstMessageSendListener() {
        // The value is empty because the event type alone names the action.
        MessageEvent event = new MessageEvent();
        event.setType(MessageEvent.Type.REMOVE_SEND_MESSAGE_LISTENER);
        event.setValue("");
        IMBus.getInstance().post(event);
    }

    /* ---------------- hand-over store ---------------- */

    /**
     * Keeps value under key for the next screen.
     */
    public void post(String key, Object value) {
        // A second post under the same key replaces the first value.
        synchronized (mStore) {
            mStore.put(key, value);
        }
    }

    /**
     * Takes the value under key out of the store (null if none).
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // Removing makes each value single-use: a second get of the same key returns null unless
        // the value was posted again. The cast is unchecked, so a wrong T fails with
        // ClassCastException where the caller assigns the result, not here.
        synchronized (mStore) {
            return (T) mStore.remove(key);
        }
    }

    /**
     * Reads the value under key and leaves it in the store (null if none).
     */
    @SuppressWarnings("unchecked")
    public <T> T copy(String key) {
        // Unlike get, this leaves the value in place, so several screens can read it until it is
        // taken or replaced.
        synchronized (mStore) {
            return (T) mStore.get(key);
        }
    }

    /* ---------------- messages ---------------- */

    /**
     * Sends a message card to the content's target (content.getType / getTargetId). The callback
     * (may be null) hears next() once the message is kept, or failure(reason).
     */
    public void sendMessage(MessageEvent.MessageType messageType, IDevoteMessageContent content, SendMessageCallBack callBack) {
        // These early failures reach the callback at once, on the caller's thread rather than
        // through runOnMain, and nothing is queued.
        if (messageType == null || content == null) {
            if (callBack != null) {
                callBack.failure("消息内容为空");
            }
            return;
        }
        if (TextUtils.isEmpty(content.getTargetId())) {
            if (callBack != null) {
                callBack.failure("会话对象为空");
            }
            return;
        }
        // connect runs before posting so that the session is open for the stored login; it returns
        // early when that user is already connected.
        connect();
        MessageEvent event = new MessageEvent();
        event.setType(MessageEvent.Type.SEND_MESSAGE);
        event.setMessageType(messageType);
        event.setConversationType(content.getType());
        event.setMessageValue(content);
        // The entry is queued before post because IMBus delivers on the posting thread. A library
        // that answers while still inside post sends SEND_MESSAGE_CALLBACK_* back to onEvent,
        // which must already find this entry at the head. A null callback is queued too, so later
        // answers stay lined up with their sends.
        PendingSend pending = new PendingSend(callBack);
        mPendingSends.add(pending);
        // post returns false when no subscriber took SEND_MESSAGE; IMClient itself returns false
        // for it. The entry is then taken back, matched by identity because PendingSend does not
        // override equals.
        if (!IMBus.getInstance().post(event)) {
            mPendingSends.remove(pending);
            if (callBack != null) {
                callBack.failure("正在初始化聊天组件...");
            }
        }
    }

    /**
     * Answers of the chat library to a send, in the order the sends were made.
     */
    @Override
    public boolean onEvent(MessageEvent event) {
        // Success and failure both consume the head of mPendingSends, whether or not that entry
        // has a callback; a failure's value is its reason text.
        if (event.getType() == MessageEvent.Type.SEND_MESSAGE_CALLBACK_SUCCESS
                || event.getType() == MessageEvent.Type.SEND_MESSAGE_CALLBACK_FAILURE) {
            // An answer that arrives with an empty queue is still reported as handled.
            final PendingSend pending = mPendingSends.poll();
            if (pending != null && pending.callBack != null) {
                final boolean success = event.getType() == MessageEvent.Type.SEND_MESSAGE_CALLBACK_SUCCESS;
                final String value = event.getValue();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            pending.callBack.next();
                        } else {
                            pending.callBack.failure(value);
                        }
                    }
                });
            }
            return true;
        }
        // Every other event, IMClient's own SEND_MESSAGE included, is left to the other
        // subscribers.
        return false;
    }

    /**
     * Every message kept from now on is handed to listener, on the main thread.
     */
    public void addMessageReceiverListener(MessageCallBack listener) {
        // Null is ignored, and a listener already present by equals is not added again, so it is
        // called only once per message.
        if (listener != null && !mMessageListeners.contains(listener)) {
            mMessageListeners.add(listener);
        }
    }

    /**
     * The latest messages of a group, oldest first, on the main thread; a group with no messages
     * gets no call.
     */
    public void getHistoryMessage(String targetId, final HistoryMessageCallBack callBack) {
        // Always asks for GROUP conversations, whatever kind targetId belongs to, and for at most
        // HISTORY_COUNT messages.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.GROUP, targetId, HISTORY_COUNT,
                new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                        // An SDK error below also ends with no call, so the callback may never
                        // run.
                        if (messages.isEmpty()) {
                            return;
                        }
                        // Messages are converted on the SDK's thread in the order received, and
                        // only the finished list crosses to the main thread.
                        final List<MessageCallBack.Message> list = new ArrayList<>();
                        for (io.rong.imlib.model.Message m : messages) {
                            list.add(toMessage(m));
                        }
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callBack.next(list);
                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    /**
     * The conversations that hold messages, latest first, on the main thread.
     */
    public void getConversationList(final ConversationListCallBack callBack) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Each conversation becomes a ConversationBean. msg goes through text, so a
                // conversation without a latest message shows an empty string, and any type other
                // than group or chat room becomes PRIVATE.
                final List<ConversationListCallBack.ConversationBean> beans = new ArrayList<>();
                for (Conversation c : conversations) {
                    ConversationListCallBack.ConversationBean bean = new ConversationListCallBack.ConversationBean();
                    bean.targetId = c.getTargetId();
                    bean.conversationType = toType(c.getConversationType());
                    bean.lastTime = c.getSentTime();
                    bean.msg = text(c.getLatestMessage());
                    bean.unReadCount = c.getUnreadMessageCount();
                    beans.add(bean);
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.next(beans);
                    }
                });
            }

            // An error produces no call, so the callback may never run.
            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Unread count of one conversation; isStoreIM tells whether that conversation exists here.
     */
    public void getUnReadCount(final IDevoteMessageContent.Type type, final String targetId, final UnReadMessageCountCallBack callBack) {
        RongIMClient.getInstance().getUnreadCount(toConversationType(type), targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(final Integer count) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // isStoreIM is true on success whenever targetId is non-empty; on error
                        // the answer is false with a count of 0.
                        callBack.next(targetId, !TextUtils.isEmpty(targetId), count);
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callBack.next(targetId, false, 0);
            }
        });
    }

    public void cleanUnReadMessageCount(IDevoteMessageContent.Type type, final String targetId, final CleanUnReadMessageCallBack callBack) {
        // The SDK's Boolean is passed on as clean together with targetId, so one callback can tell
        // which conversation answered; an error answers false.
        RongIMClient.getInstance().clearMessagesUnreadStatus(toConversationType(type), targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean clean) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.next(clean, targetId);
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callBack.next(false, targetId);
            }
        });
    }

    /**
     * Removes every message of the conversation.
     */
    public void deleteMessage(IDevoteMessageContent.Type type, String targetId) {
        // No callback is given, so success or failure is not reported.
        RongIMClient.getInstance().clearMessages(toConversationType(type), targetId, null);
    }

    public void setConversationNotificationStatus(IDevoteMessageContent.Type type,
                                                  ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type status,
                                                  String targetId, final ConversationNotificationStatusCallBack callBack) {
        // null passes through as null; DO_NOT_DISTURB maps to the SDK's DO_NOT_DISTURB, and any
        // other value maps to NOTIFY.
        Conversation.ConversationNotificationStatus rongStatus = status == null ? null
                : status == ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.DO_NOT_DISTURB
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY;
        // The SDK answers through the same converter that getConversationNotificationStatus uses.
        RongIMClient.getInstance().setConversationNotificationStatus(toConversationType(type), targetId, rongStatus,
                notificationCallback(callBack));
    }

    public void getConversationNotificationStatus(IDevoteMessageContent.Type type, String targetId, final ConversationNotificationStatusCallBack callBack) {
        RongIMClient.getInstance().getConversationNotificationStatus(toConversationType(type), targetId, notificationCallback(callBack));
    }

    /**
     * Builds the SDK callback that turns the SDK's status into the app's enum and delivers it, or
     * the error, on the main thread.
     */
    private RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> notificationCallback(final ConversationNotificationStatusCallBack callBack) {
        return new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(final Conversation.ConversationNotificationStatus status) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Only DO_NOT_DISTURB is kept as such; any other SDK status, null
                        // included, reads as NOTIFY.
                        callBack.next(status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                                ? ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.DO_NOT_DISTURB
                                : ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.NOTIFY);
                    }
                });
            }

            @Override
            public void onError(final RongIMClient.ErrorCode e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The failure text is the error code's own message.
                        callBack.failure(e.getMessage());
                    }
                });
            }
        };
    }

    /* ---------------- conversions ---------------- */

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so the callback can fire before the
        // calling method returns. On any other thread it is posted and runs after the main
        // thread's current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /**
     * GROUP and CHATROOM map across; every other value, null included, becomes PRIVATE.
     */
    private static Conversation.ConversationType toConversationType(IDevoteMessageContent.Type type) {
        if (type == IDevoteMessageContent.Type.GROUP) {
            return Conversation.ConversationType.GROUP;
        } else if (type == IDevoteMessageContent.Type.CHATROOM) {
            return Conversation.ConversationType.CHATROOM;
        }
        return Conversation.ConversationType.PRIVATE;
    }

    /**
     * The reverse mapping: any SDK type other than group or chat room comes back as PRIVATE.
     */
    private static IDevoteMessageContent.Type toType(Conversation.ConversationType type) {
        if (type == Conversation.ConversationType.GROUP) {
            return IDevoteMessageContent.Type.GROUP;
        } else if (type == Conversation.ConversationType.CHATROOM) {
            return IDevoteMessageContent.Type.CHATROOM;
        }
        return IDevoteMessageContent.Type.PRIVATE;
    }

    /**
     * A text message shows its text; every card shows the summary of the provider registered for
     * its type ([红包] for a red envelope), else a bracketed label.
     */
    @SuppressWarnings("unchecked")
    private static String text(MessageContent content) {
        if (content == null) {
            return "";
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        // The summary comes from the provider registered for the content's class. A class with no
        // provider, or a provider that returns null, falls through to the label below.
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        CharSequence summary = provider == null ? null : provider.getContentSummary(content);
        if (summary != null) {
            return summary.toString();
        }
        // The label depends only on the simple class name: a class named ImageMessage gives [图片],
        // and any other class without a summary gives [消息].
        return content.getClass().getSimpleName().startsWith("Image") ? "[图片]" : "[消息]";
    }

    /**
     * The sender's name and building come from the chat user's name, which holds the JSON of
     * {userName, building, neighborhoodId}; a plain name is taken as it is.
     */
    private static MessageCallBack.Message toMessage(io.rong.imlib.model.Message m) {
        // Ids, type, time and text are copied first. userName and building start empty, and
        // portrait stays null unless the content carries user info with a name.
        MessageCallBack.Message bean = new MessageCallBack.Message();
        bean.messageId = m.getMessageId();
        bean.userId = m.getSenderUserId();
        bean.targetId = m.getTargetId();
        bean.conversationType = toType(m.getConversationType());
        bean.time = m.getSentTime();
        bean.content = text(m.getContent());
        bean.userName = "";
        bean.building = "";
        UserInfo info = m.getContent() == null ? null : m.getContent().getUserInfo();
        if (info != null && info.getName() != null) {
            bean.userName = info.getName();
            bean.portrait = info.getPortraitUri() == null ? "" : info.getPortraitUri().toString();
            // Only a name whose trimmed text starts with { is parsed. For
            // {"userName":"A","building":"3"} the bean gets userName A and building 3; a field
            // missing from the JSON becomes an empty string, and neighborhoodId is not copied.
            if (info.getName().trim().startsWith("{")) {
                try {
                    NameJson name = GsonUtils.parserJsonToObject(info.getName(), NameJson.class);
                    if (name != null) {
                        bean.userName = name.userName == null ? "" : name.userName;
                        bean.building = name.building == null ? "" : name.building;
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: the plain name stays
                }
            }
        }
        return bean;
    }

    /**
     * Gives the shape of the JSON kept in the chat user's name. connect writes it and toMessage
     * reads it, so the two sides have to change together.
     */
    private static class NameJson {
        String userName;
        String building;
        String neighborhoodId;
    }

    /**
     * Wraps the callback so that each send is its own object. remove(pending) then takes out
     * exactly this entry, even when two sends share a callback or both have none.
     */
    private static class PendingSend {
        final SendMessageCallBack callBack;

        PendingSend(SendMessageCallBack callBack) {
            this.callBack = callBack;
        }
    }

    /* ---------------- callback types ---------------- */

    public interface MessageCallBack {
        void next(@NonNull Message message);

        /**
         * One chat message as the app's screens show it.
         */
        class Message {
            /**
             * messageId and time are copied from the SDK message without conversion.
             */
            public int messageId;
            public String userId;
            public String targetId;
            public IDevoteMessageContent.Type conversationType;
            public String userName;
            public String building;
            public String portrait;
            public String content;
            public long time;
        }
    }

    public interface HistoryMessageCallBack {
        void next(@NonNull List<MessageCallBack.Message> messages);
    }

    public interface SendMessageCallBack {
        void next();

        void failure(String message);
    }

    public interface ConversationListCallBack {
        void next(List<ConversationBean> beans);

        class ConversationBean {
            public String targetId;
            public IDevoteMessageContent.Type conversationType;
            public long lastTime;
            public String msg;
            public int unReadCount;
        }
    }

    public interface UnReadMessageCountCallBack {
        void next(String toIMId, boolean isStoreIM, int count);
    }

    public interface CleanUnReadMessageCallBack {
        void next(boolean clean, String toIMId);
    }

    public interface ConversationNotificationStatusCallBack {
        void next(ConversationNotificationStatus.Type type);

        void failure(String errorInfo);

        class ConversationNotificationStatus {
            public enum Type {
                DO_NOT_DISTURB,//免打扰
                NOTIFY//提醒
            }
        }
    }
}
