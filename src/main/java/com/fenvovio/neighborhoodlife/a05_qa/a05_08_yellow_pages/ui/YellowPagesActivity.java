/*
 * Yellow pages screen with a category list on the left and the selected category's entries on the
 * right. initViews keeps the saved state and starts the presenter's load. backYellowPages then
 * builds both adapters, checks the category given by the intent extra position0 and fills the
 * right list with that category's entries. Tapping a left row checks it and swaps the right list's
 * data, and onDestroy lets the right adapter destroy its map views.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.LinearItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.adapter.LeftAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.adapter.RightVFPAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.mvp.YellowPagesContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.mvp.YellowPagesPresenter;

import java.util.ArrayList;
import java.util.List;

public class YellowPagesActivity extends BaseMvpActivity<YellowPagesPresenter>
        implements YellowPagesContract.YellowPagesView {
    private TitleBarView titleBar;
    private RecyclerView              recLeft;
    private RecyclerView              recRight;
    private int                       type           = 0;
    private int position0 = 0;
    private int position1 = 0;
    private LeftAdapter              leftAdapter;
    private RightVFPAdapter rightVFPAdapter;
    private List<YellowPagesBean> yellowPagesBeen = new ArrayList<>();
    private boolean isClickLeft = false;
    private int firstFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_yellow_pages;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recLeft = findViewById(R.id.recLeft);
        recRight = findViewById(R.id.recRight);
        // Kept in a field because the right adapter, which passes it on to its map views, is only
        // created once data arrives in backYellowPages.
        mSavedInstanceState = savedInstanceState;
        initData();
    }

    private LinearLayoutManager managerRight;
    private boolean move = false;
    private int clickPosition = 0;
    private Bundle mSavedInstanceState;

    private void initData() {
        // position0 picks the category that is checked and shown first; without the extra it
        // defaults to 0.
        position0 = getIntent().getIntExtra("position0", 0);
        position1 = getIntent().getIntExtra("position1", 0);
        initTitleBar();
        LinearLayoutManager managerLeft = new LinearLayoutManager(this);
        recLeft.setLayoutManager(managerLeft);
        LinearItemDecoration decorationLeft = new LinearItemDecoration(LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(1));
        recLeft.addItemDecoration(decorationLeft);
        managerRight = new LinearLayoutManager(this);
        recRight.setLayoutManager(managerRight);
        LinearItemDecoration decorationRight = new LinearItemDecoration(LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(10));
        recRight.addItemDecoration(decorationRight);
        mPresenter.getYellowPages();
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // Status bar mode types of zero or below get the fixed status bar alpha 102.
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

    /**
     * Scrolls the right list so that item n ends up at the top, choosing the method by where n
     * lies relative to the visible range. Example: with items 3 to 8 visible, n=5 scrolls by the
     * top of child 2 (5-3), and n=2 jumps with scrollToPosition. n=12 also uses scrollToPosition,
     * which does not by itself place the item at the top, so move is set.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = managerRight.findFirstVisibleItemPosition();
        int lastItem = managerRight.findLastVisibleItemPosition();
        clickPosition = n;
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recRight.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recRight.getChildAt(n - firstItem).getTop();
            recRight.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recRight.scrollToPosition(n);
            move = true;
        }
    }

    @Override
    public void backYellowPages(List<YellowPagesBean> yellowPagesBeen) {
        this.yellowPagesBeen = yellowPagesBeen;
        // New adapters are built on each delivery and wrap the delivered list itself.
        leftAdapter = new LeftAdapter(this, this.yellowPagesBeen);
        recLeft.setAdapter(leftAdapter);
        // position0 is expected to index an existing category, because the lookup further down
        // uses it directly.
        leftAdapter.setSelect(position0);
        // The listener reads rightVFPAdapter only when a row is clicked, and by then the field has
        // been assigned below.
        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                leftAdapter.setSelect(position);
                // setDates also moves the right list's expansion back to its first entry.
                rightVFPAdapter.setDates(YellowPagesActivity.this.yellowPagesBeen.get(position).getContentList());
            }
        });
        rightVFPAdapter = new RightVFPAdapter(this, mSavedInstanceState);
        recRight.setAdapter(rightVFPAdapter);
        // The right pane starts with the preselected category's entries. An empty result leaves
        // the right pane empty.
        if (!this.yellowPagesBeen.isEmpty()) {
            rightVFPAdapter.setDates(this.yellowPagesBeen.get(position0).getContentList());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The right list's maps are destroyed with the screen; no adapter is made before the data
        // has loaded.
        if (rightVFPAdapter != null) {
            rightVFPAdapter.onDestroy();
        }
    }

    @Override
    public YellowPagesPresenter initPresenter() {
        return new YellowPagesPresenter();
    }
}
