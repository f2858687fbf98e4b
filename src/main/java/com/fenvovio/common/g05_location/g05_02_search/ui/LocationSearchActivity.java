/*
 * Lets the user search places by keyword, page through the results and return the chosen point's
 * coordinates. Typing goes through search, which waits 500 ms and then asks
 * LocationSearchPresenter for page 0. The presenter answers through finishLocation, and each
 * load-more gesture asks for the page in mCurrentPage. mSearchAddress, mCurrentPage and mClean
 * carry the current query between these steps. The list adapter is made on the first answer, and
 * picking a row ends the activity with RESULT_OK and lat and lng extras.
 */
package com.fenvovio.common.g05_location.g05_02_search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.widget.RecycleViewDivider;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.adapter.LocationFindAdapter;
import com.fenvovio.common.g05_location.g05_01_location.bean.PoiBean;
import com.fenvovio.common.g05_location.g05_02_search.mvp.LocationSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationSearchActivity extends BaseActivity {

    private TitleBarView titleBar;
    private EditText editText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private String poi;
    private double lat, lng;
    /**
     * Next page to request: reset to 0 by a new search or by emptied text, and raised by one only
     * when a page comes back non-empty.
     */
    private int mCurrentPage = 0;
    /**
     * The keyword that load-more repeats; an empty value makes load-more stop at once.
     */
    private String mSearchAddress = "";
    /**
     * Set by each search and passed to the adapter with every page of its results.
     */
    private boolean mClean = false;

    private LocationFindAdapter mAdapter;
    private LocationSearchPresenter mPresenter;
    /**
     * Holds the delayed search subscriptions so onDestroy can drop them.
     */
    private final CompositeDisposable mSearchDisposables = new CompositeDisposable();

    // 点击事件监听
    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString().trim();
                // Blank text resets the page counter and clears the rows.
                if (TextUtils.isEmpty(key)) {
                    mCurrentPage = 0;
                    if (mAdapter != null) {
                        mAdapter.cleanPoiBeanList();
                    }
                } else {
                    search(key, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtils.HideKeyboard(editText);
            }
        });
        // 刷新监听----------
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(mSearchAddress)) {
                    refreshLayout.finishLoadMore();
                } else {
                    // Asks for the next unread page; the presenter closes the loading dialog when
                    // the answer arrives.
                    mPresenter.searchAddress(mSearchAddress, mCurrentPage);
                    createLoadingDialog("请稍后...");
                }
            }
        });
    }

    // 初始化UI
    private void initUI() {
        // 初始化控件
        titleBar = (TitleBarView) findViewById(R.id.toolbar_location_search);
        titleBar.setStatusAlpha(100);
        editText = (EditText) findViewById(R.id.edt_location_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_location_search);
        recyclerView = (RecyclerView) findViewById(R.id.rv_location_search);
        editText.setHint("搜索位置");
        editText.setMaxLines(1);
    }

    /**
     * 搜索地址
     *
     * @param address 地址
     */
    private void search(String address, boolean clean) {
        // Each call builds its own one-value stream, so debounce here delays that keyword by 500
        // ms on the main thread before it is searched.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(address);
            }
        }).debounce(500l, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSearchDisposables.add(d);
                    }

                    @Override
                    public void onNext(String address) {
                        // A new keyword always starts again at page 0 and replaces the stored
                        // keyword and clean flag used by load-more.
                        mCurrentPage = 0;
                        mSearchAddress = address;
                        mClean = clean;
                        mPresenter.searchAddress(address, mCurrentPage);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 取消按钮点击事件
    public void cancel(View view) {
        KeyboardUtils.HideKeyboard(editText);
        onBackPressed();
    }

    // 清除按钮点击事件
    public void clean(View view) {
        // The text watcher sees the empty text and resets the page and list.
        editText.setText("");
    }

    /**
     * 完成搜索
     *
     * @param poiBeanList 地址列表
     */
    public void finishLocation(List<PoiBean> poiBeanList) {
        // Stops the load-more spinner for both first searches and later pages.
        refreshLayout.finishLoadMore();
        // Example: page 0 returns 20 rows, so mCurrentPage becomes 1 and the next load-more asks
        // for page 1; an empty page leaves it at 1.
        if (!poiBeanList.isEmpty()) {
            mCurrentPage++;
        }
        // Set up lazily on the first answer, which is why the text watcher checks mAdapter for
        // null.
        if (mAdapter == null) {
            mAdapter = new LocationFindAdapter(false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new RecycleViewDivider(this));
            recyclerView.setAdapter(mAdapter);
        }
        mAdapter.setPoiBeanList(poiBeanList, mClean);
        // The click listener is replaced on every page; a pick sends back only lat and lng as
        // extras.
        mAdapter.setOnItemClickListener(new LocationFindAdapter.OnItemClick() {
            @Override
            public void click(List<PoiBean> poiBeanList, int position) {
                lat = poiBeanList.get(position).getLatLng().latitude;
                lng = poiBeanList.get(position).getLatLng().longitude;
                poi = poiBeanList.get(position).getStreet() + "_" + poiBeanList.get(position).getPoiName();
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g05_02_location_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.initUI();
        this.initListener();
        // Made after the listeners, which only reach it once a delayed search or load-more fires.
        mPresenter = new LocationSearchPresenter(this);
    }

    // 销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the subscriptions first stops delayed searches from reaching the presenter
        // after teardown.
        mSearchDisposables.clear();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}
