/*
 * Shows the confirmation screen after a shop claim or a certification submission, and picks
 * between the two by whether an applyId extra was passed. initViews reads the applyCode, applyId,
 * applyDay and title extras and binds the views before calling initToolBar and initData, because
 * both of those read the fields. The right toolbar button and the Back key end the screen the same
 * way. When applyId is empty they return result code 1 and store nothing; otherwise they save
 * applyState=1 and the apply code through SpUtils and return RESULT_OK. With an applyId, an inline
 * edit link also reopens the authentication form.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_03_submit_success.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.TextDrawable;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.view.ClickableImageSpan;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.view.ClickableMovementMethod;

public class SubmitVerifySuccessActivity extends BaseActivity {

    private TitleBarView toolBar;
    private TextView tvInfo;
    private TextView tvEdit;
    private View rlStep;

    /**
     * 申请码
     */
    private String mApplyCode;
    /**
     * Id of the submitted application. When it is empty the screen is treated as a claim success,
     * which changes the message, hides the edit link and changes the result returned.
     */
    private String mApplyId;
    /**
     * Number of working days shown in the review notice. It is joined into the message as given,
     * so a missing extra shows as the text "null".
     */
    private String mApplyDay;


    @Override
    public int getLayoutId() {
        return com.fenvovio.neighborhoodmarket.R.layout.neighborhoodmarket_activity_d13_03_submit_verify_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 获取【申请码】
        mApplyCode = getIntent().getStringExtra("applyCode");

        mApplyId = getIntent().getStringExtra("applyId");
        mApplyDay = getIntent().getStringExtra("applyDay");

        // 标题栏
        toolBar = findViewById(com.fenvovio.neighborhoodmarket.R.id.toolBar);

        tvInfo = findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_info);
        tvEdit = findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_edit);

        // 步骤标识
        rlStep = findViewById(com.fenvovio.neighborhoodmarket.R.id.rl_step);

        // 设置标题栏
        initToolBar();

        // 初始化数据
        initData();
    }

    /**
     * 设置标题栏
     */
    private void initToolBar() {
        // 标题栏
        toolBar.setStatusAlpha(102);

        String title = getIntent().getStringExtra("title");
        // A non-empty title extra replaces the title and hides the step indicator; without it, the
        // layout's own title and steps stay.
        if (!TextUtils.isEmpty(title)) {
            toolBar.setTitleMainText(title);
            rlStep.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = toolBar.getLinearLayout(5);
        TextView rightMenuView = (TextView) linearLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightMenuView.getLayoutParams();
        layoutParams.weight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // applyDimension converts dp to pixels using the screen density, and the int cast
        // truncates; for example, 25dp becomes 50px on a density-2.0 screen.
        layoutParams.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        rightMenuView.setLayoutParams(layoutParams);
        // setTextSize(13) is in sp, but setPadding takes raw pixels, so the 6px padding does not
        // scale with density.
        rightMenuView.setTextSize(13);
        rightMenuView.setPadding(6, 6, 6, 6);
        rightMenuView.setGravity(Gravity.CENTER);
        rightMenuView.setText("完成");
        rightMenuView.setTextColor(Color.WHITE);
        rightMenuView.setBackgroundResource(R.drawable.im_btn_group_info_selector);

        rightMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branch as the Back key in onKeyDown; keep the two in step so both exits
                // report the same result.
                if (TextUtils.isEmpty(mApplyId)) {
                    setResult(1);
                } else {
                    SpUtils.put("applyState", 1);
                    SpUtils.put("applyCode", mApplyCode);
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Claim path: a fixed message with no apply code and no review days.
        if (TextUtils.isEmpty(mApplyId)) {
            String contentStr = "<font color = '#333333'><big>认领成功</big></font>" +
                    "<br>您已成功认领店铺，快去完善相关信息吧！";

            tvInfo.setText(CustomHtml.fromHtml(contentStr));
        } else {
            // Submission path: the apply code in orange plus the review days, with the markup
            // rendered by CustomHtml.fromHtml.
            String contentStr = "<font color = '#333333'><big>提交成功</big></font>" +
                    "<br>" + "<font color = '#ff8900'>" + "申请码：" + mApplyCode + "</font>" +
                    "<br>您的资料将在" + mApplyDay + "个工作日内审核，请保持电话畅通！";

            tvInfo.setText(CustomHtml.fromHtml(contentStr));
        }


        tvEdit.setMovementMethod(ClickableMovementMethod.getInstance());
        String source = tvEdit.getText().toString();
        SpannableString spannableString = new SpannableString(source);

        // The 资料修改 label is drawn as a drawable so that it can sit inside the text as an image
        // span.
        TextDrawable textDrawable = new TextDrawable(this);
        textDrawable.setText("资料修改");
        textDrawable.setTextSize(12);
        textDrawable.setTextColor(Color.parseColor("#ff8900"));
        ImageSpan is = new ClickableImageSpan(tvEdit, textDrawable) {
            @Override
            public void onClick(View widget, ImageSpan imageSpan) {
                // Reopens the authentication form with fromType 1 and this applyId, then closes
                // with RESULT_OK. Unlike the 完成 button, it stores nothing in SpUtils.
                Postcard postcard = ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity");
                postcard.withInt("fromType", 1)
                        .withString("applyId", mApplyId)
                        .navigation();
                setResult(RESULT_OK);
                finish();
            }
        };
        // The span covers the layout text from index 20 to its end, so that text must be at least
        // 20 characters long; setSpan throws IndexOutOfBoundsException when it is shorter.
        spannableString.setSpan(is, 20, tvEdit.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEdit.setText(spannableString);

        // The link is built on both paths and only hidden afterwards for claims, which have no
        // application to edit.
        if (TextUtils.isEmpty(mApplyId)) {
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back matches the right-menu button: with no applyId it returns code 1 and stores
        // nothing, otherwise it stores applyState=1 and the apply code.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(mApplyId)) {
                setResult(1);
            } else {
                SpUtils.put("applyState", 1);
                SpUtils.put("applyCode", mApplyCode);
                setResult(RESULT_OK);
            }
            finish();
        }
        // super.onKeyDown still runs after finish, so the Back event is not consumed here.
        return super.onKeyDown(keyCode, event);
    }
}
