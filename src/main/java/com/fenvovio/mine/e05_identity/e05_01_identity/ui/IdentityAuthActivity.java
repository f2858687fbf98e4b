/*
 * Identity verification screen. initViews attaches the presenter, binds the three info texts and
 * two rows, starts the house-info fetch, and sets up the title bar. When the presenter reports
 * success, finishLoad fills the community, floor and station texts. It then wires the bill row to
 * the upload-documents route and the problem row to the identity-problem route, each carrying
 * those three values as string extras. Errors are shown as a toast, and the progress callbacks
 * open and close a loading dialog around the fetch. The title bar's right text opens an "about"
 * web page, and its left icon closes the screen.
 */
package com.fenvovio.mine.e05_identity.e05_01_identity.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;
import com.fenvovio.mine.e05_identity.e05_01_identity.mvp.IdentityAuthContract;
import com.fenvovio.mine.e05_identity.e05_01_identity.mvp.IdentityAuthPresenter;

/**
 * 身份认证
 */
public class IdentityAuthActivity extends BaseMvpActivity<IdentityAuthPresenter> implements IdentityAuthContract.IdentityAuthView {
    private TitleBarView titleBar;
    private RelativeLayout rlBill;
    private RelativeLayout rlProblem;
    private TextView tv_communityName;
    private TextView tv_floor;
    private TextView tv_station;
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_identity_authentication;
    }

    @Override
    public IdentityAuthPresenter initPresenter() {
        return new IdentityAuthPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // This must run before getHouseInfo, because the presenter returns at once when no view is
        // attached.
        mPresenter.attachView(this);
        titleBar = (TitleBarView) findViewById(R.id.titleBar_identity_authentication);
        rlBill = (RelativeLayout) findViewById(R.id.rl_bill);
        rlProblem = (RelativeLayout) findViewById(R.id.ll_problem);
        tv_communityName = (TextView) findViewById(R.id.tv_communityName);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_station = (TextView) findViewById(R.id.tv_station);

        // This starts the request before the title bar is set up; the result returns later through
        // finishLoad or showError.
        mPresenter.getHouseInfo();
        initData();
    }

    @Override
    public void finishLoad(final HouseInfoBean beans) {
        tv_communityName.setText(beans.getCommunityName());
        tv_floor.setText(beans.getFloor());
        tv_station.setText(beans.getStation());

        rlBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three extras are read from the same bean at click time and use the keys
                // communityName, floor and station.
                Postcard postcard = ARouter.getInstance().build("/e05/02/UploadDocumentsActivity");
                postcard.withString("communityName", beans.getCommunityName());
                postcard.withString("floor", beans.getFloor());
                postcard.withString("station", beans.getStation());
                postcard.navigation();
            }
        });

        rlProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This route gets the same three extras as the upload route.
                Postcard postcard = ARouter.getInstance().build("/e05/03/IdentityProblemActicity");
                postcard.withString("communityName", beans.getCommunityName());
                postcard.withString("floor", beans.getFloor());
                postcard.withString("station", beans.getStation());
                postcard.navigation();
            }
        });
    }

    private void initData() {
        initTitleBar();

    }


    private void initTitleBar(){
        // This guard covers a layout in which the title bar id is not found.
        if(titleBar == null){
            return;
        }
        // 判断状态栏模式
        if(titleBar.getStatusBarModeType() <= 0) {
            // The 102 alpha is applied only when getStatusBarModeType reports 0 or less.
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText("身份认证")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(18)
                .setRightText("关于")
                .setRightTextColor(Color.parseColor("#999999"))
                .setRightTextSize(14)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The web page is chosen by fromType WEB_VIEW_TYPE_7, and its header text
                        // comes from the title extra.
                        Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
                        postcard.withString("title","关于");
                        postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_7);
                        postcard.navigation();
                    }
                })
                .setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon only closes this screen and does not cancel the pending
                        // request; the presenter's view check covers a late reply.
                        IdentityAuthActivity.this.finish();
                    }
                });
    }
    @Override
    public void showProgress() {
        super.showProgress();
        // A loading dialog with "正在加载..." is added on top of the base class's progress handling,
        // and finishDialog in hideProgress closes it.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String message) {
        // The server or network message is shown as it is; nothing else on the screen changes.
        ToastUtil.showToast(message);
    }
}
