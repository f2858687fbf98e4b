package com.fenvovio.imlibrary.conversation;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp.ConversationPresenter;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp.ConversationView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 会话界面的基类：从 intent 读取 targetId 与 title，把会话交给布局中的会话 Fragment，并提供群信息、备注、热聊房间的 presenter。
 */
public abstract class BaseConversationActivity extends BaseMvpActivity<ConversationPresenter> implements ConversationView, View.OnClickListener {

    /**
     * 会话界面的路由
     */
    public enum ConversationPath {
        COMMUNITY_GROUP_CHAT("/conversation/community_group_chat"),
        NORMAL_GROUP_CHAT("/conversation/normal_group_chat"),
        NORMAL_PRIVATE_CHAT("/conversation/normal_private_chat"),
        SHARE_PRIVATE_CHAT("/conversation/share_private_chat"),
        SHOP_PRIVATE_CHAT("/conversation/shop_private_chat"),
        NEIGHBORHOOD_GOODS_PRIVATE("/conversation/neighborhood_goods_private_chat"),
        NEIGHBORHOOD_HOT_CHAT("/conversation/neighborhood_hot_chat"),
        COOPERATION_PRIVATE("/conversation/cooperation_private_chat"),
        SKILL_PRIVATE("/conversation/skill_private_chat"),
        REWARD_PRIVATE("/conversation/reward_private_chat");

        private final String path;

        ConversationPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * title is never null after onCreate, but targetId stays null when the extra is missing.
     */
    protected String targetId;
    protected String title;

    public abstract ConversationPath getConversationPath();

    public abstract Conversation.ConversationType getConversationType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so targetId and title are already set if the base class calls
        // initPresenter or a subclass initViews from there; subclasses put title straight into
        // their title views.
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        super.onCreate(savedInstanceState);
        // The screen's title names the conversation (a group's name comes with finishInfo).
        setTitle(title);
        Uri uri = Uri.parse("rong://" + getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(getConversationType().getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        // Only fragments already attached when super.onCreate returns get the Uri; one added later
        // does not.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationFragment) {
                ((ConversationFragment) fragment).setUri(uri);
            }
        }
    }

    @Override
    public ConversationPresenter initPresenter() {
        return new ConversationPresenter(SpUtils.getString(BaseApplication.getInstance(), "tokenId", ""),
                SpUtils.getString(BaseApplication.getInstance(), "userId", ""), targetId);
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * 群类型，默认取 intent 的 groupType
     */
    public int getGroupType() {
        try {
            // A missing extra makes parseInt see null and throw NumberFormatException as well, so
            // both absent and non-numeric values such as "abc" give 0, while "3" gives 3.
            return Integer.parseInt(getIntent().getStringExtra("groupType"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void error(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void focusChatRoom() {
    }

    @Override
    public void finishInfo(String groupName, String groupType, int memberNum) {
        setTitle(groupName);
    }

    @Override
    public void finishNote(String info) {
    }

    @Override
    public void showChatRoom(HotChatBean hotChatBean) {
    }
}
