/*
 * Shows the members of a group chat, minus the current user, and lets the user give one of them a
 * set number of red flowers. The count and the chat target id come from the launching intent. The
 * presenter loads the members into the list, and a local search dialog filters that list by
 * nickname. Tapping a member runs an authorization step, a network check and a confirmation dialog
 * before the presenter sends the flowers. On success the activity posts a red-flower message event
 * to the IM client, sets RESULT_OK and closes.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.LocalSearchDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.RedFlowerMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.adapter.GroupMemberAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.bean.MemberBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.mvp.ChooseGroupMemberContract;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.mvp.ChooseGroupMemberPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 说明: 选择 群成员
 */
public class ChooseCommunityMemberActivity extends BaseMvpActivity<ChooseGroupMemberPresenter> implements ChooseGroupMemberContract.ChooseGroupMemberView, View.OnClickListener {


    private GroupMemberAdapter mAdapter;
    private TitleBarView toolBar;
    private RecyclerView recyclerView;
    private LocalSearchDialog mSearchDialog;
    private boolean isFinish = true;
    /**
     * Number of flowers to give, read from the "count" extra with a default of 1; it is shown in
     * the confirmation and put into the IM message.
     */
    private int mCount;
    private RelativeLayout rlSearch;
    /**
     * The full loaded member list, kept so that searches filter it and closing the search restores
     * it; it is null until the first load succeeds.
     */
    private MemberBean mData;
    private String mTargetId = "";

    @Override
    public void initViews(Bundle savedInstanceState) {
        mSearchDialog = new LocalSearchDialog(getWindow());
        mCount = getIntent().getIntExtra("count", 1);
        mTargetId = getIntent().getStringExtra("targetId");

        toolBar = findViewById(R.id.toolBar);
        rlSearch = findViewById(R.id.rl_search);
        recyclerView = findViewById(R.id.recyclerView);
        rlSearch.setOnClickListener(this);

        // A grid with one span lays the members out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new GroupMemberAdapter();
        recyclerView.setAdapter(mAdapter);

        initToolBar();
        // Without a network the list is never requested, so it stays empty and a search finds
        // nothing.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            mPresenter.getMemberList(mTargetId);
        }
    }

    @Override public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_choose_community_member;
    }


    private void initToolBar() {
        toolBar.setStatusAlpha(102);
        toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Overloads Activity.finish() with a MemberBean parameter; it is the view callback for a
     * loaded list and does not close the screen.
     */
    @Override public void finish(final MemberBean bean) {

        // Drop the current user from the list
        String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        // Removing through the iterator avoids ConcurrentModificationException; the bean's own
        // list is changed, so mData keeps the trimmed list.
        for (Iterator<MemberBean.MemberListBean> iterator = bean.getMemberList().iterator(); iterator.hasNext(); ) {
            MemberBean.MemberListBean next = iterator.next();
            if (next.getUserId().equals(userId)) {
                iterator.remove();
            }
        }



        mData = bean;

        mAdapter.setData(bean.getMemberList());

        // The listener is set again on every successful load; each tap first goes through the
        // authorization dialog helper, which continues by calling next().
        mAdapter.setItemClickListener(new GroupMemberAdapter.ItemClick() {
            @Override
            public void click(final String id, final String name) {

                CommonAuthorizedDialogUtils.getInstance().create(ChooseCommunityMemberActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        postMessage(id, name);
                    }
                });

            }
        });

    }

    private void postMessage(final String id, final String name) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            // For example, the name Amy and a count of 3 give the message 确定赠送：Amy,3朵红花吗?; only
            // the positive button sends the flowers.
            IMDialog.init(this).setTitle("赠送提示").setMessage(String.format("确定赠送：%s,%s朵红花吗?", name, mCount)).addListener(new IMDialog.Listener() {
                @Override
                public void onClick(Dialog dialog, boolean isPositive) {
                    dialog.dismiss();
                    if (isPositive) {

                        mPresenter.sendRedFlower(id, name, mCount);
                    }
                }
            });
        }
    }

    /**
     * Only the name is used here; sendMessage reads the count from the mCount field, not from the
     * value passed back by the presenter.
     */
    @Override public void finishSend(String id, String name, int mCount) {
        sendMessage(name);

    }


    @Override
    public ChooseGroupMemberPresenter initPresenter() {
        return new ChooseGroupMemberPresenter();
    }


    @Override
    public void onClick(View v) {
        // isFinish is never changed in this class, so the search opens whenever the search bar is
        // tapped; the bar stays hidden while the dialog is up.
        if (v == rlSearch && isFinish) {
            rlSearch.setVisibility(View.GONE);

            mSearchDialog.setCallBack(new LocalSearchDialog.SearchCallBack() {


                @Override
                public void close() {
                    rlSearch.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_empty).setVisibility(View.GONE);
                    // Restores the full list kept in mData, which already excludes the current
                    // user; before the list has loaded there is nothing to restore.
                    if (mData != null) {
                        mAdapter.setData(mData.getMemberList());
                    }
                }

                @Override
                public void next(String character) {

                    List<MemberBean.MemberListBean> list = new ArrayList<>();
                    if (mData == null) {
                        return;
                    }

                    // Matching is a case-sensitive substring test on the nickname: searching "an"
                    // keeps "Jane" but not "ANN".
                    for (MemberBean.MemberListBean next : mData.getMemberList()) {
                        if (next.getNickName().contains(character)) {
                            list.add(next);
                        }
                    }

                    mAdapter.setData(list);
                    // The empty-state view appears only when no nickname matches.
                    findViewById(R.id.ll_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

                }
            }).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search dialog and drops the reference so it is not held after the activity
        // ends.
        if (mSearchDialog != null) {
            mSearchDialog.onDestory();
            mSearchDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back while the search dialog shows closes it and restores the search bar
        // instead of leaving the screen; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchDialog.isShowing()) {
            mSearchDialog.dismiss();
            rlSearch.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a group red-flower message for the chat target, with the count and the receiver's
     * name, and hands it to the IM client; the content and its message type are posted separately
     * under two keys.
     */
    public void sendMessage(String receiverName) {
        RedFlowerMessageContent content = new RedFlowerMessageContent();
        content.setTargetId(mTargetId);
        content.setType(IDevoteMessageContent.Type.GROUP);

        content.setCount(mCount);
        content.setReceivUserName(receiverName);

        Intent intent = new Intent();
        intent.putExtra("type", "RedFlower");
        setResult(RESULT_OK, intent);
        IMClient.getInstance().post("im_create_message", content);
        IMClient.getInstance().post("im_create_message_type", MessageEvent.MessageType.MESSAGE_RED_FLOWER);
        // This is the no-argument Activity.finish(), which closes the screen, not the MemberBean
        // overload; setResult above runs first so the launching screen receives the result.
        finish();
    }
}
