/*
 * Shows three security questions fetched through the presenter, lets the user swap any single
 * question for a new one, and submits the three question ids with their typed answers. The flow
 * starts in initViews: it attaches the view to the presenter, and initData then asks for three
 * questions. Replies arrive in finishQuestion, which fills all three slots from a three-item list
 * or one slot from a one-item list. The flag field, set by the change buttons beforehand, chooses
 * that one slot. When submission succeeds, finishUpload stores the returned attestation state and
 * estate data in SpUtils, opens the success page and closes this one.
 */
package com.fenvovio.mine.e05_identity.e05_03_problem.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.HoldQuestionBean;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.QuestionBean;
import com.fenvovio.mine.e05_identity.e05_03_problem.mvp.IdentityProblemContract;
import com.fenvovio.mine.e05_identity.e05_03_problem.mvp.IdentityProblemPersenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份验证-问题确认
 */
public class IdentityProblemActicity extends BaseMvpActivity<IdentityProblemPersenter>
        implements IdentityProblemContract.IdentityProblemView, View.OnClickListener {

    private static final String TAG = "IdentityProblemActicity";

    /**
     * Receives the title bar's status bar mode in initTitleBar; zero or below leads to a status
     * alpha of 102.
     */
    protected int type = 0;
    private TitleBarView titleBar;
    private TextView tvProblemOne;
    private TextView tvProblemTwo;
    private TextView tvProblemThree;
    private TextView tvChangeOne;
    private TextView tvChangeTwo;
    private TextView tvChangeThree;
    /* 三个问题答案 */
    private EditText etProblemOne;
    private EditText etProblemTwo;
    private EditText etProblemThree;
    /* 提交自我验证 */
    private TextView tvBtn;
    private TextView tv_communityName;
    private TextView tv_floor;
    private TextView tv_station;
    /* 自定义 标题栏 */
    private View view_back;
    private TextView tv_toolBar;
    private TextView view_menu;
    /**
     * Slot index (0, 1 or 2) that the next single-question reply fills; only the most recently
     * tapped change button counts.
     */
    private int flag = 0;
    /* 已经获得的问题id */
    private String mQuestionOneId = "";
    private String mQuestionTwoId = "";
    private String mQuestionThreeId = "";
    /**
     * Ids of the questions on screen, in slot order; it is passed to the presenter whenever one
     * replacement question is requested.
     */
    private List<String> listId = new ArrayList<>();
    private List<String> tempList = new ArrayList<>();
    private String estateId = "", estateName = "";
    /**
     * Stays -1 until finishUpload copies the attestation state from the server reply.
     */
    private int state = -1;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_problem_confirmation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view must be attached before initData sends the first request, because the
        // presenter's reply comes back through this view.
        mPresenter.attachView(this);
        titleBar = (TitleBarView) findViewById(R.id.titleBar_problem_confirmation);
        tvProblemOne = (TextView) findViewById(R.id.tv_problem_one);
        tvProblemTwo = (TextView) findViewById(R.id.tv_problem_two);
        tvProblemThree = (TextView) findViewById(R.id.tv_problem_three);
        tvChangeOne = (TextView) findViewById(R.id.tv_change_one);
        tvChangeTwo = (TextView) findViewById(R.id.tv_change_two);
        tvChangeThree = (TextView) findViewById(R.id.tv_change_three);

        etProblemOne = (EditText) findViewById(R.id.et_problem_one);
        etProblemTwo = (EditText) findViewById(R.id.et_problem_two);
        etProblemThree = (EditText) findViewById(R.id.et_problem_three);

        tvBtn = (TextView) findViewById(R.id.btn_submit);
        tv_communityName = (TextView) findViewById(R.id.tv_communityName);

        tv_floor = (TextView) findViewById(R.id.tv_floor);

        tv_station = (TextView) findViewById(R.id.tv_station);

        view_back = findViewById(R.id.view_back);
        tv_toolBar = (TextView) findViewById(R.id.tv_toolBar);
        view_menu = (TextView) findViewById(R.id.view_menu);

        // The submit button stays enabled at all times; whether the answers are filled in is
        // checked on click by hasContents.
        tvBtn.setEnabled(true);
        initData();
    }

    /**
     * 判断编辑框的时候有内容
     */
    private boolean hasContents() {
        // Trimming means whitespace-only answers count as empty, though uploadInfo later sends the
        // untrimmed text.
        String contentOne = etProblemOne.getText().toString().trim();
        if (contentOne.isEmpty()) {
            return false;
        }
        String contentTwo = etProblemTwo.getText().toString().trim();
        if (contentTwo.isEmpty()) {
            return false;
        }
        String contentThree = etProblemThree.getText().toString().trim();
        if (contentThree.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * View初始化相关数据
     */
    private void initData() {
        // These three labels come from intent extras; if an extra is absent, the label gets null.
        tv_communityName.setText(getIntent().getStringExtra("communityName"));
        tv_floor.setText(getIntent().getStringExtra("floor"));
        tv_station.setText(getIntent().getStringExtra("station"));
        /* 三个更换问题监听 */
        tvChangeOne.setOnClickListener(this);
        tvChangeTwo.setOnClickListener(this);
        tvChangeThree.setOnClickListener(this);
        /* 提交验证 */
        tvBtn.setOnClickListener(this);

        view_back.setOnClickListener(this);
        view_menu.setOnClickListener(this);
        // Asks for three questions; the reply goes to finishQuestion and takes its three-item
        // branch.
        mPresenter.getRequestion(3);
    }

    @Override
    public IdentityProblemPersenter initPresenter() {
        return new IdentityProblemPersenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each change button records its slot in flag, asks for one question while passing the
        // shown ids in listId, and clears that slot's answer, since the answer belonged to the old
        // question.
        if (id == R.id.tv_change_one) {
            flag = 0;
            mPresenter.getRequestions(1, listId);
            etProblemOne.setText("");
        } else if (id == R.id.tv_change_two) {
            flag = 1;
            mPresenter.getRequestions(1, listId);
            etProblemTwo.setText("");
        } else if (id == R.id.tv_change_three) {
            flag = 2;
            mPresenter.getRequestions(1, listId);
            etProblemThree.setText("");
        } else if (id == R.id.btn_submit) {
            if (hasContents()) {
                uploadInfo();
            } else {
                ToastUtil.showToast("请填写问题答案");
            }
        } else if (id == R.id.view_back) {

            finish();
        } else if (id == R.id.view_menu) {
            // Opens the about page by route path, with the title text and the web view type as
            // extras.
            Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
            postcard.withString("title", "关于");
            postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_7);
            postcard.navigation();
        }
    }

    /*初始化Titlebar*/
    private void initTitleBar() {
        // Returns early when the layout has no such title bar, so none of the styling below runs.
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) titleBar.setStatusAlpha(102);

        titleBar.setTitleMainText("身份验证").setTitleMainTextColor(Color.BLACK)
                .setTitleMainTextSize(18)
                .setRightText("关于")
                .setRightTextColor(Color.parseColor("#999999"))
                .setRightTextSize(14)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
                        postcard.withString("title", "关于");
                        postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_7);
                        postcard.navigation();
                    }
                })
                .setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 提交此信息给服务器
     */
    private void uploadInfo() {
        // Only the three answers are read here; the question ids were stored by finishQuestion.
        String contentOne = etProblemOne.getText().toString();
        String contentTwo = etProblemTwo.getText().toString();
        String contentThree = etProblemThree.getText().toString();
        mPresenter.uploadInfo(mQuestionOneId, contentOne, mQuestionTwoId, contentTwo, mQuestionThreeId, contentThree);
    }

    @Override
    public void finishQuestion(List<QuestionBean> beanList) {
        // Sizes other than 0, 1 or 3 fall through every branch, so the screen stays as it is.
        if (beanList.isEmpty()) {
            ToastUtil.showToast("获取数据异常");
        } else if (beanList.size() == 1) {
            String content = beanList.get(0).getQuestionContent();
            // Guards the remove/add below: with fewer than three entries, remove(2) would throw
            // IndexOutOfBoundsException.
            if (listId.size() < 3) {
                listId.clear();
                listId.add(mQuestionOneId);
                listId.add(mQuestionTwoId);
                listId.add(mQuestionThreeId);
            }
            if (flag == 0) {
                tvProblemOne.setText(content);
                mQuestionOneId = beanList.get(0).getQuestionId();
                // listId holds the ids on screen in slot order; removing then adding at the same
                // index swaps one id in place, so index 1 becomes the new id while 0 and 2 stay.
                // If the three-item reply has not filled listId yet, it is first rebuilt from the
                // current slot ids.
                listId.remove(0);
                listId.add(0, mQuestionOneId);
            }
            if (flag == 1) {
                tvProblemTwo.setText(content);
                mQuestionTwoId = beanList.get(0).getQuestionId();
                listId.remove(1);
                listId.add(1, mQuestionTwoId);
            }
            if (flag == 2) {
                tvProblemThree.setText(content);
                mQuestionThreeId = beanList.get(0).getQuestionId();
                listId.remove(2);
                listId.add(2, mQuestionThreeId);
            }
        } else if (beanList.size() == 3) {
            // Rebuilds listId from the three new ids so it matches the slots; for example, ids a,
            // b, c fill slots 0, 1, 2 in that order.
            listId.clear();
            for (QuestionBean bean : beanList) {
                listId.add(bean.getQuestionId());
            }
            String contentOne = beanList.get(0).getQuestionContent();
            mQuestionOneId = beanList.get(0).getQuestionId();
            tvProblemOne.setText(contentOne);
            String contentTwo = beanList.get(1).getQuestionContent();
            mQuestionTwoId = beanList.get(1).getQuestionId();
            tvProblemTwo.setText(contentTwo);
            String contentThree = beanList.get(2).getQuestionContent();
            mQuestionThreeId = beanList.get(2).getQuestionId();
            tvProblemThree.setText(contentThree);
        }
    }

    @Override
    public void finishUpload(HoldQuestionBean bean) {
        // getAttestation() is dereferenced three times with no null check, so the reply must carry
        // an attestation.
        estateId = bean.getAttestation().getEstateId();
        estateName = bean.getAttestation().getEstateName();
        state = bean.getAttestation().getState();
        // Stored under the keys state, estateId and estateName for later screens to read.
        SpUtils.put("state", state);
        SpUtils.put("estateId", estateId);
        SpUtils.put("estateName", estateName);
        /*跳转到身份验证成功页面*/
        ARouter.getInstance().build("/e05/04/IdentitySuccessActivity").navigation(this);
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        // Runs the base class behaviour first, then shows this screen's loading dialog;
        // hideProgress below tears it down the same way.
        super.showProgress();
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
