/*
 * Shows a small centred window where the user claims one skill and can add a description.
 * initViews sizes and centres the window, then initUI wires the views and a live character
 * counter, then initData reads the skill, community and occupation ids and the skill name from the
 * launching intent and shows the name. Confirm checks the network and passes the ids and the typed
 * text to the presenter. The presenter answers through drawSkill on success, which opens the
 * skills mutual-assistance screen and finishes this one, or through drawSkillError, which toasts
 * the message and leaves the window open.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.mvp.SkillsDeclaContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.mvp.SkillsDeclaPresenter;

@Route(path = "/a01/11/ui/SkillsDeclaActivity")
public class SkillsDeclaActivity extends BaseMvpActivity<SkillsDeclaPresenter> implements SkillsDeclaContract.SkillsDeclaView, View.OnClickListener {

    private EditText skills_decla_dialog_edit;
    private TextView skills_decla_dialog_tvNume;
    private TextView skills_decla_dialog_tv_cancel;
    private TextView skills_dical_dialog_tv_confirm;
    private TextView skills_decla_dialog_skill_name;
    /**
     * These four fields start as empty strings, but initData overwrites them with getStringExtra
     * results, which are null for any extra the caller did not supply.
     */
    private String skillsId = "";//技能id
    private String extentId = "";//社区id
    private String workId = "";//职业id
    private String skillsName = "";

    @Override
    public SkillsDeclaPresenter initPresenter() {
        return new SkillsDeclaPresenter();
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this stops a touch outside the window from finishing the
        // screen, so the user must choose cancel or confirm.
        this.setFinishOnTouchOutside(false);
        return R.layout.neighborhoodlife_a01_home_skills_decla_dialog;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

//      设置dialog高度
        lp.height = ScreenUtils.dip2px(285);
//      设置dialog宽度
        lp.width = ScreenUtils.dip2px(290);

        getWindow().setAttributes(lp);

        //设置dialog居中显示
        getWindow().setGravity(Gravity.CENTER);
        // initUI must run before initData, because initData writes the skill name into a view that
        // initUI looks up.
        initUI();
        initData();
    }


    /**
     * 实例化Ui
     */
    private void initUI() {
        skills_decla_dialog_edit = (EditText) findViewById(R.id.skills_decla_dialog_edit);
        skills_decla_dialog_tvNume = (TextView) findViewById(R.id.skills_decla_dialog_tvNume);
        skills_decla_dialog_tv_cancel = (TextView) findViewById(R.id.skills_decla_dialog_tv_cancel);
        skills_dical_dialog_tv_confirm = (TextView) findViewById(R.id.skills_dical_dialog_tv_confirm);
        skills_decla_dialog_skill_name = (TextView) findViewById(R.id.skills_decla_dialog_skill_name);

        skills_decla_dialog_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed length, so text of only spaces reads "0/140" and "
                // ab " reads "2/140"; it only displays the count.
                if (s.toString().trim().isEmpty()) {
                    skills_decla_dialog_tvNume.setText("0/140");
                } else {
                    skills_decla_dialog_tvNume.setText(String.format("%s/140", s.toString().trim().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both buttons share this activity's onClick, which tells them apart by view id.
        skills_decla_dialog_tv_cancel.setOnClickListener(this);
        skills_dical_dialog_tv_confirm.setOnClickListener(this);

    }

    /**
     * 初始化数据
     */

    private void initData() {
        skillsId = getIntent().getStringExtra("skillsId");
        extentId = getIntent().getStringExtra("extentId");
        workId = getIntent().getStringExtra("workId");
        skillsName = getIntent().getStringExtra("skillsName");
        skills_decla_dialog_skill_name.setText("您将要领取的技能：" + skillsName);
    }

    /**
     * 返回刷新
     * **/
    @Override
    public void drawSkill() {
        ARouter.getInstance().build("/a03/01/NeighborhoodSkillsMutualAssistanceCompositeActivity").navigation();
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 接口错误
     * **/
    @Override
    public void drawSkillError(int code, String msg) {
         ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Taps that MultiClickUtil reports as repeated clicks are ignored, so a quick double tap
        // on confirm does not send two claim requests.
        if (!MultiClickUtil.isMultiClick()) {
            int viewId = v.getId();
            if (viewId == R.id.skills_decla_dialog_tv_cancel) {// 取消
                AppManager.getAppManager().finishActivity();
            } else if (viewId == R.id.skills_dical_dialog_tv_confirm) {//确定
                //领取技能
                initNet();
            }
        }
    }

    private void initNet() {
        // The offline check runs before any input is read, so no request is made and the typed
        // text stays in place for another try.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // The description is sent untrimmed and may be empty, unlike the trimmed count shown in
        // the counter.
        String desc = skills_decla_dialog_edit.getText().toString();

        // The arguments go in the order skill id, description, community id, occupation id.
        mPresenter.drawSkill(skillsId, desc,extentId,workId);
    }

}
