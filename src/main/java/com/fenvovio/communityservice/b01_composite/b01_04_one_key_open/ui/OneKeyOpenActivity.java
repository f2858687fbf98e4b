/*
 * Shows the apply-to-open page: it loads how many have applied and how many more are needed, and
 * draws a progress bar with a marker and a "still needed" label that follow the bar's fill point.
 * It also lists the applicants in a five-column grid and loads a notice page in a WebView. The
 * presenter is attached in initViews and then drives the view through the contract callbacks.
 * showInfo fills the counts, button and list, getData receives the notice path, and show disables
 * the button and reloads the info. The intent extra "flag" picks which notice type is requested.
 */
package com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.adapter.OneKeyOpenAdapter;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.bean.ApplyInfoBean;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.mvp.OneKeyOpenContract;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.mvp.OneKeyOpenPresenter;

public class OneKeyOpenActivity extends BaseMvpActivity<OneKeyOpenPresenter> implements OneKeyOpenContract.OneKeyOpenView {
    private ImageView ivBar, ivHint;
    private TitleBarView titleBar;
    private RecyclerView rv;
    private ProgressBar pb;
    private TextView textView1, tvOpenCount, tv, tvHint;
    private OneKeyOpenAdapter mAdapter;
    private WebView webView;
    /**
     * Applied and still-needed counts, stored by showInfo.
     */
    private int applyNum, applyRemain;
    private View view;
    private Button btn;
    /**
     * Holds the title bar's status bar mode, read in initTitleBar.
     */
    private int type = 0;
    /**
     * Notice selector read from the intent extra "flag". It stays -1 when the extra is absent, and
     * then initFlag requests no notice.
     */
    private int flag = -1;

    @Override
    public int getLayoutId() {
        return R.layout.communityservice_activity_one_key_open;
    }

    @Override
    public OneKeyOpenPresenter initPresenter() {
        return new OneKeyOpenPresenter();
    }

    /**
     * 初始化页面
     *
     * @param savedInstanceState 缓存
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attached first so the presenter has its view before getApplyInfo or getNotice can call
        // back.
        mPresenter.attachView(this);
        titleBar = findViewById(R.id.communityservice_a_key_open_titleBar);
        btn = findViewById(R.id.communityservice_a_key_open_btn);
        rv = findViewById(R.id.communityservice_a_key_open_rv);
        ivBar = findViewById(R.id.communityservice_a_key_open_progressbar_schedule);
        pb = findViewById(R.id.communityservice_a_key_open_progressbar);
        textView1 = findViewById(R.id.communityservice_a_key_open_margin);
        tvOpenCount = findViewById(R.id.communityservice_a_key_open_sum);
        webView = findViewById(R.id.communityservice_a_key_open_webview);
        tv = findViewById(R.id.tv);
        view = findViewById(R.id.view);
        ivHint = findViewById(R.id.b01_04_ivHint);
        tvHint = findViewById(R.id.b01_04_tvHint);
        flag = getIntent().getIntExtra("flag",flag);
        //初始化头部
        initTitleBar();
        // With no network the method returns once the title bar is set up. In that case neither
        // the apply info, the notice, the pre-draw listener nor the grid adapter is set up.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
            return;
        }
        mPresenter.getApplyInfo();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //Flag
        initFlag();
        //获取View顶点位置
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //计算
                int count1 = applyNum;
                int count2 = applyRemain;
                // Fill fraction of the bar, treating progress as the 0–100 percentage that
                // showInfo sets.
                float f = pb.getProgress() * 1.0f / 100.0f;
                int[] ints = new int[2];
                pb.getLocationOnScreen(ints);
                //滚动条到初始位置
                float x = ints[0] + pb.getMeasuredWidth() * f;
                // The marker is centred on the fill point. With the bar at screen x 20, width 600
                // and progress 30, x is 20 + 600 × 0.3 = 200, so an icon 40 wide is placed at 180.
                ivBar.setX(x - ivBar.getMeasuredWidth() / 2);
                //判断放文字
                float x2 = x - textView1.getWidth() / 2;
                // The label is centred on the same point but clamped so its left edge never goes
                // below 0.
                float v = (x2) > 0 ? x2 : 0;
                textView1.setX(v);
                // Returning true lets the draw go on. The listener runs before each draw, so
                // marker and label follow progress changes made later by showInfo.
                return true;
            }
        });
        initRecyclerView();
    }

    /**
     * 根据flag加载公告webView
     */
    private void initFlag() {
        // Flags 0 to 9 each map to one notice type. Any other value, including the default -1,
        // requests nothing.
        if (flag == 0) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_300);
        } else if (flag == 1) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_301);
        } else if (flag == 2) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_302);
        } else if (flag == 3) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_303);
        } else if (flag == 4) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_304);
        } else if (flag == 5) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_305);
        } else if (flag == 6) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_306);
        } else if (flag == 7) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_307);
        } else if (flag == 8) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_308);
        } else if (flag == 9) {
            mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_309);
        }
    }

    private void initRecyclerView() {
        // Applicants are laid out five to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rv.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        mAdapter = new OneKeyOpenAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnBtnClickListener(new OneKeyOpenAdapter.OnBtnClickListener() {
            @Override
            public void onClick(String d1) {

            }
        });
    }

    @Override
    public void getData(String info) {
        // The presenter's result is a path appended to the server web base URL.
        webView.loadUrl(AppConfig.SERVER_WEB_URL + info);
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // A status bar alpha of 102 is applied only when the mode type is zero or negative.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setOpenCount(int count) {
        // The count is wrapped in big tags inside Html markup so it renders larger than the
        // surrounding text.
        String info = "<font><big>" + count + "</big>位邻里，申请开通</font>";
        tvOpenCount.setText(Html.fromHtml(info));
    }

    private void setdata(int countNeed) {
        String data = "<font>还差<big>" + countNeed + "</big>人</font>";
        textView1.setText(Html.fromHtml(data));
    }

    /**
     * Shows a short toast whose content is the given layout, inflated fresh on each call, placed
     * at gravity g.
     */
    public void toast(@LayoutRes int view, int g) {
        //向上偏移120dp，dp转换为px
        int offsetY = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, getResources().getDisplayMetrics());
        Toast toast = new Toast(this.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(g, 0, offsetY);
        View v = View.inflate(this, view, null);
        toast.setView(v);
        toast.show();
    }

    /**
     * 显示申请成功提示
     */
    private void showJoinToast() {
        toast(R.layout.communityservice_a_key_open_apply_dialog, Gravity.CENTER);
    }

    @Override
    public void showInfo(ApplyInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Counts are kept in fields as well as shown, so the pre-draw listener can read them.
        applyNum = bean.getApplyNum();
        applyRemain = bean.getApplyRemain();
        // Integer percentage of applicants out of the total needed, for example 3 applied and 7
        // remaining gives 30. If both counts are zero the progress is 0.
        int proInt = (applyNum + applyRemain) == 0 ? 0 : applyNum * 100 / (applyNum + applyRemain);
        pb.setProgress(proInt);
        setOpenCount(applyNum);
        setdata(applyRemain);
        // Only an isApply of 0 makes the button send an apply request. Any other value shows the
        // disabled, already-applied state.
        if (bean.getIsApply() == 0) {
            btn.setText("申请开通");
            btn.setTextColor(Color.WHITE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getApplyDredge();
                }
            });
        } else {
            btn.setText("已申请");
            btn.setTextColor(Color.parseColor("#999999"));
            btn.setEnabled(false);
        }
        // With a null or empty applicant list, the empty hint is shown and the list with its
        // header views is hidden. The method then returns before touching the adapter.
        if (bean.getApplyUsers() == null || bean.getApplyUsers().size() == 0) {
            ivHint.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            return;
        }
        mAdapter.add(bean.getApplyUsers());
    }

    @Override
    public void show() {
        // The button is disabled at once, then the apply info is requested again so showInfo
        // redraws the counts and progress.
        showJoinToast();
        btn.setText("已申请");
        btn.setTextColor(Color.parseColor("#999999"));
        btn.setEnabled(false);
        mPresenter.getApplyInfo();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // A loading dialog is shown in addition to the base class's progress handling, and
        // hideProgress closes it with finishDialog.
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

}
