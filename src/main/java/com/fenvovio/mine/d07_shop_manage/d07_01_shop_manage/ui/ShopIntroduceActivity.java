/*
 * Edits a shop introduction received in the "introduce" intent extra and hands the text back to
 * the caller. The title bar gets a "完成" button that returns the current text under the same key
 * with RESULT_OK and then finishes. Its left text finishes without setting a result. A TextWatcher
 * calls changeState on every edit, so the clear icon shows only while there is text. No presenter
 * is used.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;

/**
 *
 * @description : 店铺介绍信息编辑
 *
 */
public class ShopIntroduceActivity extends BaseMvpActivity implements View.OnClickListener {

    private EditText etAmendIntroduce;
    private TitleBarView titleBar;
    private TextView tvComplete;
    private ImageView imgClearEdit;

    /**
     * Mirrors the edit box text; changeState refreshes it on every edit, and it is read again when
     * the user taps done.
     */
    private String introduce = "";
    private int type = 0;

    /**
     * Reads the current text, shows the clear icon only when it is non-empty, and restores the
     * hint when it is empty.
     */
    private void changeState(){
        introduce = etAmendIntroduce.getText().toString();
        if (TextUtils.isEmpty(introduce)){
            imgClearEdit.setVisibility(View.GONE);
            etAmendIntroduce.setHint("请填写店铺介绍");
        } else {
            imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        initTitleBar();
        // A missing extra returns null, which TextUtils.isEmpty treats as empty; the changeState
        // call below then replaces null with the box's empty text.
        introduce = getIntent().getStringExtra("introduce");
        if (TextUtils.isEmpty(introduce)){
            etAmendIntroduce.setHint("请填写店铺介绍");
        } else {
            etAmendIntroduce.setText(introduce);
            // Places the cursor after the prefilled text.
            etAmendIntroduce.setSelection(etAmendIntroduce.getText().toString().length());
        }

        // Sets the clear icon for the initial content, because the watcher is attached only
        // afterwards.
        changeState();

        etAmendIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher is detached while changeState runs, so no text change made during
                // that call can re-enter this method.
                etAmendIntroduce.removeTextChangedListener(this);
                changeState();
                etAmendIntroduce.addTextChangedListener(this);
            }
        });
    }

    private void initTitleBar(){
        // Without a title bar no done button is created, so the text cannot be returned and only
        // back navigation remains.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // For status bar mode 0 or below, the alpha is set to 0x66, which is 102 out of 255.
        if (type <= 0) {        // 状态栏半透明
            //透明度  66 40%
            titleBar.setStatusAlpha(0x66);
        }
        @SuppressLint("InflateParams")
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        // Reuses this layout's tvPhotoCount view as the done button; onClick recognises it by that
        // id.
        tvComplete = layout.findViewById(R.id.tvPhotoCount);
        tvComplete.setWidth(ScreenUtils.dip2px(60));
        tvComplete.setHeight(ScreenUtils.dip2px(25));
        tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvComplete.setText("完成");
        tvComplete.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvComplete.setTextColor(ContextCompat.getColor(this, R.color.white));

        tvComplete.setOnClickListener(this);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopIntroduceActivity.this.finish();
            }
        }).addRightAction(titleBar.new ViewAction(layout));

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_shop_introduce;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        etAmendIntroduce = findViewById(R.id.etAmendIntroduce);
        imgClearEdit = findViewById(R.id.imgClearEdit);
        // Views are bound and the clear listener is set before initData, which reads and changes
        // them.
        imgClearEdit.setOnClickListener(this);
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: this screen only edits text locally and returns it through setResult.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClearEdit) {             // 清除
            // Clearing the box fires the watcher, which hides the icon and restores the hint.
            etAmendIntroduce.setText("");
        } else if (id == R.id.tvPhotoCount) {     // 完成
            introduce = etAmendIntroduce.getText().toString();
            Intent intent = new Intent();
            // The result always carries a non-null string, which may be empty, under the same key
            // as the incoming extra.
            intent.putExtra("introduce", introduce);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

}
