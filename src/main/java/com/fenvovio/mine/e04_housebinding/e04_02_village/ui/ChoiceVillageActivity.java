/*
 * Lets the user pick a community for the city named in the launching Intent's "city" and "cityId"
 * extras and returns it as the activity result. On start it builds the list UI, reads the extras
 * and asks the presenter for the full list. The presenter's callback fills villageList, which is
 * the same object as mAllVillage, the adapter's data and the section decoration's data. The search
 * button sends the typed keyword, and its results replace what mResults points to. The side index
 * bar scrolls to the first row of mResults whose section starts with the touched letter. Tapping a
 * row returns communityId and communityName in a Bundle under "to".
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.ui;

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
import com.fenvovio.mine.e04_housebinding.e04_02_village.adapter.VillageListAdapter;
import com.fenvovio.mine.e04_housebinding.e04_02_village.adapter.VillageListener;
import com.fenvovio.mine.e04_housebinding.e04_02_village.adapter.decoration.DividerItemDecoration;
import com.fenvovio.mine.e04_housebinding.e04_02_village.adapter.decoration.SectionItemDecoration;
import com.fenvovio.mine.e04_housebinding.e04_02_village.bean.VillageBean;
import com.fenvovio.mine.e04_housebinding.e04_02_village.mvp.ChoiceVillageContract;
import com.fenvovio.mine.e04_housebinding.e04_02_village.mvp.ChoiceVillagePresenter;
import com.fenvovio.mine.e04_housebinding.e04_02_village.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区
 */
public class ChoiceVillageActivity extends BaseMvpActivity<ChoiceVillagePresenter> implements ChoiceVillageContract.ChoiceVillageView, SideIndexBar.OnIndexTouchedChangedListener, VillageListener {
    private RecyclerView mRecyclerView;
    private TextView mOverlayTextView;
    private SideIndexBar mIndexBar;
    private EditText mSearchBox;
    private ImageView mClearAllBtn;
    private TextView mSearchBtn;
    private LinearLayoutManager mLayoutManager;
    private View mEmptyView;
    /**
     * Points at the same object as villageList, so filling villageList also fills the full list
     * the adapter and decoration show.
     */
    private List<VillageBean> mAllVillage;
    /**
     * The list currently on screen, either mAllVillage or villageSearchList, and the list the
     * index bar searches.
     */
    private List<VillageBean> mResults;
    private VillageListAdapter mAdapter;
    /**
     * Status bar mode type read from the title bar; when it is zero or less a fixed status alpha
     * is applied.
     */
    protected int type = 0;
    private TitleBarView titleBar;
    /**
     * Reused for every search, so it is cleared and refilled each time and mResults may point at
     * it.
     */
    private List<VillageBean> villageSearchList = new ArrayList<>();
    private List<VillageBean> villageList = new ArrayList<>();
    private String city = "";
    private String cityId = "";
    /**
     * The search box text taken at the last search press, not trimmed; the search callback uses it
     * to decide between showing results and restoring the full list.
     */
    private String keyword = "";


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_bind_house_choice_village;
    }

    @Override
    public void getSearChVillageList(List<VillageBean> searchVillageList) {
        // The list is reused, so rows from the previous search are removed before the new ones are
        // copied in.
        if (null != villageSearchList || !villageSearchList.isEmpty()) {
            villageSearchList.clear();
        }
        // Copies each result into a new bean built from its community id, name and getFullPy
        // value.
        for (int i = 0; i < searchVillageList.size(); i++) {
            VillageBean bean = new VillageBean(searchVillageList.get(i).getCommunityId(), searchVillageList.get(i).getCommunityName(), searchVillageList.get(i).getFullPy());
            villageSearchList.add(bean);
        }
        mResults = villageSearchList;
        // An empty keyword restores the full list and hides the clear button and the empty view.
        if (TextUtils.isEmpty(keyword)) {
            mClearAllBtn.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mResults = mAllVillage;
            ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            mAdapter.updateData(mResults);
        } else {
            mClearAllBtn.setVisibility(View.VISIBLE);
            ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            // An empty result shows the empty view and does not update the adapter; otherwise the
            // adapter gets the results.
            if (mResults == null || mResults.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mAdapter.updateData(mResults);
            }
        }
        // Scrolls back to the top so a new result set is seen from its first row.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void getSearChVillageListError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getVillageList(List<VillageBean> villageList) {
        // This list is the same object the adapter was given, so the adapter is notified after
        // the rows are added.
        for (int i = 0; i < villageList.size(); i++) {
            VillageBean bean = new VillageBean(villageList.get(i).getCommunityId(), villageList.get(i).getCommunityName(), villageList.get(i).getFullPy());
            this.villageList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getVillageListError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //标题栏初始化
        initTitleBar();
        // initView must run before initData, because initData uses mSearchBox, and the presenter's
        // callback uses mAdapter, which initView creates.
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        // Touching the index bar shows the letter in the overlay view and calls onIndexChanged.
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
        mSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit rechecks the box, so the clear and search buttons follow its trimmed
                // content.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mClearAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher, which disables the search button; the full
                // list is then shown again.
                mSearchBox.setText("");
                mClearAllBtn.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mResults = mAllVillage;
                ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
                mAdapter.updateData(mResults);
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in a field so the search callback can see whether the search was blank.
                keyword = mSearchBox.getText().toString();
                if (NetUtils.isConnected(ChoiceVillageActivity.this)) {
                    mPresenter.getSearchVillageList(cityId, keyword);
                } else {
                    ToastUtil.showToast("当网络不可用");
                }
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar_choice_village);
        if (titleBar == null) {
            return;
        }
        // A type of zero or less applies a fixed status alpha.
        type = titleBar.getStatusBarModeType();
        if (0 >= type) {
            titleBar.setStatusAlpha(102);
        }
        // city is still its empty default here, so initData sets the title again once the extra
        // has been read.
        titleBar.setTitleMainText("选择小区(" + city + ")")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.mine_login_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.HideKeyboard(v);
                        finish();
                    }
                });
    }

    private void initData() {
        mSearchBox.setHint("请输入小区名称或拼音");
        Intent intent = getIntent();
        // Both extras come from the launching Intent and may be null if the caller left them out.
        city = intent.getStringExtra("city");
        cityId = intent.getStringExtra("cityId");
        titleBar.setTitleMainText("选择小区(" + city + ")");
        // Without a connection only a toast is shown and the list stays empty.
        if (NetUtils.isConnected(this)) {
            mPresenter.getVillageList(cityId);
        } else {
            ToastUtil.showToast("当网络不可用");
        }
    }

    private void initView() {
        // Must run first so that mAllVillage is set before the decoration and the adapter are
        // built on it.
        setAllVillage();
        mResults = mAllVillage;
        mRecyclerView = (RecyclerView) this.findViewById(R.id.cp_village_recyclerview);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Added at index 0 because the search and clear handlers cast getItemDecorationAt(0) to
        // SectionItemDecoration.
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, mAllVillage), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);
        mAdapter = new VillageListAdapter(this, mAllVillage);
        mAdapter.setVillageListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView = this.findViewById(R.id.cp_empty_view);
        mOverlayTextView = (TextView) this.findViewById(R.id.cp_overlay);
        mIndexBar = (SideIndexBar) this.findViewById(R.id.cp_side_index_bar);

        mSearchBox = (EditText) this.findViewById(R.id.cp_search_box);
        mClearAllBtn = (ImageView) this.findViewById(R.id.cp_clear_all);
        mSearchBtn = (TextView) this.findViewById(R.id.cp_search);
    }

    private void changeBtnStatus() {
        String content = mSearchBox.getText().toString().trim();
        // Trimmed, so text of only spaces counts as empty and disables the search.
        if (content.length() < 1) {
            mClearAllBtn.setVisibility(View.GONE);
            mSearchBtn.setEnabled(false);
            mSearchBtn.setTextColor(Color.parseColor("#999999"));
        } else {
            mClearAllBtn.setVisibility(View.VISIBLE);
            mSearchBtn.setEnabled(true);
            mSearchBtn.setTextColor(Color.parseColor("#FF8900"));
        }
    }

    private void setAllVillage() {
        // Shares the list object instead of copying it, which is what lets getVillageList fill the
        // adapter's data in place.
        mAllVillage = villageList;
    }

    @Override
    public void onIndexChanged(String str, int position) {
        // Nothing is listed, so there is nothing to scroll to.
        if (mResults == null || mResults.isEmpty()) {
            return;
        }

        // Guards the substring below, which would throw on an empty string.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        int index = -1;
        for (int i = 0, count = mResults.size(); i < count; i++) {
            // Only the first letters are compared: touching "B" over rows with sections "A", "A",
            // "B" gives index 2.
            if (TextUtils.equals(str.substring(0, 1), mResults.get(i).getSection().substring(0, 1))) {
                index = i;
                break;
            }
        }
        if (index != -1 && mLayoutManager != null) {
            // An offset of 0 puts the matched row at the top of the list; a letter with no match
            // leaves the list where it is.
            mLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Hides the inherited progress and also closes the loading dialog that showProgress
        // opened.
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("加载数据中...");
    }

    @Override
    public void dismiss(int position, VillageBean villageBean) {
        // The keyboard is hidden before the screen closes so it does not stay open over the
        // caller.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("communityId", villageBean.getCommunityId());
        mBundle.putString("communityName", villageBean.getCommunityName());
        // The caller reads the community id and name from the Bundle stored under "to".
        intent.putExtra("to", mBundle);
        setResult(RESULT_OK, intent);
        // Closes this screen through AppManager by its class instead of calling finish() directly.
        AppManager.getAppManager().finishActivity(ChoiceVillageActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public ChoiceVillagePresenter initPresenter() {
        // Called by the base activity to create the presenter; the presenter builds its own model.
        return new ChoiceVillagePresenter();
    }

}
