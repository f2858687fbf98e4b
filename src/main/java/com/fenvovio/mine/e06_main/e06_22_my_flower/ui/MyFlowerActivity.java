/*
 * Shows the red-flower count in a list header and appends the flower record page by page.
 * initViews builds the list, wires load-more and asks for page 1 when the network is up. Each
 * load-more raises page before it asks the presenter. The answer comes back in backFlowerList or
 * showError, which share page and the flowers list.
 */
package com.fenvovio.mine.e06_main.e06_22_my_flower.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_22_my_flower.adapter.MyFlowerAdapter;
import com.fenvovio.mine.e06_main.e06_22_my_flower.bean.MyFlowerBean;
import com.fenvovio.mine.e06_main.e06_22_my_flower.mvp.MyFlowerContract;
import com.fenvovio.mine.e06_main.e06_22_my_flower.mvp.MyFlowerPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的小红花: the number of red flowers over the record of flowers received and given, 20 a page.
 */
public class MyFlowerActivity extends BaseMvpActivity<MyFlowerPresenter> implements MyFlowerContract.MyFlowerView {

    /**
     * Both live in the header view, not the activity layout, so they are looked up through the
     * inflated header.
     */
    private TextView tvFlowerNum, tvEmptyText;
    private SmartRefreshLayout refreshMyFlower;
    private MyFlowerAdapter adapter;
    /**
     * Collects every page loaded so far; the adapter is handed this same list after each answer.
     */
    private final List<MyFlowerBean.FlowerHistory> flowers = new ArrayList<>();
    /**
     * The page last asked for, starting at 1; onLoadMore raises it before the request, and a
     * failed load-more lowers it back.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_flower;
    }

    @Override
    public MyFlowerPresenter initPresenter() {
        return new MyFlowerPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleMainText("我的小红花").setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        RecyclerView recMyFlower = findViewById(R.id.recMyFlower);
        refreshMyFlower = findViewById(R.id.refreshMyFlower);
        recMyFlower.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with attachToRoot false, so the list's layout params apply but the view is not
        // added to the list here.
        View header = LayoutInflater.from(this).inflate(R.layout.mine_header_my_flower, recMyFlower, false);
        tvFlowerNum = header.findViewById(R.id.tvFlowerNum);
        tvEmptyText = header.findViewById(R.id.tvEmptyText);
        adapter = new MyFlowerAdapter(this, header);
        recMyFlower.setAdapter(adapter);
        refreshMyFlower.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getFlowerList(page);
            }
        });
        // With no network only a toast shows; no request is made and page stays 1.
        if (NetUtils.isConnected(this)) {
            mPresenter.getFlowerList(page);
        } else {
            ToastUtil.showToast("网络不可用");
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // A failed load-more is ended and its page stepped back, so the next load-more asks for
        // that page again; a failed first page leaves both alone.
        if (refreshMyFlower.getState() == RefreshState.Loading) {
            refreshMyFlower.finishLoadMore();
            page--;
        }
    }

    @Override
    public void backFlowerList(MyFlowerBean bean) {
        // Ends a running load-more first, so even a null bean releases the footer.
        refreshMyFlower.finishLoadMore();
        if (bean == null) return;
        tvFlowerNum.setText(String.valueOf(bean.getRedFlowersNum()));
        // Page 1 replaces earlier rows and later pages append. Example: pages 1 and 2 with 20 and
        // 7 rows give 27 flowers.
        if (page == 1) {
            flowers.clear();
        }
        if (bean.getFlowerHistory() != null) {
            flowers.addAll(bean.getFlowerHistory());
            // A page of fewer than 20 rows is taken as the last, and load-more is switched off.
            // Example: 7 rows on page 2 stop paging, while exactly 20 rows leave it on.
            if (bean.getFlowerHistory().size() < 20) {
                refreshMyFlower.setEnableLoadMore(false);
            }
        }
        tvEmptyText.setVisibility(flowers.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(flowers);
    }
}
