/*
 * Screen for editing one work field of the owner contact, chosen by the fromType extra: 1
 * profession, 2 field of expertise, 3 employer, 4 job title. initViews builds the title bar with
 * its save button, finds the views, attaches text watchers, then reads the extras to set the
 * title, show only the matching section and prefill it. Each edit runs changeBtn, which enables
 * save only while the visible field holds non-blank text or, for profession, a chosen workId.
 * Saving sends fromType as operateType to EditConnectionPresenter, and success closes the screen
 * with RESULT_OK. Profession choices come from getWorkAndHot and are picked in a TwoLevelDialog.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialog;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialogBean;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.bean.EditBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.mvp.EditConnectionContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.mvp.EditConnectionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主联络人
 */
public class EditConnectionActivity extends BaseMvpActivity<EditConnectionPresenter> implements
        EditConnectionContract.EditConnectionView, View.OnClickListener {
    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or less makes it
     * set a status alpha.
     */
    protected int type = 0;
    private TitleBarView titleBar_edit_info;
    private String title = "";
    private LinearLayout ll_company;
    private ClearEditText et_clear_company;
    private LinearLayout ll_job;
    private ClearEditText et_clear_job;
    private RelativeLayout rl_profession;
    private TextView tv_profession;
    private RelativeLayout rl_describe;
    private EditText et_content_describe;
    private TextView tv_text_count;
    private Button btn_save;
    /**
     * Which field this screen edits, from the fromType extra; it selects the title, the visible
     * section, the save validation and the operateType that is sent.
     */
    private int fType;
    /**
     * Starts as the prefill text from the content extra; initNet overwrites it with the trimmed
     * text being saved for types 2 to 4.
     */
    private String content = "";
    /**
     * Id of the chosen profession, set from the workId extra or from a dialog pick; while it is
     * empty, save stays disabled and initNet refuses to send for type 1.
     */
    private String workId = "";
    /**
     * Profession tree from getWorkAndHot; it stays empty until a non-empty list arrives, and
     * choiceTypeDialog does nothing while it is empty.
     */
    private List<EditBean.WorkListBean> workList = new ArrayList<>();
    /**
     * Dialog selection indices: element 0 indexes workList and element 1 indexes that category's
     * kind2List.
     */
    private int[] posType = {0,0};

    @Override
    public EditConnectionPresenter initPresenter() {
        return new EditConnectionPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a15_04_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: changeBtn styles btn_save, which initTitleBar creates, and the setText
        // calls in initData fire the watchers added by initListener, so the title bar, views and
        // watchers must exist before data is loaded.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    /**
     * 返回键时设置需要刷新数据的结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             * -1 代表需要刷新
             * 0 代表不刷新
             */
            setResult(RESULT_OK);
            // Returning true consumes the back key, so the default back handling does not also run
            // after the screen is closed here.
            AppManager.getAppManager().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds the base library's loading dialog to the base behavior; hideProgress closes it, and
        // the presenter pairs the two around each request.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    private void initListener() {
        et_clear_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtn(et_clear_company);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_clear_job.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtn(et_clear_job);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_content_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The counter shows the trimmed length over 300: typing "  abc " shows 3/300, and
                // whitespace-only text shows 0/300.
                if (s.toString().trim().isEmpty()) {
                    tv_text_count.setText("0/" + 300);
                } else {
                    tv_text_count.setText(String.format("%s/" + 300, s.toString().trim().length()));
                }
                // Each change also re-evaluates the save button against the expertise field.
                changeBtn(et_content_describe);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {
        // A missing extra gives 0, which matches no case below: the title becomes empty, no
        // section visibility is changed, and nothing is prefilled.
        fType = getIntent().getIntExtra("fromType", 0);
        content = getIntent().getStringExtra("content");
        getTitle(fType);
        setType(fType);
        if (fType == 1) {
            // workId is read only when editing profession; without the extra it stays empty and
            // save stays disabled until a dialog pick.
            if (getIntent().hasExtra("workId")) {
                workId = getIntent().getStringExtra("workId");
            }
            changeBtn(tv_profession);
            tv_profession.setText(content);
            //初始化职业选择数据
            initNetChoice();
        } else if (fType == 2) {
            // Setting the text fires the watcher, which updates the counter and button;
            // setSelection then puts the cursor after the prefilled text.
            et_content_describe.setText(content);
            et_content_describe.setSelection(content.length());
            changeBtn(et_content_describe);
        } else if (fType == 3) {
            et_clear_company.setText(content);
            et_clear_company.setSelection(content.length());
            changeBtn(et_clear_company);
        } else if (fType == 4) {
            et_clear_job.setText(content);
            et_clear_job.setSelection(content.length());
            changeBtn(et_clear_job);
        }
    }

    private void getTitle(int fromType) {
        switch (fromType) {
            case 1:
                title = "我的职业";
                break;
            case 2:
                title = "擅长领域";
                break;
            case 3:
                title = "工作单位";
                break;
            case 4:
                title = "职务";
                break;
            default:
                title = "";
                break;
        }
        // Runs after initTitleBar has set the empty initial title, so this replaces it with the
        // title for fromType.
        titleBar_edit_info.setTitleMainText(title);
    }

    /**
     * 设置不同type的view
     *
     * @param fromType
     */
    private void setType(int fromType) {
        // For types 1 to 4 exactly one of the four sections is made visible; any other value
        // leaves the visibility the layout defines.
        switch (fromType) {
            case 1:
                rl_profession.setVisibility(View.VISIBLE);
                ll_company.setVisibility(View.GONE);
                ll_job.setVisibility(View.GONE);
                rl_describe.setVisibility(View.GONE);
                break;
            case 2:
                ll_company.setVisibility(View.GONE);
                ll_job.setVisibility(View.GONE);
                rl_profession.setVisibility(View.GONE);
                rl_describe.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_company.setVisibility(View.VISIBLE);
                ll_job.setVisibility(View.GONE);
                rl_profession.setVisibility(View.GONE);
                rl_describe.setVisibility(View.GONE);
                break;
            case 4:
                ll_company.setVisibility(View.GONE);
                ll_job.setVisibility(View.VISIBLE);
                rl_profession.setVisibility(View.GONE);
                rl_describe.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    private void initUI() {
        ll_company = findViewById(R.id.ll_company);
        et_clear_company = findViewById(R.id.et_clear_company);
        ll_job = findViewById(R.id.ll_job);
        et_clear_job = findViewById(R.id.et_clear_job);
        rl_profession = findViewById(R.id.rl_profession);
        tv_profession = findViewById(R.id.tv_profession);
        rl_describe = findViewById(R.id.rl_describe);
        et_content_describe = findViewById(R.id.et_content_describe);
        tv_text_count = findViewById(R.id.tv_text_count);

        // Only the profession row gets a click listener here; btn_save gets one in initTitleBar,
        // and both go to onClick.
        rl_profession.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks that MultiClickUtil reports as repeated are dropped, so a quick double tap cannot
        // open two dialogs or send two saves.
        if (MultiClickUtil.isMultiClick()) return;
        int id = v.getId();
        if (id == R.id.rl_profession) {
            //职业
            choiceTypeDialog();
        } else if (id == R.id.btn_save) {
            //保存
            initNet(fType);
        }
    }

    private void initTitleBar() {
        titleBar_edit_info = findViewById(R.id.titleBar_edit_info);
        if (null == titleBar_edit_info) return;
        type = titleBar_edit_info.getStatusBarModeType();
        if (type <= 0) {
            titleBar_edit_info.setStatusAlpha(102);
        }
        // The save button comes from a separate layout inflated here and mounted as the title
        // bar's right action, so it is found through inflate rather than through the activity's
        // own findViewById.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_action_a15_04, null, false);
        btn_save = inflate.findViewById(R.id.btn_save);
        btn_save.setText("完成");
        titleBar_edit_info.setTitleMainText(title).setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left arrow hides the keyboard and closes with RESULT_OK, the same
                        // way the back key does.
                        KeyboardUtils.HideKeyboard(view);
                        setResult(RESULT_OK);
                        AppManager.getAppManager().finishActivity(EditConnectionActivity.this);
                    }
                })
                .addRightAction(titleBar_edit_info.new ViewAction(inflate));
        btn_save.setOnClickListener(this);
    }

    private void initNet(int type) {
        // Connectivity is checked before any validation, so with no network only the network toast
        // shows and nothing is sent.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // fType is passed as operateType, and only the argument the presenter reads for that type
        // is filled; the others are empty strings. For example, type 4 with "  Manager " sends
        // jobName "Manager".
        if (type == 1) {
            //职业
            if (TextUtils.isEmpty(workId)) {
                ToastUtil.showToast("职业不能为空");
            } else {
                mPresenter.editorConne(fType, workId, "", "", "");
            }
        } else if (type == 2) {
            // Text is trimmed before the empty check, so whitespace-only input is rejected with a
            // toast and no request is made.
            content = et_content_describe.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("擅长内容不能为空");
            } else {
                mPresenter.editorConne(fType, "", content, "", "");
            }
        } else if (type == 3) {
            content = et_clear_company.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("单位不能为空");
            } else {
                mPresenter.editorConne(fType, "", "", content, "");
            }
        }else if (type == 4) {
            content = et_clear_job.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("职务不能为空");
            } else {
                mPresenter.editorConne(fType, "", "", "", content);
            }
        }
    }

    /**
     * 修改业主联络人工作信息 回调
     */
    @Override
    public void editorConne() {
        // Success shows a toast, sets RESULT_OK and closes the screen through AppManager.
        ToastUtil.showToast("编辑成功");
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * 修改业主联络人工作信息 回调
     *
     * @param code
     * @param msg
     */
    @Override
    public void editorConneError(int code, String msg) {
        // Failure only shows the server message; the screen stays open so the user can retry.
        ToastUtil.showToast(msg);
    }

    /**
     * Called only from initData when editing profession; without a network only a toast is shown
     * and workList stays empty, so the profession row will not open the dialog.
     */
    private void initNetChoice() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
        } else {
            //职业列表
            mPresenter.getWorkAndHot();
        }
    }

    /**
     * 获取业主联络人工作职业联想词
     */
    @Override
    public void getWorkAndHot(EditBean bean) {
        // A null bean, or a null or empty workList, leaves the current workList unchanged.
        if (null == bean) return;
        if (null != bean.getWorkList() && bean.getWorkList().size() > 0) {
            workList = bean.getWorkList();
        }
    }


    /**
     * 获取业主联络人工作职业联想词 回调
     *
     * @param code
     * @param msg
     */
    @Override
    public void getWorkAndHotError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    private void choiceTypeDialog() {
        // Nothing happens until getWorkAndHot has stored a non-empty list.
        if (workList.isEmpty()) return;
        //每次进行缓存之前先清除一下上次的数据
        posType[0] = 0;
        posType[1] = 0;
        // Resetting to 0,0 means setData receives the first category and entry each time rather
        // than the previous pick.
        TwoLevelDialog.Builder builder = new TwoLevelDialog.Builder(this);
        builder.setData(convertData(workList), posType)
                .setTitle("职业选择")
                .create()
                .show();
        builder.setOnDataSelectedListener(new TwoLevelDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(int firstPosition, int secondPosition) {
                // convertData keeps workList's order at both levels, so the dialog positions index
                // straight back into the source lists: firstPosition 1 and secondPosition 2 read
                // workList.get(1).getKind2List().get(2).
                posType[0] = firstPosition;
                posType[1] = secondPosition;
                workId = workList.get(posType[0]).getKind2List().get(posType[1]).getWorkId();
                tv_profession.setText(workList.get(posType[0]).getKind2List().get(posType[1]).getKind2Name());
                // workId is now non-empty and the label holds the chosen name, so changeBtn
                // normally enables save.
                changeBtn(tv_profession);
            }
        });
    }

    /**
     * 将数据转化为两级选择弹窗的数据
     *
     * @param workList
     * @return
     */
    private List<TwoLevelDialogBean> convertData(List<EditBean.WorkListBean> workList) {
        // Builds one TwoLevelDialogBean per category in list order. firstId and firstName come
        // from kind1 and kind1Name, and there is one SecondLevel per kind2 entry carrying workId
        // and kind2Name. An empty input gives an empty list.
        List<TwoLevelDialogBean> dataBeans = new ArrayList<>();
        for (EditBean.WorkListBean bean : workList) {
            TwoLevelDialogBean dataBean = new TwoLevelDialogBean();
            List<TwoLevelDialogBean.SecondLevel> secondLevels = new ArrayList<>();
            for (EditBean.WorkListBean.Kind2ListBean kind2Bean : bean.getKind2List()) {
                // SecondLevel is an inner class, so each one is created through its owning
                // dataBean.
                TwoLevelDialogBean.SecondLevel secondLevel = dataBean.new SecondLevel();
                secondLevel.secondId = kind2Bean.getWorkId();
                secondLevel.secondName = kind2Bean.getKind2Name();
                secondLevels.add(secondLevel);
            }
            dataBean.secondLevel = secondLevels;
            dataBean.firstId = bean.getKind1();
            dataBean.firstName = bean.getKind1Name();
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    /**
     * Switches the save button between disabled with grey text on the grey drawable and enabled
     * with white text on the orange drawable, judged by the field named by the view's id. Ids
     * other than the four listed leave the button unchanged.
     */
    private void changeBtn(View view) {
        int id = view.getId();
        if (id == R.id.et_clear_company) {
            if (TextUtils.isEmpty(et_clear_company.getText().toString().trim())) {
                btn_save.setEnabled(false);
                btn_save.setTextColor(Color.parseColor("#BCBCBC"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_04_button_gray_shape);
            } else {
                btn_save.setEnabled(true);
                btn_save.setTextColor(Color.parseColor("#FFFFFF"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_btn_orange_shape2);
            }
        } else if (id == R.id.et_clear_job) {
            if (TextUtils.isEmpty(et_clear_job.getText().toString().trim())) {
                btn_save.setEnabled(false);
                btn_save.setTextColor(Color.parseColor("#BCBCBC"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_04_button_gray_shape);
            } else {
                btn_save.setEnabled(true);
                btn_save.setTextColor(Color.parseColor("#FFFFFF"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_btn_orange_shape2);
            }
        } else if (id == R.id.et_content_describe) {
            if (TextUtils.isEmpty(et_content_describe.getText().toString().trim())) {
                btn_save.setEnabled(false);
                btn_save.setTextColor(Color.parseColor("#BCBCBC"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_04_button_gray_shape);
            } else {
                btn_save.setEnabled(true);
                btn_save.setTextColor(Color.parseColor("#FFFFFF"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_btn_orange_shape2);
            }
        } else if (id == R.id.tv_profession) {
            // Profession counts as chosen only when workId is non-empty and the label is not the
            // literal prompt text, so an id paired with the prompt label still keeps save
            // disabled.
            if (TextUtils.isEmpty(workId) || "请选择".equals(tv_profession.getText().toString())) {
                btn_save.setEnabled(false);
                btn_save.setTextColor(Color.parseColor("#BCBCBC"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_04_button_gray_shape);
            } else {
                btn_save.setEnabled(true);
                btn_save.setTextColor(Color.parseColor("#FFFFFF"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_btn_orange_shape2);
            }
        }
    }
}
