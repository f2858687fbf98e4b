/*
 * Shows the account's security messages in a list. initViews builds the title bar, list and
 * adapter, then asks the presenter for data, which comes back through finishData. A tap on an
 * unread row asks the presenter to clear it, and finishUpdateReadStatus then flips that bean to
 * read and redraws its row. Read state is shown from the bean objects the adapter holds.
 */
package com.fenvovio.common.g06_message.g06_13_account_security_center.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_13_account_security_center.adapter.AccountSafetyCenterAdapter;
import com.fenvovio.common.g06_message.g06_13_account_security_center.bean.SafetyBean;
import com.fenvovio.common.g06_message.g06_13_account_security_center.mvp.AccountSafetyCenterContract;
import com.fenvovio.common.g06_message.g06_13_account_security_center.mvp.AccountSafetyCenterPresenter;

import java.util.List;

/**
 * 账号安全中心: the account's security messages; tapping an unread one marks it read on the
 * server, and the row shows it once the server agrees.
 */
@Route(path = "/g06/13/accountSafetyCenter")
public class AccountSafetyCenterActivity extends BaseMvpActivity<AccountSafetyCenterPresenter>
        implements AccountSafetyCenterContract.AccountSafetyCenterView {

    private RecyclerView recyclerView;
    private View llEmpty;
    private AccountSafetyCenterAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_g06_13_activity_account_safety_center;
    }

    @Override
    public AccountSafetyCenterPresenter initPresenter() {
        return new AccountSafetyCenterPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleMainText("账号安全中心")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title bar's left action only closes this screen.
                        finish();
                    }
                });
        recyclerView = findViewById(R.id.recyclerView);
        llEmpty = findViewById(R.id.ll_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AccountSafetyCenterAdapter();
        mAdapter.setOnItemClickListener(new AccountSafetyCenterAdapter.ItemClick() {
            @Override
            public void onClick(SafetyBean bean, int position) {
                // Only unread rows (isRead 0) start a request; taps on read rows do nothing.
                if (bean.getIsRead() == 0) {
                    mPresenter.clearUnRead(bean, position);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Requested last, once mAdapter exists, because finishData writes into mAdapter.
        mPresenter.getData();
    }

    @Override
    public void finishData(List<SafetyBean> data) {
        // data must not be null. An empty list shows the empty view and hides the list, while any
        // entries do the reverse.
        llEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.setData(data);
    }

    @Override
    public void finishUpdateReadStatus(SafetyBean bean, int position) {
        // Marks read locally instead of refetching. notifyItemChanged redraws only that row, so
        // position must still be this bean's place in the adapter.
        bean.setIsRead(1);
        mAdapter.notifyItemChanged(position);
    }
}
