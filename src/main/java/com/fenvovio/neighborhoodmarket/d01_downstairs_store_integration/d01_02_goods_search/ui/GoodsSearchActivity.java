/*
 * Hosts the search screen: a title bar with a back arrow, a search field and a search action,
 * above three tabbed pages of GoodsSearchFragment. initViews runs in a fixed order: the title bar
 * first, which creates et_search, then the tab and pager views, then the fragments and adapter
 * that need those views. Submitting a search reads the trimmed text and takes the category from
 * the fragment on the current page. It then opens the result screen through ARouter with both
 * values, hands the text to that fragment's insertDB and clears the field.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp.SearchHotContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp.SearchHotPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class GoodsSearchActivity extends BaseMvpActivity<SearchHotPresenter> implements SearchHotContract.SearchHotView {

    /**
     * Status bar mode read from the title bar; a value of zero or less makes initTitleBar set a
     * status alpha.
     */
    protected int type = 0;
    /**
     * Key read from a page fragment's arguments to get its category number.
     */
    private static final String CATEGORYTYPE = "categoryType";
    private TitleBarView toolbar_search;
    private SlidingTabLayout search_tab_layout_record;
    private ViewPager search_viewpager_record;
    private String query = "";
    private ClearEditText et_search;
    /**
     * Page fragments in tab order; a list index, a pager position and a tab position all refer to
     * the same fragment.
     */
    private ArrayList<GoodsSearchFragment> mFagments = new ArrayList<>();
    /**
     * Tab titles, indexed like mFagments and passed to newInstance with the matching index.
     */
    private String[] mTitles = {"商品", "服务", "店铺"};
    private GoodsSearchPagerAdapter adapter;
    /**
     * Category of the page that was current at the last search; it is sent to the result screen.
     */
    private int categoryType = 0;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initListener() {
    }

    private void initData() {
        // Fragments are added in mTitles order, so for each page the list index, the title index
        // and the number passed to newInstance agree.
        mFagments.add(GoodsSearchFragment.newInstance(mTitles[0], 0));
        mFagments.add(GoodsSearchFragment.newInstance(mTitles[1], 1));
        mFagments.add(GoodsSearchFragment.newInstance(mTitles[2], 2));
        // The adapter serves the prebuilt fragments from mFagments instead of creating new ones,
        // so the list must be filled before setAdapter.
        adapter = new GoodsSearchPagerAdapter(getSupportFragmentManager());
        //2.显示数据
        search_viewpager_record.setAdapter(adapter);
        //最后绑定
        search_tab_layout_record.setViewPager(search_viewpager_record, mTitles);
        // Tab clicks move the pager and the page listener below moves the tab, so both stay in
        // step whether the user taps or swipes.
        search_tab_layout_record.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                search_viewpager_record.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        search_viewpager_record.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                search_tab_layout_record.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        search_viewpager_record.setCurrentItem(0);

    }

    private void initUI() {
        // Both views must be found here before initData binds them; a missing id would leave them
        // null.
        search_tab_layout_record = (SlidingTabLayout) findViewById(R.id.search_tab_layout_record);
        search_viewpager_record = (ViewPager) findViewById(R.id.search_viewpager_record);
    }

    private void initTitleBar() {
        toolbar_search = (TitleBarView) findViewById(R.id.toolbar_search);
        // Without the title bar none of the search controls are built, so et_search stays null.
        if (toolbar_search == null) return;
        type = toolbar_search.getStatusBarModeType();
        if (type <= 0) {
            toolbar_search.setStatusAlpha(0x66);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the layout is handed to the title bar as its centre
        // action below.
        @SuppressLint("InflateParams") LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.neighborhoodmarket_view_center_edit_action, null, false);
        et_search = (ClearEditText) layout.findViewById(R.id.et_action_search);
        et_search.setVisibility(View.VISIBLE);

        toolbar_search.setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("搜索").setRightTextSize(16)
                .setRightTextPadding(20, 0, 0, 0).setRightTextColor(ContextCompat.getColor(this, R.color.color_999999))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimmed, so text made only of spaces counts as empty and starts no
                        // search.
                        query = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(query)) {
                            return;
                        }

                        // The page currently shown decides the category, so the same text searches
                        // a different category on each tab.
                        GoodsSearchFragment item = mFagments.get(search_viewpager_record.getCurrentItem());
                        // The cast unboxes, so the argument must be present as an Integer under
                        // categoryType.
                        categoryType = (int)item.getArguments().get(CATEGORYTYPE);

                        // Routes by path to the result screen, with the query under goodsName and
                        // the category under categoryType.
                        Postcard postcard = ARouter.getInstance().build("/d01/03/ui/GoodsSearchResultActivity");
                        postcard.withString("goodsName", query);
                        postcard.withInt("categoryType", categoryType);
                        postcard.navigation();

                        // Runs after navigation has started, on the same fragment the category
                        // came from. Clearing the field then fires the text watcher, which
                        // switches the search text back to the empty-state colour.
                        item.insertDB(query);
                        et_search.setText("");
                    }
                })
                .addCenterAction(toolbar_search.new ViewAction(layout));

        // Recolours the search text on every edit: the color_999999 resource when the field is
        // empty and color_ff8900 otherwise. It also sets toolbar_search's clickable flag to match.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    toolbar_search.setRightTextColor(ContextCompat.getColor(GoodsSearchActivity.this, R.color.color_999999));
                    toolbar_search.setClickable(false);
                } else {
                    toolbar_search.setRightTextColor(ContextCompat.getColor(GoodsSearchActivity.this, R.color.color_ff8900));
                    toolbar_search.setClickable(true);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d01_02_search;
    }

    @Override
    public SearchHotPresenter initPresenter() {
        return new SearchHotPresenter();
    }

    /**
     * Serves the prebuilt fragments and titles by position; the count follows mFagments, so
     * mTitles must have at least as many entries.
     */
    private class GoodsSearchPagerAdapter extends FragmentStatePagerAdapter {
        public GoodsSearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFagments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
