/*
 * Shows a screen whose only set-up part is the title bar. The layout comes from getLayoutId,
 * initViews finds the title bar and runs initData, and initData passes to initTitleBar, which sets
 * the status alpha and the title bar click handlers. The presenter comes from initPresenter and
 * holds a model with no behavior of its own.
 */
package com.fenvovio.mine.e06_main.e06_08_choose_prof.ui;

import android.os.Bundle;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_08_choose_prof.mvp.ChooseProfContract;
import com.fenvovio.mine.e06_main.e06_08_choose_prof.mvp.ChooseProfPresenter;

public class ChooseProfActivity extends BaseMvpActivity<ChooseProfPresenter> implements ChooseProfContract.ChooseProfView {

    private TitleBarView titleBar;
    /**
     * Status bar mode read from the title bar; zero or less makes initTitleBar set a status alpha.
     */
    private int type = 0;

    private void initData() {
        initTitleBar();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Without a titleBar view in the layout, all title bar setup is skipped.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_choose_prof;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view lookup must come before initData, which reads titleBar.
        titleBar = findViewById(R.id.titleBar);
        initData();
    }

    @Override
    public ChooseProfPresenter initPresenter() {
        return new ChooseProfPresenter();
    }
}
