/*
 * Lists the user's group chats so the user can pick one to share into. initViews takes the pending
 * share from IMClient, wires the views and search, requests groups through ShareContactPresenter
 * and installs the item listener. finishGroupList stores the result and shows either the list or
 * the empty view. Picking a group takes one of two paths. With no pending share, it sends the
 * intent's image URL as a group image message after confirmation. Otherwise it wraps the group in
 * a FriendBean and opens LocalShareDialog. Both paths set RESULT_OK and go back once done.
 */
package com.fenvovio.share.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.widget.dialog.LocalSearchDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.share.adapter.ShareGroupAdapter;
import com.fenvovio.share.bean.FriendBean;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.mvp.ShareContactPresenter;
import com.fenvovio.share.mvp.ShareContract;
import com.fenvovio.share.view.LocalShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分享到本地群聊列表
 */
public class ShareContactGroupActivity extends BaseMvpActivity<ShareContactPresenter> implements ShareContract.IShareContactView {

    private TitleBarView toolbar;
    private RecyclerView recyclerView;
    private LocalShare mShareInfo;
    private LocalSearchDialog mSearchDialog;
    /**
     * Created with the activity so it can be attached to the RecyclerView before any data arrives.
     */
    private ShareGroupAdapter mAdapter = new ShareGroupAdapter();
    private View dataView, emptyView, searchView;
    /**
     * Full, unfiltered group list; search filters read it and closing search restores it, and it
     * is replaced only in finishGroupList.
     */
    private List<MyGroupChatBean> datas = new ArrayList<>();


    /**
     * Must run after mShareInfo is read in initViews, since both the reset below and the click
     * branch depend on that value.
     */
    private void initItemClick() {
        // Puts a blank recipient on the pending share until a group is chosen.
        if (mShareInfo != null) {
            mShareInfo.setFriendBean(new FriendBean());
        }
        mAdapter.setListener(new ShareGroupAdapter.ItemCLickListener() {
            @Override
            public void next(MyGroupChatBean bean) {
                // Without a pending share, the click sends the image named by the imageUrl extra
                // after a confirm dialog.
                if (mShareInfo == null) {
                    IMDialog.init(ShareContactGroupActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("你确定要将所选图片发送给对方吗？")
                            .addListener(new IMDialog.Listener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirmed) {

                                    // The dialog closes whether or not the user confirmed; only
                                    // confirmation sends.
                                    dialog.dismiss();
                                    if (confirmed) {
                                        String url = getIntent().getStringExtra("imageUrl");

                                        ImageMessageContent file = new ImageMessageContent();
                                        // The intent URL is sent with the local flag off, typed
                                        // GROUP and targeted at the clicked group's id.
                                        file.setLocal(false);
                                        file.setPath(url);
                                        file.setType(IDevoteMessageContent.Type.GROUP);
                                        file.setTargetId(bean.getGroupId());

                                        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IMAGE, file, new IMClient.SendMessageCallBack() {
                                            @Override
                                            public void next() {
                                                // Only a successful send ends the screen, returning
                                                // RESULT_OK to the caller.
                                                setResult(RESULT_OK);
                                                onBackPressed();
                                            }

                                            @Override
                                            public void failure(String errorMsg) {
                                            }
                                        });
                                    }
                                }

                            });
                } else {
                    FriendBean friendBean = new FriendBean();
                    friendBean.setId(bean.getGroupId());
                    friendBean.setType(IDevoteMessageContent.Type.GROUP);
                    List<String> icons = new ArrayList<>();
                    // Each group avatar path gets the server prefix; a group with avatars a and b
                    // yields two full URLs in the same order.
                    for (String s : bean.getGroupAvatarUri()) {
                        icons.add(AppConfig.SERVER_RESOURCE_URL + s);
                    }
                    friendBean.setIcon(icons);
                    friendBean.setName(bean.getGroupName());
                    // Replaces the blank recipient set in initItemClick with the chosen group
                    // before the dialog reads the share.
                    mShareInfo.setFriendBean(friendBean);
                    new LocalShareDialog().setLocalShare(mShareInfo)
                            .setDismissCallBack(new LocalShareDialog.CallBack() {
                                @Override
                                public void next() {
                                    // The dialog's dismiss callback closes this screen with
                                    // RESULT_OK.
                                    setResult(RESULT_OK);
                                    onBackPressed();
                                }
                            }).show(ShareContactGroupActivity.this);
                }
            }
        });


    }

    private void initToolBar() {
        toolbar.setStatusAlpha(105);
        toolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    @Deprecated
    public void finishFriendList(List<FriendBean> FriendBeans) {
        // no implement
    }

    @Override
    public void finishGroupList(List<MyGroupChatBean> groupChatBeans) {
        // Stored as the search source before display, so filtering works on the newest list.
        datas = groupChatBeans;
        // Both views start GONE in initViews, so exactly one becomes visible here.
        if (groupChatBeans.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            dataView.setVisibility(View.VISIBLE);
        }

        mAdapter.setData(groupChatBeans);

    }


    @Override
    public int getLayoutId() {
        return R.layout.common_activity_share_contact_group;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Created first so the search click and onKeyDown can use it.
        mSearchDialog = new LocalSearchDialog(getWindow());
        // Read before initItemClick runs, which branches on whether this is null.
        mShareInfo = (LocalShare) IMClient.getInstance().copy("localShare");
        toolbar = (TitleBarView) findViewById(R.id.toolBar);
        recyclerView = (RecyclerView) findViewById(R.id.rv_share_contact_group);
        dataView = findViewById(R.id.layout_data);
        emptyView = findViewById(R.id.layout_empty);
        searchView = findViewById(R.id.rl_search);
        // Both result views stay hidden until finishGroupList picks one.
        dataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        new EmptyViewHolder(emptyView)
                .setTitle("没有找到您的群聊");
        // 设置 recyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search does nothing until at least one group has loaded.
                if (datas.isEmpty()) {
                    return;
                }
                // The search bar hides while the dialog is up; closing the dialog and the back key
                // both restore it.
                searchView.setVisibility(View.GONE);
                mSearchDialog.setHint("搜索群名称")
                        .setCallBack(new LocalSearchDialog.SearchCallBack() {
                            @Override
                            public void close() {
                                searchView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                // Closing resets the list to all groups and hides any empty view a
                                // filter may have shown.
                                mAdapter.setData(datas);
                            }

                            @Override
                            public void next(String s) {
                                List<MyGroupChatBean> beans = new ArrayList<>();
                                for (MyGroupChatBean myGroupChatBean : datas) {
                                    // Case-sensitive substring match: the query "Te" keeps "Team
                                    // A" but not "team b", and an empty query keeps every group.
                                    if (myGroupChatBean.getGroupName().contains(s)) {
                                        beans.add(myGroupChatBean);
                                    }
                                }
                                mAdapter.setData(beans);
                                emptyView.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        }).show();
            }
        });


        // 初始化toolbar
        initToolBar();

        // 获取数据
        mPresenter.getGroupList();

        // 添加item点击监听事件
        initItemClick();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded and nulled so the dialog's own cleanup runs once.
        if (mSearchDialog != null) {
            mSearchDialog.onDestory();
            mSearchDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open search dialog and brings back the search bar, consuming
            // the key; otherwise it falls through to the default handling.
            if (mSearchDialog.isShowing()) {
                mSearchDialog.dismiss();
                searchView.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ShareContactPresenter initPresenter() {
        return new ShareContactPresenter();
    }


}
