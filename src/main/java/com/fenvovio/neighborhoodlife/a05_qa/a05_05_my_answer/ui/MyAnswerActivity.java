/*
 * Shows the current user's answers in a list. initViews looks up the views and then initData sets
 * up the title bar and the list with its divider and adapter. initData then asks the presenter to
 * load, so mPresenter must already be set when initViews runs. The result returns through
 * backMyAnswerList, which either shows the empty message or hands the list to the adapter. Tapping
 * a row opens the question detail route for that answer.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.adapter.MyAnswerAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.bean.MyAnswerBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.mvp.MyAnswerContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.mvp.MyAnswerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答
 */
public class MyAnswerActivity extends BaseMvpActivity<MyAnswerPresenter> implements MyAnswerAdapter.OnItemClickListener, MyAnswerContract.MyAnswerView {

    private TitleBarView titleBar;
    private RecyclerView recMyAnswer;
    private MyAnswerAdapter myAnswerAdapter;
    private TextView tvEmptyText;

    private int type = 0;
    /**
     * Holds the last list delivered by the presenter. When it is non-empty it is the same object
     * given to the adapter, so the positions in onItemClick index the rows shown.
     */
    private List<MyAnswerBean> answerBeanList = new ArrayList<>();

    private void initData() {
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recMyAnswer.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_efefef)
                .sizeResId(R.dimen.dp_10)
                .build();
        recMyAnswer.addItemDecoration(divider);
        myAnswerAdapter = new MyAnswerAdapter(this);
        myAnswerAdapter.setOnItemClickListener(this);
        recMyAnswer.setAdapter(myAnswerAdapter);
        // The load is requested last, so the adapter and listener already exist when results
        // arrive.
        mPresenter.getMyAnswerList();
    }

    private void initTitleBar() {
        // If the layout has no title bar, the status bar setup and the back action are both
        // skipped.
        if (titleBar == null) {
            return;
        }
        // 设置状态栏模式类别和背景title色
        type = titleBar.getStatusBarModeType();
        // A mode type of 0 or below sets the status bar alpha to 102; higher types leave it
        // unchanged.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void backMyAnswerList(List<MyAnswerBean> answerBeans) {
        answerBeanList = answerBeans;
        // In the empty case only the message is shown, and the adapter is not given the list.
        if (answerBeanList.isEmpty()) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您还没有回答任何问题");
        } else {
            tvEmptyText.setVisibility(View.GONE);
            myAnswerAdapter.setData(this.answerBeanList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_my_answer;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recMyAnswer = (RecyclerView) findViewById(R.id.recMyAnswer);
        // The views must be found before initData runs, since it uses recMyAnswer and titleBar.
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        initData();
    }

    @Override
    public MyAnswerPresenter initPresenter() {
        return new MyAnswerPresenter();
    }

    /**
     * item点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Passes the clicked answer's wikiId under the key qaId to the question detail route.
        Postcard postcard = ARouter.getInstance().build("/a05/06/ask_details_activity");
        postcard.withString("qaId", answerBeanList.get(position).wikiId);
        postcard.navigation();
    }

}
