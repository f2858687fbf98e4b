/*
 * Screen that lists the questions the user has asked. initViews finds the title bar, list and
 * empty-text views and then wires up the adapter. onResume asks the presenter to reload each time
 * the screen comes to the front. backMyQuestionList then refills askBeanList, which the adapter
 * shares, or shows the empty-state text. Tapping a row opens that question's detail screen through
 * ARouter. The title bar's right text opens the publish-question screen.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.adapter.MyAskAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.bean.MyAskBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.mvp.MyAskContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.mvp.MyAskPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyAskActivity extends BaseMvpActivity<MyAskPresenter> implements MyAskAdapter.OnItemClickListener, MyAskContract.MyAskView {
    private TitleBarView titleBar;
    private int type = 0;
    private RecyclerView recMyAsk;
    private MyAskAdapter myAskAdapter;
    /**
     * This same list object is handed to the adapter, so the positions the adapter reports index
     * straight into it.
     */
    private List<MyAskBean> askBeanList = new ArrayList<>();
    private TextView tvEmptyText;

    /**
     * 初始化数据
     */
    private void initData() {
        initTitleBar();
        //布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMyAsk.setLayoutManager(manager);
        myAskAdapter = new MyAskAdapter(this);
        myAskAdapter.setOnItemClickListener(this);
        recMyAsk.setAdapter(myAskAdapter);

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Skips all title bar setup if the view was not found.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // The status bar alpha is set only when the mode type is zero or less.
        if (type <= 0) {
            //设置透明图层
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
                Postcard postcard = ARouter.getInstance().build("/a05/07/publish_ask_activity");
                postcard.navigation();
            }
        });
    }

    @Override
    public void backMyQuestionList(List<MyAskBean> list) {
        // Clearing first makes each reload replace the old rows instead of appending to them.
        askBeanList.clear();
        if (list == null || list.isEmpty()) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您还没有提出任何问题");
            // The now-empty list is still passed to the adapter, so rows from an earlier load are
            // removed.
            myAskAdapter.setData(askBeanList);
        } else {
            tvEmptyText.setVisibility(View.GONE);
            askBeanList.addAll(list);
            myAskAdapter.setData(askBeanList);

        }
    }

    /**
     * 获取设置视图的id
     */
    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_my_ask;
    }

    /**
     * 获取控件对象
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recMyAsk = findViewById(R.id.recMyAsk);
        tvEmptyText = findViewById(R.id.tvEmptyText);
        // Runs after the lookups above, because it uses recMyAsk and titleBar.
        initData();
    }

    /**
     * 初始化mvp
     */
    @Override
    public MyAskPresenter initPresenter() {
        return new MyAskPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        Postcard postcard = ARouter.getInstance().build("/a05/06/ask_details_activity");
        // The position indexes askBeanList, the list the adapter is showing. The question's wikiId
        // is passed under the key "qaId".
        postcard.withString("qaId", askBeanList.get(position).wikiId);
        postcard.navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display and each return from the publish
        // or detail screen.
        mPresenter.getMyQuestionList();
    }
}
