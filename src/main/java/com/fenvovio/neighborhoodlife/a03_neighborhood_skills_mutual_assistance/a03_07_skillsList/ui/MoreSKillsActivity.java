/*
 * Shows a "more skills" screen that fetches every skill and category through the presenter, lists
 * categories in a side column, shows the skills of the chosen category in a three-column grid and
 * offers a search panel. Control runs initViews, then initNet, then the presenter request; the
 * presenter's getData callback stores the skill and category lists and only then builds the three
 * adapters. The category list, the skill list and skillCategoryId are shared by the tab clicks,
 * the search button and the release-skill button. Returning from the release screen with
 * REQUEST_CODE_ONE repeats the request and rebuilds the lists.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ScrolleView4RecyclerView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.adapter.MoreSkillsAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.adapter.SKillTypeAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.adapter.SkillListSearchAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.bean.MoreSkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.mvp.MoreSKillsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.mvp.MoreSKillsPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/a03/07/MoreSKillsActivity")
public class MoreSKillsActivity extends BaseMvpActivity<MoreSKillsPresenter> implements MoreSKillsContract.MoreSKillsView {
    private TitleBarView titleBarView;
    /**
     * Never reassigned here, so the title bar's status alpha branch always runs.
     */
    private int type = 0;
    private RecyclerView rvSkills, rvSkillsType;
    private SKillTypeAdapter sKillTypeAdapter;
    private MoreSkillsAdapter skillsAdapter;
    /**
     * Id of the category picked for the initial grid; stays empty until getData receives a
     * non-empty skill list.
     */
    private String skillTypeId = "";
    /**
     * Request code passed when opening the release screen; onActivityResult matches on it to know
     * when to reload.
     */
    private static final int REQUEST_CODE_ONE = 4097;

    @Override
    public MoreSKillsPresenter initPresenter() {
        return new MoreSKillsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_07_more_skills;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter must hold this view before initNet calls querySkillsList, or getData would
        // have no view to reach.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.a03_07_titleBar);
        search = findViewById(R.id.a03_07_search);
        rvSkills = findViewById(R.id.a03_07_rv);
        a03_08_search_rl = findViewById(R.id.a03_08_search_rl);
        a03_08_search_rl_bottom_input = findViewById(R.id.a03_08_search_rl_bottom_input);
        a03_08_search_rl_bottom_input.setVisibility(View.GONE);
        a03_08_search_rl_rl_et = findViewById(R.id.a03_08_search_rl_rl_et);
        a03_08_search_rl_ivClear = findViewById(R.id.a03_08_search_rl_ivClear);
        a03_08_search_rl_ivClose = findViewById(R.id.a03_08_search_rl_ivClose);
        a03_08_search_rl_tv = findViewById(R.id.a03_08_search_rl_tv);
        rvSkillsType = findViewById(R.id.a03_07_tabRv);
        tabTv = findViewById(R.id.a03_07_tabTv);
        searchRv = findViewById(R.id.a03_07_searchRv);
        rl_Hint = findViewById(R.id.rl_Hint);
        iv = findViewById(R.id.a03_07_iv);
        a03_01_skills_sl = findViewById(R.id.a03_01_skills_sl);
        initNet();
        initData();
        // Sizes the status-bar spacer view to the device's status bar height taken from
        // TitleBarView.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.statusbar).getLayoutParams();
        lp.height = TitleBarView.getStatusBarHeight();
    }

    private void initData() {
        initTitleBar();

        // The search field acts as a button here: tapping it swaps the collapsed search row for
        // the bottom input panel.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a03_08_search_rl_bottom_input.setVisibility(View.VISIBLE);
                a03_08_search_rl.setVisibility(View.GONE);
            }
        });

        a03_08_search_rl_ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, which disables and greys the search
                // button again before the panel is hidden.
                a03_08_search_rl_rl_et.setText("");
                searchRv.setVisibility(View.GONE);
                rl_Hint.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
                a03_08_search_rl_bottom_input.setVisibility(View.GONE);
                a03_08_search_rl.setVisibility(View.VISIBLE);
            }
        });

        a03_08_search_rl_rl_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is enabled only on tap, then the keyboard is opened for this field.
                a03_08_search_rl_rl_et.setFocusable(true);
                a03_08_search_rl_rl_et.setFocusableInTouchMode(true);
                a03_08_search_rl_rl_et.requestFocus();
                KeyboardUtils.KeyBoard(a03_08_search_rl_rl_et);
            }
        });

        a03_08_search_rl_rl_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty after trim, so "   " still leaves the
                // search button disabled and grey and shows the close icon.
                if (TextUtils.isEmpty(a03_08_search_rl_rl_et.getText().toString().trim())) {
                    a03_08_search_rl_ivClear.setVisibility(View.GONE);
                    a03_08_search_rl_tv.setTextColor(Color.parseColor("#999999"));
                    a03_08_search_rl_tv.setEnabled(false);
                    a03_08_search_rl_ivClose.setBackgroundResource(R.drawable.common_mine_close);
                } else {
                    a03_08_search_rl_ivClear.setVisibility(View.VISIBLE);
                    // With any visible text the button turns orange, becomes clickable, shows the
                    // clear icon and swaps the close icon for a back arrow.
                    a03_08_search_rl_tv.setTextColor(Color.parseColor("#ff8900"));
                    a03_08_search_rl_tv.setEnabled(true);
                    a03_08_search_rl_ivClose.setBackgroundResource(R.drawable.common_complaint_instruction_toolbar_back);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        a03_08_search_rl_ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the close button this keeps the input panel open and only resets the text
                // and the result views.
                a03_08_search_rl_rl_et.setText("");
                rl_Hint.setVisibility(View.GONE);
                searchRv.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
            }
        });

        a03_08_search_rl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = a03_08_search_rl_rl_et.getText().toString().trim();
                KeyboardUtils.HideKeyboard(a03_08_search_rl_rl_et);
                // Before getData has delivered a non-empty skill list both are null, so a search
                // then only hides the keyboard.
                if (mSkills == null || skillListSearchAdapter == null) return;
                List<MoreSkillBean.SkillListBean> list = new ArrayList<>();
                // Shows only the first skill whose name occurs in the search text
                for (MoreSkillBean.SkillListBean moreSkillBean : mSkills) {
                    // The test is whether the typed text contains the skill name: typing "teach
                    // cooking" matches a skill named "cooking". Each non-matching skill before a
                    // match turns the hint on; if none matches, the hint stays visible and the
                    // results stay hidden.
                    if (!content.contains(moreSkillBean.getName())) {
                        rl_Hint.setVisibility(View.VISIBLE);
                    } else {
                        rl_Hint.setVisibility(View.GONE);
                        searchRv.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.VISIBLE);
                        list.add(moreSkillBean);
                        skillListSearchAdapter.add(list);
                        break;
                    }
                }

            }
        });
    }

    private void initTabRv() {
        // One column, so categories show as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rvSkillsType.setLayoutManager(manager);
        rvSkillsType.setItemAnimator(new DefaultItemAnimator());
        sKillTypeAdapter = new SKillTypeAdapter(mSkillsType);
        rvSkillsType.setAdapter(sKillTypeAdapter);
        sKillTypeAdapter.setOnItemClickListener(new SKillTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, MoreSkillBean.SkillCategoryListBean data) {
                // Only moves the selection highlight; the skill grid changes through jump.
                sKillTypeAdapter.setSelectItem(position);
            }

            @Override
            public void jump(String id, String name) {
                // Filters the grid to the tapped category and remembers its id for the
                // release-skill button.
                add(id, name);
                getskillCategoryId(id);
            }
        });
    }

    private String skillCategoryId;

    private void getskillCategoryId(String id) {
        skillCategoryId = id;
    }

    /**
     * Keeps the skills whose category id equals id, in source order, sets the header to the
     * category name and passes the filtered list to the grid adapter. A category with no skills
     * gives an empty list.
     */
    private void add(String id, String name) {
        List<MoreSkillBean.SkillListBean> list = new ArrayList<>();
        for (MoreSkillBean.SkillListBean data : mSkills) {
            if (data.getSkillCategoryId().equals(id)) {
                list.add(data);
            }
        }
        tabTv.setText(name);
        skillsAdapter.add(list);
    }

    private TextView tabTv;

    private void initTitleBar() {
        if (titleBarView != null) {
            titleBarView.getStatusBarModeType();
            // type is 0 in the shown code, so the alpha of 102 is always applied.
            if (type <= 0) {
                titleBarView.setStatusAlpha(102);
            }
            // Title text means "More skills"; the left arrow closes this screen.
            titleBarView.setTitleMainText("更多技能")
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setTitleMainTextSize(17.0F)
                    .setLeftTextDrawable(R.drawable.neighborhoodlife_back_black)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    private void initRv() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvSkills.setLayoutManager(manager);
        rvSkills.setItemAnimator(new DefaultItemAnimator());
        rvSkills.setNestedScrollingEnabled(false);
        skillsAdapter = new MoreSkillsAdapter();

        rvSkills.setAdapter(skillsAdapter);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        // Picks the category named like the first entry and collects its skills for the first
        // grid. If several categories share that name, skills from each are added and skillTypeId
        // ends as the last such id.
        List<MoreSkillBean.SkillListBean> list = new ArrayList<>();
        for (MoreSkillBean.SkillCategoryListBean data : mSkillsType) {
            if (data.getSkillCategoryName().equals(mSkillsType.get(0).getSkillCategoryName())) {
                skillTypeId = data.getSkillCategoryId();
                // Seeds the release-skill button's category so it works before any tab is tapped.
                skillCategoryId = skillTypeId;
                for (MoreSkillBean.SkillListBean data1 : mSkills) {
                    if (data1.getSkillCategoryId().equals(skillTypeId)) {
                        list.add(data1);
                    }
                }
            }
        }
        skillsAdapter.add(list);
        skillsAdapter.setOnBtnClickListener(new MoreSkillsAdapter.OnBtnClickListener() {
            @Override
            public void onClick(String skillId) {
                ARouter.getInstance().build("/a03/06/SkillDetailsActivity")
                        .withString("skillId", skillId)
                        .navigation();
            }

            @Override
            public void onCustomerClick() {
                // Opened for a result so onActivityResult can reload the lists when the user comes
                // back.
                ARouter.getInstance().build("/a03/08/ReleaseSkillsActivity")
                        .withString("categoryId", skillCategoryId)
                        .navigation(MoreSKillsActivity.this, REQUEST_CODE_ONE);
            }
        });
    }

    /**
     * Both lists stay null until getData gets a non-empty skill list; add, initRv and search all
     * read them.
     */
    private List<MoreSkillBean.SkillListBean> mSkills;
    private List<MoreSkillBean.SkillCategoryListBean> mSkillsType;
    private ScrolleView4RecyclerView a03_01_skills_sl;

    @Override
    public void getData(MoreSkillBean datas) {
        // A null or empty skill list only hides the grid; the lists and adapters are left as they
        // were, so a reload returning nothing keeps earlier data.
        if (datas.getSkillList() == null) {
            rvSkills.setVisibility(View.GONE);
        } else if (datas.getSkillList().size() == 0) {
            rvSkills.setVisibility(View.GONE);
        } else {
            mSkills = datas.getSkillList();
            mSkillsType = datas.getSkillCategoryList();
            // Header starts with the first category's name, matching the category initRv shows.
            tabTv.setText(mSkillsType.get(0).getSkillCategoryName());
            // Order matters: mSkills and mSkillsType must be set before these builders read them,
            // and each call creates fresh adapters on every successful load.
            initTabRv();
            initRv();
            initRV1();
        }
    }

    private RelativeLayout rl_Hint;
    private ImageView iv;
    private RelativeLayout a03_08_search_rl;
    private ImageView a03_08_search_rl_ivClear;
    private ImageView a03_08_search_rl_ivClose;
    private EditText a03_08_search_rl_rl_et;
    private RelativeLayout a03_08_search_rl_bottom_input;
    private TextView a03_08_search_rl_tv;

    private SkillListSearchAdapter skillListSearchAdapter;
    private RecyclerView searchRv;

    private void initRV1() {
        // Search results use four columns; tapping one opens that skill's detail screen like the
        // main grid.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        skillListSearchAdapter = new SkillListSearchAdapter();
        searchRv.setAdapter(skillListSearchAdapter);
        searchRv.setLayoutManager(manager);
        searchRv.setNestedScrollingEnabled(false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        skillListSearchAdapter.setOnBtnClickListener(new SkillListSearchAdapter.OnBtnClickListener() {
            @Override
            public void onClick(String skillId) {
                ARouter.getInstance().build("/a03/06/SkillDetailsActivity")
                        .withString("skillId", skillId)
                        .navigation();
            }
        });
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Message reads "Loading..."; the dialog is closed again in hideProgress.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    private void initNet() {
        // When offline only a toast ("network unavailable") is shown and no request is sent, so
        // getData never runs and the lists stay empty.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
        } else {
            mPresenter.querySkillsList();
        }
    }

    private EditText search;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so even backing out of the release screen triggers a reload and
        // a scroll to the top.
        if (requestCode == REQUEST_CODE_ONE) {
            initNet();
            a03_01_skills_sl.smoothScrollTo(0, 0);
        }
    }
}
