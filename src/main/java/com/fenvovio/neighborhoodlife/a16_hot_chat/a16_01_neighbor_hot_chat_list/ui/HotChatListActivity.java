/*
 * Shows the list of hot chat rooms and opens a room's chat when one is tapped. initViews sets up
 * the title bar, then finds the views, then builds the adapter and starts the load, so
 * rv_chat_list must already be found when initData runs. The load goes through HotChatPresenter,
 * which first calls showProgress. When the reply arrives it calls hideProgress and then either
 * showHotChatList or showhotChatListError.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.adapter.HotChatAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.bean.HotChatBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.mvp.HotChatContract;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.mvp.HotChatPresenter;

import java.util.List;

/**
 * 类描述：邻居都在聊什么
 */
public class HotChatListActivity extends BaseMvpActivity<HotChatPresenter> implements HotChatContract.HotChatView {


    /**
     * Status bar mode read from the title bar in initTitleBar; it stays 0 if the toolbar view is
     * not found.
     */
    protected int type = 0;
    private TitleBarView toolbar;
    private RecyclerView rv_chat_list;
    private HotChatAdapter mHotChatAdapter;
    private LinearLayout ll_empty;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a16_01_chat_list;
    }



    @Override
    public void showProgress() {
        super.showProgress();
        // Pairs with finishDialog in hideProgress, which the presenter calls on every reply.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initData();

    }

    private void initData() {
        mHotChatAdapter = new HotChatAdapter(this);
        rv_chat_list.setLayoutManager(new LinearLayoutManager(this));
        rv_chat_list.setAdapter(mHotChatAdapter);

        mHotChatAdapter.setOnItemClickListener(new HotChatAdapter.HotChatClickListener() {
            @Override
            public void onItemClick(View v, int position, final String id) {
                // A tap first goes through the authorization dialog helper, and only its toCall
                // callback opens the chat, using the tapped item's id and an empty second
                // argument.
                AuthorizedDialogUtils.getInstance().unauthorizedDialog(HotChatListActivity.this, new AuthorizedDialogUtils.CallBack() {
                    @Override
                    public void toCall() {
                        //跳转聊天界面
                        IMClient.neighborhot().start(id,"");
                    }
                });
            }
        });

        //请求网络
        initNet();

    }

    public void initNet() {
        // With no connection the user gets only a toast and no request is sent, so no loading
        // dialog appears and the list stays as it was.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.hotChatList();
    }


    private void initTitleBar() {
        toolbar = (TitleBarView) findViewById(R.id.toolbar_chat_list);
        if (toolbar == null) {
            return;
        }

        type = toolbar.getStatusBarModeType();
        // A mode of zero or less gets a status bar alpha of 102; a positive mode keeps the bar as
        // the title bar set it up.
        if (type <= 0) {
            toolbar.setStatusAlpha(102);
        }

        toolbar.setTitleMainText("邻居都在聊什么").setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(HotChatListActivity.this);
                    }
                });

    }

    private void initUI() {
        rv_chat_list = (RecyclerView) findViewById(R.id.rv_chat_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
    }


    @Override
    public HotChatPresenter initPresenter() {
        return new HotChatPresenter();
    }

    @Override
    public void showHotChatList(List<HotChatBean> list) {
        // A null list leaves both the list and the empty view at their current visibility.
        if(list == null){
            return;
        }
        if (list.size() > 0) {
            rv_chat_list.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            mHotChatAdapter.addData(list);

        } else {
            // An empty reply swaps the list for the empty layout.
            rv_chat_list.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showhotChatListError(int code, String msg) {
        // Only the message is shown; the code is not used.
        ToastUtil.showToast(msg);

    }
}
