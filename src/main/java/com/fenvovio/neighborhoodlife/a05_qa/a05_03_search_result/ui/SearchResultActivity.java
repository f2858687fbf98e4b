/*
 * Runs the question search screen. It reads a starting keyword from the launching intent, lets the
 * user edit it in the title bar, and loads results page by page through the presenter. page and
 * askBeanList are shared state: a new search resets page to 1, load-more raises it, and
 * backSearchList clears the list only for page 1 before appending, then shows either the list or
 * an empty message. The same list object is handed to the adapter, so tap positions index
 * askBeanList directly.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.adapter.SearchResultAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.bean.SearchResultListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.mvp.SearchResultContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.mvp.SearchResultPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答搜索结果页
 */
public class SearchResultActivity extends BaseMvpActivity<SearchResultPresenter> implements SearchResultAdapter.OnItemClickListener,SearchResultContract.SearchResultView,View.OnClickListener{
    private RecyclerView recSearchResult;
    private TitleBarView titleBar;
    private SearchResultAdapter searchResultAdapter;
    private int type = 0;
    private View titleCenterView;
    private EditText etSearchText;
    private TextView btnSearch;
    private ImageView btnClearSearchText;
    private LinearLayout llEmptyData;
    private SmartRefreshLayout refreshSearchResult;
    private TextView tvEmptyData;
    /**
     * Number of the latest requested page; starts at 1 and is reset to 1 by each search-button
     * search.
     */
    private int page = 1;
    private List<SearchResultListBean.AskBean> askBeanList = new ArrayList<>();
    /**
     * Keyword of the current search, also used in the empty-result message; load-more reuses it
     * rather than the text box, so edits not yet searched don't change further pages.
     */
    private String searchInfo;

    private void initData() {
        // The title bar must be built first because it creates etSearchText and registers the text
        // watcher that the keyword handling below depends on.
        initTitleBar();
        searchInfo = getIntent().getStringExtra("searchInfo");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recSearchResult.setLayoutManager(manager);
        searchResultAdapter = new SearchResultAdapter(this);
        searchResultAdapter.setOnItemClickListener(this);
        recSearchResult.setAdapter(searchResultAdapter);

        refreshSearchResult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raises page before the request, e.g. after page 1 the next load-more asks for
                // page 2 with the same searchInfo.
                page++;
                mPresenter.getSearchList(searchInfo,page);
            }
        });
        // A search runs on open only when the intent carried a non-empty keyword; setting the text
        // fires the watcher from initTitleBar and so enables the search button, and setSelection
        // puts the cursor after the last character.
        if (!TextUtils.isEmpty(searchInfo)){
            etSearchText.setText(searchInfo);
            etSearchText.setSelection(searchInfo.length());
            mPresenter.getSearchList(searchInfo,page);
        }
    }


    private void initTitleBar() {
        if (titleBar == null) return;
        // 设置状态栏占位
        type = titleBar.getStatusBarModeType();
        // The status bar alpha is set only when the mode type is zero or below.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleCenterView = LayoutInflater.from(this).inflate(R.layout.layout_title_search_result, null);
        etSearchText = (EditText) titleCenterView.findViewById(R.id.etSearchText);
        etSearchText.setHint("搜索你想知道的问题");
        btnClearSearchText = (ImageView) titleCenterView.findViewById(R.id.btnClearSearchText);
        btnSearch = titleBar.getTextView(5);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索
                searchInfo = etSearchText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchInfo)){
                    // Resets paging for the new keyword; the old rows stay until the response
                    // arrives, and page 1 then clears them.
                    page = 1;
                    mPresenter.getSearchList(searchInfo,page);
                    KeyboardUtils.hideSoftKeyboard(SearchResultActivity.this,etSearchText);
                }
            }
        }).setRightTextPadding(20,0,0,0).addCenterAction(titleBar.new ViewAction(titleCenterView));

        btnClearSearchText.setOnClickListener(this);
        etSearchText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.ShowKeyboard(etSearchText);
            }
        });
        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is grey and unclickable while the box is empty and orange and
                // clickable otherwise; this check uses the untrimmed text.
                if (TextUtils.isEmpty(s.toString())){
                    btnSearch.setTextColor(ContextCompat.getColor(SearchResultActivity.this, R.color.color_999999));
                    btnSearch.setClickable(false);
                }else {
                    btnSearch.setTextColor(ContextCompat.getColor(SearchResultActivity.this, R.color.color_ff8900));
                    btnSearch.setClickable(true);
                }
            }
        });
    }

    //问答搜索结果列表回调
    @Override
    public void backSearchList(SearchResultListBean searchResultListBean) {
        // Stops the load-more spinner first, so it ends even when the response is null or empty.
        refreshSearchResult.finishLoadMore();
        // A pageSize under 20 is taken to mean the last page, so load-more is switched off. It is
        // switched back on when a later response has a full page.
        //完成加载更多数据，设置是否拥有加载更多
        refreshSearchResult.setEnableLoadMore(searchResultListBean != null && searchResultListBean.pageSize >= 20);
        // Page 1 means a fresh search, so earlier results are dropped; later pages append, e.g. 20
        // rows from page 1 plus 5 from page 2 give 25.
        if (page == 1){
            askBeanList.clear();
        }
        // Nothing is added if the response has no wikiList or the bean is null.
        if (searchResultListBean != null && searchResultListBean.wikiList != null) {
            askBeanList.addAll(searchResultListBean.wikiList);
        }
        // If nothing has been collected after merging, the empty-data view naming the keyword
        // replaces the RecyclerView.
        if (askBeanList.isEmpty()){
            llEmptyData.setVisibility(View.VISIBLE);
            recSearchResult.setVisibility(View.GONE);
            tvEmptyData.setText("未找到“"+searchInfo+"”相关的内容");
        }else {
            llEmptyData.setVisibility(View.GONE);
            recSearchResult.setVisibility(View.VISIBLE);
            // The same list object is passed each time, and setData then refreshes all rows.
            searchResultAdapter.setData(askBeanList);
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // Also stops the load-more spinner when the request fails.
        refreshSearchResult.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_search_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refreshSearchResult = (SmartRefreshLayout) findViewById(R.id.refreshSearchResult);
        recSearchResult = (RecyclerView) findViewById(R.id.recSearchResult);
        llEmptyData = (LinearLayout) findViewById(R.id.llEmptyData);
        tvEmptyData = (TextView) findViewById(R.id.tvEmptyData);
        // The views must be found before initData, which uses them right away.
        initData();
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnClearSearchText){
            //清除搜索框文字
           etSearchText.setText("");
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Ignores taps reported with position -1, which means no current adapter position.
        if (pos < 0) return;
        //问答详情
        Postcard postcard = ARouter.getInstance().build("/a05/06/ask_details_activity");
        // The question's wikiId is sent under the key "qaId" to the details screen route.
        postcard.withString("qaId",askBeanList.get(pos).wikiId);
        postcard.navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public SearchResultPresenter initPresenter() {
        return new SearchResultPresenter();
    }

}
