/*
 * Shows the payment assistant message list: setup loads the first page through
 * MessagePayPresenter, and each load-more pull requests the page held in the page field. Results
 * arrive in getPayList, which appends them to MessagePayAdapter, advances page only after a
 * non-empty batch, and switches to the empty view when the server reports a total of zero.
 * initViews runs title bar, view lookups and data setup in that order, because initData uses the
 * views that initView finds. Tapping any item routes to /p02/11/ChangeInDetailActivity without
 * passing the tapped item.
 */
package com.fenvovio.common.g06_message.g06_15_pay_assistant.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.adapter.MessagePayAdapter;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.bean.PayAssistantBean;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.mvp.MessagePayContract;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.mvp.MessagePayPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class PayAssistantActivity extends BaseMvpActivity<MessagePayPresenter> implements MessagePayContract.MessagePayView {

    private TitleBarView toolbar_message_pay;
    /**
     * Status bar mode read from the title bar. A value of zero or less makes initTitleBar set the
     * status alpha to 102. The type parameter of initNet shadows this field.
     */
    protected int type = 0;
    private SmartRefreshLayout sm_message_refresh;
    /**
     * Next page to ask for on load more. It starts at 1 and is incremented only after a non-empty
     * batch, so once the initial page 1 load succeeds, the first load more asks for page 2.
     */
    private int page = 1;
    private RecyclerView rv_message_pay;
    private MessagePayAdapter messagePayAdapter;
    private LinearLayout ll_empty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_15_message_pay;
    }

    private void initTitleBar() {
        toolbar_message_pay = findViewById(R.id.toolbar_message_pay);
        // Returns without configuring the title if the layout has no such toolbar.
        if (null == toolbar_message_pay) {
            return;
        }
        type = toolbar_message_pay.getStatusBarModeType();
        if (type <= 0) {
            toolbar_message_pay.setStatusAlpha(102);
        }
        toolbar_message_pay.setTitleMainText("支付助手")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l).setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initView() {
        sm_message_refresh = findViewById(R.id.sm_message_refresh);
        rv_message_pay = findViewById(R.id.rv_message_pay);
        ll_empty = findViewById(R.id.ll_empty);
    }

    private void initData() {
        initNet(1);
        messagePayAdapter = new MessagePayAdapter(this);
        rv_message_pay.setLayoutManager(new LinearLayoutManager(this));
        rv_message_pay.setAdapter(messagePayAdapter);
        messagePayAdapter.setOnItemClickListener(new MessagePayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PayAssistantBean.PayMsgListBean item) {
                ARouter.getInstance()
                        .build("/p02/11/ChangeInDetailActivity")
                        .navigation();
            }
        });
        sm_message_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initNet(2);
            }
        });
    }

    /**
     * Mode 1 always requests page 1 and mode 2 requests the current page. Any other value does
     * nothing. Without a network connection it only shows a toast and sends no request.
     */
    private void initNet(int type) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (type == 1) {
            mPresenter.getPayList(1);
        } else if (type == 2) {
            mPresenter.getPayList(page);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        initData();
    }

    @Override
    public MessagePayPresenter initPresenter() {
        return new MessagePayPresenter();
    }

    @Override
    public void getPayList(PayAssistantBean list) {
        // Finishes the load-more animation before anything else, so it stops even when the result
        // is null.
        sm_message_refresh.finishLoadMore();
        if (null == list) {
            return;
        }
        // A total count of zero hides the list, shows the empty view and turns off load more.
        if (0 == list.getTotalCount()) {
            ll_empty.setVisibility(View.VISIBLE);
            sm_message_refresh.setVisibility(View.GONE);
            sm_message_refresh.setEnableLoadMore(false);
        } else {
            ll_empty.setVisibility(View.GONE);
            sm_message_refresh.setVisibility(View.VISIBLE);
            messagePayAdapter.addData(list.getPayMsgList());
            // An empty batch with a non-zero total means paging has reached its end, so load more
            // is disabled and page stays unchanged.
            if (list.getPayMsgList().isEmpty()) {
                ToastUtil.showToast("没有更多数据了");
                sm_message_refresh.setEnableLoadMore(false);
            } else {
                page++;
            }
        }
    }

    @Override
    public void getPayListError(int code, String msg) {
        // page is left unchanged on error, so the next pull retries the same page.
        sm_message_refresh.finishLoadMore();
        ToastUtil.showToast(msg);
    }

}
