/*
 * Shows a skill-test result in a fixed-size, centered dialog window and lets the user go on to
 * enable the skill. initViews sizes the window, finds the views, then fills them from the intent
 * extras: a TestSkillsBean plus four id and name strings. The open button forwards those same
 * extras to the declaration screen and finishes this one; the close icon only finishes. No
 * presenter is created, so this screen makes no requests of its own.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_10_neighbor_skills_result.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;

/**
 * This is the ARouter path that other screens use to open this one.
 */
@Route(path = "/a01/10/ui/SkillsResultActivity")
public class SkillsResultActivity extends BaseMvpActivity implements View.OnClickListener {
    private TextView skills_value;
    private TextView skills_title;
    private ImageView skills_title_view;
    private Button skills_open_btn;
    private ImageView skills_test_result_close;
    private TestSkillsBean mTestSkillsBean;

    private String skillsId = "", extentId = "", workId = "", skillsName = "";

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        setFinishOnTouchOutside(false);//设置窗口在触摸外层区域边时不可销毁
        return R.layout.neighborhoodlife_a03_01_skills_test_result_dialog;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        WindowManager m = getWindowManager();
        m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog has a fixed size of 300 by 470 dp, converted to pixels for the window's
        // layout params.
        p.height = ScreenUtils.dip2px(470);
        p.width = ScreenUtils.dip2px(300);
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.CENTER);  //设置居中

        // initUI must run first, because initData writes into the views it finds.
        initUI();

        initData();

    }


    private void initUI() {
        skills_value = findViewById(R.id.skills_value);
        skills_title = findViewById(R.id.skills_title);
        skills_title_view = findViewById(R.id.skills_title_view);
        skills_open_btn = findViewById(R.id.skills_open_btn);
        skills_test_result_close = findViewById(R.id.skills_test_result_close);

        skills_open_btn.setOnClickListener(this);
        skills_test_result_close.setOnClickListener(this);

    }

    private void initData() {
        // The bean extra is required: every later line of initData reads it without a null check.
        mTestSkillsBean = (TestSkillsBean) getIntent().getSerializableExtra("testSkillsBean");
        skillsId = getIntent().getStringExtra("skillsId");
        extentId = getIntent().getStringExtra("extentId");
        workId = getIntent().getStringExtra("workId");
        skillsName = getIntent().getStringExtra("skillsName");

        // Only the integer part of the formatted value is kept: a formatted text of "120.50"
        // splits into "120" and "50", and only "120" is shown.
        String[] skillValue = ConfirmMoneyView.formatMoney(Double.valueOf(mTestSkillsBean.getSkillValue())).split("\\.");

        // The number is drawn in red and enlarged by two nested big tags, followed by the yuan
        // sign in red at normal size.
        String skillValueHtml = "<font color='#FF4343'><big><big>" + skillValue[0] + "</big></big></font><font color='#FF4343'>元</font>";
        // A grey congratulation prefix is followed by the skill's title in orange.
        String skillCallHtml = "<font color='#333333'>恭喜成为</font><font color='#FF8900'>" + mTestSkillsBean.getSkillCall() + "</font>";

        skills_value.setText(CustomHtml.fromHtml(skillValueHtml));
        skills_title.setText(CustomHtml.fromHtml(skillCallHtml));


        // The picture path from the bean is appended to AppConfig.SERVER_RESOURCE_URL.
        ImageLoader.loadImageView(this.getApplicationContext(), AppConfig.SERVER_RESOURCE_URL + mTestSkillsBean.getSkillPic(), skills_title_view);

        int isDraw = mTestSkillsBean.getIsDraw();
        //是否启用    0:未启用 1:已启用
        if (isDraw == 0) {
            skills_open_btn.setText("开启此技能");
            skills_open_btn.setEnabled(true);
            skills_open_btn.setBackgroundResource(R.drawable.neighborhoodlife_a03_01_skills_test_dialog_button_shape);
        } else {
            skills_open_btn.setText("已开启");
            skills_open_btn.setEnabled(false);
            skills_open_btn.setBackgroundResource(R.drawable.neighborhoodlife_a03_01_skills_test_dialog_button_shape_2);
        }

    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps flagged by MultiClickUtil are ignored, so the next screen is not
        // opened twice.
        if (!MultiClickUtil.isMultiClick()) {
            int viewId = v.getId();
            if (viewId == R.id.skills_open_btn) {
                // The same bean and strings are passed under the same keys this screen read, so
                // the declaration screen can read them the same way.
                ARouter.getInstance()
                        .build("/a01/11/ui/SkillsDeclaActivity")
                        .withSerializable("testSkillsBean", mTestSkillsBean)
                        .withString("skillsId", skillsId)
                        .withString("extentId", extentId)
                        .withString("workId", workId)
                        .withString("skillsName", skillsName)
                        .navigation();
                // This dialog is finished by class after navigation, so it does not stay behind
                // the declaration screen.
                AppManager.getAppManager().finishActivity(SkillsResultActivity.class);

            } else if (viewId == R.id.skills_test_result_close) {
                AppManager.getAppManager().finishActivity();
            }
        }
    }
}
