/*
 * Shows a circle's notable members in four lists (managers, contribution ranking, top posters and
 * a rich list) and lets the current user follow or unfollow them, apply to manage, or relieve or
 * give up management. The circle id and innate flag come from the launching intent; initViews
 * binds views, listeners and adapters, then asks the presenter to load. Presenter callbacks fill
 * the adapters, and each successful apply, relieve or follow action reloads the same circle
 * through circlePeople(circleId). Which bottom menu opens depends on the current user, the circle
 * owner (the first manager returned) and the tapped user, whose id is kept in tempUserId for the
 * menu options to read.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.adapter.GetLikeAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.adapter.ManagerAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.adapter.PostAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.adapter.SetLikeAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.CirclePeople;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.mvp.CirclePeopleContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.mvp.CirclePeoplePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈内名人
 */
@Route(path = "/a04/05/ui/CirclePeopleActivity")
public class CirclePeopleActivity extends BaseMvpActivity<CirclePeoplePresenter> implements CirclePeopleContract.CirclePeopleView {

    //  管理员Id集合
    public static List<String> list = new ArrayList<>();

    private TitleBarView toolbar_circle_people;

    private TextView tv_manager_num;

    private RecyclerView rl_mannager;

    private LinearLayout ll_applay;

    private RecyclerView rl_contribution;

    private RecyclerView rl_talent;

    private RecyclerView rl_favor;

    private ManagerAdapter managerAdapter;

    private PostAdapter postAdapter;

    private GetLikeAdapter getLikeAdapter;

    private SetLikeAdapter setLikeAdapter;

    /**
     * Status bar mode reported by the title bar, read once in initTitleBar.
     */
    protected int type;

    /**
     * Replaced in initData by the intent extra, which can be null when the extra is absent; the
     * load is skipped in that case.
     */
    private String circleId = "";

    private LinearLayout ll_title_mannager;

    private View view_layout;

    private RelativeLayout rl_layout_mannager;

    private View view_layout2;

    //  是否天生的圈子
    private int mInnate = 0;

    /**
     * Id of the manager row whose menu was last opened; the dialog option callbacks read it when
     * tapped, not when the dialog is built.
     */
    private String tempUserId = "";

    /**
     * Read once when the activity object is constructed, so a login change during this screen's
     * life is not seen here; an empty string stands for no stored id.
     */
    private String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");

    //  圈主Id，第一个展示的就是圈主
    private String circleUserId = "";

    @Override
    public CirclePeoplePresenter initPresenter() {
        return new CirclePeoplePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_05_circle_people;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // 初始化标题栏
        initTitleBar();

        // 初始化UI
        initUI();

        // 初始化监听
        initListener();

        // 初始化数据
        initData();
    }

    // 初始化标题栏
    private void initTitleBar() {

        // The title bar is optional in the layout, so all setup is guarded by the null check.
        toolbar_circle_people = (TitleBarView) findViewById(R.id.toolbar_circle_people);
        if (toolbar_circle_people != null) {
            type = toolbar_circle_people.getStatusBarModeType();
            // Only non-positive mode types get a fixed status alpha of 102; other modes keep the
            // title bar's own setting.
            if (type <= 0) {
                toolbar_circle_people.setStatusAlpha(102);
            }

            // The left arrow closes this screen by finishing the activity.
            toolbar_circle_people.setTitleMainText("圈内名人")
                    .setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    // 初始化UI
    private void initUI() {

        // initUI must run before initListener and initData, because both dereference these fields
        // and would throw on null otherwise.
        tv_manager_num = (TextView) findViewById(R.id.tv_manager_num);
        rl_mannager = (RecyclerView) findViewById(R.id.rl_mannager);
        ll_applay = (LinearLayout) findViewById(R.id.ll_applay);
        rl_contribution = (RecyclerView) findViewById(R.id.rl_contribution);
        rl_talent = (RecyclerView) findViewById(R.id.rl_talent);
        rl_favor = (RecyclerView) findViewById(R.id.rl_favor);
        ll_title_mannager = (LinearLayout) findViewById(R.id.ll_title_mannager);
        view_layout = findViewById(R.id.view_layout);
        rl_layout_mannager = (RelativeLayout) findViewById(R.id.rl_layout_mannager);
        view_layout2 = findViewById(R.id.view_layout2);
    }

    // 初始化监听
    private void initListener() {

        //申请管理按钮
        ll_applay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请管理
                applyManager();
            }
        });
    }

    // 初始化数据
    private void initData() {

        // 获取圈子Id
        circleId = getIntent().getStringExtra("circleId");
        // 获取是否天生的圈子
        mInnate = getIntent().getIntExtra("innate", 0);

        // 根据是否天生的圈子显示管理员区域
        viewVisible(mInnate);

        // 管理员
        managerAdapter = new ManagerAdapter(this);
        // Every list uses a vertical LinearLayoutManager, one adapter per RecyclerView.
        rl_mannager.setLayoutManager(new LinearLayoutManager(this));
        rl_mannager.setAdapter(managerAdapter);
        managerAdapter.setOnBtnClickListener(new ManagerAdapter.ManagerBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String userId, int isManager) {
                // Each follow button checks connectivity first; when offline only a toast is shown
                // and nothing is sent.
                if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // 设置关注状态
                    mPresenter.setAttetionStatus(userId);
                }
            }

            @Override
            public void onPointBtnClick(View view, int position, String userIds, int isManager, int link) {
                // Stored before any dialog opens, because the dialog options run later and take
                // the target user from this field.
                tempUserId = userIds;

                // 如果自己的圈子，可以解除管理权限
                if (circleUserId.equals(userId)) {
                    // Branch order matters: when the current user owns the circle, the owner menu
                    // (relieve plus follow toggle) wins even for their own row.
                    openOwnDialog(link);
                } else if (userId.equals(userIds) && isManager == 1) {
                    // A non-owner who tapped their own row and is a manager (isManager == 1) gets
                    // the give-up menu, which relieves tempUserId, here equal to their own id.
                    openOtherDialog();
                } else {
                    // Any other case, such as a non-owner tapping someone else, gets only the
                    // follow toggle; link picks its label.
                    openThreeDialog(link);
                }

            }
        });

        // 历史贡献榜
        postAdapter = new PostAdapter(this);
        rl_contribution.setLayoutManager(new LinearLayoutManager(this));
        rl_contribution.setAdapter(postAdapter);
        postAdapter.setOnBtnClickListener(new PostAdapter.PostBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String userId) {
                if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // 设置关注状态
                    mPresenter.setAttetionStatus(userId);
                }
            }
        });

        // 发帖大牛
        getLikeAdapter = new GetLikeAdapter(this);
        rl_talent.setLayoutManager(new LinearLayoutManager(this));
        rl_talent.setAdapter(getLikeAdapter);
        getLikeAdapter.setOnBtnClickListener(new GetLikeAdapter.GetLikeBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String userId) {
                if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // 设置关注状态
                    mPresenter.setAttetionStatus(userId);
                }
            }
        });

        // 土豪圈
        setLikeAdapter = new SetLikeAdapter(this);
        rl_favor.setLayoutManager(new LinearLayoutManager(this));
        rl_favor.setAdapter(setLikeAdapter);
        setLikeAdapter.setOnBtnClickListener(new SetLikeAdapter.SetLikeBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String userId) {
                if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {

                    // 设置关注状态
                    mPresenter.setAttetionStatus(userId);
                }
            }
        });

        // 是否有网络
        if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
            // The first load runs only when online and a circle id is present; neither failure
            // path retries later from this class.
            ToastUtil.showToast("网络不可用");
        } else {
            if (!TextUtils.isEmpty(circleId)) {
                // The result arrives in showCirclePeople or showCirclePeopleError.
                mPresenter.circlePeople(circleId);
            }
        }
    }

    // 圈内名人
    @Override
    public void showCirclePeople(CirclePeople circlePeople) {
        // A null result is ignored and leaves the screen unchanged.
        if (circlePeople != null) {
            // The static id list is emptied before refilling, so it mirrors only the latest load;
            // being static, it is shared by every instance of this class.
            if (list.size() > 0) {
                list.clear();
            }

            // 管理员
            if (circlePeople.getManagerList() != null && circlePeople.getManagerList().size() > 0) {
                // The manager count appears in full-width parentheses, for example three managers
                // gives "（3）".
                tv_manager_num.setText("（" + circlePeople.getManagerList().size() + "）");
                managerAdapter.setData(circlePeople.getManagerList());

                // 管理员集合
                int len = circlePeople.getManagerList().size();
                // Collects every manager id in response order, so the first entry is the owner's
                // id.
                for (int i = 0; i < len; i++) {
                    String id = circlePeople.getManagerList().get(i).getUserId();
                    list.add(id);
                }

                // 圈主
                circleUserId = circlePeople.getManagerList().get(0).getUserId();
                // The apply entry is hidden for current managers and for created circles (innate
                // 0); for example innate 1 with managers [A, B] and current user C makes it
                // visible.
                if (list.contains(userId) || mInnate == 0) {
                    ll_applay.setVisibility(View.GONE);
                } else {
                    ll_applay.setVisibility(View.VISIBLE);
                }
            }

            // 历史贡献榜
            if (circlePeople.getContributeList() != null && circlePeople.getContributeList().size() > 0) {
                // A null or empty list skips setData, so this adapter is not called and keeps
                // whatever it already holds.
                postAdapter.setData(circlePeople.getContributeList());
            }

            // 发帖大牛
            if (circlePeople.getBigList() != null && circlePeople.getBigList().size() > 0) {
                getLikeAdapter.setData(circlePeople.getBigList());
            }

            // 土豪圈
            if (circlePeople.getRichList() != null && circlePeople.getRichList().size() > 0) {
                setLikeAdapter.setData(circlePeople.getRichList());
            }

        }
    }

    @Override
    public void showCirclePeopleError(int code, String msg) {
        // Load errors are only shown as a toast; the lists are not cleared.
        ToastUtil.showToast(msg);
    }

    // 申请属于管理员
    @Override
    public void showApplyManage() {
        // Only the manager adapter is cleared before the reload, since the other lists are
        // unaffected by a manager application.
        ToastUtil.showToast("申请成功");
        managerAdapter.clearData();
        mPresenter.circlePeople(circleId);
    }

    @Override
    public void showApplyManageError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    // 转让圈子
    @Override
    public void showTransferCircle() {
        // A successful transfer only shows a toast; unlike the other actions it triggers no
        // reload.
        ToastUtil.showToast("转让成功");
    }

    @Override
    public void showTransferCircleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    // 解除属于管理员
    @Override
    public void showRelieveManage() {
        ToastUtil.showToast("解除成功");
        // Reloads without clearing any adapter first, so the refreshed manager data goes straight
        // to setData.
        mPresenter.circlePeople(circleId);
    }

    @Override
    public void showRelieveManageError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    // 设置关注状态
    @Override
    public void showSetAttetionStatus(AttentionStatus attentionStatus) {
        // A null status is ignored, so no reload happens.
        if (attentionStatus != null) {

            // 是否有网络
            if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                ToastUtil.showToast("网络不可用");
            } else {
                // 清空数据集
                managerAdapter.clearData();
                postAdapter.clearData();
                getLikeAdapter.clearData();
                setLikeAdapter.clearData();

                mPresenter.circlePeople(circleId);
            }
        }
    }

    @Override
    public void showSetAttetionStatusError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Pairs with hideProgress: the presenter's progress calls open and close this loading
        // dialog around each request.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    // 自己的圈子
    public void openOwnDialog(int pType) {
        // The keyboard is hidden first so the bottom menu is not covered.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());

        String title;
        // pType 0 means the tapped user is not followed yet, so the option reads follow; any other
        // value labels it unfollow.
        if (pType == 0) {
            title = "关注";
        } else {
            title = "取消关注";
        }
        // Owner menu: the first option relieves tempUserId of management, with the result in
        // showRelieveManage; the second toggles follow on the same user.
        new BottomDialog.Builder(this).
                addOption("解除管理权限", 0xFF000000, new BottomDialog.OnOptionClickListener() {

                    @Override
                    public void onOptionClick() {
                        if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                            ToastUtil.showToast("网络不可用");
                        } else {
                            // 解除属于管理员
                            mPresenter.relieveManage(circleId, tempUserId);
                        }
                    }
                }).addOption(title, 0xFF000000, new BottomDialog.OnOptionClickListener() {

            @Override
            public void onOptionClick() {
                if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {

                    // 设置关注状态
                    mPresenter.setAttetionStatus(tempUserId);
                }

            }
        }).create().show();
    }

    // 其他成员
    public void openThreeDialog(int pType) {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());

        String title;
        if (pType == 0) {
            title = "关注";
        } else {
            title = "取消关注";
        }
        // Single follow toggle; this option calls the presenter directly, without the connectivity
        // check the other menus make.
        new BottomDialog.Builder(this).addOption(title, 0xFF000000, new BottomDialog.OnOptionClickListener() {

            @Override
            public void onOptionClick() {

                // 设置关注状态
                mPresenter.setAttetionStatus(tempUserId);
            }
        }).create().show();
    }

    // 自己是别人圈子的管理员
    public void openOtherDialog() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        // The only option relieves tempUserId, which this path reaches only when it equals the
        // current user, so the user gives up their own role.
        new BottomDialog.Builder(this).

                addOption("放弃管理权限", 0xFF000000, new BottomDialog.OnOptionClickListener() {

                    @Override
                    public void onOptionClick() {
                        if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                            ToastUtil.showToast("网络不可用");
                        } else {
                            // 解除属于管理员
                            mPresenter.relieveManage(circleId, tempUserId);
                        }
                    }
                }).create().show();
    }

    // 申请管理员
    public void applyManager() {
        // Builds the application form from a layout; convertView wires its views each time the
        // dialog builds its content.
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_dialog_apply_manager)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        final EditText et_content = (EditText) holder.getView(R.id.et_content);
                        final TextView cancel = (TextView) holder.getView(R.id.cancel);
                        final TextView submit = (TextView) holder.getView(R.id.submit);
                        final TextView tv_text_count = (TextView) holder.getView(R.id.tv_text_count);
                        // Tapping the field makes it focusable again and opens the keyboard
                        // explicitly.
                        et_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et_content.setFocusable(true);
                                et_content.setFocusableInTouchMode(true);
                                et_content.requestFocus();
                                KeyboardUtils.ShowKeyboard(et_content);
                            }
                        });

                        et_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The counter uses the trimmed length, so "  abc " shows "3/40"
                                // and whitespace-only text shows "0/40"; this watcher only
                                // displays the count and does not limit input.
                                if (s.toString().trim().isEmpty()) {
                                    tv_text_count.setText("0/40");
                                } else {
                                    tv_text_count.setText(String.format("%s/40", s.toString().trim().length()));
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // On submit the keyboard is hidden, then connectivity and then the trimmed
                        // reason are checked; the dialog stays open on either failure so the text
                        // is kept.
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KeyboardUtils.HideKeyboard(v);
                                String content = et_content.getText().toString().trim();
                                if (!NetUtils.isConnected(CirclePeopleActivity.this)) {
                                    ToastUtil.showToast("网络不可用");

                                } else if (TextUtils.isEmpty(content)) {
                                    ToastUtil.showToast("申请理由不能为空");
                                } else {

                                    // 申请理由不为空
                                    mPresenter.applyManage(circleId, content);
                                    // Dismissed right after the request is sent, before its
                                    // result; success reloads through showApplyManage.
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setWidth(290)
                .setHeight(200)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    // 是否是自己的圈子
    public void isOwn(String toUserId) {

        // 当前用户Id
        String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        // Reads the id from preferences again rather than using the field, and does nothing when
        // it is empty; a match hides the apply entry.
        if (!TextUtils.isEmpty(userId)) {
            if (userId.equals(toUserId)) {
                ll_applay.setVisibility(View.GONE);
            }
        }
    }

    // 是否显示
    private void viewVisible(int innate) {
        // innate 0 marks a created circle: the whole manager section and the apply entry are
        // hidden.
        if (innate == 0) {
            // 创建的圈子,没有管理员标题和管理员列表
            ll_title_mannager.setVisibility(View.GONE);
            view_layout.setVisibility(View.GONE);
            rl_layout_mannager.setVisibility(View.GONE);
            rl_mannager.setVisibility(View.GONE);
            view_layout2.setVisibility(View.GONE);

            // 申请管理
            ll_applay.setVisibility(View.GONE);
        } else {
            // Innate circles show the section and the apply entry at first; showCirclePeople may
            // hide the entry again once the manager list arrives.
            ll_title_mannager.setVisibility(View.VISIBLE);
            view_layout.setVisibility(View.VISIBLE);
            rl_layout_mannager.setVisibility(View.VISIBLE);
            rl_mannager.setVisibility(View.VISIBLE);
            view_layout2.setVisibility(View.VISIBLE);

            // 申请管理
            ll_applay.setVisibility(View.VISIBLE);
        }
    }
}
