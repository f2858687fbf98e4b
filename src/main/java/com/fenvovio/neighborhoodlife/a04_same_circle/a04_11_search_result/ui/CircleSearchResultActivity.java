/*
 * Shows search results for a keyword inside the circle feature: a header of matching circles above
 * a paged list of topics and viewpoints. The keyword comes from the intent extra "contentName" or
 * from the title-bar edit box, and initInterface turns it into presenter requests. Mode 1 resets
 * paging and asks for both circles and posts. Mode 2 asks only for posts on a given page. The
 * presenter answers through the view callbacks below, and searchCircle itself asks again for the
 * first page of posts. The fields pos and num remember which row a join or vote tap targets, so
 * the success callback can update that row.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.mine.util.CustomLinearLayoutManager;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.adapter.CirclePostNewAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.adapter.SearchCircleAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PointBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.mvp.SearchResultContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.mvp.SearchResultPresenter;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/a04/11/ui/CircleSearchResultActivity")//同圈-搜索结果内页
public class CircleSearchResultActivity extends BaseMvpActivity<SearchResultPresenter> implements SearchResultContract.SearchResultView {
    /**
     * Holds the title bar's status bar mode; when it is zero or below, the status bar alpha is set
     * to 102.
     */
    protected int type = 0;

    private TitleBarView toolbar_search_result;
    private EditText et_search;
    /**
     * Current keyword; it can be null when the intent lacks the extra, which TextUtils.isEmpty
     * treats as empty.
     */
    private String query = "";

    private RecyclerView wc_topic_list;
    private CirclePostNewAdapter circlePostAdapter;

    /**
     * Last page of posts requested, starting at 1; initInterface sets it, load-more raises it and
     * a failed post search lowers it again.
     */
    private int page = 1;
    private View headerView;
    private RecyclerView rv_circle_list;
    private SearchCircleAdapter searchCircleAdapter;
    private SmartRefreshLayout sm_result_refresh;
    /**
     * Row targeted by the latest circle or vote tap, read later by operateCircle and setMyView; -1
     * until a tap arrives.
     */
    private int pos = -1;
    /**
     * Fan count passed from the tapped circle row, handed back to the adapter in operateCircle.
     */
    private int num = 0;
    private LinearLayout ll_more;
    /**
     * First three circles, shown while the circle header is collapsed.
     */
    private List<CircleBean.CircleListBean> hideList = new ArrayList<>();
    /**
     * Every circle from the latest result, shown once ll_more is tapped.
     */
    private List<CircleBean.CircleListBean> openList = new ArrayList<>();
    private List<CircleBean.CircleListBean> haveList = new ArrayList<>();
    /**
     * Community id read from SpUtils in initViews and sent with every search and circle operation.
     */
    private String estateId = "";
    private LinearLayout ll_empty;
    private TextView tv_tip;
    private LinearLayout ll_circle_title;
    private View view_line_3;
    private RelativeLayout rl_circle_top;
    private LinearLayout ll_cirlce_more;
    private View view_line_4;

    @Override
    public SearchResultPresenter initPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_11_search_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read before initData runs, because the first search in initData already sends estateId.
        estateId = (String) SpUtils.get("estateId", "");
        // initTitleBar creates et_search and initUI finds the header views; initListener and
        // initData use both, so this order must stay.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initTitleBar() {
        toolbar_search_result = (TitleBarView) findViewById(R.id.toolbar_search_result);
        if (toolbar_search_result != null) {
            type = toolbar_search_result.getStatusBarModeType();
            if (type <= 0) {
                toolbar_search_result.setStatusAlpha(102);
            }
            getLayoutInflater();
            // The edit box lives in this separately inflated layout and joins the title bar
            // through addCenterAction below.
            final LinearLayout titleCenterLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_view_center_edit_action, null, false);
            et_search = titleCenterLayout.findViewById(R.id.et_action_search);
            et_search.setVisibility(View.VISIBLE);

            toolbar_search_result.setBackgroundColor(Color.parseColor("#FFFFFF"));
            toolbar_search_result.setLeftTextDrawable(R.drawable.common_arrows_l).setOnLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow finishes with RESULT_OK, as the system back key and an
                    // emptied search box also do.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }).setRightText("搜索").setRightTextSize(16.0F).setRightTextPadding(20, 0, 0, 0)
                    .setRightTextColor(ContextCompat.getColor(this, R.color.color_ff8900)).setOnRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search button closes the screen when the trimmed text is empty;
                    // otherwise it runs a mode 1 search, which resets page to 1 and reloads both
                    // lists.
                    query = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(query)) {
                        setResult(Activity.RESULT_OK);
                        AppManager.getAppManager().finishActivity(CircleSearchResultActivity.class);
                    } else {
                        if (!TextUtils.isEmpty(query)) {
                            initInterface(1, query, estateId, 1);
                        }
                    }
                }
            }).addCenterAction(toolbar_search_result.new ViewAction(titleCenterLayout)).setDividerColor(Color.parseColor("#F8F8F8")).setDividerHeight(1);
        }
    }

    private void initUI() {
        sm_result_refresh = (SmartRefreshLayout) findViewById(R.id.sm_result_refresh);
        wc_topic_list = (RecyclerView) findViewById(R.id.wc_topic_list);
        ll_empty = findViewById(R.id.ll_empty);
        tv_tip = findViewById(R.id.tv_tip);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(true);
        wc_topic_list.setLayoutManager(layoutManager);
        // Inflated against wc_topic_list without attaching, so it gets list layout params;
        // initData later sets it as the post adapter's header.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_a04_11_header, wc_topic_list, false);
        rv_circle_list = headerView.findViewById(R.id.rv_circle_list);
        ll_more = headerView.findViewById(R.id.ll_more);
        ll_circle_title = headerView.findViewById(R.id.ll_circle_title);
        rl_circle_top = headerView.findViewById(R.id.rl_circle_top);
        view_line_3 = headerView.findViewById(R.id.view_line_3);
        ll_cirlce_more = headerView.findViewById(R.id.ll_cirlce_more);
        view_line_4 = headerView.findViewById(R.id.view_line_4);
    }

    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextView.setText also fires this watcher, so the setText in initData closes the
                // screen at once when the incoming keyword is empty.
                String trim = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    setResult(Activity.RESULT_OK);
                    AppManager.getAppManager().finishActivity(CircleSearchResultActivity.class);
                } else {
                    // Keeps the cursor at the end of the text after each edit.
                    et_search.setSelection(s.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Keyword passed in by the launching screen; the search at the end of this method uses it.
        query = getIntent().getStringExtra("contentName");
        //查询关键字
        et_search.setText(query);

        circlePostAdapter = new CirclePostNewAdapter(CircleSearchResultActivity.this);
        wc_topic_list.setAdapter(circlePostAdapter);
        // The circle header is part of the post adapter, so circles and posts scroll as one list.
        circlePostAdapter.setHeaderView(headerView);
        // 搜索到相关圈子列表
        rv_circle_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the inner circle list does not scroll on its own
        // inside the outer post list.
        rv_circle_list.setNestedScrollingEnabled(false);
        searchCircleAdapter = new SearchCircleAdapter(this);
        rv_circle_list.setAdapter(searchCircleAdapter);
        //圈子列表点击事件
        searchCircleAdapter.setOnItemClickListener(new SearchCircleAdapter.SearchCircleResultItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String circleId) {
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity")
                        .withString("circleId", circleId).navigation();
            }
        });

        //相关圈子点击事件
        searchCircleAdapter.setOnBtnClickListener(new SearchCircleAdapter.SearchCircleResultBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String circleId, int fansNum) {
                // Position and fan count are saved before the request so operateCircle can pass
                // them to changeUI when the call succeeds.
                pos = position;
                num = fansNum;
                if (!NetUtils.isConnected(CircleSearchResultActivity.this)) {
                    ToastUtil.showToast("当前网络不可用");
                } else {
                    mPresenter.operateCircle(estateId, circleId);
                }
            }
        });

        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the header from three circles to the full list; ll_more shows again only
                // when a later circle result has more than two entries.
                searchCircleAdapter.setOpenList(openList);
                ll_more.setVisibility(View.GONE);
            }
        });

        wc_topic_list.setAdapter(circlePostAdapter);
        wc_topic_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                20, getResources().getColor(R.color.color_f5f5f5)));
        //帖子列表点击事件
        circlePostAdapter.setOnItemClickListener(new CirclePostNewAdapter.CirclePostItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String topicId, int type, String id) {
                // type:1-话题   2-观点
                if (type == 1) {
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity")
                            .withString("topicId", topicId).withString("circleId", id).navigation();
                } else {
                    ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity")
                            .withString("topicId", topicId).withString("circleId", id).navigation();
                }
            }
        });
        //列表底部Down/Up点击事件
        circlePostAdapter.setOnBtnClickListener(new CirclePostNewAdapter.CirclePostBtnClickListener() {
            @Override
            public void onFdClick(View view, int position, String topicId) {
                // 0-反对  1-赞成
                if (!NetUtils.isConnected(CircleSearchResultActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // pos is set only when a request is actually sent, so an offline tap leaves
                    // the previous target in place.
                    pos = position;
                    mPresenter.setMyView(topicId, 0);
                }
            }

            @Override
            public void onZcClick(View view, int position, String topicId) {
                // 0-反对  1-赞成
                if (!NetUtils.isConnected(CircleSearchResultActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    pos = position;
                    mPresenter.setMyView(topicId, 1);
                }
            }
        });
        //加载更多
        sm_result_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request is made. A failed request rolls it back.
                if (!NetUtils.isConnected(CircleSearchResultActivity.this)) {
                    ToastUtil.showToast("当前网络不可用");
                    sm_result_refresh.finishLoadmore();
                    return;
                }
                // Example: after page 3 returned a full page, this requests page 4; if that
                // request fails, searchTopicAndViewError sets page back to 3.
                page++;
                initInterface(2, query, estateId, page);
            }
        });
        // The first search runs only when a keyword arrived.
        if (!TextUtils.isEmpty(query)) {
            initInterface(1, query, estateId, 1);
        }
    }

    @Override
    public void searchTopicAndView(PointBean pointBean) {
        //搜索话题和观点结果
        sm_result_refresh.finishLoadmore();
        if (pointBean != null) {
            if (pointBean.getTotalCount() == 0) {
                // No posts and no circles shows the empty tip and hides the list; when circles
                // exist, only the post section's more row and its line are hidden.
                if (searchCircleAdapter.getData().size() == 0) {
                    sm_result_refresh.setEnableLoadmore(false);
                    sm_result_refresh.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    tv_tip.setText("未找到“" + query + "”相关的内容");
                    // This returns early, so the post adapter keeps whatever it showed before.
                    // Load-more stays disabled until a later result page is full.
                    return;
                } else {
                    ll_cirlce_more.setVisibility(View.GONE);
                    view_line_4.setVisibility(View.GONE);
                }
            } else {
                sm_result_refresh.setVisibility(View.VISIBLE);
            }
            // A page holding fewer than 20 items is treated as the last page, so load-more is
            // switched off. A full page switches it back on.
            if (pointBean.getPageSize() < 20) {
                sm_result_refresh.setEnableLoadmore(false);
            } else {
                sm_result_refresh.setEnableLoadmore(true);
            }
            // Page 1 replaces the post list and any later page appends to it. This check reads the
            // field page, which holds the last page requested.
            if (page == 1) {
                // For example, after a like succeeds, setPoint requests page 1 again, so this
                // replaces the list instead of appending.
                circlePostAdapter.setData(pointBean.getPostList());
            } else {
                circlePostAdapter.addData(pointBean.getPostList());
            }
        }
    }

    @Override
    public void searchTopicAndViewError(int code, String msg) {
        //搜索话题和观点
        sm_result_refresh.finishLoadmore();
        // Only pages past the first are rolled back, so page never drops below 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void searchCircle(CircleBean circleBean) {
        //搜索圈子结果
        if (circleBean != null) {
            sm_result_refresh.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            // Both lists are emptied before being rebuilt, so a repeated search does not stack old
            // circles in the header.
            if (hideList.size() > 0) {
                hideList.clear();
            }
            if (openList.size() > 0) {
                openList.clear();
            }
            ll_circle_title.setVisibility(View.VISIBLE);
            view_line_3.setVisibility(View.VISIBLE);
            rl_circle_top.setVisibility(View.VISIBLE);
            // Example: 5 circles puts all 5 in openList and indices 0 to 2 in hideList, then shows
            // ll_more; 1 or 2 circles go straight to setRealList; 0 circles hide the whole circle
            // header.
            if (circleBean.getCircleList().size() > 2) {
                for (int i = 0; i < circleBean.getCircleList().size(); i++) {
                    openList.add(circleBean.getCircleList().get(i));
                }
                for (int j = 0; j <= 2; j++) {
                    hideList.add(circleBean.getCircleList().get(j));
                }
                searchCircleAdapter.setHideList(hideList);
                ll_more.setVisibility(View.VISIBLE);
            } else if (circleBean.getCircleList().size() > 0 && circleBean.getCircleList().size() <= 2) {
                searchCircleAdapter.setRealList(circleBean.getCircleList());
                ll_more.setVisibility(View.GONE);
            } else {
                ll_circle_title.setVisibility(View.GONE);
                view_line_3.setVisibility(View.GONE);
                rl_circle_top.setVisibility(View.GONE);
                ll_more.setVisibility(View.GONE);
            }
            haveList.addAll(circleBean.getCircleList());
            //搜索话题或观点
            initInterface(2, query, estateId, 1);
        }
    }

    @Override
    public void searchCircleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void operateCircle() {
        //操作圈子结果
        searchCircleAdapter.changeUI(pos, num);
    }

    @Override
    public void operateCircleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setMyView(PostResult postResult) {
        //顶和踩话题或观点结果
        if (postResult != null) {
            int ok = postResult.getOk();
            int no = postResult.getNg();
            // The server's new agree and oppose counts replace those of the row saved when the
            // vote was tapped.
            circlePostAdapter.changeView(pos, ok, no);
        }
    }

    @Override
    public void setMyViewError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setPoint() {
        //点赞成功
        ToastUtil.showToast("点赞成功");
        // Reloads page 1 of posts through mode 2, which also sets page to 1, so the result
        // replaces the list.
        initInterface(2, query, estateId, 1);
    }

    @Override
    public void setPointError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Uses the base library's shared loading string for the dialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the dialog opened in showProgress.
        finishDialog();
    }

    /**
     * inInt 1 ignores the page argument and always asks for page 1 of circles and posts; inInt 2
     * asks for posts on the given page; any other value sends nothing. When offline, only a toast
     * is shown and page is left unchanged.
     */
    public void initInterface(int inInt, String content, String estateId, int page) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            if (inInt == 1) {
                this.page = 1;
                // 搜索圈子
                mPresenter.searchCircle(content, estateId, 1);
                // 搜索话题或观点
                mPresenter.searchTopicAndView(content, estateId, 1);
            } else if (inInt == 2) {
                this.page = page;
                // 搜索话题或观点
                mPresenter.searchTopicAndView(content, estateId, page);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through AppManager with RESULT_OK and returns true, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            AppManager.getAppManager().finishActivity(CircleSearchResultActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
