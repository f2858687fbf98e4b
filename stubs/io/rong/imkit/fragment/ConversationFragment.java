package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenvovio.imlibrary.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Stand-in for the chat UI kit's conversation screen part (io.rong.imkit.fragment.ConversationFragment):
 * the messages of one conversation from the local store (RongIMClient), kept up to date as
 * messages are added, and the input area that sends text and opens the plug-ins. The conversation
 * is named by setUri(rong://package/conversation/{type}?targetId=...).
 */
public class ConversationFragment extends Fragment implements AbsListView.OnScrollListener, RongExtension.ExtensionClickListener {

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private ListView mList;
    private RongExtension mExtension;
    private MessageListAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final RongIMClient.OnReceiveMessageListener mReceiver = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(final Message message, int left) {
            if (message.getConversationType() != mConversationType || mTargetId == null || !mTargetId.equals(message.getTargetId())) {
                return false;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null && mAdapter.findPosition(message.getMessageId()) < 0) {
                        mAdapter.add(UIMessage.obtain(message));
                        mAdapter.notifyDataSetChanged();
                        mList.setSelection(mAdapter.getCount() - 1);
                    }
                }
            });
            return true;
        }
    };

    public void setUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String type = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        mConversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(type)) {
                mConversationType = t;
            }
        }
        mTargetId = uri.getQueryParameter("targetId");
        if (mExtension != null) {
            bind();
        }
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /**
     * The adapter that draws the rows; a subclass may give its own.
     */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new ListView(getContext());
        mList.setId(R.id.rc_list);
        mExtension = new RongExtension(getContext());
        mExtension.setId(R.id.rc_extension);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(mExtension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mAdapter = onResolveAdapter(getContext());
        mList.setAdapter(mAdapter);
        mList.setOnScrollListener(this);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItem(view, position, false);
            }
        });
        mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                onItem(view, position, true);
                return true;
            }
        });
        if (mTargetId != null) {
            bind();
        }
        return root;
    }

    @SuppressWarnings("unchecked")
    private void onItem(View view, int position, boolean longClick) {
        UIMessage message = mAdapter.getItem(position);
        RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
        if (listener != null && (longClick ? listener.onMessageLongClick(getContext(), view, message.getMessage())
                : listener.onMessageClick(getContext(), view, message.getMessage()))) {
            return;
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
        if (provider != null) {
            if (longClick) {
                provider.onItemLongClick(view, position, message.getContent(), message);
            } else {
                provider.onItemClick(view, position, message.getContent(), message);
            }
        }
    }

    private void bind() {
        mExtension.setConversation(this, mConversationType, mTargetId, this);
        RongIMClient.getInstance().addOnReceiveMessageListener(mReceiver);
        RongIMClient.getInstance().getLatestMessages(mConversationType, mTargetId, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                mAdapter.removeAll();
                for (Message m : messages) {
                    mAdapter.add(UIMessage.obtain(m));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mExtension != null) {
            mExtension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the typed text; empty text is not sent.
     */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)), null, null,
                (io.rong.imlib.IRongCallback.ISendMessageCallback) null);
        mExtension.getInputEditText().setText("");
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        mExtension.setExtensionExpanded(!mExtension.isExtensionExpanded());
        if (mExtension.isExtensionExpanded()) {
            onExtensionExpanded(extensionBoard.getHeight());
        } else {
            onExtensionCollapsed();
        }
    }

    public void onExtensionExpanded(int h) {
    }

    public void onExtensionCollapsed() {
    }

    @Override
    public void onEditTextClick(EditText editText) {
        mExtension.collapseExtension();
    }

    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        mExtension.collapseExtension();
    }

    public void onSwitchToggleClick(View v, ViewGroup extensionBoard) {
        mExtension.collapseExtension();
    }

    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
