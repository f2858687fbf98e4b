/*
 * Runs the neighbour-sharing tab: one RecyclerView whose header holds a paged grid of share pools
 * with dot indicators, two fixed category tiles, a participation summary and a filter button, and
 * whose body is a paged goods list with pull-to-refresh and load-more. onCreateView attaches the
 * presenter and builds every view through initUI; onActivityCreated then runs initData, which
 * creates the goods adapter, wires the listeners and fires the first requests. The presenter
 * answers through the view callbacks (getPlatPool, newGetNeighbourShare, newGetShareExample and
 * their error twins), and the list state lives in the shared fields page, uType and filterPos.
 * initUI must run before initData, because the adapter takes headerView and popReset uses both
 * tv_filter and the adapter.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.FilterAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.HeadGridViewAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.HeadViewPagerAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.NShareGoodsAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBeanList;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.SharePoolBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareRankBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp.NewNeiborCompositeContract;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp.NewNeiborCompositePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Describe: 分享页面 --邻居分享fragment
 */

public class NeiborShareFragment extends BaseMvpFragment<NewNeiborCompositePresenter> implements NewNeiborCompositeContract.NewNeiborCompositeView, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Bundle key under which newInstance stores the title argument.
     */
    private static final String TITLE = "title";
    private SmartRefreshLayout sm_neibor_share;
    /**
     * Last list page shown; set back to 1 when a result arrives with isCache true, raised by one
     * for each non-empty appended page, and read by load-more, which asks for page + 1.
     */
    private int page = 1;
    private NShareGoodsAdapter nShareGoodsAdapter;  //邻居分享的适配器
    private ViewGroup points;//小圆点容器
    private View headerView, footerView;
    private ImageView[] ivPoints;
    private int currentPage;
    private ViewPager viewPager;
    private List<View> viewPagerList;
    private int totalPage; // 总的页数
    private View mView;
    private RecyclerView rv_neibor_shop, rv_neibor_share, rl_filter;  //热门分享的recyclerView、邻居分享的recyclerView、筛选的recyclerView
    /**
     * Read once in the field initializer, so a value stored later under "estateId" is not seen by
     * this instance; it is the only argument of the pool and summary requests.
     */
    private String estateId = (String) SpUtils.get("estateId", "");
    private FilterAdapter filterAdapter;
    private RelativeLayout rl_choice;
    private TextView tv_one_title, tv_one_desc, tv_one;
    private ImageView iv_one;
    private TextView tv_two_title, tv_two_desc, tv_two;
    private ImageView iv_two;
    private RelativeLayout rl_one, rl_two;
    private LinearLayout ll_neibor_rank;
    private View view_share_line;
    private TextView tv_people_num;  //邻居分享的几位邻居和几件商品
    /**
     * Share pools per pager page, used both to count the pages and by each grid adapter to slice
     * its own page out of the full list.
     */
    private int mPageSize = 8;
    /**
     * Static, so it holds whichever popup was opened last; the filter item listener dismisses
     * through this reference.
     */
    public static PopupWindow popupWindowFilter;
    private TextView tv_filter, ll_empty;
    /**
     * Filter type sent with list requests, equal to the index in filterData (0 means "全部").
     */
    private int uType = 0;  //筛选类型，对应filterData的下标

    /**
     * Factory that stores the title in the arguments bundle under TITLE.
     */
    public static NeiborShareFragment newInstance(String title) {
        NeiborShareFragment neiborShareFragment = new NeiborShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        neiborShareFragment.setArguments(bundle);
        return neiborShareFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_c01_01_share_neibor;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and returned as the fragment root; attachView runs before
        // initUI so the presenter has its view before any request can start.
        mView = View.inflate(getContext(), getLayoutId(), null);
        mPresenter.attachView(this);
        initUI(mView);
        return mView;
    }

    /**
     * Finds the views, fills the two category tiles with fixed text and images, and registers this
     * fragment as click listener for the tiles, the rank row and the filter button.
     */
    private void initUI(View mView) {
        sm_neibor_share = mView.findViewById(R.id.sm_neibor_share);
        /**
         * 邻居分享的所有数据
         */
        rv_neibor_share = mView.findViewById(R.id.rv_neibor_share);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_neibor_share.setLayoutManager(linearLayoutManager);
        // Header and footer are inflated against the RecyclerView without attaching, so they get
        // its layout params; the header goes to the adapter in initData, the footer only when a
        // result is empty.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.idleshare_layout_c01_01_share_neibor, rv_neibor_share, false);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.idleshare_layout_empty_a01, rv_neibor_share, false);

        rv_neibor_shop = headerView.findViewById(R.id.rv_neibor_shop);
        rl_choice = headerView.findViewById(R.id.rl_choice);
        view_share_line = headerView.findViewById(R.id.view_share_line);

        //专区的设置
        //viewpager遍历的list
        viewPager = headerView.findViewById(R.id.vp_head);
        //定义viewPager的底部小圆点
        points = headerView.findViewById(R.id.ll_points);  //小圆点容器

        rl_one = headerView.findViewById(R.id.rl_one);   //儿童专区
        tv_one_title = headerView.findViewById(R.id.tv_one_title);
        tv_one = headerView.findViewById(R.id.tv_one);
        tv_one_desc = headerView.findViewById(R.id.tv_one_desc);
        iv_one = headerView.findViewById(R.id.iv_one);

        rl_two = headerView.findViewById(R.id.rl_two);   //以书会友
        tv_two_title = headerView.findViewById(R.id.tv_two_title);
        tv_two = headerView.findViewById(R.id.tv_two);
        tv_two_desc = headerView.findViewById(R.id.tv_two_desc);
        iv_two = headerView.findViewById(R.id.iv_two);

        tv_one_title.setText("儿童专区");
        tv_one.setText("儿童专区");
        tv_one_desc.setText("儿童用品、相互借");
        iv_one.setImageResource(R.drawable.common_share_home_icon1);

        tv_one_title.setBackgroundResource(R.drawable.idleshare_bg_share_tv_shape1);

        tv_two_title.setText("以书会友");
        tv_two.setText("以书会友");
        tv_two_desc.setText("千种读物、随意借");
        iv_two.setImageResource(R.drawable.common_share_home_icon2);

        tv_two_title.setBackgroundResource(R.drawable.idleshare_bg_share_tv_shape2);

        ll_neibor_rank = headerView.findViewById(R.id.ll_neibor_rank);
        tv_people_num = headerView.findViewById(R.id.tv_people_num);  //邻居分享几位邻居和几个物品

        tv_filter = headerView.findViewById(R.id.tv_filter);

        ll_empty = footerView.findViewById(R.id.ll_empty);

        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        ll_neibor_rank.setOnClickListener(this);
        tv_filter.setOnClickListener(this);

        // Both gestures start enabled; load-more is switched off only by an empty result and on
        // again by a non-empty one.
        sm_neibor_share.setEnableRefresh(true);
        sm_neibor_share.setEnableLoadMore(true);
    }

    /**
     * Labels for the filter; an option's index is what is sent as uType, e.g. picking "免租金" at
     * index 2 requests type 2.
     */
    private String[] filterData = {"全部", "最新", "免租金", "免押金", "免费赠送"};
    private int filterPos = 0;

    /**
     * Builds a new popup on every call: a 4-column grid of the filterData options below the header
     * divider, with the window dimmed while it shows.
     */
    public void openPopupFilter() {

        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.idleshare_view_filter_dialog, null);

        TextView tvPopFilter = layout.findViewById(R.id.tv_pop_filter);
        rl_filter = layout.findViewById(R.id.rl_filter);

        tvPopFilter.setText(filterData[filterPos]);
        tvPopFilter.setOnClickListener(this);

        filterAdapter = new FilterAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rl_filter.setLayoutManager(gridLayoutManager);
        rl_filter.setAdapter(filterAdapter);

        filterAdapter.setOnItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String data) {
                // A choice updates the header label, closes the popup and reloads the list from
                // page 1 with the chosen index as the type.
                filterPos = pos;
                tv_filter.setText(filterData[filterPos]);
                popupWindowFilter.dismiss();
                tv_filter.setSelected(true);

                uType = filterPos;
                nShareGoodsAdapter.clearData();
                initLocationList(uType, 1);
            }
        });

        popupWindowFilter = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindowFilter.setFocusable(true);
        popupWindowFilter.setTouchable(true);
        popupWindowFilter.setOutsideTouchable(true);
        // #80000000 is black at half opacity; giving the popup a background drawable also lets
        // outside touches close it on older Android versions.
        popupWindowFilter.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        // Below API 24 the popup is anchored directly under the divider; from 24 on its y is
        // computed from the divider's window position, e.g. a divider at y 600 that is 2 px tall
        // places the popup at y 602.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindowFilter.showAsDropDown(view_share_line);
        } else {
            int[] location = new int[2];
            view_share_line.getLocationInWindow(location);

            popupWindowFilter.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view_share_line.getHeight());
            popupWindowFilter.update();
        }

        popupWindowFilter.showAsDropDown(view_share_line);
        // Halves the window alpha while the popup is open; the dismiss listener sets it back to 1.
        setBackgroundAlpha(0.5f);

        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // The options are given to the adapter after the popup is shown, with filterPos so the
        // current choice is highlighted.
        List<String> data = Arrays.asList(filterData);
        filterAdapter.setData(data, filterPos);
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Data setup waits until here so that mContext and the views from onCreateView are ready.
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Creates the goods adapter, attaches the header, wires item, report, load-more and refresh
     * callbacks, then requests the pools, the summary and the first list page.
     */
    private void initData() {

        nShareGoodsAdapter = new NShareGoodsAdapter(mContext);
        rv_neibor_share.setAdapter(nShareGoodsAdapter);

        nShareGoodsAdapter.setHeaderView(headerView);

        nShareGoodsAdapter.setOnItemClickListener(new NShareGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String articleId) {
                // Opens goods detail with the tapped item's article id as goodsId.
                ARouter.getInstance().build("/c01/04/goodsDetail")
                        .withString("goodsId", articleId)
                        .navigation();
            }
        });

        nShareGoodsAdapter.setOnItemBtnClick(new NShareGoodsAdapter.OnItemBtnClick() {
            @Override
            public void onItemBtnClick(View view, int pos, String articleId) {

                //隐藏键盘
                KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView());
                // The report option opens the complaint screen with source 401 and the article id
                // as anyId.
                new BottomDialog.Builder(getActivity())
                        .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                ARouter.getInstance().build("/g02/01/ComplaintActivity")
                                        .withInt("source", 401)
                                        .withString("anyId", articleId)
                                        .navigation();
                            }
                        })
                        .create()
                        .show();
            }
        });

        sm_neibor_share.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page after the last loaded one; page itself only advances when
                // the reply is appended with items.
                initLocationList(uType, page + 1);
            }
        });


        //刷新数据 清空adapter
        sm_neibor_share.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 with no filter, and popReset also puts the filter label
                // back to "全部".
                initLocationList(0, 1);
                popReset();
            }
        });

        // popReset here also loads the first list page, so no separate list request is made.
        initLocation();
        //初始化filter列表
        popReset();
    }

    /**
     * Public entry point to reload with a given type; it does nothing until initData has created
     * the adapter, and it does not change the filter label or filterPos.
     */
    public void refreshData(int type) {

        page = 1;
        uType = type;
        if (nShareGoodsAdapter != null) {
            nShareGoodsAdapter.clearData();
            initLocationList(uType, page);
        }
    }

    /**
     * Sets filter state back to "全部" (index 0), clears the list and requests page 1; it needs
     * nShareGoodsAdapter, so it may only run after initData.
     */
    public void popReset() {
        filterPos = 0;
        tv_filter.setSelected(true);
        tv_filter.setText("全部");
        uType = 0;
        nShareGoodsAdapter.clearData();
        initLocationList(uType, 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Routes header clicks: rank list, filter popup, or the goods list screen for one of the
        // two categories.
        if (id == R.id.ll_neibor_rank) {
            //跳转到分享排行榜界面
            ARouter.getInstance().
                    build("/c01/02/ui/ShareRankActivity")
                    .navigation();
        } else if (id == R.id.tv_filter) {
            //弹出筛选框
            openPopupFilter();
        } else if (id == R.id.rl_one) {
            //跳转儿童专区
            ARouter.getInstance().
                    build("/c01/11/ui/ShareGoodsListActivity")
                    .withString("bgColor", "#FF77A9")
                    .withInt("type", 100)
                    .withString("title", tv_one_title.getText().toString())
                    .navigation();
        } else if (id == R.id.rl_two) {
            //跳转以书会友
            ARouter.getInstance().
                    build("/c01/11/ui/ShareGoodsListActivity")
                    .withString("bgColor", "#3D9BEB")
                    .withInt("type", 101)
                    .withString("title", tv_two_title.getText().toString())
                    .navigation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initLocation() {
        // Offline, the user gets a toast and neither the pool nor the summary is requested.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        //获取共享池和邻居共享概况
        mPresenter.getPlatPool(estateId);
        mPresenter.newGetShareExample(estateId);
    }

    /**
     * The parameters shadow the uType and currentPage fields, so callers pass the values
     * explicitly; page 1 clears the list before the request.
     */
    public void initLocationList(int uType, int currentPage) {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            // Both indicators are finished before returning offline, so a pending refresh or
            // load-more spinner stops.
            sm_neibor_share.finishLoadMore();
            sm_neibor_share.finishRefresh();
            return;
        }
        if (currentPage == 1) {
            nShareGoodsAdapter.clearData();
        }
        //获取列表数据
        mPresenter.newGetNeighbourShare(uType, currentPage);

    }

    @Override
    public NewNeiborCompositePresenter initPresenter() {
        return new NewNeiborCompositePresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog with the base library's loading text on top of the superclass
        // behaviour.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void getPlatPool(List<SharePoolBean> sharePools) {
        //更多的实体类
        if (sharePools == null || sharePools.isEmpty()) {
            return;
        }
        // Appends a "更多" entry with ids "-1" to the caller's list; it takes a pager slot, e.g. 15
        // pools become 16 entries and ceil(16 / 8) = 2 pages, while 16 pools become 17 and need 3.
        sharePools.add(new SharePoolBean("-1", "-1", "更多", -1));

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        totalPage = (int) Math.ceil(sharePools.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是inflate在xml中的GridView
            GridView gridView = (GridView) inflater.inflate(R.layout.idleshare_head_gridview_layout, viewPager, false);
            // Each grid adapter gets the whole list plus its page index and page size, and picks
            // its own slice from them.
            gridView.setAdapter(new HeadGridViewAdapter(getActivity(), sharePools, i, mPageSize));
            viewPagerList.add(gridView);
        }
        //每个页面的GridView参数
        viewPager.setAdapter(new HeadViewPagerAdapter(viewPagerList));
        //添加小圆点
        points.removeAllViews();
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            //设置圆点的大小
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            if (i == 0) {
                //默认启动时，选中第一个小圆点
                imageView.setBackgroundResource(R.drawable.commen_indicator_art);
            } else {
                //其他页面默认为未选中
                imageView.setBackgroundResource(R.drawable.commen_indicator_normal);
            }
            ivPoints[i] = imageView;
            //设置布局：小圆点水平排列
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置小圆点的左右间距
            params.leftMargin = 4;
            params.rightMargin = 4;
            //添加到LinearLayout布局中
            points.addView(imageView, params);
        }
        //设置监听
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void getPlatPoolError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void newGetNeighbourShare(ShareBeanList neighbourShareList, boolean isCache) {

        // The indicators are finished before any branch, so each reply ends a refresh or load-more
        // whatever its content.
        sm_neibor_share.finishLoadMore();  //完成刷新加载
        sm_neibor_share.finishRefresh(); //完成刷新加载

        if (isCache) {
            if (neighbourShareList == null) {
                return;
            }

            //没有数据时清空列表并显示空布局
            if (neighbourShareList.getTotalCount() == 0) {
                nShareGoodsAdapter.clearData();
                ll_empty.setVisibility(View.VISIBLE);
                ll_empty.setText("暂无数据");
                nShareGoodsAdapter.setFooterView(footerView);
                sm_neibor_share.setEnableLoadMore(false);  //不可加载更多
                return;
            } else {
                //请求成功时恢复
                nShareGoodsAdapter.delFooterView();
                sm_neibor_share.setEnableLoadMore(true);
                nShareGoodsAdapter.setData(neighbourShareList.getGoodsList());
                // A replacing result counts as page 1, so the next load-more asks for page 2.
                page = 1;
            }
        } else {
            nShareGoodsAdapter.addData(neighbourShareList.getGoodsList());
            if (!neighbourShareList.getGoodsList().isEmpty()) {
                page++;
            } else {
                // An empty appended page leaves page unchanged, so the next load-more asks for the
                // same page again.
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }

    @Override
    public void newGetNeighbourShareError(int code, String msg) {
        // Errors also end both indicators before the message toast.
        sm_neibor_share.finishLoadMore();
        sm_neibor_share.finishRefresh();
        ToastUtil.showToast(msg);
    }

    @Override
    public void newGetShareExample(ShareRankBean info) {

        if (info == null) {
            return;
        }
        // Builds the summary line as HTML, with the neighbour and item counts wrapped in two big
        // tags to enlarge them, and renders it through CustomHtml.
        String htmlStringGeneral = "<font color='#333333'>共</font><font color='#333333'><big><big> " + info.getActorCount() + " </big></big></font><font color='#333333'>位邻居参与共享，共享物品</font><font color='#333333'><big><big> " + info.getArticleCount() + "</big></big></font><font color='#333333'> 件</font>";
        tv_people_num.setText(CustomHtml.fromHtml(htmlStringGeneral));
    }

    @Override
    public void newGetShareExampleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, not just this fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //当前页面发生改变时
    @Override
    public void onPageSelected(int position) {
        //切换对应圆点
        setImageBackground(position);
        currentPage = position;
    }

    /**
     * 设置第position个小圆点为选中
     */
    private void setImageBackground(int position) {
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == position) {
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
    public void onPageScrollStateChanged(int state) {
    }
}
