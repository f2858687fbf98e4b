/*
 * Extends the conversation screen with a bottom bar and a hidden ViewPager holding four tool
 * pages: activity, cooperation, vote and red flower. Picking a bar item collapses the stock
 * extension board, hides the keyboard and, after a short delay, shows the pager at that page;
 * swiping the pager moves the bar's selection. While the pager is visible, tapping the edit text
 * or the emoticon, plugin, switch or voice toggle only hides the pager and unchecks the bar; the
 * default action runs only when it is already hidden. When the member chooser returns with request
 * code 100 and RESULT_OK, the fragment sends a message staged in IMClient and may play a GIF above
 * the input area.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.view;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.imlibrary.conversation.BaseConversationFragment;
import com.fenvovio.imlibrary.conversation.communitygroupchat.ui.CommunityActivityFragment;
import com.fenvovio.imlibrary.conversation.communitygroupchat.ui.CommunityCooperationFragment;
import com.fenvovio.imlibrary.conversation.communitygroupchat.ui.CommunityRedFlowerFragment;
import com.fenvovio.imlibrary.conversation.communitygroupchat.ui.CommunityVoteFragment;
import com.fenvovio.imlibrary.external.GifLoadUtils;
import com.fenvovio.imlibrary.widget.IMExtensionLayout;

import com.fenvovio.imlibrary.R;

import java.util.Arrays;
import java.util.List;

public class CommunityGroupChatFragment extends BaseConversationFragment {

    private static final String TAG = "CommunityConversationFr";

    private IMExtensionLayout mExtensionBar;

    private ViewPager mExtensionPager;

    private ImageView animationView;

    /**
     * Page order must match the bar's item positions, because itemSelect passes its position
     * straight to setCurrentItem. Arrays.asList gives a fixed-size list.
     */
    private List<Fragment> fragments = Arrays.asList(new CommunityActivityFragment(),
            new CommunityCooperationFragment(),
            new CommunityVoteFragment(),
            new CommunityRedFlowerFragment());

    private void initListener() {
        mExtensionBar.addItemSelectListener(new IMExtensionLayout.ItemSelectListener() {
            @Override
            public void itemSelect(final int position) {
                // Collapsing the stock extension board and dropping keyboard focus keeps the three
                // panels from showing at the same time.
                if (mRongExtension.isExtensionExpanded()) {
                    mRongExtension.collapseExtension();
                }

                KeyboardUtils.HideKeyboard(mEditText);
                mEditText.clearFocus();

                // The 50 ms delay lets the keyboard hide before the pager becomes visible.
                // setCurrentItem uses no animation, so it jumps straight to the chosen page.
                mExtensionPager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mExtensionPager.setVisibility(View.VISIBLE);
                        mExtensionPager.setCurrentItem(position, false);
                    }
                }, 50);
            }
        });

        mExtensionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar's highlighted item in step with pages reached by swiping.
                mExtensionBar.setSelectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected boolean showBuilding() {
        return true;
    }

    @Override
    public void initView(@NonNull View view) {
        mEditText.setFocusable(true);
        LinearLayout bottomExtension = view.findViewById(R.id.ext_main_bar_bottom_ext);
        // The bar and pager come from an inflated layout added to the base bottom-extension
        // container, so they are looked up inside bottomExtension.
        View ext = View.inflate(getContext(), com.fenvovio.imlibrary.R.layout.imlibrary_item_community_group_chat_bottom_extension, null);
        bottomExtension.addView(ext);
        mExtensionBar = bottomExtension.findViewById(com.fenvovio.imlibrary.R.id.ll_extension_bar);
        mExtensionPager = bottomExtension.findViewById(com.fenvovio.imlibrary.R.id.pager_extension_content);
        mExtensionPager.setAdapter(new CustomPagerAdapter(getChildFragmentManager(), fragments));
        // With four pages, a limit of 4 keeps every page alive, so each tool fragment keeps its
        // state while the user switches pages.
        mExtensionPager.setOffscreenPageLimit(4);
        mExtensionBar.setAllUnCheck();
        // Starts with the pager hidden and no bar item checked; the first itemSelect call reveals
        // it.
        mExtensionPager.setVisibility(View.GONE);
        initListener();


        LinearLayout mInputTypeLayout = view.findViewById(R.id.rc_layout_extension_top);
        LinearLayout inputTypeView = (LinearLayout) View.inflate(getContext(), com.fenvovio.imlibrary.R.layout.imlibrary_layout_conversation_input_top, null);
        mInputTypeLayout.addView(inputTypeView);
        // A clickable layout consumes touches on the input-top area instead of passing them to the
        // views beneath it.
        mInputTypeLayout.setClickable(true);

        // A hidden, full-width ImageView is appended to the input-top view to act as the GIF
        // overlay.
        animationView = new ImageView(inputTypeView.getContext());
        animationView.setVisibility(View.GONE);
        animationView.setAdjustViewBounds(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        inputTypeView.addView(animationView, layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The message and its type are read from IMClient under the two keys and sent before
            // the type extra is checked, so the send happens even when no GIF is named.
            IDevoteMessageContent message = (IDevoteMessageContent) IMClient.getInstance().get("im_create_message");
            MessageEvent.MessageType messageType = (MessageEvent.MessageType) IMClient.getInstance().get("im_create_message_type");
            IMClient.getInstance().sendMessage(messageType, message, null);


            String type = data.getStringExtra("type");

            // An empty or absent type ends the handling after the message has been sent.
            if (TextUtils.isEmpty(type)) {
                return;
            }

            // With a base URL B and a type t, the result is B followed by "M00/common/gif/t.gif".
            String url = String.format("%sM00/common/gif/%s.gif", com.fenvovio.baselibrary.AppConfig.SERVER_RESOURCE_URL, type);

            // The overlay is shown when loading starts and hidden on either completion or error.
            GifLoadUtils.loadGif(animationView.getContext(), url, animationView, new GifLoadUtils.GifListener() {
                @Override
                public void start() {
                    animationView.setVisibility(View.VISIBLE);
                }

                @Override
                public void complete() {
                    animationView.setVisibility(View.GONE);
                }

                @Override
                public void error() {
                    animationView.setVisibility(View.GONE);
                }
            });

            // The overlay is made visible at once, before the loader's start callback fires.
            animationView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the pager and unchecks the bar as the view is torn down.
        if (mExtensionPager.getVisibility() == View.VISIBLE) {
            mExtensionPager.setVisibility(View.GONE);
            mExtensionBar.setAllUnCheck();
        }
    }

    @Override
    public void onEditTextClick(EditText editText) {
        // The first tap only closes the pager; a second tap reaches the base behaviour.
        if (mExtensionPager.getVisibility() == View.VISIBLE) {
            mExtensionPager.setVisibility(View.GONE);
            mExtensionBar.setAllUnCheck();
        } else {
            super.onEditTextClick(editText);
        }
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        if (mExtensionPager.getVisibility() == View.VISIBLE) {
            mExtensionPager.setVisibility(View.GONE);
            mExtensionBar.setAllUnCheck();
        } else {
            super.onEmoticonToggleClick(v, extensionBoard);
        }
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        if (mExtensionPager.getVisibility() == View.VISIBLE) {
            mExtensionPager.setVisibility(View.GONE);
            mExtensionBar.setAllUnCheck();
        } else {
            super.onPluginToggleClick(v, extensionBoard);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Unlike the toggles, scrolling always runs the base handling and also closes the pager.
        super.onScrollStateChanged(view, scrollState);
        if (mExtensionPager.getVisibility() == View.VISIBLE) {
            mExtensionPager.setVisibility(View.GONE);
            mExtensionBar.setAllUnCheck();
        }
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup extensionBoard) {
        if (mExtensionPager.getVisibility() == View.VISIBLE) {
            mExtensionPager.setVisibility(View.GONE);
            mExtensionBar.setAllUnCheck();
        } else {
            super.onSwitchToggleClick(v, extensionBoard);
        }
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (mExtensionPager.getVisibility() == View.VISIBLE) {
            mExtensionPager.setVisibility(View.GONE);
            mExtensionBar.setAllUnCheck();
        } else {
            super.onVoiceInputToggleTouch(v, event);
        }
    }

    /**
     * Serves the fixed fragment list by index, and its page count is the list size.
     */
    private static class CustomPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        private CustomPagerAdapter(FragmentManager fm, List<Fragment> fraList) {
            super(fm);
            list = fraList;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
