package com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.adapter.RedRankAdapter;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.FlowersNum;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.RedRank;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.mvp.RedRankContract;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.mvp.RedRankPresenter;

/**
 * 红花排行
 */
public class RedRankActivity extends BaseMvpActivity<RedRankPresenter> implements RedRankContract.RedRankView {
    //Toolbar
    private TitleBarView toolbar_red_rank;
    //用户头像
    private CircleImageView iv_head_img;
    //排名等级图标
    private ImageView iv_level;
    //红花排名
    private TextView tv_rank;
    //红花数量
    private TextView tv_total;
    //红花排行列表
    private RecyclerView rv_red_rank;
    //赠送红花弹出框
    private Dialog redflowerDialog;
    //红花排行适配器
    private RedRankAdapter redRankAdapter;
    //赠送红花弹出框布局
    private View redflowerBottomView;
    //一朵红花布局
    private LinearLayout ll_flower_one;
    //三朵红花布局
    private LinearLayout ll_flower_two;
    //五朵红花布局
    private LinearLayout ll_flower_three;
    //十朵红花布局
    private LinearLayout ll_flower_four;
    //手机状态栏模式类型
    protected int type = 0;
    //我的红花数
    private int flowerNum = 0;
    //选中的红花数
    private int checkedNum = 0;
    //接收人Id
    private String toUserId = "";
    //接收人姓名
    private String toUserName = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_red_rank;
    }

    @Override
    public RedRankPresenter initPresenter() {
        return new RedRankPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initData();
    }

    /**
     * 初始化Toolbar
     */
    private void initTitleBar() {
        toolbar_red_rank = findViewById(R.id.toolbar_red_rank);
        if (toolbar_red_rank == null) {
            return;
        }
        type = toolbar_red_rank.getStatusBarModeType();
        // A non-positive mode type gets a translucent status bar; alpha 102 is out of 255.
        if (type <=  0) {
            toolbar_red_rank.setStatusAlpha(102);
        }
        toolbar_red_rank.setLeftTextDrawable(R.drawable.neighborhoodlife_back_white)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 初始化UI
     */
    private void initUI(){
        rv_red_rank = findViewById(R.id.rv_red_rank);
        iv_head_img = findViewById(R.id.iv_head_img);
        iv_level = findViewById(R.id.iv_level);
        tv_rank = findViewById(R.id.tv_rank);
        tv_total = findViewById(R.id.tv_total);
    }

    /**
     * 初始化红花排行列表数据
     */
    private void initData() {
        // When offline, neither request is made and the RecyclerView gets no layout manager or
        // adapter, so the list stays empty and a later showRedRank would hit a null adapter.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Both requests are sent before the adapter is created; a response handled before it is
        // assigned would find redRankAdapter null.
        mPresenter.getRedRank();
        mPresenter.getMyRedNum();
        rv_red_rank.setLayoutManager(new LinearLayoutManager(this));
        redRankAdapter = new RedRankAdapter(this);
        rv_red_rank.setAdapter(redRankAdapter);
        //送花
        redRankAdapter.setOnBtnClickListener(new RedRankAdapter.RedRankBtnClickListener() {
            @Override
            public void giveBtn(View v, int position, String requestId, String name) {
                toUserId = requestId;
                toUserName = name;
                openBottomDialog();
            }
        });
        //查看用户赠送详情
        redRankAdapter.setOnItemClickListener(new RedRankAdapter.RedRankItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String userId) {
                Postcard postcard = ARouter.getInstance().build("/a07/02/ui/RedDetailsActivity");
                postcard.withString("userId", userId);
                postcard.navigation();
            }
        });
    }

    /**
     * 选中红花
     */
    private void checked(LinearLayout linearLayout) {
        // The tier size is read from the RadioButton's text, so each option's label must be a
        // plain integer; any other text throws NumberFormatException.
        int num = Integer.parseInt(((RadioButton) linearLayout.getChildAt(1)).getText().toString());
        // Checks against the balance cached by showMyRedNum; until that response arrives flowerNum
        // is 0 and every tier is refused.
        if (flowerNum < num) {
            ToastUtil.showToast("剩余红花不足");
            unChecked();
            checkedNum = 0;
            return;
        }
        // All options are cleared first so that at most one tier is checked at a time; the
        // RadioButtons are not in a shared group.
        unChecked();
        if (linearLayout == ll_flower_one) {
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_1_checked);
        } else if (linearLayout == ll_flower_two) {
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_3_checked);
        } else if (linearLayout == ll_flower_three) {
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_5_checked);
        } else if (linearLayout == ll_flower_four) {
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_10_checked);
        }
        ((RadioButton) linearLayout.getChildAt(1)).setChecked(true);
        // checkedNum is set only after the balance check passes; a refused tier resets it to
        // 0.
        checkedNum = Integer.parseInt(((RadioButton) linearLayout.getChildAt(1)).getText().toString());
    }

    /**
     * 红花未选中
     */
    private void unChecked() {
        ((RadioButton) ll_flower_one.getChildAt(1)).setChecked(false);
        ((ImageView) ll_flower_one.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_1_unchecked);
        ((RadioButton) ll_flower_two.getChildAt(1)).setChecked(false);
        ((ImageView) ll_flower_two.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_3_unchecked);
        ((RadioButton) ll_flower_three.getChildAt(1)).setChecked(false);
        ((ImageView) ll_flower_three.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_5_unchecked);
        ((RadioButton) ll_flower_four.getChildAt(1)).setChecked(false);
        ((ImageView) ll_flower_four.getChildAt(0)).setImageResource(R.drawable.neighborhoodlife_flower_10_unchecked);
    }

    /**
     * 开启赠送红花弹出框
     */
    @SuppressLint("InflateParams")
    private void openBottomDialog() {
        // The dialog and its view are built once and reused for every recipient; only the first
        // opening sets the size and position.
        if (redflowerDialog == null) {
            redflowerDialog = new Dialog(this, R.style.bottom_dialog);
            redflowerBottomView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_dialog_red_flower, null);
            Window dialogWindow = redflowerDialog.getWindow();
            // Removes the decor padding so the MATCH_PARENT width below really spans the screen
            // edge to edge.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
            redflowerDialog.setCanceledOnTouchOutside(true);
            redflowerDialog.setContentView(redflowerBottomView);
            redflowerDialog.getWindow().setDimAmount(0.5f);
        }
        TextView tv_give_name = redflowerBottomView.findViewById(R.id.tv_give_name);
        TextView tv_give_flower = redflowerBottomView.findViewById(R.id.tv_give_flower);
        TextView tv_btn = redflowerBottomView.findViewById(R.id.tv_btn);
        // The option views are looked up again on every opening, but it is always the same
        // inflated view, so they resolve to the same instances each time.
        ll_flower_one = redflowerBottomView.findViewById(R.id.ll_flower_one);
        ll_flower_two = redflowerBottomView.findViewById(R.id.ll_flower_two);
        ll_flower_three = redflowerBottomView.findViewById(R.id.ll_flower_three);
        ll_flower_four = redflowerBottomView.findViewById(R.id.ll_flower_four);
        tv_give_name.setText("赠给：" + toUserName);
        tv_give_flower.setText("（剩余" + flowerNum + "朵）");
        // Each opening starts with nothing selected, so a tier from an earlier recipient is never
        // sent to a new one.
        unChecked();
        checkedNum = 0;
        // Listeners are replaced on every opening; each click handler reads the current fields, so
        // toUserId is whatever the last give button set.
        ll_flower_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked(ll_flower_one);
            }
        });
        ll_flower_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked(ll_flower_two);
            }
        });
        ll_flower_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked(ll_flower_three);
            }
        });
        ll_flower_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked(ll_flower_four);
            }
        });
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while offline or with no tier chosen, so the user can
                // retry.
                if (!NetUtils.isConnected(RedRankActivity.this)) {
                    ToastUtil.showToast("当网络不可用");
                    return;
                }
                // checkedNum is 0 until a tier passes the balance check, which blocks sending zero
                // flowers.
                if (checkedNum <= 0) {
                    ToastUtil.showToast("请选择红花数");
                    return;
                }
                // The dialog stays open here; it is closed only in showRedFlowers when the request
                // succeeds.
                mPresenter.giveRedFlowers(toUserId, checkedNum);
            }
        });
        redflowerDialog.show();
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

    @Override
    public void showRedRank(RedRank data) {
        if (data == null) {
            return;
        }
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + data.getMyAvatarUri(), iv_head_img);
        // The level icon is looked up from the rank value; showRedRank skips the whole update when
        // data is null.
        iv_level.setImageResource(RankUtils.getInstance().getImage(data.getMyRank()));
        tv_rank.setText("第" + data.getMyRanking() + "名");
        tv_total.setText("拥有红花数" + data.getMyRedFlowerNum() + "朵");
        // The list is filled only from this response; the summary header and the list always
        // update together.
        redRankAdapter.setData(data.getRedList());
    }

    @Override
    public void showRedRankError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showRedFlowers() {
        ToastUtil.showToast("赠送成功");
        // Close and refresh only when the dialog is still open; if it was dismissed before the
        // reply came, no refresh runs.
        if (redflowerDialog != null && redflowerDialog.isShowing()) {
            unChecked();
            redflowerDialog.dismiss();

            //刷新
            refresh();
        }
    }

    @Override
    public void showRedFlowersError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showMyRedNum(FlowersNum data) {
        if (data == null) {
            return;
        }
        // This is the only place flowerNum is set, and checked() compares against it.
        flowerNum = data.getRedFlowersNum();
    }

    @Override
    public void showMyRedNumError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the activity goes, so its window is not left attached
        // to a destroyed activity.
        if (redflowerDialog != null && redflowerDialog.isShowing()) {
            unChecked();
            redflowerDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 点击系统返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open dialog first and closes the page only when no dialog is showing;
        // returning false means the system does not handle the key again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (redflowerDialog != null && redflowerDialog.isShowing()) {
                unChecked();
                redflowerDialog.dismiss();
            } else {
                // Finishing through AppManager keeps its own activity stack in step with the
                // closed page.
                AppManager.getAppManager().finishActivity(this);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // The same offline guard as initData; when offline the cached balance and list stay as
        // they were.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getRedRank();
        mPresenter.getMyRedNum();
    }
}
