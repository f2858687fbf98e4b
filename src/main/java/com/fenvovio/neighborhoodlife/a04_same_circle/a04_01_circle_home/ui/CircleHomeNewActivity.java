/*
 * Shows a neighborhood circle home screen. A header of paged grids lists the circles, and below it
 * is a paged list of posts with support, oppose and follow buttons. initViews reads the stored
 * estateId, sets up the title bar, header and footer, then initNet(1) asks the presenter for the
 * circle list and the first page of posts. The presenter replies through the view callbacks, which
 * fill the header pager, the post adapter or a picker dialog. Screens started from here use
 * CIRCLE_REQUEST_CODE, so a RESULT_OK return reloads through initNet(1).
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.mine.util.CustomLinearLayoutManager;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter.CirclePostNewAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter.HeadGridViewAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.HeadViewPagerAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp.NewCircleHomeContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp.NewCircleHomePresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 同类圈子 首页
 */
@Route(path = "/a04/01/ui/CircleHomeNewActivity")
public class CircleHomeNewActivity extends BaseMvpActivity<NewCircleHomePresenter> implements NewCircleHomeContract.NewCircleHomeView, ViewPager.OnPageChangeListener {
    private TitleBarView toolbar_circle_home;//标题
    /**
     * Status bar mode read from the title bar; a value of 0 or less makes initTitleBar set the
     * status alpha to 102.
     */
    protected int type = 0;

    private SmartRefreshLayout sm_refresh;//下拉刷新
    private RecyclerView rv_circle_post;//帖子
    private RelativeLayout rl_circle_category;//圈子分类
    private View headerView, footerView;
    private CirclePostNewAdapter circlePostAdapter;
    private ViewPager viewPager;//轮播
    private ViewGroup points;//轮播点
    private ViewPager vp_head;//轮播

    /**
     * Tiles per header grid page; it is also passed to each HeadGridViewAdapter along with the
     * page index, so the adapter gets both circleHomeList and this page size.
     */
    private int mPageSize = 8;//每页个数
    /**
     * Header page count, ceil(tiles / mPageSize); e.g. 11 circles plus the added "more" tile make
     * 12, and ceil(12 / 8.0) = 2 pages, so 2 indicator dots.
     */
    private int totalPage;//总页数
    /**
     * Last post page loaded: reset to 1 when a refresh returns posts, and raised by one when
     * load-more returns a non-empty list; load-more always asks for page + 1.
     */
    private int page = 1;
    /**
     * Read from SpUtils in initViews; while it is empty, initNet(1) sends no requests at all.
     */
    private String estateId = "";//小区id

    /**
     * Index of the selected header page, written in onPageSelected.
     */
    private int currentPage;
    /**
     * One indicator dot per header page, rebuilt each time the circle list arrives.
     */
    private ImageView[] ivPoints;
    private List<View> viewPagerList;

    /**
     * Request code for screens started from here; onActivityResult reloads only when a result
     * carries this code and RESULT_OK.
     */
    private static final int CIRCLE_REQUEST_CODE = 0x1001;

    /**
     * Picker labels, kept parallel to thLists and tlLists: the picker shows these strings, and the
     * chosen string is matched back by text to find its circleId.
     */
    private List<String> thList = new ArrayList<>();//选择行业 list
    private List<String> tlList = new ArrayList<>();//选择年代 list
    /**
     * KeyChat entries from the last industry reply (thLists) and age reply (tlLists); they supply
     * the circleId for a picked label.
     */
    private List<KeyChat> thLists = new ArrayList<>();
    private List<KeyChat> tlLists = new ArrayList<>();
    private String typeCircleId = "";//由选择行业或年代选择出来的id
    /**
     * Set just before each selectKeyChatCircleList request, so the reply knows which pair of lists
     * to fill and which picker to open; stays -1 until such a tile is tapped.
     */
    private int queryType = -1;//2--行业，3--年代

    /**
     * Source for the header grids; after a load it refers to the list the presenter passed in,
     * with one extra "more" entry at the end.
     */
    private List<CircleHome> circleHomeList = new ArrayList<>();
    /**
     * Text view inside footerView, shown with an empty-state message when a refresh reports a
     * total count of zero.
     */
    private TextView ll_empty;//无数据展示view

    @Override
    public NewCircleHomePresenter initPresenter() {
        return new NewCircleHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a04_01_home_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        estateId = (String) SpUtils.get("estateId", "");
        initTitleBar();
        initUI();
        initData();
    }

    /**
     * Configures the title bar only when the layout provides it: the left arrow closes the screen
     * and the right icon opens search.
     */
    private void initTitleBar() {
        toolbar_circle_home = findViewById(R.id.toolbar_circle_home);
        if (toolbar_circle_home != null) {
            type = toolbar_circle_home.getStatusBarModeType();
            if (type <= 0) {
                toolbar_circle_home.setStatusAlpha(102);
            }
            toolbar_circle_home.setTitleMainText("同类圈子").setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333)).
                    setLeftTextDrawable(R.drawable.common_arrows_l).
                    setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setRightTextDrawable(R.drawable.im_group_member_search).
                    setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Search is started for a result, so a RESULT_OK return reloads the
                            // circles and posts through onActivityResult.
                            ARouter.getInstance().build("/a04/10/ui/CircleSearchActivity").navigation(CircleHomeNewActivity.this, CIRCLE_REQUEST_CODE);//刷新帖子

                        }
                    });
        }
    }

    /**
     * Looks up the refresh layout and list, and sets a scrolling layout manager. headerView and
     * footerView are inflated against the list without being attached, so the adapter can place
     * them as the header row and the empty-state footer. The pager, dot container and empty text
     * are found inside these inflated views, not in the activity layout.
     */
    private void initUI() {
        sm_refresh = findViewById(R.id.sm_circle_refresh);
        rv_circle_post = findViewById(R.id.rv_circle_post);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(true);
        rv_circle_post.setLayoutManager(linearLayoutManager);
        headerView = (LayoutInflater.from(this)).inflate(R.layout.neighborhoodlife_a04_01_home_head, rv_circle_post, false);
        footerView = (LayoutInflater.from(this)).inflate(R.layout.neighborhoodlife_layout_empty_a01, rv_circle_post, false);
        rl_circle_category = headerView.findViewById(R.id.rl_circle_category);
        viewPager = headerView.findViewById(R.id.vp_head);
        points = headerView.findViewById(R.id.ll_points);
        ll_empty = footerView.findViewById(R.id.ll_empty);
    }

    private void initData() {
        circlePostAdapter = new CirclePostNewAdapter(this);
        rv_circle_post.setAdapter(circlePostAdapter);
        // The header is given to the adapter as an extra row; barColor treats a first visible
        // position below 1 as the header still being on screen.
        circlePostAdapter.setHeaderView(headerView);
        // Adds a vertical divider of 20 between posts.
        rv_circle_post.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f5f5f5)));
        rv_circle_post.setNestedScrollingEnabled(false);

        circlePostAdapter.setOnItemClickListener(new CirclePostNewAdapter.CirclePostItemClickListener() {
            // postType 1 opens the topic detail screen; any other value opens the point detail
            // screen. Both get topicId and circleId and are started for a result, so returning can
            // refresh the list.
            @Override
            public void onItemClick(View view, int position, String topicId, int postType, String circleId) {
                if (postType == 1) {
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).withString("circleId", circleId).navigation(CircleHomeNewActivity.this, CIRCLE_REQUEST_CODE);//刷新帖子
                } else {
                    ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity").withString("topicId", topicId).withString("circleId", circleId).navigation(CircleHomeNewActivity.this, CIRCLE_REQUEST_CODE);
                }
            }
        });


        circlePostAdapter.setOnBtnClickListener(new CirclePostNewAdapter.CirclePostBtnClickListener() {
            @Override
            public void onFdClick(View view, int position, String topicId) {
                if (!NetUtils.isConnected(CircleHomeNewActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // pos and content are stored before the request because the presenter answers
                    // later in setMyView, which needs the row and the action label; oppose sends
                    // flag 0 and support sends 1.
                    pos = position;
                    content = "反对";
                    mPresenter.setMyView(topicId, 0);
                }
            }

            @Override
            public void onZcClick(View view, int position, String topicId) {
                if (!NetUtils.isConnected(CircleHomeNewActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    pos = position;
                    content = "支持";
                    mPresenter.setMyView(topicId, 1);
                }
            }

            @Override
            public void onCircle(View view, int position, String circleId) {
                // Opens the tapped post's circle for a result.
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId", circleId).navigation(CircleHomeNewActivity.this, CIRCLE_REQUEST_CODE);//刷新帖子
            }

            //关注
            @Override
            public void onFouceClick(View view, int position, String id) {
                if (!NetUtils.isConnected(CircleHomeNewActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // The row is stored so the follow reply in isAttention can update the right
                    // item.
                    pos = position;
                    mPresenter.isAttention(id);
                }
            }
        });

        rv_circle_post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event recomputes the header fade ratio from the current list
                // position.
                barColor(2);
            }
        });

        // Only load-more is wired here; it requests the page after the last one loaded.
        sm_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                initNet(2);
            }
        });

        // First load: the circle header and page 1 of posts.
        initNet(1);
}

/**
 * Header fade ratio from 0 to 1, written by barColor.
 */
private float scale = 0.0f;
private int totalScroll = 0;
/**
 * Scroll distance in pixels over which the ratio goes from 0 to 1: 180dp converted by ScreenUtils.
 */
private int sch = ScreenUtils.dip2px(180);

    //0-scale置0 1-scale置1 2-根据滑动距离计算scale
    private void barColor(int dy) {
        if (dy == 0) {
            scale = 0.0f;
        } else if (dy == 1) {
            scale = 1.0f;
        } else {
            if (rv_circle_post.getChildCount() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv_circle_post.getLayoutManager();
                int visiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (visiblePosition < 1) {
                    View child0 = rv_circle_post.getChildAt(0);
                    totalScroll = -child0.getTop();
                    if (totalScroll <= 0) {
                        scale = 0.0f;
                    } else if (totalScroll > 0 && totalScroll <= sch) {
                        scale = totalScroll / (float) sch;
                    } else {
                        scale = 1.0f;
                    }
                } else {
                    scale = 1.0f;
                }
            }else {
                scale = 0.0f;
            }
        }
    }


    /**
     * Row index and action label saved at click time and read when the presenter's asynchronous
     * reply arrives.
     */
    private int pos = -1;
    private String content = "";
    //首页获取同类圈子列表
    @Override
    public void getCircleList(List<CircleHome> circleLists) {
        if (circleLists != null) {
            if (circleLists.size() < 4) {
                ARouter.getInstance().build("/a14/ui/CommonDialogActivity").withInt("fromType", 1).navigation(CircleHomeNewActivity.this, CIRCLE_REQUEST_CODE);//刷新帖子
                return;
            }
            // Clears the list held before, then takes the presenter's list as the new source.
            if (circleHomeList.size() > 0){
                circleHomeList.clear();
            }
            circleHomeList = circleLists;
            // Trailing "more" entry whose last argument is -1; the click handler below opens the
            // more-circles screen for openType -1.
            circleHomeList.add(new CircleHome("", "", "更多圈子", -1));
            LayoutInflater inflater = LayoutInflater.from(this);
            totalPage = (int) Math.ceil(circleHomeList.size() * 1.0 / mPageSize);
            viewPagerList = new ArrayList<View>();
            for (int i = 0; i < totalPage; i++) {
                GridView gridView = (GridView) inflater.inflate(R.layout.neighborhoodlife_head_gridview_layout, viewPager, false);
                HeadGridViewAdapter headGridViewAdapter = new HeadGridViewAdapter(this, circleHomeList, i, mPageSize);
                gridView.setAdapter(headGridViewAdapter);
                headGridViewAdapter.setOnItemClickListener(new HeadGridViewAdapter.HeadGridViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position,String circleId, int openType) {
                        // Tiles of openType 0 fetch keyword circles: position 0 asks for industry
                        // (queryType 2) and position 1 for age (queryType 3). queryType is set
                        // first because the reply branches on it.
                        if (openType == 0) {//同行业，同年代等
                            if (position == 0) {//行业
                                queryType = 2;
                                mPresenter.selectKeyChatCircleList(estateId,queryType);
                            } else if (position == 1) {//年代
                                queryType = 3;
                                mPresenter.selectKeyChatCircleList(estateId,queryType);
                            }
                        } else if (openType == 1) {
                            // Opens the tapped circle's detail screen for a result.
                            ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId",circleId).navigation(CircleHomeNewActivity.this, CIRCLE_REQUEST_CODE);//刷新帖子
                        } else if (openType == -1) {
                            ARouter.getInstance().build("/a04/03/ui/CircleMoreActivity").navigation(CircleHomeNewActivity.this, CIRCLE_REQUEST_CODE);//刷新帖子
                        }

                    }
                });
                viewPagerList.add(gridView);
            }
            // Each GridView is one page of the header pager, in page order.
            viewPager.setAdapter(new HeadViewPagerAdapter(viewPagerList));
            // 为每个轮播一个点
            points.removeAllViews();
            ivPoints = new ImageView[totalPage];
            //循环取得小点图片
            for (int j = 0; j < ivPoints.length; j++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                if (j == 0) {
                    imageView.setBackgroundResource(R.drawable.commen_indicator_art);
                } else {
                    imageView.setBackgroundResource(R.drawable.commen_indicator_normal);
                }
                ivPoints[j] = imageView;

                //设置圆点间隔
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // These wrap-content params with 4px side margins are the ones addView applies to
                // each dot.
                layoutParams.leftMargin = 4;
                layoutParams.rightMargin = 4;
                points.addView(imageView, layoutParams);
            }

            // Page changes reach onPageSelected, which moves the highlighted dot.
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void getCircleListError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    //获取帖子信息
    @Override
    public void getCircleTopicListAll(CirclePost circleTopicLists, boolean refush) {
        sm_refresh.finishLoadmore();
        if (refush) {
            if (circleTopicLists != null) {
                if (circleTopicLists.getTotalCount() == 0) {
                    circlePostAdapter.clearData();
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_empty.setText("暂无数据");
                    circlePostAdapter.setFooterView(footerView);
                    sm_refresh.setEnableLoadmore(false);
                } else {
                    circlePostAdapter.delFooterView();
                    circlePostAdapter.setData(circleTopicLists.getPostList());
                    page = 1;
                }
            }
        } else if (circleTopicLists != null) {
            circlePostAdapter.addData(circleTopicLists.getPostList());
            if (!circleTopicLists.getPostList().isEmpty()) {
                page++;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }

    @Override
    public void getCircleTopicListAllError(int code, String msg) {
        // Stops the spinner on failure, so load-more can be pulled again.
        sm_refresh.finishLoadmore();
        ToastUtil.showToast(msg);
    }

    //点赞成功加数量
    @Override
    public void setMyView(PostResult postResult) {
        if (postResult != null) {
            int ok = postResult.getOk();
            int no = postResult.getNg();
            circlePostAdapter.changeView(pos, ok, no, content);
        }
    }

    @Override
    public void setMyViewError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    //同行业同年代
    @Override
    public void selectKeyChatCircleList(List<KeyChat> result) {
        if (result != null && !result.isEmpty()) {
            if (queryType == 2) {
                if (thLists.size() > 0){
                    thLists.clear();
                }
                if (thList.size() > 0) {
                    thList.clear();
                }
                thLists = result;
                for (int i = 0; i < result.size(); i++) {
                    KeyChat keyChat = result.get(i);
                    thList.add(keyChat.getText());
                }
                showSameLine();//选择行业
            } else if (queryType == 3) {
                if (tlLists.size() > 0){
                    tlLists.clear();
                }
                if (tlList.size() > 0) {
                    tlList.clear();
                }
                tlLists = result;
                for (int i = 0; i < result.size(); i++) {
                    KeyChat keyChat = result.get(i);
                    tlList.add(keyChat.getText());
                }
                showSameAge();//选择年代
            }
        }
    }

    //同行业同年代
    @Override
    public void selectKeyChatCircleListError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void isAttention(AttentionStatus attentionStatus) {
        if (attentionStatus != null) {
            int status = attentionStatus.getAttentionStatus();
            // The follow state goes to the adapter's neighborAdapter for the row stored in
            // onFouceClick.
            circlePostAdapter.neighborAdapter.setFouce(pos, status);
        }
    }

    @Override
    public void isAttentionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the shared loading dialog while the presenter works; hideProgress closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Converts dp to pixels with the display density; e.g. 180dp at density 3.0 gives 540px.
     */
    public int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * @desc 选择行业
     */
    private void showSameLine() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        CommonPickerDialog dialog = builder.setData(thList)
                .setSelection(0)
                .setTitle("选择行业")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        for (int i = 0; i < thLists.size(); i++) {
                            if (data.equals(thLists.get(i).getText())) {
                                typeCircleId = thLists.get(i).getCircleId();
                                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId",typeCircleId).navigation();
                            }
                        }
                        thList.clear();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * @desc 选择年代
     */
    private void showSameAge() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        CommonPickerDialog dialog = builder.setData(tlList)
                .setSelection(0)
                .setTitle("选择年代")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        for (int i = 0; i < tlLists.size(); i++) {
                            if (data.equals(tlLists.get(i).getText())) {
                                typeCircleId = tlLists.get(i).getCircleId();
                                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId",typeCircleId).navigation();
                            }
                        }
                        tlList.clear();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Offline, it only shows a toast and stops the spinner. opType 1 clears the header list and,
     * when estateId is set, requests both the circles and page 1 of posts. opType 2 requests page
     * + 1, and the reply then appends to the list.
     */
    private void initNet(int opType) {
        if (!NetUtils.isConnected(CircleHomeNewActivity.this)) {
            ToastUtil.showToast("网络不可用");
            sm_refresh.finishLoadmore();
        } else {
            if (opType == 1) {//首次加载或刷新
                if (circleHomeList.size() > 0){
                    circleHomeList.clear();
                }
                if (!TextUtils.isEmpty(estateId)) {
                    mPresenter.getCircleList(estateId);
                    mPresenter.getCircleTopicListAll(estateId, 1);
                }
            } else if (opType == 2) {//加载更多
                mPresenter.getCircleTopicListAll(estateId, page + 1);
            }
        }
    }

    /**
     * @param selectItems 设置选中的点的背景
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackgroundResource(R.drawable.commen_indicator_art);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.commen_indicator_normal);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dots and currentPage in step with the header page on screen.
        setImageBackground(position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started here that returns RESULT_OK triggers a full reload of the circles and
        // page 1 of posts.
        if (requestCode == CIRCLE_REQUEST_CODE && resultCode == RESULT_OK) {
            initNet(1);
        }
    }
}
