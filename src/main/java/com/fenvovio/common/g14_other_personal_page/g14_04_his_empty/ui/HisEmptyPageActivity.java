/*
 * Shows an empty placeholder page for another user, with its title taken from the intent and its
 * hint text chosen by the fromType extra; it loads no data and has no presenter.
 */
package com.fenvovio.common.g14_other_personal_page.g14_04_his_empty.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;

/**
 *
 * 描述：他的各种空页面
 *
 */
public class HisEmptyPageActivity extends BaseMvpActivity {


    /**
     * Never changed here, so initTitleBar always sets the status bar alpha to 102.
     */
    private int type = 0;
    private TitleBarView titleBarView;
    private TextView tvHint;
    private String title;//toolbar标题
    private int fromType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g14_04_his_empty_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBarView = findViewById(R.id.g14_04_titleBar);
        tvHint = findViewById(R.id.g14_04_tvHint);
        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is missing, and 0 matches no case in initFromType.
        fromType = getIntent().getIntExtra("fromType", fromType);
        initData();
    }

    private void initData() {
        initFromType();
        initTitleBar();
    }

    private void initFromType() {
        // Values other than 1 to 4 leave tvHint with its layout text.
        switch (fromType) {
            case 1://创建圈子
                tvHint.setText("暂未创建任何圈子");
                break;
            case 2://开启自己的店铺
                tvHint.setText("暂未开启自己的店铺");
                break;
            case 3://共享物品
                tvHint.setText("暂未共享任何物品");
                break;
            case 4://开启专属技能
                tvHint.setText("暂未开启专属技能");
                break;
        }
    }

    /**
     * Returns without styling if the layout has no title bar.
     */
    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }
        titleBarView.setLeftTextDrawable(R.drawable.common_complaint_toolbar_back);
        titleBarView.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitleMainText(title)
                .setTitleMainTextColor(Color.BLACK)
                .setTitleMainTextSize(17.0F);
    }

    @Override
    public BasePresenter initPresenter() {
        // Nothing on this page calls a presenter, so none is created.
        return null;
    }
}
