/*
 * Shows the skills of the user stored under "userId" and lets them switch each skill on or off,
 * edit its description in a dialog, or open its detail page. That id is used for every list load,
 * and loads run at start when online, on every onResume, and after each successful change. Edit
 * and switch actions from MySkillsListAdapter pass through CommonAuthorizedDialogUtils first, and
 * only its next callback opens the edit dialog or sends the status change. Results return through
 * the MySkillsView callbacks: the list goes to getData, successes show a toast and reload, and
 * failures toast the server message.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.adapter.MySkillsListAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.bean.MySkillsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.mvp.MySkillsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.mvp.MySkillsPresenter;

import java.util.List;

/**
 * ARouter registers the screen under this path, which other screens use to open it.
 */
@Route(path = "/a03/04/MySkillsActivity")
public class MySkillsActivity extends BaseMvpActivity<MySkillsPresenter> implements MySkillsContract.MySkillsView {
    private TitleBarView titleBarView;
    private RecyclerView rv;
    private MySkillsListAdapter mAdapter;

    //弹出的编辑界面
    private TextView skills_decal_dialog_title;//标题
    /**
     * The dialog view fields below are reassigned each time openSkillsDeclaDialog builds a dialog,
     * so they always refer to the latest one shown.
     */
    private TextView skills_decla_dialog_skill_name;//技能名称
    private EditText skills_decla_dialog_edit;//技能描述
    private TextView skills_decla_dialog_tvNume;//字数
    private TextView skills_decla_dialog_tv_cancel;//取消按钮
    private TextView skills_dical_dialog_tv_confirm;//确定按钮
    private int type = 0;
    private LinearLayout llHint;
    /**
     * Id of the user whose skills are loaded; set once in initViews and passed as otherUserId on
     * every load.
     */
    private String userId = "";

    @Override
    public MySkillsPresenter initPresenter() {
        return new MySkillsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_04_my_skills;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter reaches this screen through getIView, so the view is attached before the
        // first request below.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.a03_04_titleBar);
        rv = findViewById(R.id.a03_04_rv);
        llHint = findViewById(R.id.llHint);
        userId = (String) SpUtils.get("userId", "");
        boolean connected = NetUtils.isConnected(this);
        // With no network the list is not loaded here, but the title bar and RecyclerView are set
        // up, so onResume's load has an adapter to fill.
        if (!connected) {
            ToastUtil.showToast("当前网络不可用！");
            initData();
        } else {
            mPresenter.getMySkills(userId);
            initData();
        }
    }

    private void initData() {
        initTitleBar();
        initRv();


    }

    /**
     * Builds the adapter and routes its three row actions; getData fills this adapter, so it must
     * exist before a list reply is shown.
     */
    private void initRv() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        mAdapter = new MySkillsListAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MySkillsListAdapter.OnItemClickListener() {
            @Override
            public void edit(String skillId, String skillName, String skillDecla) {
                // The edit dialog opens only from the helper's next callback; the skill's id, name
                // and old description come from the row as it was bound.
                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        openSkillsDeclaDialog(skillName, skillId, skillDecla);
                    }
                });


            }

            @Override
            public void handle(String skillId, int type) {
                //点击更改状态
                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // type here is the adapter's requested state, 0 or 1, not the field of the
                        // same name; it is sent to the server as actionType.
                        mPresenter.updateMySkill(skillId, type);
                    }

                });
            }

            // Row taps skip the authorization helper and open the skill detail route with the id
            // under the key "skillId".
            @Override
            public void onClick(String skillId) {
                //跳转到技能详情
                ARouter.getInstance()
                        .build("/a03/06/SkillDetailsActivity")
                        .withString("skillId", skillId)
                        .navigation();
            }
        });
    }

    /**
     * 弹出技能描述编辑dialog
     *
     * @param skillName
     * @param skillId
     * @param skillDecla
     */
    private void openSkillsDeclaDialog(String skillName, String skillId, String skillDecla) {
        // Shows the description editor. convertView fills in the skill name and current text and
        // keeps a live character counter. On confirm it sends the trimmed text through the
        // presenter and closes.
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_a03_06_skills_decla_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {

                        View view = holder.getConvertView();
                        skills_decal_dialog_title = (TextView) view.findViewById(R.id.skills_decal_dialog_title);
                        skills_decla_dialog_skill_name = (TextView) view.findViewById(R.id.skills_decla_dialog_skill_name);
                        skills_decla_dialog_edit = (EditText) view.findViewById(R.id.skills_decla_dialog_edit);
                        skills_decla_dialog_tvNume = (TextView) view.findViewById(R.id.skills_decla_dialog_tvNume);
                        skills_decla_dialog_tv_cancel = (TextView) view.findViewById(R.id.skills_decla_dialog_tv_cancel);
                        skills_dical_dialog_tv_confirm = (TextView) view.findViewById(R.id.skills_dical_dialog_tv_confirm);
                        skills_decal_dialog_title.setText("技能描述");
                        // The skill name is shown after a fixed prompt; the description box starts
                        // with the current text.
                        skills_decla_dialog_skill_name.setText("您要编辑的技能:  " + skillName);
                        skills_decla_dialog_edit.setText(skillDecla);
                        // Tapping the box makes it focusable in touch mode and asks KeyboardUtils
                        // to bring up the keyboard.
                        skills_decla_dialog_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                skills_decla_dialog_edit.setFocusable(true);
                                skills_decla_dialog_edit.setFocusableInTouchMode(true);
                                KeyboardUtils.KeyBoard(skills_decla_dialog_edit);
                            }
                        });
                        // The counter starts at the current description's length, so skillDecla
                        // must not be null; a 12-character description shows 12/100.
                        skills_decla_dialog_tvNume.setText(String.format("%s/%s", skillDecla.length(), 100));
                        skills_decla_dialog_edit.setText(skillDecla);
                        skills_decla_dialog_edit.requestFocus();
                        skills_decla_dialog_edit.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Updated on every change with the new length: typing one more
                                // character after 12 turns the counter to 13/100. The 100 is fixed
                                // display text.
                                skills_decla_dialog_tvNume.setText(String.format("%s/%s", s.length(), 100));
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // Cancel sends nothing: it only hides the keyboard and closes the dialog.
                        skills_decla_dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //隐藏键盘
                                KeyboardUtils.HideKeyboard(skills_decla_dialog_edit);

                                dialog.dismiss();
                            }
                        });

                        skills_dical_dialog_tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Whitespace-only text counts as empty, since the check runs on
                                // the trimmed value; the dialog stays open so the user can fix it.
                                if (TextUtils.isEmpty(skills_decla_dialog_edit.getText().toString().trim())) {
                                    ToastUtil.showToast("技能描述不能为空！");
                                } else {
                                    String skillDecla = skills_decla_dialog_edit.getText().toString().trim();
                                    // The dialog closes right after the request is sent, without
                                    // waiting for the reply; the result arrives later through
                                    // showText or showError.
                                    mPresenter.editMySkillDecla(skillDecla, skillId);
                                    //隐藏键盘
                                    KeyboardUtils.HideKeyboard(skills_decla_dialog_edit);
                                    dialog.dismiss();
                                }


                            }
                        });

                    }
                })
                .setWidth(290)
                .setHeight(315)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "SkillDeclaDialog");
    }

    /**
     * Skipped when the layout has no title bar view; the back item finishes this screen.
     */
    private void initTitleBar() {
        if (titleBarView != null) {
            titleBarView.getStatusBarModeType();
            if (type <= 0) {
                titleBarView.setStatusAlpha(102);
            }
            // 初始化标题栏
            titleBarView
                    .setTitleMainText("我的技能")
                    .setTitleMainTextSize(17)
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            finish();

                        }
                    });
        }
    }


    @Override
    public void show() {
        //设置成功
        ToastUtil.showToast("设置成功");
        // Reloads after a status change so every switch image matches the server again.
        mPresenter.getMySkills(userId);

    }

    @Override
    public void showText() {
        //编辑成功
        ToastUtil.showToast("编辑成功");
        // Reloads after a description edit so the row shows the saved text.
        mPresenter.getMySkills(userId);
    }

    @Override
    public void getData(List<MySkillsBean.SkillListBean> bean) {

        // Null and empty both show the empty hint; an empty list also clears the old rows, and
        // any skill hides the hint.
        if (bean == null) {
            // A null list arrives when the reply had no skill list; the adapter is not touched, so
            // earlier rows stay.
            llHint.setVisibility(View.VISIBLE);
        } else if (bean.size() == 0) {
            llHint.setVisibility(View.VISIBLE);
            mAdapter.add(bean);
        } else {
            llHint.setVisibility(View.GONE);
            mAdapter.add(bean);
        }
    }

    /**
     * 重新获取数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen comes back to the foreground, for example after returning
        // from the skill detail page.
        mPresenter.getMySkills(userId);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog with fixed text on top of the base behaviour; hideProgress closes
        // it with finishDialog.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String errorMsg) {
        // Failures from the list load, the status change and the description edit all end here as
        // a toast.
        ToastUtil.showToast(errorMsg);
    }
}
