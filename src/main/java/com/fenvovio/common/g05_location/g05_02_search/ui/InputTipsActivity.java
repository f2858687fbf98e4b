/*
 * Suggests places while the user types, using AMap input tips, and returns the picked place's
 * coordinates to the caller. Each text change sends an asynchronous tips request limited to the
 * city from a one-off location lookup, and onGetInputtips puts successful answers into the list.
 * initViews must run initUI first because the other setup steps use its views; the location lookup
 * only fills city, lat and lng. Tapping a tip that has a POI ID and a point ends the activity with
 * RESULT_OK and lat and lng extras.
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

import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RecycleViewDivider;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.common.g05_location.g05_02_search.adapter.InputTipsAdapter;

import java.util.List;

public class InputTipsActivity extends BaseMvpActivity implements Inputtips.InputtipsListener {

    private TitleBarView titleBar;
    private EditText editText;
    private RecyclerView recyclerView;

    private LocationFindPresenter mLocationPersenter;
    /**
     * city starts empty, so searches use the fallback city until a successful location fix fills
     * it in.
     */
    private String poi, city = "";
    /**
     * Set by the location callback, then overwritten by the picked tip; only the picked values are
     * sent back.
     */
    private double lat, lng;
    private InputTipsAdapter mIntipAdapter;

    // 初始化数据
    private void initData() {
        // The adapter is created before initListener adds the text watcher, though the watcher
        // still checks it for null.
        mIntipAdapter = new InputTipsAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(this));
        recyclerView.setAdapter(mIntipAdapter);
        mIntipAdapter.setOnItemClickListener(new InputTipsAdapter.OnItemClick() {
            @Override
            public void click(List<Tip> tipList, int position) {
                // Tips without a POI ID or a point cannot give coordinates, so they only show a
                // toast and the activity stays open.
                if (!TextUtils.isEmpty(tipList.get(position).getPoiID()) && tipList.get(position).getPoint() != null) {
                    lat = tipList.get(position).getPoint().getLatitude();
                    lng = tipList.get(position).getPoint().getLongitude();
                    poi = tipList.get(position).getDistrict() + "_" + tipList.get(position).getName();
                    Intent intent = new Intent();
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast("无效非真实POI");
                }
            }
        });
    }

    // 点击事件监听
    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change sends a new request with no delay; text that is blank after
                // trimming clears the list instead.
                String inputStr = s.toString().trim();
                if (TextUtils.isEmpty(inputStr)) {
                    if (mIntipAdapter != null) {
                        mIntipAdapter.cleanTipList();
                    }

                } else {
                    search(inputStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the keyboard.
                KeyboardUtils.HideKeyboard(editText);
            }
        });
    }

    // 初始化定位，获取定位信息
    private void initLocation() {
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean success, AMapLocation location) {
                // On failure city stays as it was, so tip requests keep using the fallback city.
                if (success) {
                    lng = location.getLongitude();
                    lat = location.getLatitude();
                    city = location.getCity();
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
        recyclerView = (RecyclerView) findViewById(R.id.rv_location_search_input);
        editText.setHint("搜索位置");
        editText.setMaxLines(1);
    }

    // 高德地图搜索
    private void search(String inputStr) {
        // Example: with no fix yet, typing a keyword queries it in the fixed fallback city; after
        // a fix, it is queried in the located city.
        InputtipsQuery inputquery = new InputtipsQuery(inputStr, TextUtils.isEmpty(city) ? "西安" : city);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        // The answer comes back through onGetInputtips on this activity.
        inputTips.requestInputtipsAsyn();
    }

    // 取消按钮点击事件
    public void cancel(View view) {
        KeyboardUtils.HideKeyboard(editText);
        onBackPressed();
    }

    // 清除按钮点击事件
    public void clean(View view) {
        KeyboardUtils.HideKeyboard(editText);
        // Clearing the text fires onTextChanged with an empty string, which empties the tip list.
        editText.setText("");
    }

    @Override
    public BasePresenter initPresenter() {
        // No BasePresenter is used; this activity creates and destroys the location presenter
        // itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g05_02_location_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.initUI();
        this.initLocation();
        this.initData();
        this.initListener();
    }

    // 销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
        }
    }

    // 搜索回调
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Any other code leaves the tips already on screen unchanged.
        if (i == 1000) {// 正确返回
            mIntipAdapter.setTipList(list, true);
        }
    }

}
