/*
 * Shows the details of one received red envelope. initViews binds the views and then calls
 * initData, which reads the redBagId intent extra, sets up the title bar and the styled link text,
 * and asks the presenter for the details. The presenter answers through backBonusDetails, which
 * fills in the avatar, nickname, remark and formatted amount. Clicking the link text opens the
 * change screen. The title bar's left text closes the page and its right text opens the record
 * screen.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.bean.BonusInfo;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.mvp.BonusDetailsReceivedContract;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.mvp.BonusDetailsReceivedPresenter;

/**
 *  红包领取详情
 *
 */


//该页面需要传入特定的一个值redBagId：红包id
public class BonusDetailsReceivedActivity extends BaseMvpActivity<BonusDetailsReceivedPresenter> implements
        BonusDetailsReceivedContract.BonusDetailsReceivedView, View.OnClickListener {
    /**
     * View references are assigned in initViews and stay null until then, so backBonusDetails
     * depends on initViews having run first.
     */
    private TitleBarView titleBar;
    private CircleImageView imgUserHeader;
    private ImageView imgUserLevel;
    private TextView tvNickName;
    private TextView tvRemark;
    private TextView tvMoney;
    //修改状态栏颜色类型
    private int type = 0;
    // 查看我的零钱
    private TextView tvToLingqian;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p03_08_bouns_details_received;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        imgUserHeader = findViewById(R.id.imgUserHeader);
        imgUserLevel = findViewById(R.id.imgUserLevel);
        tvNickName = findViewById(R.id.tvNickName);
        tvRemark = findViewById(R.id.tvRemark);
        tvMoney = findViewById(R.id.tvMoney);
        tvToLingqian=findViewById(R.id.tvToLingqian);
        // The activity itself is the click listener, and onClick filters clicks by view id.
        tvToLingqian.setOnClickListener(this);
        // initData must come after the view lookups because it writes to tvToLingqian and
        // titleBar.
        initData();
    }


    private void initData() {
        //跳转页面参数
        String redBagId = getIntent().getStringExtra("redBagId");
        initTitleBar();
        // Builds a Spanned with two font colours, so one sentence reads as grey text followed by
        // highlighted link wording. The whole TextView is the click target, not just the coloured
        // part.
        Spanned sp= CustomHtml.fromHtml("<font color='#999999'>已存入零钱，可</font><font color='#ff8900'>查看我的零钱</font>");
        tvToLingqian.setText(sp);
        // The request runs with whatever the extra held, which is null when the launching intent
        // carried no redBagId. The result arrives later in backBonusDetails.
        mPresenter.getBonusDetails(redBagId);
    }

    private void initTitleBar() {
        // If the layout has no titleBar view, this returns early, leaving type at 0 and no title
        // bar listeners set.
        if (titleBar == null)
            return;
        // Only a zero or negative mode type gets an explicit status alpha. Positive types keep the
        // title bar's own setting.
        type = titleBar.getStatusBarModeType();
        if (type <= 0)
            titleBar.setStatusAlpha(102);
        // setOnLeftTextClickListener returns the title bar, so the right-text listener is chained
        // onto the same object.
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //红包收发记录界面
                ARouter.getInstance().build("/p03/03/ReceivedRedEnvelopesActivity").navigation();
            }
        });
    }

    @Override
    public void backBonusDetails(BonusInfo bonusInfo) {
        // The avatar path in the response is relative; the full URL is
        // AppConfig.SERVER_RESOURCE_URL followed by that path.
        ImageLoader.loadImageView(BonusDetailsReceivedActivity.this, AppConfig.SERVER_RESOURCE_URL + bonusInfo.getReAvatarUri(), imgUserHeader);
        tvNickName.setText(bonusInfo.getReNickName());
        tvRemark.setText(bonusInfo.getText());

        //显示红包金额
        tvMoney.setText(ConvertHelper.convertMoney(bonusInfo.getRedBagSum(),"#333333",30));
    }

    @Override
    public BonusDetailsReceivedPresenter initPresenter() {
        return new BonusDetailsReceivedPresenter();
    }

    @Override
    public void onClick(View view) {
        // Only clicks from tvToLingqian are acted on; clicks from any other view sent to this
        // listener are ignored.
        if (view.getId() == R.id.tvToLingqian) {
            ARouter.getInstance().build("/p02/10/myChange").navigation();
        }
    }
}
