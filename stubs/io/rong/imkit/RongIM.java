package io.rong.imkit;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chat UI kit (io.rong.imkit.RongIM): the registry of message types and their
 * row providers, the conversation listeners, the current user, and sending through the local
 * client store (RongIMClient) with the current user attached to each message.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<Class<? extends MessageContent>> MESSAGE_TYPES = new ArrayList<>();
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> PROVIDERS = new LinkedHashMap<>();
    private static ConversationBehaviorListener behaviorListener;
    private static UserInfoProvider userInfoProvider;

    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private OnSendMessageListener sendMessageListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!MESSAGE_TYPES.contains(type)) {
            MESSAGE_TYPES.add(type);
        }
        RongIMClient.registerMessageType(type);
    }

    /**
     * Registers a provider for the message type its ProviderTag names; a later one for the same type
     * replaces the earlier.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ProviderTag not found: " + provider.getClass().getName());
        }
        PROVIDERS.put(tag.messageContent(), provider);
    }

    /**
     * The provider for a message type, or null if none was registered.
     */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return PROVIDERS.get(type);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /**
     * isCacheUserInfo is ignored here, while the SDK uses it to decide whether user info it
     * fetches is cached.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        attachUserInfo = state;
    }

    /**
     * Only the current user's entry is replaced here; the SDK updates its user-info cache for any
     * user ID.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (currentUserInfo != null && userInfo != null && userInfo.getUserId().equals(currentUserInfo.getUserId())) {
            currentUserInfo = userInfo;
        }
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    private Message beforeSend(Message message) {
        if (message.getContent() != null && message.getContent().getUserInfo() == null && attachUserInfo) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        if (sendMessageListener != null) {
            Message changed = sendMessageListener.onSend(message);
            if (changed != null) {
                message = changed;
            }
        }
        return message;
    }

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(beforeSend(message), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                if (sendMessageListener != null) {
                    sendMessageListener.onSent(m, null);
                }
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (sendMessageListener != null) {
                    // Every failure is reported as UNKNOWN here; the SDK maps error codes such as
                    // not being in the group or discussion to the matching SentMessageErrorCode.
                    sendMessageListener.onSent(m, SentMessageErrorCode.UNKNOWN);
                }
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    public void sendMessage(Message message, String pushContent, String pushData, final RongIMClient.SendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
                if (callback != null) {
                    callback.onSuccess(m.getMessageId());
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(m.getMessageId(), errorCode);
                }
            }
        });
    }

    /**
     * The caller uploads the picture in onAttached and reports the address it got; the message is
     * then sent with that remote address, or fails if the upload failed.
     */
    public void sendImageMessage(final Message message, final String pushContent, final String pushData,
                                 final RongIMClient.SendImageMessageWithUploadListenerCallback callback) {
        callback.onAttached(message, new RongIMClient.UploadImageStatusListener() {
            @Override
            public void update(int progress) {
                callback.onProgress(message, progress);
            }

            @Override
            public void error() {
                callback.onError(message, RongIMClient.ErrorCode.RC_MSG_SEND_FAIL);
            }

            @Override
            public void success(Uri uri) {
                if (message.getContent() instanceof ImageMessage) {
                    ((ImageMessage) message.getContent()).setRemoteUri(uri);
                }
                sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message m) {
                    }

                    @Override
                    public void onSuccess(Message m) {
                        callback.onSuccess(m);
                    }

                    @Override
                    public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                        callback.onError(m, errorCode);
                    }
                });
            }
        });
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST, NOT_FOLLOWED
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }
}
