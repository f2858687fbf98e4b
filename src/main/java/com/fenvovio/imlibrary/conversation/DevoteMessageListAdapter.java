/*
 * Binds chat rows in a conversation list and fills in the sender's name and avatar on top of the
 * base adapter's binding. A sender profile stores a JSON object in its user name, which is parsed
 * into a bean holding a display name, a building and a neighborhood id. The signed-in user's bean
 * is reloaded from the chat client or from saved preferences. bindView takes the sender from the
 * row's message, then from the message content, and otherwise starts a server request. That
 * request's result is applied only if the same view holder is still bound to the same message,
 * which is tracked in a weak map.
 */
package com.fenvovio.imlibrary.conversation;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.im.IMClient;
import com.fenvovio.imlibrary.external.IMUserProvider;
import com.fenvovio.imlibrary.external.UserParasBean;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * 剥离adapter，定义自己的adapter
 *
 */
public final class DevoteMessageListAdapter extends MessageListAdapter {

    private static final String TAG = "MessageListAdapter";
    private UserParasBean mCurrentUserParasBean;
    /**
     * When true, names show as "name/building" and the neighbor mark is never added.
     */
    private boolean showBuilding;
    /**
     * Last message bound to each view holder. Weak keys let discarded holders drop out, and
     * pending requests compare against this map to detect that a holder was rebound.
     */
    private final WeakHashMap<MessageListAdapter.ViewHolder, UIMessage> mBoundMessages = new WeakHashMap<>();


    public DevoteMessageListAdapter(Context context, boolean showBuilding) {
        super(context);
        this.showBuilding = showBuilding;
        // Loads the signed-in user's bean once up front; showUserInfo reloads it for every row.
        setCurrentUserInfo();
    }

    /**
     * 是否显示用户名称
     *
     * @param message
     * @param nameView
     */
    private void getMessageName(UIMessage message, TextView nameView) {
        // Chat rooms show the name in white and groups show it in the default color. Every other
        // conversation type, such as one-to-one, hides it.
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setTextColor(Color.WHITE);
        } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化用户信息
     */
    private void setCurrentUserInfo() {
        // The chat client's copy wins, and the preferences JSON is read only when that returns
        // null. If both are absent the method returns early, and mCurrentUserParasBean keeps
        // whatever it held before, possibly null.
        UserInfo userInfo = (UserInfo) IMClient.getInstance().copy("UserInfo");
        if (userInfo == null) {
            String userJson = SpUtils.getString(BaseApplication.getInstance(), "im_user", "");
            if (TextUtils.isEmpty(userJson)) {
                return;
            }
            IMUserProvider.User user = GsonUtils.parserJsonToObject(userJson, IMUserProvider.User.class);
            if (user == null) {
                Log.e(TAG, "setCurrentUserInfo: 用户信息获取异常");
                return;
            }
            userInfo = new UserInfo(user.id, user.name, Uri.parse(user.portraitUri));
        }
        // The display name field is itself JSON, so the bean's fields come from parsing that
        // string, not from separate profile fields.
        mCurrentUserParasBean = GsonUtils.parserJsonToObject(userInfo.getName(), UserParasBean.class);
    }

    /**
     * 显示目标消息 i.d.找到目标后显示相关信息
     *
     * @param targetMessageUserInfo 该消息发送者的用户信息
     * @param targetMessage         遍历后的消息
     * @param holder
     */
    private void showUserInfo(final UserInfo targetMessageUserInfo, final UIMessage targetMessage, final ViewHolder holder) {
        // On both paths in bindView, an exception thrown anywhere in this method is caught there,
        // and the raw name string is shown instead.
        UserParasBean targetBeans = GsonUtils.parserJsonToObject(targetMessageUserInfo.getName(), UserParasBean.class);
        // Read again for each row: the chat library replaces the user set at connect with the one
        // it fetches, which carries the user's building.
        setCurrentUserInfo();
        if (showBuilding) {
            // Sent messages use the signed-in user's own bean and received ones use the sender's.
            // For example, with showBuilding on, a received message from a user named Li in
            // building 3 reads "Li/3".
            if (targetMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.nameView.setText(String.format("%s/%s", mCurrentUserParasBean.getUserName(), mCurrentUserParasBean.getBuilding()));
            } else {
                holder.nameView.setText(String.format("%s/%s", targetBeans.getUserName(), targetBeans.getBuilding()));

            }
        } else {
            if (targetMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.nameView.setText(mCurrentUserParasBean.getUserName());
            } else {
                holder.nameView.setText(targetBeans.getUserName());
            }
        }

        // This applies only when buildings are hidden. A received message whose sender shares the
        // signed-in user's neighborhood id gets " (邻)" after the name, replacing the text set
        // above.
        if (targetMessage.getMessageDirection() == Message.MessageDirection.RECEIVE && !showBuilding) {
            if (mCurrentUserParasBean.getNeighborhoodId().equals(targetBeans.getNeighborhoodId())) {
                holder.nameView.setText(String.format("%s (邻)", targetBeans.getUserName()));
            }
        }
        if (!showBuilding) {
            // Visibility is applied last, after the text, so it depends only on the conversation
            // type.
            getMessageName(targetMessage, holder.nameView);
        } else {
            getMessageName(targetMessage, holder.nameView);
        }
    }

    /**
     * 设置消息内容
     *
     * @param v        消息内容
     * @param position 索引
     * @param data     消息实体类
     */
    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);

        // The base bindView has already filled the holder taken from the view's tag. The current
        // message is recorded under this holder before any asynchronous work starts, so later
        // replies can be matched against it.
        MessageListAdapter.ViewHolder holder = (MessageListAdapter.ViewHolder) v.getTag();
        mBoundMessages.put(holder, data);


        // Sender info from the UI message takes precedence over the info carried in the message
        // content. If neither exists, the sender's profile is fetched from the server.
        if (data.getUserInfo() != null) {
            UserInfo targetMessageUserInfo = data.getUserInfo();
            // The raw name is shown first, so the row has text even if showUserInfo throws before
            // setting it.
            holder.nameView.setText(targetMessageUserInfo.getName());
            holder.leftIconView.setAvatar(targetMessageUserInfo.getPortraitUri());
            try {
                showUserInfo(targetMessageUserInfo, data, holder);
            } catch (Exception e) {
                holder.nameView.setText(targetMessageUserInfo.getName());

            }
        } else if (data.getMessage().getContent().getUserInfo() != null) {
            UserInfo targetMessageUserInfo = data.getMessage().getContent().getUserInfo();
            holder.leftIconView.setAvatar(targetMessageUserInfo.getPortraitUri());
            try {
                showUserInfo(targetMessageUserInfo, data, holder);
            } catch (Exception e) {
                holder.nameView.setText(targetMessageUserInfo.getName());
            }
        } else {
            // The request holds only weak references, so it does not keep the adapter, row or
            // message alive while in flight.
            new RemoteUserInfo(data, holder, this).fetchUserInfo();
        }

    }

    /**
     * Carries one pending profile lookup for a row. Each weak reference is cleared once its target
     * is otherwise unreachable, and the checks below then skip the work.
     */
    private static class RemoteUserInfo {
        private WeakReference<UIMessage> messageWeakReference;
        private WeakReference<MessageListAdapter.ViewHolder> holderWeakReference;
        private WeakReference<DevoteMessageListAdapter> adapterWeakReference;

        RemoteUserInfo(UIMessage messageWeakReference, MessageListAdapter.ViewHolder holderWeakReference, DevoteMessageListAdapter adapterWeakReference) {
            this.messageWeakReference = new WeakReference<>(messageWeakReference);
            this.holderWeakReference = new WeakReference<>(holderWeakReference);
            this.adapterWeakReference = new WeakReference<>(adapterWeakReference);
        }

        void fetchUserInfo() {
            // No request is sent unless the message, the holder and the adapter are all still
            // reachable.
            if (messageWeakReference != null && messageWeakReference.get() != null && holderWeakReference != null && holderWeakReference.get() != null && adapterWeakReference != null && adapterWeakReference.get() != null) {
                HashMap<String, String> params = new HashMap<>();
                // The sender's user id is passed as the neighbourIds parameter.
                params.put("neighbourIds", messageWeakReference.get().getSenderUserId());

                RetrofitManager.getApiService().getUserBaseInfo(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The reference check against mBoundMessages discards the reply if the
                        // holder has since been rebound to another message. This keeps a scrolled
                        // row from showing a stale sender.
                        if (messageWeakReference != null && messageWeakReference.get() != null
                                && holderWeakReference != null && holderWeakReference.get() != null
                                && adapterWeakReference != null && adapterWeakReference.get() != null
                                && adapterWeakReference.get().mBoundMessages.get(holderWeakReference.get()) == messageWeakReference.get()) {
                            Log.d(TAG, "success: " + data);
                            // The reply is parsed as a list, and only its first element is used.
                            IMUserProvider.UserBean userBean = GsonUtils.parserJsonToListObjects(data, IMUserProvider.UserBean.class).get(0);
                            // The fetched nickname, floor and estate id are packed into the same
                            // JSON-in-name form that showUserInfo parses.
                            UserParasBean beans = new UserParasBean(userBean.nickName, userBean.floor, userBean.estateId);
                            String userParasJson = GsonUtils.toJsonString(beans);
                            // The avatar URL is the server resource base followed by the returned
                            // relative path.
                            UserInfo targetMessageUserInfo = new UserInfo(messageWeakReference.get().getSenderUserId(), userParasJson, Uri.parse(AppConfig.SERVER_RESOURCE_URL + userBean.avatarUri));
                            holderWeakReference.get().leftIconView.setAvatar(targetMessageUserInfo.getPortraitUri());
                            adapterWeakReference.get().showUserInfo(targetMessageUserInfo, messageWeakReference.get(), holderWeakReference.get());
                        }
                    }

                    // Failed lookups are ignored, which leaves whatever the base adapter bound.
                    @Override
                    public void error(ApiException throwable) {
                    }
                }));


            }
        }
    }
}
