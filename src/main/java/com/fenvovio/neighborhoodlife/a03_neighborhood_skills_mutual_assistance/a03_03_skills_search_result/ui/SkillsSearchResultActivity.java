/*
 * Shows search results for skills and mutual-help posts in two pager tabs, with an editable search
 * box set into the title bar. initViews reads the search text and starting tab from the intent.
 * initData then builds one SkillsSearchResultFragment per tab title, reusing any the
 * FragmentManager has restored, and links the SlidingTabLayout and ViewPager in both directions.
 * Searches run through tabTitle, which is reached from the search button, from a page change and
 * from each fragment's initView. The content field holds the current search text and is shared by
 * all of these paths.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 描述：技能互助搜索列表页
 */
@Route(path = "/a03/03/SkillsSearchResultActivity")
public class SkillsSearchResultActivity extends BaseMvpActivity {

    private TitleBarView titleBarView;
    private SlidingTabLayout tabLayoutSkillSearch;
    private ViewPager search_viewpager_result;
    private TextView tvSearch;
    private ImageView ivClear;
    private EditText edit;
    /**
     * Only initTitleBar reads this; at 0 the status bar alpha is set to 102.
     */
    private int type = 0;
    private SkillsSearchResultPagerAdapter mAdapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] tabTitles = {"技能", "互助"};
    /**
     * Passed to the mutual-help query by tabTitle and never changed here, so it stays 1; later
     * pages come from the fragment's own page counter.
     */
    private int page = 1;
    /**
     * Index of the selected tab, 0 or 1, kept in step by both the tab listener and the page
     * listener.
     */
    private int tabPosition;
    private String tabTitle = "";
    /**
     * Must equal the key that SkillsSearchResultFragment.newInstance writes the title under.
     */
    private static final String TITLE = "tabTitle";
    /**
     * Read once, when the activity object is built.
     */
    private String estateId = (String) SpUtils.get("estateId", "");
    /**
     * Starts as the intent's "content" extra, then tracks the trimmed text of the search box, or
     * "" once the box is emptied.
     */
    private String content = "";

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_03_skills_search_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBarView = findViewById(R.id.a03_03_titleBar);
        tabLayoutSkillSearch = (SlidingTabLayout) findViewById(R.id.a03_03_tabLayoutSkillSearch);
        search_viewpager_result = findViewById(R.id.search_viewpager_result);
        content = getIntent().getStringExtra("content");
        // The categoryType extra picks the starting tab; 0 selects the first.
        tabPosition = getIntent().getIntExtra("categoryType", 0);
        initData();
    }

    /***
     * 描述: 数据初始化
     */
    private void initData() {
        initTitleBar();
        // Cleared so the list holds exactly one fragment per title, in title order.
        mFragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<index>", so
            // after recreation the list points at the fragments the pager actually shows rather
            // than new, unattached ones.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + search_viewpager_result.getId() + ":" + i);
            mFragments.add(restored != null ? restored : SkillsSearchResultFragment.newInstance(tabTitles[i], content, i));
        }
        mAdapter = new SkillsSearchResultPagerAdapter(getSupportFragmentManager());
        search_viewpager_result.setAdapter(mAdapter);
        // Tabs are built from tabTitles; tabEntities is not passed here.
        tabLayoutSkillSearch.setViewPager(search_viewpager_result, tabTitles);

        // Both are set so the strip and the pager start on the same index.
        tabLayoutSkillSearch.setCurrentTab(tabPosition);
        search_viewpager_result.setCurrentItem(tabPosition);
        tabLayoutSkillSearch.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, whose onPageSelected then runs the search.
                tabPosition = position;
                search_viewpager_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {


            }
        });
        search_viewpager_result.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both end here. For example, with content "piano", moving to
                // index 1 runs tabTitle("piano") on the second fragment; with empty content only a
                // toast appears.
                tabPosition = position;
                tabLayoutSkillSearch.setCurrentTab(position);
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("搜索内容不能为空！");
                } else {
                    tabTitle(content);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Searches for the given text in the fragment the pager currently shows. The fragment's title
     * argument picks the call: the first title runs getSkillSearch, the second runs
     * getMutualHelpSearch. The titles are compared with ==, so a match needs the same String
     * object as the tabTitles entry.
     */
    public void tabTitle(String content) {
        // The cast holds because every entry of mFragments comes from newInstance or from the
        // pager's restored fragments.
        SkillsSearchResultFragment fragment = (SkillsSearchResultFragment) mFragments.get(search_viewpager_result.getCurrentItem());
        tabTitle = fragment.getArguments().getString(TITLE);
        // A new search starts the page's own paging again, so its first reply replaces the list.
        fragment.page = 1;
        // Both index branches make the same choice, so the title alone decides which query runs.
        if (tabPosition == 0) {
            if (tabTitle == tabTitles[0]) {
                fragment.mPresenter.getSkillSearch(content);
            } else if (tabTitle == tabTitles[1]) {

                fragment.mPresenter.getMutualHelpSearch(content, estateId, page);
            }
        } else if (tabPosition == 1) {
            if (tabTitle == tabTitles[0]) {
                fragment.mPresenter.getSkillSearch(content);
            } else if (tabTitle == tabTitles[1]) {
                fragment.mPresenter.getMutualHelpSearch(content, estateId, page);
            }
        }
    }

    /***
     * 描述: 初始化titleBar
     */
    private void initTitleBar() {

        // When the title bar is missing, the whole setup is skipped and edit, ivClear and tvSearch
        // stay null.
        if (titleBarView != null) {
            titleBarView.getStatusBarModeType();
            if (type <= 0) {
                titleBarView.setStatusAlpha(102);
            }
            getLayoutInflater();
            // The inflated search row becomes the title bar's center action, and edit and ivClear
            // come from it.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_view_a03_02_search_title, null, false);
            edit = (EditText) linearLayout.findViewById(R.id.a03_02_search_edit);
            ivClear = (ImageView) linearLayout.findViewById(R.id.a03_02_clear);
            titleBarView.setLeftTextDrawable(R.drawable.neighborhoodlife_back_black)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .addCenterAction(titleBarView.new ViewAction(linearLayout));
            // The first child of the container returned for index 5 is restyled as the orange "搜索"
            // button.
            LinearLayout layout = titleBarView.getLinearLayout(5);
            TextView tv = (TextView) layout.getChildAt(0);
            tv.setPadding(20, 0, 0, 0);
            tv.setTextSize(16);
            tv.setText("搜索");
            tv.setTextColor(Color.parseColor("#ff8900"));
            tvSearch = tv;
            // The watcher is added further down, so this prefill does not run it; the clear icon
            // is shown directly instead.
            edit.setText(content);
            ivClear.setVisibility(View.VISIBLE);

            // The tap makes the box focusable and opens the keyboard.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit.setFocusable(true);
                    edit.setFocusableInTouchMode(true);
                    edit.requestFocus();
                    KeyboardUtils.KeyBoard(edit);
                }
            });
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text of "  yoga " sets content to "yoga". Text of "   " is not empty here,
                    // so content trims to "" while the button stays orange, and the search click
                    // then only toasts.
                    if (TextUtils.isEmpty(s.toString())) {
                        content = "";
                        ivClear.setVisibility(View.GONE);
                        tvSearch.setTextColor(Color.parseColor("#999999"));
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                        content = edit.getText().toString().trim();
                        tvSearch.setTextColor(Color.parseColor("#ff8900"));
                    }
                }
            });
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the box runs the watcher, which sets content to "" and hides this
                    // icon.
                    edit.setText("");
                }
            });
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only non-empty content starts a search, and the keyboard is hidden
                    // afterwards.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("搜索内容不能为空！");
                    } else {
                        uploadSearch(content);
                        KeyboardUtils.HideKeyboard(edit);
                    }
                }
            });
        }

    }

    private void uploadSearch(String content) {
        tabTitle(content);

    }

    /**
     * Pages are served from mFragments. FragmentPagerAdapter calls getItem only when no fragment
     * with the matching tag exists, which is why initData reuses restored ones.
     */
    public class SkillsSearchResultPagerAdapter extends FragmentPagerAdapter {

        public SkillsSearchResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
