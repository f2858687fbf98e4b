/*
 * Shows the user's level screen: a rank badge, the current and next rank names, the prestige
 * points, the gap to the next rank as text and as a progress bar, and a web page. On start it
 * requests the rank info. Tapping tv_level_btn requests a recalculation. Both requests go through
 * initNet, which stops with a toast when there is no network. The presenter then calls back into
 * getMyRankInfo or calcRank, which repaint the same views, or into an error method, which shows a
 * toast.
 */
package com.fenvovio.common.g15_user_level.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;
import com.fenvovio.common.g15_user_level.bean.MyLevelBean;
import com.fenvovio.common.g15_user_level.bean.NewLevelBean;
import com.fenvovio.common.g15_user_level.mvp.MyLevelContract;
import com.fenvovio.common.g15_user_level.mvp.MyLevelPresenter;

/**
 * 我的等级
 * G15_01
 */
public class MyLevelActivity extends BaseMvpActivity<MyLevelPresenter> implements MyLevelContract.MyLevelView, View.OnClickListener {

    /**
     * Status bar mode read from the title bar. It stays 0 when the layout has no titleBar view.
     */
    protected int type = 0;

    private TitleBarView titleBar;
    private ImageView iv_level;
    private TextView tv_level_btn;
    private WebViewHelper mHelper;

    private TextView tv_left;
    private ProgressBar pb_sum;
    private TextView tv_right;
    private TextView tv_num;
    private TextView tv_level;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g15_01_my_level;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The views are bound in initUI before initData starts the first request, so the response
        // callbacks find them set.
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        initNet(1);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The back action finishes this activity through AppManager.
        titleBar.setTitleMainText("我的等级").setTitleMainTextColor(Color.parseColor("#ffffff"))
                .setLeftTextDrawable(R.drawable.white_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //返回键
                        AppManager.getAppManager().finishActivity(MyLevelActivity.class);
                    }
                });

    }

    private void initUI() {
        iv_level = (ImageView) findViewById(R.id.iv_level);
        tv_level_btn = (TextView) findViewById(R.id.tv_level_btn);

        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        pb_sum = (ProgressBar) findViewById(R.id.pb_sum);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_level = (TextView) findViewById(R.id.tv_level);
        webView = (WebView) findViewById(R.id.webView);
        // The helper created and attached here is closed in onDestroy.
        mHelper = new WebViewHelper(this);
        mHelper.attach(webView);

        tv_level_btn.setOnClickListener(this);
    }


    /**
     * 1：获取我的等级信息  2：重新计算等级
     */
    public void initNet(int requestType) {
        // With no connection neither request starts, so no progress dialog opens. A requestType
        // other than 1 or 2 does nothing.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (requestType == 1) {
            mPresenter.getMyRankInfo();
        } else if (requestType == 2) {
            mPresenter.calcRank();
        }
    }

    @Override
    public MyLevelPresenter initPresenter() {
        return new MyLevelPresenter();
    }


    @Override
    public void hideProgress() {
        // Besides the base behavior, this closes the loading dialog that showProgress created.
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void getMyRankInfo(MyLevelBean myLevelBean) {
        // A null bean leaves every view as it was, although the presenter has already hidden the
        // progress dialog.
        if (myLevelBean == null) {
            return;
        }

        int rank = myLevelBean.getRank();
        // For the same rank, getMylevel's result is used as the image resource and getMyLevel's as
        // the label text.
        iv_level.setImageResource(RankUtils.getInstance().getMylevel(rank));

        long bonusPoints = myLevelBean.getBonusPoints();
        tv_num.setText("威望值：" + bonusPoints);

        int nextRank = myLevelBean.getNextRank();
        tv_left.setText(RankUtils.getInstance().getMyLevel(rank));
        tv_right.setText(RankUtils.getInstance().getMyLevel(nextRank));

        String webViewUrl = myLevelBean.getWebViewUrl();
        // The bean carries only a path, which is appended to the configured server web URL.
        webView.loadUrl(AppConfig.SERVER_WEB_URL + webViewUrl);

        long gapSum = myLevelBean.getGapSum();
        tv_level.setText("距离" + RankUtils.getInstance().getMyLevel(nextRank) + "还差" + gapSum + "威望值");

        // The division is done in double and then rounded. For example, 30 points with a gap of
        // 70 gives 30, and 2 with a gap of 1 gives 66.67, rounded to 67. When both values are 0
        // the progress is 0.
        double doubleValue = (gapSum + bonusPoints) == 0 ? 0 : 100.0 * bonusPoints / (gapSum + bonusPoints);
        double num = Math.round(doubleValue);
        pb_sum.setProgress((int) num);
    }


    @Override
    public void getMyRankInfoError(int code, String errorMsg) {
        // Only the message is shown, and the code is not used. calcRankError behaves the same way.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void calcRank(NewLevelBean newLevelBean) {
        if (newLevelBean == null) {
            return;
        }

        // Unlike getMyRankInfo, this does not reload the web view, because NewLevelBean has no
        // path.
        int rank = newLevelBean.getRank();
        iv_level.setImageResource(RankUtils.getInstance().getMylevel(rank));

        // NewLevelBean's int values are widened to long here, so the text and the percentage use
        // the same arithmetic as getMyRankInfo.
        long bonusPoints = newLevelBean.getBonusPoints();
        int nextRank = newLevelBean.getNextRank();
        long gapSum = newLevelBean.getGapSum();
        tv_num.setText("威望值：" + bonusPoints);

        tv_left.setText(RankUtils.getInstance().getMyLevel(rank));
        tv_right.setText(RankUtils.getInstance().getMyLevel(nextRank));
        tv_level.setText("距离" + RankUtils.getInstance().getMyLevel(nextRank) + "还差" + gapSum + "威望值");

        // Same rounded percentage as getMyRankInfo. It is also 0 when the gap and the points
        // are both 0.
        double doubleValue = (gapSum + bonusPoints) == 0 ? 0 : 100.0 * bonusPoints / (gapSum + bonusPoints);
        double num = Math.round(doubleValue);
        pb_sum.setProgress((int)num);
    }

    @Override
    public void calcRankError(int code, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        // initUI registers this listener only on tv_level_btn, and a tap starts request type 2.
        if (v.getId() == R.id.tv_level_btn) {
            initNet(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the WebViewHelper that initUI created and attached.
        mHelper.close();
    }
}
