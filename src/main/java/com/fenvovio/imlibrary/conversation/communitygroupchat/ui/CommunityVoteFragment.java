/*
 * Shows one centred tappable text that opens the real-name vote creation route for the current
 * group, expecting a result with request code 100.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.MultiClickUtil;

/**
 * 小区群底部的"投票"页：发起实名投票，投票卡片发回本群。
 */
public class CommunityVoteFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView create = new TextView(getContext());
        create.setText("发起实名投票");
        create.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not dp, so the spacing varies with screen density.
        create.setPadding(24, 48, 24, 48);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) return;
                // The host must be a CommunityGroupChatActivity or the cast throws
                // ClassCastException; its targetId is passed on as the targetId extra.
                ARouter.getInstance().build("/a02/11/createRealNameVote")
                        .withString("targetId", ((CommunityGroupChatActivity) getActivity()).getTargetId())
                        .navigation(getActivity(), 100);
            }
        });
        return create;
    }
}
