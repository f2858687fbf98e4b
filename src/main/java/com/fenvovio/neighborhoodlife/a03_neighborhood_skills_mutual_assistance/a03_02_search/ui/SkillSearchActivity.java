/*
 * Hosts the skill search screen: a search box built into the title bar, above a two-page pager of
 * SkillSearchFragment instances with matching tabs. initViews binds the views and runs initData,
 * which builds the title bar and its listeners first, then the fragments, the adapter and the
 * two-way tab and pager syncing. Typing toggles the clear icon and the search button. Pressing
 * search sends the trimmed text and the current page's categoryType to the result route, then has
 * that page's fragment record the word in its history.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.ui;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.mvp.SearchFragmentPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 技能搜索
 */
@Route(path = "/a03/02/SkillSearchActivity")
public class SkillSearchActivity extends BaseMvpActivity {

    /**
     * Key read from each fragment's arguments; it must equal the key
     * SkillSearchFragment.newInstance stores hotType under, which is the same string there.
     */
    private static final String HOTTYPE = "categoryType";
    private TitleBarView titleBarView;
    /**
     * Stays 0 in the shown code, so the status alpha call in initTitleBar always runs.
     */
    private int type = 0;
    /**
     * List index equals pager position and tab index: position 0 holds hotType 0 and position 1
     * holds hotType 1.
     */
    private ArrayList<SkillSearchFragment> mFragments = new ArrayList<>();
    private ViewPager search_viewpager;
    private SlidingTabLayout tabLayoutSkillSearch;
    private SkillSearchPagerAdapter mAdapter;
    private String[] tabTitles = {"技能", "互助"};
    private EditText editText;
    private ImageView ivClear;
    private TextView tvSearch;
    /**
     * Overwritten on each successful search with the values passed to the result screen.
     */
    private int categoryType = -1;
    private String content = "";

    @Override
    public SearchFragmentPresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_02_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBarView = findViewById(R.id.a03_02_titleBar);
        tabLayoutSkillSearch = findViewById(R.id.a03_02_tabLayoutSkillSearch);
        search_viewpager = findViewById(R.id.search_viewpager_record);
        // Runs after the views are bound, because initData and initTitleBar use all three of them.
        initData();
    }

    private void initData() {
        // The title bar is built first, since it creates editText, ivClear and tvSearch, which the
        // listeners below rely on.
        initTitleBar();
        mFragments.add(SkillSearchFragment.newInstance(tabTitles[0], 0));
        mFragments.add(SkillSearchFragment.newInstance(tabTitles[1], 1));
        // The adapter reads mFragments directly, so both fragments are added before it is set.
        mAdapter = new SkillSearchPagerAdapter(getSupportFragmentManager());
        search_viewpager.setAdapter(mAdapter);
        // Tabs take their labels from tabTitles, in the same order as mFragments.
        tabLayoutSkillSearch.setViewPager(search_viewpager, tabTitles);
        // This listener and the page listener below keep tab and pager in step both ways: a tab
        // tap moves the pager, and a swipe moves the tab.
        tabLayoutSkillSearch.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                search_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        search_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayoutSkillSearch.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        search_viewpager.setCurrentItem(0);
    }


    private void initTitleBar() {
        // With no title bar, neither the search box nor any of its listeners is set up, and
        // editText and tvSearch stay null.
        if (titleBarView != null) {
            titleBarView.getStatusBarModeType();
            if (type <= 0) {
                titleBarView.setStatusAlpha(102);
            }
            //中间的搜索框：
            getLayoutInflater();
            // Inflated with no parent, then handed to the title bar as its center action.
            LinearLayout searchTitleLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_view_a03_02_search_title
                    , null, false);
            editText = searchTitleLayout.findViewById(R.id.a03_02_search_edit);
            ivClear = searchTitleLayout.findViewById(R.id.a03_02_clear);
            titleBarView.setLeftTextDrawable(R.drawable.neighborhoodlife_back_black)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).addCenterAction(titleBarView.new ViewAction(searchTitleLayout));

            //右侧的tvSearch
            LinearLayout action_ll = titleBarView.getLinearLayout(5);
            // Takes the first child of the action layout to be a TextView and restyles it as the
            // search button.
            TextView tv = (TextView) action_ll.getChildAt(0);
            tv.setTextSize(16);
            tv.setText("搜索");
            tv.setPadding(20, 0, 0, 0);
            tv.setTextColor(Color.parseColor("#999999"));
            // Kept as a field so the text watcher and the click handler can enable it and recolor
            // it.
            tvSearch = tv;
            // 监听
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Focus is turned on here before the keyboard is requested, so a tap on the
                    // field always lands in an editable state.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    KeyboardUtils.KeyBoard(editText);
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int count) {
                    // Example: typing "a" shows the clear icon and enables the button in the
                    // highlight color; ivClear setting "" fires this again, which hides the icon
                    // and dims and disables the button.
                    if (TextUtils.isEmpty(s)) {
                        ivClear.setVisibility(View.GONE);
                        tvSearch.setEnabled(false);
                        tvSearch.setTextColor(Color.parseColor("#999999"));
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                        tvSearch.setTextColor(Color.parseColor("#ff8900"));
                        tvSearch.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });

            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimmed first, so input of only spaces counts as empty and gets the toast.
                    content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("请输入搜索内容");
                    } else {

                        // The current pager position picks the fragment; on the second tab this
                        // reads categoryType 1 from its arguments.
                        SkillSearchFragment fragment = mFragments.get(search_viewpager.getCurrentItem());
                        categoryType = (int) fragment.getArguments().get(HOTTYPE);
                        ARouter.getInstance().build("/a03/03/SkillsSearchResultActivity").withString("content", content).withInt("categoryType", categoryType).navigation();
                        // Records the word in the history table of the fragment being shown and
                        // rebuilds its history chips.
                        fragment.insertDB(content);
                        // Clearing the text fires onTextChanged, which hides the clear icon and
                        // disables the button again.
                        editText.setText("");
                        KeyboardUtils.HideKeyboard(editText);
                    }
                }
            });
        }
    }

    /**
     * Serves the fragments straight from mFragments, so the page count is its size, 2 here.
     */
    public class SkillSearchPagerAdapter extends FragmentPagerAdapter {
        public SkillSearchPagerAdapter(FragmentManager fm) {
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
            // Titles are indexed by position; tabTitles has as many entries as mFragments.
            return tabTitles[position];
        }
    }
}
