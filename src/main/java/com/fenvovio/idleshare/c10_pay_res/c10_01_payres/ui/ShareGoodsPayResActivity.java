/*
 * Shows the outcome of a payment, with texts and actions chosen by the integer fromType extra from
 * the launching intent. initViews reads that extra, then initUI finds the views and runs title
 * bar, data and listener setup in turn. For that reason fromType must be set before that view
 * setup. All clicks go through one onClick, which checks the clicked view and fromType to show a
 * toast or navigate with ARouter.
 */
package com.fenvovio.idleshare.c10_pay_res.c10_01_payres.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c10_pay_res.c10_01_payres.mvp.ShareGoodsPayResContracts;
import com.fenvovio.idleshare.c10_pay_res.c10_01_payres.mvp.ShareGoodsPayResPresenter;

/**
 * 支付结果页
 *
 */
@Route(path = "/c10/c10_01/goodsPayRes")
public class ShareGoodsPayResActivity extends BaseMvpActivity<ShareGoodsPayResPresenter> implements ShareGoodsPayResContracts.IGoodsPayResView, View.OnClickListener {

    private TitleBarView toolbar;
    private TextView tvShowRes,tvShowInfo;
    private TextView tvOne,tvTwo;

    private int fromType=0;//1 免费领取 2 租用支付 3租用支付

    @Override
    public ShareGoodsPayResPresenter initPresenter() {
        return new ShareGoodsPayResPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_share_goods_pay_res;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing extra reads as 0, which is rejected with a toast and finish. finish does not
        // stop this method, so initUI still runs afterward.
        fromType = getIntent().getIntExtra("fromType",0);
        if((fromType)==0){
            ToastUtil.showToast("非法访问");
            finish();
        }

        initUI();
    }

    private void initUI(){
        toolbar = (TitleBarView) findViewById(R.id.toolBar);
        tvShowRes = (TextView)findViewById(R.id.tv_showtext);
        tvShowInfo = (TextView)findViewById(R.id.tv_info);

        tvOne = (TextView)findViewById(R.id.tv_one);
        tvTwo = (TextView)findViewById(R.id.tv_two);

        initTitleBar();
        initData();
        initListener();
    }
    /**
     * Values 1, 2 and 3 each pick one set of texts. Any other value leaves the layout's default
     * texts.
     */
    private void initData(){

        if(fromType==1){
            initFreePay();
        }else if(fromType==2){
            initPay();
        }else if(fromType==3){
            initOrderPay();
        }

    }

    private void initFreePay(){
        tvShowRes.setText("付款成功，物品申领中！");
        tvShowRes.setTextColor(Color.BLACK);
        tvShowInfo.setText("为了提高申领成功几率，您可以通过以下方式去增加机会，快去试试吧~");
    }
    /**
     * Type 2 hides both action views: tvOne here and tvTwo inside initNoFreePayTxt.
     */
    private void initPay(){
        initNoFreePayTxt();
        tvOne.setVisibility(View.GONE);
    }
    private void initOrderPay(){
        initNoFreePayTxt();
        tvOne.setText("去评价");
    }

    /**
     * Shared by types 2 and 3. It sets the success text, renders the order hint with a coloured
     * word through fromHtml, and hides the second action.
     */
    private void initNoFreePayTxt(){
        tvShowRes.setText("付款成功");
        String info = "您可通过“<font color='#ff8900'>查看订单</font>”查询详情";
        tvShowInfo.setText(Html.fromHtml(info));
        tvTwo.setVisibility(View.GONE);
    }

    private void initTitleBar(){
        int type = toolbar.getStatusBarModeType();
        if(type<=0){
            toolbar.setStatusAlpha(102);
        }
        toolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initListener(){
        tvShowInfo.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only types 2 and 3 react to the info text, opening the order management screen with
        // tabPosition 7.
        if(v.equals(tvShowInfo)){
            if(fromType==2||fromType==3){
                ARouter.getInstance().build("/e08/01/borrow_manage_activity")
                        .withInt("tabPosition", 7)
                        .navigation();
            }
        }
        if(v.equals(tvOne)){
            if(fromType==1){
                ToastUtil.showToast("去分享");
            }
            if(fromType==3){
                // Passes the goodsId and fromOrderId extras straight through from the launching
                // intent. Either one is null if the caller did not supply it.
                ARouter.getInstance().build("/e10/01/orderEvaluation")
                        .withString("goodsId",getIntent().getStringExtra("goodsId"))
                        .withString("fromOrderId",getIntent().getStringExtra("fromOrderId"))
                        .navigation();
            }
        }
        if(v.equals(tvTwo)){
            if(fromType==1){
                ToastUtil.showToast("去共享");
            }
        }
    }
}
