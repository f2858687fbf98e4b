/*
 * Shows a red bag the user sent: the sender's avatar, name, level and message, and then either a
 * refund notice or the receiver's row. On creation the views are bound, the title bar is wired,
 * and the presenter is asked for the red bag named by the "redBagId" intent extra. The presenter
 * later calls backBonusDetails with the parsed result, which fills the screen.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.bean.BonusInfo;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.mvp.BonusDetailsSendContract;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.mvp.BonusDetailsSendPresenter;

public class BonusDetailsSendActivity extends BaseMvpActivity<BonusDetailsSendPresenter>
        implements BonusDetailsSendContract.BonusDetailsSendView,View.OnClickListener {
    /**
     * Status bar mode read from the title bar in initTitleBar. Zero or less means the status area
     * gets a fixed alpha.
     */
    private int type = 0;

    private TitleBarView titleBar;
    private CircleImageView imgUserHeader,imgHeader1;
    private ImageView imgUserLevel,imgLevel1;
    private TextView tvNickName,tvNickName1,tvRemark,tvInfo,tvReceivedTime1,tvReceivedMoney1,tvTuiKuan;
    private LinearLayout llReceiveUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p03_06_bouns_details_send;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        imgUserHeader = (CircleImageView) findViewById(R.id.imgUserHeader);
        imgHeader1 = (CircleImageView) findViewById(R.id.imgHeader1);
        imgUserLevel = (ImageView) findViewById(R.id.imgUserLevel);
        imgLevel1 = (ImageView) findViewById(R.id.imgLevel1);
        tvNickName = (TextView) findViewById(R.id.tvNickName);
        tvNickName1 = (TextView) findViewById(R.id.tvNickName1);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        llReceiveUser = (LinearLayout) findViewById(R.id.llReceiveUser);
        tvReceivedTime1 = (TextView) findViewById(R.id.tvReceivedTime1);
        tvReceivedMoney1 = (TextView) findViewById(R.id.tvReceivedMoney1);
        tvTuiKuan = (TextView) findViewById(R.id.tvTuiKuan);
        // Runs only after every view is bound, because initTitleBar reads titleBar and the
        // request's reply writes to the other views.
        initData();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public BonusDetailsSendPresenter initPresenter() {
        return new BonusDetailsSendPresenter();
    }

    private void initData() {
        // getStringExtra gives null when the extra is missing, and that null is sent on to the
        // presenter.
        String redBagId = getIntent().getStringExtra("redBagId");
        initTitleBar();

        // The request is asynchronous. Its answer arrives through backBonusDetails, or through the
        // view's showError on failure.
        mPresenter.getBonusDetails(redBagId);
    }

    private void initTitleBar(){
        // Guards against a layout without the titleBar id, in which case findViewById gave null.
        if (titleBar == null)return;
        type  = titleBar.getStatusBarModeType();
        // Any mode of zero or below gets alpha 102 set on the status area.
        if (type<=0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        })
        .setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right-hand title action opens whatever screen is registered under this
                // ARouter path.
                ARouter.getInstance().build("/p03/04/IssuedRedEnvelopesActivity").navigation();
            }
        });
    }

    @Override
    public void backBonusDetails(BonusInfo info) {
        // The avatar URI is appended to the server resource base URL to form the image address.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + info.getAvatarUri(),imgUserHeader);
        tvNickName.setText(info.getNickName());
        tvRemark.setText(info.getText());

        // The level icon comes from ConvertHelper using the sender's rank. The first argument is 0
        // here, as it is in the receiver row.
        imgUserLevel.setImageResource(ConvertHelper.getLevelRes(0,info.getRank()));

        // A revFlag of 0 shows the refund text and hides the receiver row. Any other value shows
        // the receiver's avatar, name, time, amount and level.
        if(info.getRevFlag() == 0){
            tvTuiKuan.setVisibility(View.VISIBLE);
            llReceiveUser.setVisibility(View.GONE);
            tvInfo.setText(info.getContent());
        }else{
            tvTuiKuan.setVisibility(View.GONE);
            llReceiveUser.setVisibility(View.VISIBLE);

            tvInfo.setText(info.getContent());
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + info.getReAvatarUri(),
                    imgHeader1);
            tvNickName1.setText(info.getReNickName());
            // The time is converted to a Long for DateFormatUtil, and the amount to a Double for
            // convertMoney, whose second argument is true.
            tvReceivedTime1.setText(DateFormatUtil.parse(Long.valueOf(info.getTime())));
            tvReceivedMoney1.setText(ConvertHelper.convertMoney(Double.valueOf(info.getRedBagSum()), true));
            imgLevel1.setImageResource(ConvertHelper.getLevelRes(0,info.getReRank()));
        }
    }
}
