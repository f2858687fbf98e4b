/*
 * Shows a two-pane skill category screen: a left list of categories and a right list of category
 * groups, both backed by the SkillTypeBean list the presenter delivers to backSkillTypeList.
 * Tapping a left row highlights it and scrolls the right list so that group reaches the top.
 * Scrolling the right list highlights the left row with the same index as the right list's first
 * visible row, then moves the left list toward that row. Boolean flags carry a programmatic jump
 * into the next onScrolled callback, which finishes it with a second, exact scroll. A button in a
 * right row opens the release-skill route with the chosen sub-category's ids.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.LinearItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.adapter.LeftAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.adapter.RightAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean.SkillTypeBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.mvp.SkillTypeListContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.mvp.SkillTypeListPresenter;

import java.util.ArrayList;
import java.util.List;

public class SkillTypeListActivity extends BaseMvpActivity<SkillTypeListPresenter>  implements SkillTypeListContract.MVPView , RightAdapter.OnBtnClickListener {
    private int type = 0;//TitleBar类型
    private TitleBarView titleBar;
    private RecyclerView recLeft;
    private RecyclerView recRight;
    private LinearLayoutManager managerRight;
    private RightAdapter rightAdapter;
    private LeftAdapter leftAdapter;

    /**
     * Left row selected when the data first arrives; nothing here changes it from 0.
     */
    private int position0 = 0;//上一次选中的第一位
    private int position1 = 0;//上一次选中的第二位

    private List<SkillTypeBean>skillTypeBeanList = new ArrayList<>();

    /**
     * Set when scrollGoodsListTo jumps to a right row below the visible range; the next onScrolled
     * clears it and aligns that row's top.
     */
    private boolean recRightMove = false;//右侧触发滑动
    private int recRightPos = 0;//右侧条目位置
    /**
     * True from a left tap until the end of the next right onScrolled, so the right-to-left sync
     * does not override the tapped highlight.
     */
    private boolean mGoodsTypeClick = false;//互斥 左右联动
    private boolean recLeftMoveUp = false;//开始滑动上滚
    private boolean recLeftMoveDown = false;//开始滑动下滚
    private int recLeftPos = 0;//左侧高亮位置

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_17_skill_type_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recLeft = (RecyclerView) findViewById(R.id.recLeft);
        recRight = (RecyclerView) findViewById(R.id.recRight);

        initData();
    }

    private void initData() {
        initTitleBar();

        //技能分类菜单
        LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(this);
        recLeft.setLayoutManager(linearLayoutManagerLeft);
        LinearItemDecoration decoration1 = new LinearItemDecoration(LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(1));
        recLeft.addItemDecoration(decoration1);

        //技能列表
        managerRight = new LinearLayoutManager(this);
        recRight.setLayoutManager(managerRight);
        final LinearItemDecoration decoration2 = new LinearItemDecoration(LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(10));
        recRight.addItemDecoration(decoration2);

        initListener();
        // Adapters are created only when the presenter answers in backSkillTypeList, after the
        // layout managers and scroll listeners are in place.
        mPresenter.getSkillTypeList();
    }

      /**
       * 初始化监听
       */
    private void initListener() {
        //RecyclerView右侧监听滑动，联动高亮
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = ((LinearLayoutManager) recRight.getLayoutManager()).findFirstVisibleItemPosition();
                //可见的第一个item对应的索引
                if (recRightMove) {
                    recRightMove = false;
                    //其实滑动过程就是item平移的过程，一达到滑动要到的地方，就停止滑动
                    View firstVisibleViews = recRight.getChildAt(recRightPos - firstVisibleItemPosition);
                    //top为相对于RecyclerView的坐标系的top坐标值
                    int topView = firstVisibleViews.getTop();
                    //将Item的top坐标滚动到RecyclerView的0坐标，即RecyclerView顶部，实现滚动到指定位置。
                    recRight.scrollBy(0, topView - recRightScrollOffset());
                }else {
                    setFirstTypeCheckedAndScrollToCenter(firstVisibleItemPosition);
                }
                //滚动中断
                mGoodsTypeClick =false;
            }
        });


        //RecyclerView左侧监听滑动，联动高亮
        recLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager manager = (LinearLayoutManager) recLeft.getLayoutManager();
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            // Follow-up after a left jump: takes the child at index half the visible span and
            // scrolls by its top, upward here and downward in the next branch. Example: positions
            // 3 to 11 visible give middle 4, so child index 4 is used; a missing child gives a
            // scroll of 0.
            if (recLeftMoveUp) {
                recLeftMoveUp = false;
                int middle =  (lastVisibleItemPosition-firstVisibleItemPosition)/2;

                View firstVisibleViews = recLeft.getChildAt(middle);
                int topView = firstVisibleViews != null ? firstVisibleViews.getTop() : 0;
                //将Item的top坐标滚动到RecyclerView的0坐标，即RecyclerView顶部，实现滚动到指定位置。
                recLeft.scrollBy(0, topView);
            }

            if (recLeftMoveDown) {
                recLeftMoveDown = false;
                int middle =  (lastVisibleItemPosition-firstVisibleItemPosition)/2;

                View lastVisibleViews = recLeft.getChildAt(middle);
                int topView = lastVisibleViews != null ? lastVisibleViews.getTop() : 0;
                //将Item的top坐标反向滚动相同距离
                recLeft.scrollBy(0,- topView);
            }
            }
        });

    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // Returns early when the layout has no title bar view.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // A mode type of zero or less sets the status area alpha to 102.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        //返回
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }


    /**
     * 上下联动  左-->右
     */
    private void scrollGoodsListTo() {
        mGoodsTypeClick = true;
        LinearLayoutManager manager = (LinearLayoutManager) recRight.getLayoutManager();
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        // Three cases, by where the target lies relative to the visible right rows. Above them, a
        // jump is enough because the row lands at the top. Among them, the list scrolls exactly by
        // the row's top. Below them, a jump only brings the row into view at the bottom, so
        // recRightMove asks the next onScrolled to finish aligning it.
        if (recRightPos < firstVisibleItemPosition) {
            recRight.scrollToPosition(recRightPos);
        } else if (recRightPos <= lastVisibleItemPosition) {
            View topChild = recRight.getChildAt(recRightPos - firstVisibleItemPosition);
            int topView = topChild.getTop();
            recRight.scrollBy(0, topView - recRightScrollOffset());
        } else {
            recRight.scrollToPosition(recRightPos);
            recRightMove = true;
        }
    }

    /**
     * Extra gap kept above the aligned right row; zero puts the row's top flush with the list's
     * top edge.
     */
    private int recRightScrollOffset() {
        return 0;
    }

    /**
     * 上下联动  右-->左
     */
    private void setFirstTypeCheckedAndScrollToCenter(int firstVisibleItemPosition) {
        // Skips the sync while a left tap is driving the right list.
        if (mGoodsTypeClick){
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recLeft.getLayoutManager();
        int firstVisibleItemPositions = manager.findFirstVisibleItemPosition();
        int lastVisibleItemPositions = manager.findLastVisibleItemPosition();

        //设置左侧
        leftAdapter.setSelect(firstVisibleItemPosition);
        recLeftPos = firstVisibleItemPosition;
            //高亮位置在左侧当前显示的第一个条目之前
            if (recLeftPos < firstVisibleItemPositions) {
                recLeft.scrollToPosition(recLeftPos);
                recLeftMoveDown = true;
            } else if (recLeftPos >= firstVisibleItemPositions && recLeftPos <= firstVisibleItemPositions + (lastVisibleItemPositions - firstVisibleItemPositions) / 2) {
                //如果要置顶的位置在当前显示的最后一个条目的上面，则要滚到该条目的头部出现在头部
                View topChilds = recLeft.getChildAt(firstVisibleItemPositions + (lastVisibleItemPositions - firstVisibleItemPositions) / 2 - recLeftPos);
                int topViews = topChilds.getTop();
                recLeft.scrollBy(0, -topViews);
            } else if (recLeftPos <= lastVisibleItemPositions) {
                //如果要置顶的位置在当前显示的条目之间，则让后面头部漏出的条目位移到头部，也就是该条目的紧邻头部的条目
                if (recLeft.getChildAt(recLeftPos - (firstVisibleItemPositions + (lastVisibleItemPositions - firstVisibleItemPositions) / 2)) != null) {
                    View topChilds = recLeft.getChildAt(recLeftPos - (firstVisibleItemPositions + (lastVisibleItemPositions - firstVisibleItemPositions) / 2));
                    int topViews = topChilds.getTop();
                    recLeft.scrollBy(0, topViews);
                }
            } else {
                recLeft.scrollToPosition(recLeftPos);
                recLeftMoveUp = true;
            }


    }

    @Override
    public SkillTypeListPresenter initPresenter() {
        return new SkillTypeListPresenter();
    }

    @Override
    public void backSkillTypeList(List<SkillTypeBean> list) {
        // Keeps the list for onBtnClick, which indexes it with the adapter's group position; both
        // adapters get this same list.
        skillTypeBeanList = list;
        leftAdapter = new LeftAdapter(this,skillTypeBeanList);
        recLeft.setAdapter(leftAdapter);
        leftAdapter.setSelect(position0);

        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                leftAdapter.setSelect(position);
                // The left index doubles as the right row position to scroll to.
                recRightPos = position;
                scrollGoodsListTo();
            }
        });

        rightAdapter = new RightAdapter(this,skillTypeBeanList);
        rightAdapter.setOnBtnClickListener(this);
        recRight.setAdapter(rightAdapter);
    }

    @Override
    public void onBtnClick(View view, int groupPosition, int childPosition) {
        // Route extras come from the tapped sub-category: groupPosition picks the entry in
        // skillTypeBeanList and childPosition picks its kind2List item.
        ARouter.getInstance().build("/a03/18/ReleaseSkillActivity")
                .withString("skillId", skillTypeBeanList.get(groupPosition).kind2List.get(childPosition).skillId)
                .withString("kind2Id", skillTypeBeanList.get(groupPosition).kind2List.get(childPosition).kind2Id)
                .navigation();
    }


}
