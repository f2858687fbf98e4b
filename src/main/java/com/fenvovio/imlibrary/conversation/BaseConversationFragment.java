/*
 * Subclasses the library ConversationFragment so its message list uses DevoteMessageListAdapter
 * with the showBuilding choice, and, after the parent inflates its view, looks up the extension
 * bar and edit text before handing the view to initView.
 */
package com.fenvovio.imlibrary.conversation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvovio.imlibrary.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * 会话界面的基类：消息列表用 DevoteMessageListAdapter 显示（群里可带楼栋），子类在 initView 中加入自己的输入区扩展。
 */
public abstract class BaseConversationFragment extends ConversationFragment {

    protected RongExtension mRongExtension;
    protected EditText mEditText;

    /**
     * 是否在名字后显示楼栋
     */
    protected boolean showBuilding() {
        return false;
    }

    public abstract void initView(@NonNull View v);

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new DevoteMessageListAdapter(context, showBuilding());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent must inflate first; the two lookups then run on its view, and initView comes
        // last so subclasses can use mRongExtension and mEditText, which are null if the layout
        // lacks those ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRongExtension = view.findViewById(R.id.rc_extension);
        mEditText = view.findViewById(R.id.rc_edit_text);
        initView(view);
        return view;
    }
}
