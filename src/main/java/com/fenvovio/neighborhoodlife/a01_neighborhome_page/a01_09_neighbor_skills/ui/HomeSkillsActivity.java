/*
 * An activity shown as a centered, fixed-size dialog where the user picks a skill, a mastery level
 * and a number of years from three picker dialogs, then submits them for evaluation. On start it
 * asks the presenter for the option lists, and getStillTest stores them as three bean lists. Each
 * picker turns its bean list into a list of text labels when opened, then maps the chosen label
 * back to an id stored in skillsId, extentId or workId. changeBtn enables the submit button once
 * all three ids are non-empty. A successful reckonSkill response is forwarded with the ids and
 * skill name to the result screen, and this activity then finishes.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.HomeSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.mvp.HomeSkillsContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.mvp.HomeSkillsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能测试弹窗：选择技能、掌握程度和年限后提交测试
 */
@Route(path = "/a01/09/ui/HomeSkillsActivity")
public class HomeSkillsActivity extends BaseMvpActivity<HomeSkillsPresenter> implements HomeSkillsContract.HomeSkillsView, View.OnClickListener {

    private RelativeLayout skills_rl, level_rl, years_rl;
    private TextView skills_name, skills_level, skills_years;
    private Button skills_test_btn;
    private ImageView skills_test_close;

    /**
     * Set only in reckonSkill, just before it is passed to the result screen.
     */
    private TestSkillsBean mTestSkillsBean;

    /**
     * Each bean list from the server pairs with a string list of labels that feeds the picker; the
     * string list is rebuilt each time its picker opens and cleared after a selection.
     */
    private List<HomeSkillsBean.SkillListBean> skillsLists = new ArrayList<>();
    private List<String> skillsList = new ArrayList<>();
    private List<HomeSkillsBean.ExtentListBean> extentLists = new ArrayList<>();
    private List<String> extentList = new ArrayList<>();
    private List<HomeSkillsBean.WorkTimeListBean> workTimeLists = new ArrayList<>();
    private List<String> workTimeList = new ArrayList<>();

    /**
     * An empty string means "not chosen yet"; changeBtn and the submit branch of onClick test
     * these with TextUtils.isEmpty.
     */
    private String skillsId = "";
    private String extentId = "";
    private String workId = "";
    private String skillsName ="";

    @Override
    public HomeSkillsPresenter initPresenter() {
        return new HomeSkillsPresenter();
    }

    @Override
    public int getLayoutId() {
        // Set while the layout is requested, so a touch outside the dialog-styled window does not
        // dismiss it.
        setFinishOnTouchOutside(false);
        return R.layout.neighborhoodlife_a03_01_skills_test_dialog;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        WindowManager m = getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // The window size is fixed at 300 by 470 dp, converted to pixels, whatever the screen
        // size.
        p.height = ScreenUtils.dip2px(470.0F);
        p.width = ScreenUtils.dip2px(300.0F);

        getWindow().setAttributes(p);     //设置生效

        getWindow().setGravity(Gravity.CENTER);
        // initUI must run before initData, because changeBtn touches skills_test_btn, which initUI
        // looks up.
        initUI();
        initData();
    }

    private void initUI() {
        skills_rl = this.findViewById(R.id.skills_rl);
        skills_name = this.findViewById(R.id.skills_name);
        level_rl = this.findViewById(R.id.level_rl);
        skills_level = this.findViewById(R.id.skills_level);
        years_rl = this.findViewById(R.id.years_rl);
        skills_years = this.findViewById(R.id.skills_years);
        skills_test_btn = this.findViewById(R.id.skills_test_btn);
        skills_test_close = findViewById(R.id.skills_test_close);

        skills_rl.setOnClickListener(this);
        level_rl.setOnClickListener(this);
        years_rl.setOnClickListener(this);
        skills_test_btn.setOnClickListener(this);
        skills_test_close.setOnClickListener(this);
    }

    private void initData() {
        // With all three ids still empty, this starts the button disabled with its inactive shape
        // before the options are requested.
        changeBtn();
        initNet(1);
    }

    @Override
    public void getStillTest(HomeSkillsBean homeSkillsBean) {
        if (homeSkillsBean != null) {
            if (skillsLists.size() > 0) {
                skillsLists.clear();
            }
            if (extentLists.size() > 0) {
                extentLists.clear();
            }
            if (workTimeLists.size() > 0) {
                workTimeLists.clear();
            }
            if (!homeSkillsBean.getSkillList().isEmpty()) {
                skillsLists.addAll(homeSkillsBean.getSkillList());
            }
            if (!homeSkillsBean.getExtentList().isEmpty()) {
                extentLists.addAll(homeSkillsBean.getExtentList());
            }
            if (!homeSkillsBean.getWorkTimeList().isEmpty()) {
                workTimeLists.addAll(homeSkillsBean.getWorkTimeList());
            }
        }
    }

    @Override
    public void getStillTestError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void reckonSkill(TestSkillsBean testSkillsBean) {
        // A null result does nothing, so the dialog stays open; otherwise the result bean, the
        // three ids and the displayed skill name go to the result route.
        if (testSkillsBean != null) {
            mTestSkillsBean = testSkillsBean;
            ARouter.getInstance().build("/a01/10/ui/SkillsResultActivity")
                    .withSerializable("testSkillsBean", mTestSkillsBean)
                    .withString("skillsId", skillsId)
                    .withString("extentId", extentId)
                    .withString("workId", workId)
                    .withString("skillsName", skills_name.getText().toString())
                    .navigation();
            // Finishes this activity through AppManager once the result screen is launched, so the
            // dialog is not left behind it.
            AppManager.getAppManager().finishActivity(HomeSkillsActivity.class);
        }
    }

    @Override
    public void reckonSkillError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * A value of 1 loads the options and 2 submits the three ids; any other value does nothing.
     * When offline, a toast is shown and no request is made.
     */
    private void initNet(int i) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (i == 1) {
            mPresenter.getStillTest();
        } else if (i == 2) {
            mPresenter.reckonSkill(skillsId, extentId, workId);
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped, so a double tap cannot open two pickers or send two
        // submissions.
        if (MultiClickUtil.isMultiClick()) {
            return;
        } else {
            int viewId = view.getId();
            if (viewId == R.id.skills_rl) {
                openSkillsDialog();
                // The tapped row is highlighted right after its picker opens, even if the user
                // then cancels.
                setBgColor(viewId);
            } else if (viewId == R.id.level_rl) {
                openLevelDialog();
                setBgColor(viewId);
            } else if (viewId == R.id.years_rl) {
                openYearsDialog();
                setBgColor(viewId);
            } else if (viewId == R.id.skills_test_btn) {
                // The button is already disabled until all ids are set, but the checks are
                // repeated here in a fixed order: skill, then mastery, then years. Only the first
                // missing choice produces a toast.
                if (TextUtils.isEmpty(skillsId)) {
                    ToastUtil.showToast("请选择要测试的技能");
                } else if (TextUtils.isEmpty(extentId)) {
                    ToastUtil.showToast("请选择要测试技能的掌握程度");
                } else if (TextUtils.isEmpty(workId)) {
                    ToastUtil.showToast("请选择要测试的技能掌握年限");
                } else {
                    initNet(2);
                }
            } else if (viewId == R.id.skills_test_close) {
                // Closes through AppManager's no-argument finishActivity, without sending
                // anything.
                AppManager.getAppManager().finishActivity();
            }
        }
    }

    private void openSkillsDialog() {
        // Labels are rebuilt from skillsLists on every open; if the options have not loaded yet,
        // the picker receives an empty list.
        if (skillsList.size() > 0) {
            skillsList.clear();
        }
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        for (int i = 0; i < skillsLists.size(); i++) {
            skillsList.add(skillsLists.get(i).getSkillText());
        }
        CommonPickerDialog dialog = builder.setData(skillsList)
                .setSelection(0)
                .setTitle("您的技能")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue) {
                        skills_name.setText(itemValue.toString());
                        // The picker returns only label text, so the id is found by matching text
                        // against every bean. The loop does not break, so with duplicate labels
                        // "A", "B", "A", choosing "A" takes the id at index 2.
                        for (int i = 0; i < skillsLists.size(); i++) {
                            if (itemValue.equals(skillsLists.get(i).getSkillText())) {
                                skillsId = skillsLists.get(i).getSkillId();
                                changeBtn();
                            }
                        }
                        // Emptied after use; it is rebuilt from skillsLists on the next open.
                        skillsList.clear();
                    }
                })
                .create();
        dialog.show();
    }

    private void openLevelDialog() {
        if (extentList.size() > 0) {
            extentList.clear();
        }
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        // Same pattern as the skills picker: labels come from extentLists, and the chosen label is
        // matched back to its extentId.
        for (int i = 0; i < extentLists.size(); i++) {
            extentList.add(extentLists.get(i).getExtent());
        }
        CommonPickerDialog dialog = builder.setData(extentList)
                .setSelection(0)
                .setTitle("掌握程度")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue) {
                        skills_level.setText(itemValue.toString());
                        // Text matching without a break: with duplicate labels, the last matching
                        // bean's id wins.
                        for (int i = 0; i < extentLists.size(); i++) {
                            if (itemValue.equals(extentLists.get(i).getExtent())) {
                                extentId = extentLists.get(i).getExtentId();
                                changeBtn();
                            }
                        }
                        extentList.clear();
                    }
                })
                .create();
        dialog.show();
    }

    private void openYearsDialog() {
        if (workTimeList.size() > 0) {
            workTimeList.clear();
        }
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        // Same pattern again: labels come from workTimeLists, and a selection sets workId by
        // matching the label text.
        for (int i = 0; i < workTimeLists.size(); i++) {
            workTimeList.add(workTimeLists.get(i).getWorkTime());
        }
        CommonPickerDialog dialog = builder.setData(workTimeList)
                .setSelection(0)
                .setTitle("技能年限")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue) {
                        skills_years.setText(itemValue.toString());
                        // Text matching as in the other pickers; changeBtn runs after each match,
                        // so the button can become enabled as soon as this last id is filled.
                        for (int i = 0; i < workTimeLists.size(); i++) {
                            if (itemValue.equals(workTimeLists.get(i).getWorkTime())) {
                                workId = workTimeLists.get(i).getWorkTimeId();
                                changeBtn();
                            }
                        }
                        workTimeList.clear();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * The tapped row gets the skills_rl shape as a highlight, and the other two rows get the
     * level_rl shape. An id that matches none of the three rows changes nothing.
     */
    private void setBgColor(int viewId) {
        if (viewId == R.id.skills_rl) {
            skills_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_skills_rl_shape);
            level_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_level_rl_shape);
            years_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_level_rl_shape);
        } else if (viewId == R.id.level_rl) {
            level_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_skills_rl_shape);
            skills_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_level_rl_shape);
            years_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_level_rl_shape);
        } else if (viewId == R.id.years_rl) {
            years_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_skills_rl_shape);
            skills_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_level_rl_shape);
            level_rl.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_level_rl_shape);
        }
    }

    /**
     * The enabled state and the background shape are always switched together, so a disabled
     * button always shows button_shape_2. This runs at startup and after every matched picker
     * selection.
     */
    private void changeBtn() {
        if (TextUtils.isEmpty(skillsId) || TextUtils.isEmpty(extentId) || TextUtils.isEmpty(workId)) {
            skills_test_btn.setEnabled(false);
            skills_test_btn.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_button_shape_2);
        } else {
            skills_test_btn.setEnabled(true);
            skills_test_btn.setBackgroundResource(R.drawable
                    .neighborhoodlife_a03_01_skills_test_dialog_button_shape);
        }
    }
}
