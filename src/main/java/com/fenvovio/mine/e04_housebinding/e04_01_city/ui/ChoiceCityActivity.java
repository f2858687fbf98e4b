/*
 * Shows a searchable, letter-indexed city list and returns the chosen city to its caller. On start
 * it fires the hot-city and full-list requests. It then wires the adapter and section decoration
 * to the cityList and hotCityList fields themselves, so responses appended to those lists appear
 * after notifyDataSetChanged. mResults holds whichever list is on screen: the full list with a
 * hot-city header row, or the latest search results. The side index bar scrolls within that list.
 * Picking a city through the adapter callback puts its name and id into the result and closes the
 * screen.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e04_housebinding.e04_01_city.adapter.CityListAdapter;
import com.fenvovio.mine.e04_housebinding.e04_01_city.adapter.InnerListener;
import com.fenvovio.mine.e04_housebinding.e04_01_city.adapter.decoration.DividerItemDecoration;
import com.fenvovio.mine.e04_housebinding.e04_01_city.adapter.decoration.SectionItemDecoration;
import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.City;
import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.CityBean;
import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.HotCity;
import com.fenvovio.mine.e04_housebinding.e04_01_city.mvp.ChoiceCityContract;
import com.fenvovio.mine.e04_housebinding.e04_01_city.mvp.ChoiceCityPersenter;
import com.fenvovio.mine.e04_housebinding.e04_01_city.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功  能: 城市列表   </p>
 */


public class ChoiceCityActivity extends BaseMvpActivity<ChoiceCityPersenter>
        implements ChoiceCityContract.ChoiceCityView, SideIndexBar.OnIndexTouchedChangedListener, InnerListener {

    protected int type = 0;         //状态类型（沉浸式）

    private TitleBarView titleBar;  //标题

    /**
     * Kept so the index bar handler can scroll a matching row to the top.
     */
    private LinearLayoutManager mLayoutManager;

    private RecyclerView mRecyclerView;
    /**
     * Shown only when a non-empty search keyword returns no cities.
     */
    private View mEmptyView;

    /**
     * Handed to the index bar in initListener.
     */
    private TextView mOverlayTextView;
    private SideIndexBar mIndexBar;
    /**
     * 搜索框
     */
    private EditText mSearchBox;
    /**
     * 清除搜索
     */
    private ImageView mClearAllBtn;


    /**
     * 搜索按钮
     */
    private TextView mSearchBtn;
    /**
     * 适配器
     */
    private CityListAdapter mAdapter;
    /**
     * 所有城市列表
     */
    private List<City> mAllCities;
    /**
     * 当前显示的城市列表
     */
    private List<City> mResults;
    /**
     * 热点城市
     */
    private List<HotCity> mHotCities;


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar_choice_city);
        // Returns without any styling when the layout has no such title bar.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // Only a status bar mode type of zero or below gets the status alpha set to 102.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText("选择城市")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.mine_login_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard first, since the search box may hold focus when the
                        // screen closes.
                        KeyboardUtils.HideKeyboard(v);
                        finish();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_bind_house_choice_city;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        // Without a connection nothing past the title bar is set up, so the list, the search box
        // and the listeners stay uninitialised.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        } else {
            // Both requests start before initData. Their responses fill hotCityList and cityList,
            // which initData aliases, so whenever they arrive the adapter sees them after
            // notifyDataSetChanged.
            mPresenter.getHotCity();
            mPresenter.getCityList();
            // initData must run before initView, which hands mAllCities and mHotCities to the
            // adapter and decoration. initView must run before initListener, which uses the views
            // it looks up.
            initData();
            initView();
            initListener();
        }

    }

    @Override
    public void onIndexChanged(String letter, int position) {
        // Nothing to scroll in an empty list, and an empty letter has no first character to match.
        if (mResults == null || mResults.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        // Scans for the first entry whose section starts with the same character as the touched
        // letter. For example, with letter "B" and the first B section at index 5, row 5 is
        // scrolled to the very top using offset 0.
        for (int i = 0, size = mResults.size(); i < size; i++) {
            String s = letter.substring(0, 1);
            String substring = mResults.get(i).getSection().substring(0, 1);
            if (TextUtils.equals(s, substring)) {
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                }
                // Stops at the first match so the top of that letter group is shown.
                break;
            }
        }
    }

    /**
     * 城市查询的关键字
     */
    private String keyword = "";

    /**
     * 验证是否输入信息
     */
    private void changeBtnStatus() {
        // Input that is only whitespace counts as empty after trim; for example, "  " disables
        // search and hides the clear button.
        if (mSearchBox.getText().toString().trim().length() < 1) {
            mClearAllBtn.setVisibility(View.GONE);
            mSearchBtn.setEnabled(false);
            mSearchBtn.setTextColor(Color.parseColor("#999999"));
        } else {
            mClearAllBtn.setVisibility(View.VISIBLE);
            mSearchBtn.setEnabled(true);
            mSearchBtn.setTextColor(Color.parseColor("#FF8900"));
        }
    }

    private void initData() {
        // Makes mHotCities and mAllCities the same list objects as hotCityList and cityList, not
        // copies, so later network responses appended there reach the adapter.
        setHotCity();
        setCity();
        // 列表顶部插入热门城市项
        mAllCities.add(0, new HotCity("", "", "未知", "0", "热门城市", -1));
        // mResults starts as the very list mAllCities is. Inserting at index 0 keeps the header
        // first even when city rows are appended after it.
        mResults = mAllCities;
    }


    private void initListener() {
        // Gives the index bar the overlay view and this activity as its listener, which routes
        // index touches to onIndexChanged.
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
        mSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit so the buttons follow the current text.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 清除搜索内容按钮
        mClearAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher, which disables the search button.
                mSearchBox.setText("");
                mClearAllBtn.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                // Restores the full list, then points decoration 0 at it; the cast relies on
                // initView adding SectionItemDecoration at index 0.
                mResults = mAllCities;

                ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
                mAdapter.updateData(mResults);
            }
        });
        // 搜索城市按钮
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field so getSearchCityList can tell, when the response arrives,
                // whether the search text was empty.
                keyword = mSearchBox.getText().toString().trim();
                // When offline, only a toast is shown and no request is sent.
                if (!NetUtils.isConnected(ChoiceCityActivity.this)) {
                    ToastUtil.showToast("当网络不可用");
                    return;
                } else {
                    mPresenter.getSearchCityList(keyword);
                }

            }
        });
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.cp_city_recyclerview);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Added at index 0 so the search handlers can fetch it with getItemDecorationAt(0) and
        // cast it.
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, mAllCities), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);
        // The adapter receives the same list objects that the network responses fill.
        mAdapter = new CityListAdapter(this, mAllCities, mHotCities);
        // A chosen city or a locate request from the adapter comes back to dismiss and locate in
        // this activity.
        mAdapter.setInnerListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Looked up after the adapter is set, but still before initListener uses them.
        mEmptyView = findViewById(R.id.cp_empty_view);
        mOverlayTextView = findViewById(R.id.cp_overlay);
        mIndexBar = findViewById(R.id.cp_side_index_bar);
        mSearchBox = findViewById(R.id.cp_search_box);
        mClearAllBtn = findViewById(R.id.cp_clear_all);
        mSearchBtn = findViewById(R.id.cp_search);
    }


    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base behaviour; the presenter calls this before each
        // list or search request.
        createLoadingDialog("加载数据中...");
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the dialog; the presenter calls this on both success and failure of those
        // requests.
        finishDialog();
    }




    private void setHotCity() {
        // Aliases, rather than copies, the field list that getHotCity appends to.
        mHotCities = hotCityList;
    }

    private void setCity() {
        // Aliases, rather than copies, the field list that getCityList appends to.
        mAllCities = cityList;
    }


    @Override
    public ChoiceCityPersenter initPresenter() {
        // Returns a fresh presenter, which builds its own model with itself as listener.
        return new ChoiceCityPersenter();
    }


    /**
     * 热门城市
     */
    List<HotCity> hotCityList = new ArrayList<>();

    /**
     * @param data view回调
     * @see ChoiceCityContract.ChoiceCityView#getHotCity(List)
     */
    @Override
    public void getHotCity(List<CityBean> data) {
        // Each CityBean becomes a HotCity appended to hotCityList, which is also mHotCities, so
        // results add to any rows already there rather than replacing them.
        for (int i = 0; i < data.size(); i++) {
            HotCity hotCity = new HotCity(data.get(i).getId(), data.get(i).getProvinceCode(), data.get(i).getProvinceName(), data.get(i).getCityCode(), data.get(i).getCityName(), data.get(i).getHotCity());
            hotCityList.add(hotCity);
        }
        // mAdapter is null until initView has run; the appended data is kept in the list either
        // way.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param code    状态码
     * @param message 提示信息
     * @see ChoiceCityContract.ChoiceCityView#getHotCityError(int, String)
     */
    @Override
    public void getHotCityError(int code, String message) {
        // Shows the message from the failed request as a toast.
        ToastUtil.showToast(message);
    }


    /**
     * 城市列表
     */
    List<City> cityList = new ArrayList<>();

    /**
     * @param data view回调
     * @see ChoiceCityContract.ChoiceCityView#getCityList(List)
     */
    @Override
    public void getCityList(List<CityBean> data) {
        // Here the full pinyin is passed as the sixth City argument, where HotCity passes its
        // fixed label. Rows land in cityList, which is also mAllCities, after the header at index
        // 0.
        for (int i = 0; i < data.size(); i++) {
            City city = new City(data.get(i).getId(), data.get(i).getProvinceCode(), data.get(i).getProvinceName(), data.get(i).getCityCode(), data.get(i).getCityName(), data.get(i).getFullPy(), data.get(i).getHotCity());
            cityList.add(city);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param code    状态码
     * @param message 提示信息
     * @see ChoiceCityContract.ChoiceCityView#getCityListError(int, String)
     */
    @Override
    public void getCityListError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * @param data
     * @see ChoiceCityContract.ChoiceCityView#getLocationCity(CityBean)
     */
    @Override
    public void getLocationCity(CityBean data) {

    }

    /**
     * @param code
     * @param message
     * @see ChoiceCityContract.ChoiceCityView#getLocationCityError(int, String)
     */
    @Override
    public void getLocationCityError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * 查询数据
     */
    List<City> searchCityList = new ArrayList<>();

    /**
     * @param data
     * @see ChoiceCityContract.ChoiceCityView#getSearchCityList(List)
     */
    @Override
    public void getSearchCityList(List<CityBean> data) {
        // The reused list is emptied before refilling, so cities from the previous search never
        // mix with new ones; clearing is skipped when the list is already empty.
        if (searchCityList == null || searchCityList.isEmpty()) {
        } else {
            searchCityList.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            City city = new City(data.get(i).getId(), data.get(i).getProvinceCode(), data.get(i).getProvinceName(), data.get(i).getCityCode(), data.get(i).getCityName(), data.get(i).getFullPy(), data.get(i).getHotCity());
            searchCityList.add(city);
        }
        // mResults now refers to the same list that the next search will clear in place.
        mResults = searchCityList;

        // An empty keyword brings back the full list with its header instead of the search
        // results.
        if(TextUtils.isEmpty(keyword)){
            mClearAllBtn.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mResults = mAllCities;

            ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            mAdapter.updateData(mResults);
        }else {
            // The decoration is switched to the result list before the empty check, so section
            // headers follow what is shown.
            mClearAllBtn.setVisibility(View.VISIBLE);
            ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            // With no matches only the empty view is shown; the adapter is updated only when there
            // is at least one city.
            if (mResults == null || mResults.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mAdapter.updateData(mResults);
            }
        }
        // Every outcome starts the list scrolled to the top.
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * @param code    状态码
     * @param message 提示信息
     * @see ChoiceCityContract.ChoiceCityView#getSearchCityListError(int, String)
     */
    @Override
    public void getSearchCityListError(int code, String message) {
        ToastUtil.showToast(message);
    }


    /**
     * adapter 接口回调
     *
     * @param position 索引
     * @param city    当前城市数据
     */
    @Override
    public void dismiss(int position, City city) {
        // Hides the keyboard first, since the search box may still have focus.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("city", city.getCityName());
        bundle.putString("cityId", city.getId());
        // The caller gets a Bundle under the extra "to", holding the city name under "city" and
        // its id under "cityId".
        intent.putExtra("to", bundle);
        setResult(RESULT_OK, intent);
        // setResult has already run, so the result is in place before AppManager finishes this
        // screen.
        AppManager.getAppManager().finishActivity(ChoiceCityActivity.class);


    }


    /**
     * 获取定位点回调
     */
    @Override
    public void locate() {
    }

}
