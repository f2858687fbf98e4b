/*
 * Shows the account list, grouped by pinyin letter with a side letter bar, and lets the user pick
 * contacts in one of several modes chosen by the "fromType" extra: picking members to create a
 * group or to add to an existing one, or tapping one contact to receive a forwarded local share,
 * an image or a personal card. initViews reads the mode, builds the views and asks the presenter
 * for the account list. The presenter answers through finishData, which wires the adapter, the
 * header decoration and the scroll and letter listeners. Selection callbacks store the picks in
 * resList and enable the action button, whose click goes back to the presenter, which reports
 * through finishGroup or finishAddFriends. The letter bar and the scroll listener share rvPos,
 * rvMoveUp and mBarTouch so that a jump to a letter can be corrected after the list settles.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_10_create_group.adapter.CreateGroupListAdapter;
import com.fenvovio.common.g06_message.g06_10_create_group.adapter.CreateGroupResAdapter;
import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;
import com.fenvovio.common.g06_message.g06_10_create_group.mvp.CreateGroupContract;
import com.fenvovio.common.g06_message.g06_10_create_group.mvp.CreateGroupPresenter;
import com.fenvovio.common.g06_message.g06_10_create_group.view.AccountRecyclerViewDec;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.im.util.message.PersonalCardMessageContent;
import com.fenvovio.share.bean.FriendBean;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.view.LetterView;
import com.fenvovio.share.view.LocalShareDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the view side of the create-group contract; the presenter comes from initPresenter and
 * is reached through mPresenter.
 */
public class CreateGroupActivity extends BaseMvpActivity<CreateGroupPresenter> implements CreateGroupContract.CreateGroupView {

    private TitleBarView toolBar;
    private RecyclerView recyclerView;
    private CreateGroupListAdapter listAdapter;
    private RecyclerView recyclerViewRes;
    private CreateGroupResAdapter resAdapter;
    private TextView rightMenu;
    private LetterView letterView;
    private TextView tvCenter;
    private LinearLayout llEmpty;
    /**
     * Rows from the presenter, assigned in finishData; the scroll code and the letter lookup index
     * into it, so they only work after data has arrived.
     */
    private List<AccountBean> mData;
    private RelativeLayout rlData;
    /**
     * Set when a letter jump had to use scrollToPosition for a row past the visible range;
     * onScrolled then makes one more correction.
     */
    private boolean rvMoveUp = false;
    private boolean rvMoveDown = false;
    /**
     * Target row of the last letter jump, kept so a letter with no matching row reuses it and so
     * onScrolled can find that row again.
     */
    private int rvPos;
    /**
     * True while a scroll was caused by the letter bar, so onScrolled corrects the position
     * instead of moving the bar's highlight.
     */
    private boolean mBarTouch = false;
    /**
     * Mode 2 is also handled below: it gets the same title and hidden action button as modes 3 and
     * 4, but no entry to the group list.
     */
    private int mFromType = 0;//0:创建群聊,1:添加群聊的成员,3:转发本地分享,4:分享图片
    /**
     * Ids passed to the list adapter; filled only in mode 1, from the "userList" object held by
     * IMClient.
     */
    private List<String> friendIds = new ArrayList<>();
    private LocalShare LocalShareInfo;
    /**
     * Starts empty and is set only in mode 4, so sendImage returns early in every other mode.
     */
    private String mImagePath = "";
    /**
     * Current selection as reported by the adapter's next callback; null until the first pick.
     */
    private List<AccountBean> resList;
    private View rlGoGroupList;

    private void initToolBar() {
        // The left text acts as back; the right-hand text view becomes the action button, which
        // starts disabled until the selection callback enables it.
        toolBar.setStatusAlpha(102)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        rightMenu = toolBar.getTextView(5);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightMenu.getLayoutParams();
        // Fixes the action button's height at 25dp, converted to pixels for the current screen
        // density.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25, getResources().getDisplayMetrics());
        rightMenu.setLayoutParams(layoutParams);

        Drawable drawable = getResources().getDrawable(R.drawable.im_btn_group_info_selector);
        rightMenu.setBackground(drawable);
        // Mode 1 labels the button as finish (adding to a group); every other mode labels it as
        // start (creating one).
        rightMenu.setText(mFromType == 1 ? "完成" : "发起");
        rightMenu.setTextColor(Color.parseColor("#999999"));
        rightMenu.setEnabled(false);
        rightMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network first, then a non-empty selection, and only then
                // the presenter call.
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                if (resList == null || resList.isEmpty()) {
                    ToastUtil.showToast("请选择成员");
                    return;
                }
                if (mFromType == 1) {
                    // The group to add to comes from the "groupId" extra; this is the same id
                    // initViews uses to request the account list.
                    mPresenter.addFriendToGroup(resList, getIntent().getStringExtra("groupId"));
                } else {
                    mPresenter.createGroup(resList);
                }
            }
        });

        if (mFromType == 1) {
            toolBar.setTitleMainText("添加群成员");
        }


        if (mFromType == 2) {
            toolBar.setTitleMainText("选择联系人");
            rightMenu.setVisibility(View.GONE);
        }
        if (mFromType == 3) {
            toolBar.setTitleMainText("选择联系人");
            rightMenu.setVisibility(View.GONE);
            // The share payload is copied from IMClient here, and only in this mode; the share
            // callback later fills in the chosen recipient.
            LocalShareInfo = (LocalShare) IMClient.getInstance().copy("localShare");
            rlGoGroupList.setVisibility(View.VISIBLE);
            rlGoGroupList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the group picker with request code 1000; onActivityResult closes this
                    // screen when that picker returns RESULT_OK.
                    ARouter.getInstance().build("/common/share_contact_group")
                            .navigation(CreateGroupActivity.this, 1000);
                }
            });
        }

        if (mFromType == 4) {
            toolBar.setTitleMainText("选择联系人");
            rightMenu.setVisibility(View.GONE);
            mImagePath = getIntent().getStringExtra("imageUrl");
            rlGoGroupList.setVisibility(View.VISIBLE);
            rlGoGroupList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Same group-picker route as mode 3, but it carries the image path so the
                        // picker can send the same image.
                        Postcard postcard = ARouter.getInstance().build("/common/share_contact_group");
                        postcard.withString("imageUrl", mImagePath);
                        postcard.navigation(CreateGroupActivity.this, 1000);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_g06_10_activity_create_group;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The mode must be read before initToolBar, which reads it to set the titles and the
        // action button.
        mFromType = getIntent().getIntExtra("fromType", 0);
        if (mFromType == 1) {
            // The cast is unchecked, and addAll depends on IMClient holding a non-null list under
            // "userList" in this mode.
            List<String> userList = (List<String>) IMClient.getInstance().get("userList");
            friendIds.clear();
            friendIds.addAll(userList);
        }

        toolBar = findViewById(R.id.toolBar);
        rlData = findViewById(R.id.rl_data);
        llEmpty = findViewById(R.id.ll_empty);
        tvCenter = findViewById(R.id.tv_center);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewRes = findViewById(R.id.recyclerView_res);
        letterView = findViewById(R.id.letterView);
        rlGoGroupList = findViewById(R.id.rl_go_group_list);
        // Runs after the findViewById calls because it uses toolBar and rlGoGroupList.
        initToolBar();

        recyclerViewRes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every selected-member chip gets 10dp on its right, and the first also gets 10dp on its
        // left, so the row has 10dp at both ends and between chips.
        recyclerViewRes.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, getResources().getDisplayMetrics());
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            10, getResources().getDisplayMetrics());
                }
            }
        });
        resAdapter = new CreateGroupResAdapter();
        recyclerViewRes.setAdapter(resAdapter);


        // A one-column grid behaves as a vertical list; scrollListTo and onScrolled cast the
        // manager to GridLayoutManager, so it must stay a grid manager.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        listAdapter = new CreateGroupListAdapter();
        recyclerView.setAdapter(listAdapter);

        letterView.setTextDialog(tvCenter);
        // When offline no list is requested, so finishData never runs and neither the adapter data
        // nor the letter listeners are set up.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            // Empty unless in mode 1, where the presenter gets the group id, presumably to account
            // for existing members.
            String groupId = "";
            if (mFromType == 1) {
                groupId = getIntent().getStringExtra("groupId");
            }
            mPresenter.getAccountList(groupId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by both group-list entry points in initToolBar.
        if (requestCode == 1000) {
            if (RESULT_OK == resultCode) {
                // A successful send from the group picker also closes this contact picker.
                onBackPressed();
            }
        }
    }

    @Override
    public CreateGroupPresenter initPresenter() {
        return new CreateGroupPresenter();
    }


    /**
     * 列表定位时顶部预留的偏移量(25dp)
     */
    private int offsetTop() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25, getResources().getDisplayMetrics());
    }

    /**
     * Finds the first row whose pinyin equals the tapped letter and scrolls it to the top, leaving
     * a gap of offsetTop.
     */
    private void scrollListTo(String str) {
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        int des = rvPos; //没有匹配到任何item时,沿用上一次的目标位置
        if (str != null) {
            int size = mData.size();
            for (int index = 0; index < size; index++) {
                if (str.equals(mData.get(index).getPinyin())) {
                    des = index;
                    break;
                }
            }
        }
        /**
         *移动目标位置,当目标位置是头部,滚动到目标位置,头部上移`offsetTop`,滚动停止之后需要重新修正一次
         */
        rvPos = des;
        // Target at or above the first visible row: jump to it, then scroll up by the offset. For
        // example, with rows 5 to 12 visible and a target of 2, it jumps to 2 and then moves back
        // 25dp.
        if (des <= firstItemPosition) {
            recyclerView.scrollToPosition(des);
            recyclerView.scrollBy(0, -offsetTop());
        } else {
            if (des < lastItemPosition) { //可见范围内滚动
                // The target's view is found by its distance from the first visible row. For
                // example, with first=3, target=6 and a child top of 120px, at density 2 (offset
                // 50px) it scrolls by 70px.
                int top = recyclerView.getChildAt(des - firstItemPosition).getTop();
                recyclerView.scrollBy(0, top - offsetTop());
            } else { //滚动到目标位置之后需要修正一次
                // For rows at or past the last visible one, scrollToPosition only brings the row
                // on screen, usually at the bottom. Setting rvMoveUp lets onScrolled pull it to
                // the top once the view exists.
                recyclerView.scrollToPosition(des);
                rvMoveUp = true;
            }
        }
    }

    /**
     * Registered from finishData only when there are rows, so both listeners can rely on mData
     * being set.
     */
    private void setRecyclerViewScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = manager.findFirstVisibleItemPosition();
                manager.findLastVisibleItemPosition();
                if (mBarTouch) { //barTouch事件引发,校正一下位置
                    if (rvMoveUp) {
                        rvMoveUp = false;
                        // Only corrects when the target row now has a view. It scrolls by that
                        // view's top, which puts the row flush at the top without the offsetTop
                        // gap.
                        if (recyclerView.getChildAt(rvPos - firstPosition) != null) {
                            recyclerView.scrollBy(0, recyclerView.getChildAt(rvPos - firstPosition).getTop());
                        }
                    }
                    if (rvMoveDown) {
                        rvMoveDown = false;
                    }
                    // The flag is cleared after the first onScrolled that follows a letter jump,
                    // so later user scrolls update the letter bar again.
                    mBarTouch = false;
                } else { //正常滚动sideBar需要跟着滚
                    // The bounds check keeps get from going past the end; the bar then highlights
                    // the letter of the first visible row.
                    if (mData.size() - 1 >= firstPosition) {
                        String letter = mData.get(firstPosition).getPinyin();
                        letterView.setChoose(letter);
                    }
                }
            }
        });
        letterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // 标记此次滚动来自字母栏选择, onScrolled中据此校正位置而不更新字母栏
                mBarTouch = true;
                scrollListTo(letter);
            }
        });
    }

    @Override
    public void finishData(List<AccountBean> mData, List<String> mLetters) {
        // The letters are handed to the bar even when the list is empty; the letter and scroll
        // listeners, however, are set only in the non-empty branch.
        this.mData = mData;
        String[] letterArray = new String[mLetters.size()];
        mLetters.toArray(letterArray);
        letterView.setLetters(letterArray);
        if (mData != null && !mData.isEmpty()) {
            rlData.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            // The header decoration looks up each row's group through this callback, using the
            // row's pinyin as the group key, so rows with the same letter share one header.
            recyclerView.addItemDecoration(new AccountRecyclerViewDec(mLetters, mData, this,
                    new AccountRecyclerViewDec.CallBack() {
                        @Override
                        public String getGroupTypeId(int position) {
                            return mData.get(position).getPinyin();
                        }
                    }));
            setRecyclerViewScrollListener();
            // The mode and the existing member ids must reach the adapter before setData, which
            // receives resAdapter so the list can drive the selected-member chips.
            listAdapter.setType(mFromType);
            listAdapter.setFriends(friendIds);
            listAdapter.setData(mData, resAdapter);
            listAdapter.setCallBack(new CreateGroupListAdapter.ItemClickCallBack() {
                @Override
                public void next(List<AccountBean> resList) {
                    CreateGroupActivity.this.resList = resList;
                    // When adding to an existing group one pick is enough; when creating one, at
                    // least two picks are needed. For example, one pick in mode 0 leaves the
                    // button disabled.
                    if (mFromType == 1) {
                        rightMenu.setEnabled(!resList.isEmpty());
                        if (!resList.isEmpty()) {
                            // Switches the button's text color between its enabled and disabled
                            // shades to match setEnabled.
                            rightMenu.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            rightMenu.setTextColor(Color.parseColor("#999999"));
                        }
                    } else {
                        rightMenu.setEnabled(resList.size() > 1);
                        if (resList.size() > 1) {
                            rightMenu.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            rightMenu.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                }

                @Override
                public void share(AccountBean accountBean) {
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        ToastUtil.showToast("当前网络不可用");
                        return;
                    }
                    FriendBean friendBean = new FriendBean();
                    friendBean.setId(accountBean.getUserId());
                    friendBean.setType(IDevoteMessageContent.Type.PRIVATE);
                    // The avatar URL is built by prefixing the server resource base to the
                    // account's relative avatar URI, wrapped as a one-element icon list.
                    friendBean.setIcon(Collections.singletonList(AppConfig.SERVER_RESOURCE_URL + accountBean.getAvatarUri()));
                    friendBean.setName(accountBean.getNickName());
                    LocalShareInfo.setFriendBean(friendBean);
                    new LocalShareDialog()
                            .setLocalShare(LocalShareInfo)
                            .setDismissCallBack(new LocalShareDialog.CallBack() {
                                @Override
                                public void next() {
                                    // After the share dialog is dismissed through its callback,
                                    // this screen is closed as well.
                                    onBackPressed();
                                }
                            })
                            .show(CreateGroupActivity.this);
                }

                @Override
                public void sendImage(AccountBean accountBean) {
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        ToastUtil.showToast("当前网络不可用");
                        return;
                    }
                    if (TextUtils.isEmpty(mImagePath)) {
                        return;
                    }
                    // Asks for confirmation first; a cancel only closes the dialog, and nothing is
                    // sent.
                    IMDialog.init(CreateGroupActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("你确定要将所选图片发送给对方吗？")
                            .addListener(new IMDialog.Listener() {
                                @Override
                                public void onClick(Dialog dialog, boolean isConfirm) {
                                    dialog.dismiss();
                                    if (isConfirm) {
                                        ImageMessageContent content = new ImageMessageContent();
                                        // The image is marked non-local, so its path is passed as
                                        // given rather than as a file on the device.
                                        content.setLocal(false);
                                        content.setPath(mImagePath);
                                        {
                                            content.setType(IDevoteMessageContent.Type.PRIVATE);
                                            content.setTargetId(accountBean.getUserId());
                                        }
                                        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IMAGE, content, new IMClient.SendMessageCallBack() {
                                            @Override
                                            public void next() {
                                                ToastUtil.showToast("成功");
                                                // On success the screen closes; on failure it only
                                                // shows a toast and stays open so the user can
                                                // retry.
                                                onBackPressed();
                                            }

                                            @Override
                                            public void failure(String throwable) {
                                                ToastUtil.showToast("失败");
                                            }
                                        });
                                    }
                                }
                            });
                }

                @Override
                public void sendUserInfo(AccountBean accountBean) {
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        ToastUtil.showToast("当前网络不可用");
                        return;
                    }
                    // Two flows: with "sendFrom" set, a card already held by IMClient is sent to
                    // the tapped contact; otherwise the tapped contact becomes the card sent to
                    // the target given in the extras.
                    if (getIntent().getBooleanExtra("sendFrom", false)) {
                        PersonalCardMessageContent p = (PersonalCardMessageContent) IMClient.getInstance().copy("personalCardMessageContent");
                        FriendBean friendBean = new FriendBean();
                        friendBean.setName(accountBean.getNickName());
                        friendBean.setType(IDevoteMessageContent.Type.PRIVATE);
                        friendBean.setId(accountBean.getUserId());
                        friendBean.setIcon(Collections.singletonList(AppConfig.SERVER_RESOURCE_URL + accountBean.getAvatarUri()));

                        LocalShare localShare = new LocalShare();
                        // The preview image and text come from the copied card, not from the
                        // tapped account, which here is only the recipient.
                        localShare.setImageUrl(p.getPortrait());
                        localShare.setResImage(false);
                        localShare.setDes("[个人名片]" + p.getUserName());
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_PERSONAL_CARD);
                        localShare.setFriendBean(friendBean);
                        localShare.setMessageContent(p);
                        new LocalShareDialog()
                                .setLocalShare(localShare)
                                .setDismissCallBack(new LocalShareDialog.CallBack() {
                                    @Override
                                    public void next() {
                                        onBackPressed();
                                    }
                                })
                                .show(CreateGroupActivity.this);
                        // Returns so the second flow below does not also run.
                        return;
                    }
                    FriendBean friendBean = new FriendBean();
                    friendBean.setName(getIntent().getStringExtra("title"));
                    // A "type" extra of 0, or a missing one, addresses a group; any other value
                    // addresses a single user.
                    IDevoteMessageContent.Type type = getIntent().getIntExtra("type", 0) == 0 ? IDevoteMessageContent.Type.GROUP : IDevoteMessageContent.Type.PRIVATE;
                    friendBean.setType(type);
                    friendBean.setId(getIntent().getStringExtra("targetId"));
                    friendBean.setIcon(getIntent().getStringArrayListExtra("pics"));

                    PersonalCardMessageContent personalCardMessageContent = new PersonalCardMessageContent();
                    {
                        // The card's target and type match the recipient built above, while its
                        // user fields describe the tapped account.
                        personalCardMessageContent.setTargetId(getIntent().getStringExtra("targetId"));
                        personalCardMessageContent.setType(type);
                        personalCardMessageContent.setUserId(accountBean.getUserId());
                        personalCardMessageContent.setUserName(accountBean.getNickName());
                        personalCardMessageContent.setPortrait(AppConfig.SERVER_RESOURCE_URL + accountBean.getAvatarUri());
                    }

                    LocalShare localShare = new LocalShare();
                    // The preview shows the tapped account's avatar, and the "[personal card]"
                    // label followed by their nickname.
                    localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + accountBean.getAvatarUri());
                    localShare.setResImage(false);
                    localShare.setDes("[个人名片]" + accountBean.getNickName());
                    localShare.setMessageType(MessageEvent.MessageType.MESSAGE_PERSONAL_CARD);
                    localShare.setFriendBean(friendBean);
                    localShare.setMessageContent(personalCardMessageContent);
                    new LocalShareDialog()
                            .setLocalShare(localShare)
                            .setDismissCallBack(new LocalShareDialog.CallBack() {
                                @Override
                                public void next() {
                                    onBackPressed();
                                }
                            })
                            .show(CreateGroupActivity.this);
                }
            });
        } else {
            // With no rows, only the empty-state layout is shown, and no list listeners are set
            // up.
            rlData.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishGroup(String id) {
        // Opens the new group's conversation by the id the presenter returned, passing an empty
        // second argument, then closes this picker.
        IMClient.group().start(id, "");
        finish();
    }

    @Override
    public void finishAddFriends() {
        // Confirms that members were added, then closes the picker.
        ToastUtil.showToast("添加群成员成功");
        finish();
    }


}
