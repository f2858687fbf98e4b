/*
 * Hosts the evaluation management screen: four tabs over a ViewPager of
 * EvaluationManagementFragment pages, plus a bottom reply bar. initViews looks up the views, hides
 * the reply bar, reads shopId from SpUtils and then runs initData. initData builds the tabs and
 * pages and keeps tab selection and page swipes in step. showEditlayout opens the reply bar, and
 * submitting hands the trimmed text to the currently shown page through uploadReply.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.adapter.EvaluationManagementViewPagerAdapter;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.TabEntity;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.mvp.EvaluationManagementPresenter;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EvaluationManagementActivity extends BaseMvpActivity {
    private EvaluationManagementViewPagerAdapter viewPagerAdapter;
    private ViewPager mEvaluationManagementViewPager;

    /**
     * The length of this array sets how many tabs and pages initData builds.
     */
    private String[] tabTitles = {"未回复", "好评", "中评", "差评"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private RelativeLayout mine_em_rl_bottom_input, iv_close;
    private List<Fragment> fragments = new ArrayList<>();
    private View titleBar;      //标题栏
    private CommonTabLayout tabLayoutEvaluationManagement;
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    private EditText edt_content;
    private TextView tv_submit_reply;
    private String shopId = "";
    private int page = 1;
    private int type;

    private void initData() {
        initTitleBar();

        // Clearing fragments keeps the list at exactly one page per tab title, four in all.
        // uploadReply relies on this when it indexes the list by the pager's current item.
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            // i + 1 gives each page a one-based number, so the first tab's page receives 1 and the
            // fourth receives 4.
            fragments.add(EvaluationManagementFragment.newInstance(i + 1));
        }

        viewPagerAdapter = new EvaluationManagementViewPagerAdapter(getSupportFragmentManager(), fragments);
        mEvaluationManagementViewPager.setAdapter(viewPagerAdapter);

        // Tab data must match the fragments one to one, because each listener below passes its
        // position straight to the other widget.
        tabLayoutEvaluationManagement.setTabData(mTabEntities);
        tabLayoutEvaluationManagement.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mEvaluationManagementViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Mirrors the tab listener above: a swipe moves the tab, so both widgets show the same
        // index whichever one the user touches.
        mEvaluationManagementViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayoutEvaluationManagement.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_evaluation__management;
    }

    @Override
    public EvaluationManagementPresenter initPresenter() {
        return null;
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        StatusBarUtils.setStatusBar(new WeakReference<>(EvaluationManagementActivity.this));
        //点击返回
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tabLayoutEvaluationManagement = findViewById(R.id.tabLayoutEvaluationManagement);
        // titleBar is the back view. initTitleBar later makes a click on it finish the activity,
        // so it must be found before initData runs.
        titleBar = findViewById(R.id.view_back);
        mEvaluationManagementViewPager = findViewById(R.id.evaluation_management_viewpager);
        mine_em_rl_bottom_input = findViewById(R.id.mine_em_rl_bottom_input);
        edt_content = findViewById(R.id.edt_content);
        tv_submit_reply = findViewById(R.id.tv_submit_reply);
        iv_close = findViewById(R.id.iv_close);
        // The reply bar starts hidden and appears only when showEditlayout runs.
        mine_em_rl_bottom_input.setVisibility(View.GONE);
        shopId = (String) SpUtils.get("shopId", "");
        initData();
    }

    /**
     * 展示回复编辑框
     */
    public void showEditlayout() {
        // Each call reattaches the listeners. setOnClickListener replaces the earlier click
        // handlers, while addTextChangedListener adds one more watcher per call.
        mine_em_rl_bottom_input.setVisibility(View.VISIBLE);
        edt_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_content.setFocusable(true);
                edt_content.setFocusableInTouchMode(true);
                edt_content.requestFocus();
                KeyboardUtils.KeyBoard(EvaluationManagementActivity.this.edt_content);
            }
        });
        tv_submit_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read and trimmed before the field is cleared; clearing first would
                // send an empty string to the page.
                uploadReply(edt_content.getText().toString().trim());
                edt_content.getText().clear();
                KeyboardUtils.HideKeyboard(edt_content);
                mine_em_rl_bottom_input.setVisibility(View.GONE);
            }
        });
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when trimmed text remains, so input of spaces alone, such
                // as "   ", keeps it disabled.
                if (TextUtils.isEmpty(edt_content.getText().toString().trim())) {
                    tv_submit_reply.setEnabled(false);
                } else {
                    tv_submit_reply.setEnabled(true);
                }
                titleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mine_em_rl_bottom_input.setVisibility(View.GONE);
                // Closing discards the draft, unlike submit, which sends it before clearing.
                edt_content.setText(null);
                KeyboardUtils.HideKeyboard(v);
            }
        });
    }

    //把回复内容交给当前页的Fragment
    public void uploadReply(String data) {
        // Takes the page at the pager's current index from fragments. The cast holds because
        // initData fills that list only with EvaluationManagementFragment instances.
        EvaluationManagementFragment page = (EvaluationManagementFragment) fragments.get(mEvaluationManagementViewPager.getCurrentItem());
        page.setReplyContent(data);
    }

}
