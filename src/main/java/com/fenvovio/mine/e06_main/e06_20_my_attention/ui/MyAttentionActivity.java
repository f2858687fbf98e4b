/*
 * Shows the users the current user follows and lets them unfollow one after a confirmation dialog.
 * initViews finds the views and runs initData, which builds the RecyclerView and asks the
 * presenter for the list; the presenter answers through backAttentionList. Tapping a row's button
 * opens the dialog. Confirming sends the follow request for that user, and backFollow then drops
 * that row. attentionBeanList holds the rows shown and decides when the empty text replaces the
 * list.
 */
package com.fenvovio.mine.e06_main.e06_20_my_attention.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.divider.MarginItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_20_my_attention.adapter.MyAttentionAdapter;
import com.fenvovio.mine.e06_main.e06_20_my_attention.bean.MyAttentionBean;
import com.fenvovio.mine.e06_main.e06_20_my_attention.mvp.MyAttentionContract;
import com.fenvovio.mine.e06_main.e06_20_my_attention.mvp.MyAttentionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @describe 我的关注-详情页面
 */

public class MyAttentionActivity extends BaseMvpActivity<MyAttentionPresenter> implements MyAttentionContract.MyAttentionView, MyAttentionAdapter.OnItemBtnClick {
    //titleBar
    private TitleBarView titleBar;
    private SmartRefreshLayout refresh;
    private RecyclerView recAttention;
    private TextView tvEmptyText;
    private MyAttentionAdapter myAttentionAdapter;

    /**
     * Status bar mode read from the title bar; it is used only to decide on the alpha in
     * initTitleBar.
     */
    private int type = 0;

    /**
     * Rows currently shown; it is handed to the adapter and indexed by adapter positions in
     * onItemBtnClick.
     */
    private List<MyAttentionBean> attentionBeanList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_attention;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        recAttention = (RecyclerView) findViewById(R.id.recAttention);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);

        // Must follow the lookups above, because initData uses titleBar and recAttention.
        initData();
    }

    @Override
    public MyAttentionPresenter initPresenter() {
        return new MyAttentionPresenter();
    }


    /**
     * 初始化 data
     */
    private void initData() {
        initTitleBar();

        // Starts empty so the list later appended in backAttentionList is the only content.
        attentionBeanList.clear();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recAttention.setLayoutManager(layoutManager);
        MarginItemDecoration itemDecoration = new MarginItemDecoration(ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.transparent));
        recAttention.addItemDecoration(itemDecoration);

        myAttentionAdapter = new MyAttentionAdapter(this);
        recAttention.setAdapter(myAttentionAdapter);
        myAttentionAdapter.setOnItemBtnClick(this);


        // The reply comes back asynchronously through backAttentionList.
        mPresenter.getAttentionList();

    }

    /**
     * 初始化 titleBar
     */
    private void initTitleBar() {
        // Without a title bar, both the status bar setup and the back handler are skipped.
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        // Applied only when the reported mode is zero or negative.
        if (type <= 0) titleBar.setStatusAlpha(102);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back text closes this screen through AppManager.
                AppManager.getAppManager().finishActivity(MyAttentionActivity.this);
            }
        });
    }


    /**
     * 点击事件回调
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemBtnClick(View view, int position) {
        int id = view.getId();
        // Only the state button reacts. The position is used to read the row's name for the
        // message and the id to send.
        if (id == R.id.btnAttentionState) {//取消关注
            String neighbourName = attentionBeanList.get(position).getNickName();
            String otherUserId = attentionBeanList.get(position).getOtherUserId();
            openConfirmDialog("您确定要取消对“" + neighbourName + "”的关注吗？", otherUserId);
        }
    }

    /**
     * 取消关注
     */
    private void openConfirmDialog(String message, final String otherUserId) {
        final CommomDialog dialog = new CommomDialog(this, 0, message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // A non-confirm click does nothing here. On confirm, the request is sent and the
                // dialog is closed without waiting for the reply.
                if (confirm) {
                    mPresenter.follow(otherUserId);
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("取消关注");
        dialog.show();
    }

    /**
     * 返回关注列表
     *
     * @param list
     */
    @Override
    public void backAttentionList(List<MyAttentionBean> list) {
        // An empty reply swaps the list for the empty-state text. Otherwise the rows are appended
        // to attentionBeanList, and that list is handed to the adapter.
        if (list.isEmpty()) {
            refresh.setVisibility(View.GONE);
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您还没有关注的人");
        } else {
            refresh.setVisibility(View.VISIBLE);
            tvEmptyText.setVisibility(View.GONE);
            attentionBeanList.addAll(list);
            myAttentionAdapter.setData(attentionBeanList);
        }
    }

    /**
     * 取消关注 - 刷新数据
     *
     * @param jsonObject
     */
    @Override
    public void backFollow(JSONObject jsonObject, String otherUserId) {
        // The row of the user the request was sent for is removed, wherever earlier removals left
        // it. Because the adapter holds the same list, the removal also empties attentionBeanList
        // when the last row goes, which the next check relies on.
        for (int i = 0; i < attentionBeanList.size(); i++) {
            if (otherUserId.equals(attentionBeanList.get(i).getOtherUserId())) {
                myAttentionAdapter.delItem(i);
                break;
            }
        }
        // Example: with one row left, removing it leaves the list empty, so the empty text is
        // shown just as on an empty first load.
        if (attentionBeanList.isEmpty()) {
            refresh.setVisibility(View.GONE);
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您还没有关注的人");
        }

    }
}
