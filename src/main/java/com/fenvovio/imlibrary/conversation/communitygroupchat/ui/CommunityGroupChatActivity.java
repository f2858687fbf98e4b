/*
 * Hosts a group chat conversation with a header made of a back button, a title and a menu.
 * initViews wires the header clicks and shows the initial title. When online, onResume asks the
 * presenter for group data, and finishInfo then shows the title with the member count, stores the
 * group type in SpUtils and enables the menu. The menu opens the group detail page only after
 * finishInfo has run at least once. Activity results are passed on to each attached
 * CommunityGroupChatFragment.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;
import com.fenvovio.imlibrary.conversation.communitygroupchat.view.CommunityGroupChatFragment;

import java.util.List;

import io.rong.imlib.model.Conversation;

public class CommunityGroupChatActivity extends BaseConversationActivity {

    private static final String TAG = "CommunityGroupChatActiv";

    private View imMenu;
    private View imBack;
    private TextView mTitle;
    /**
     * Set to true only in finishInfo; it gates the menu in onClick.
     */
    private boolean isFinish = false;

    @Override
    public void initViews(Bundle savedInstanceState) {
        imBack = findViewById(R.id.im_community_group_chat_back);
        imMenu = findViewById(R.id.im_community_group_chat_menu);
        mTitle = findViewById(R.id.im_community_group_chat_title);
        imBack.setOnClickListener(this);
        imMenu.setOnClickListener(this);
        // title is inherited and is replaced by the title-with-count text once finishInfo runs.
        mTitle.setText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_community_group_chat;
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.GROUP;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CommunityGroupChatFragment instances among the manager's fragments receive the
        // result; any other fragment is skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments){
            if (fragment instanceof CommunityGroupChatFragment){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == imBack){
            // RESULT_OK is set before leaving, so the caller sees a positive result when the back
            // button is used.
            setResult(RESULT_OK);
            onBackPressed();
        }
        // While isFinish is false, before the group info arrives, menu taps do nothing.
        if (v == imMenu && isFinish){
            Postcard postcard = ARouter.getInstance().build("/g03/02/groupDetailActivity");
            postcard.withString("targetId", targetId);
            // groupType 0 matches what getGroupType returns for this community chat.
            postcard.withInt("groupType", 0);
            postcard.navigation();
        }
    }

    @Override
    public int getGroupType() {
        return 0;
    }

    @Override
    public void finishInfo(String title, String reidousType, int perNum) {
        super.finishInfo(title, reidousType, perNum);
        isFinish = true;
        // For example, a title of Team with perNum 12 displays as Team（12人）.
        mTitle.setText(title + "（" + perNum + "人）");
        // The group type is kept in SpUtils under the key rGroupType.
        SpUtils.put("rGroupType", reidousType);
    }

    @Override
    public ConversationPath getConversationPath() {
        return ConversationPath.COMMUNITY_GROUP_CHAT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, only a toast is shown and the group data is not refreshed. Otherwise it is
        // requested on every resume, so finishInfo may run again.
        if (! NetUtils.isConnected(getApplicationContext())){
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.getData(getGroupType());
    }

}
