/*
 * Screen for editing one line of text, a remark. The entered text is sent back to the caller.
 * initViews finds the views and calls initData. initData first runs initTitleBar, which turns a
 * title-bar TextView into a "保存" (save) button and stores it in tvRightBar. Only after that does
 * it attach the TextWatcher that enables or disables that button. Pressing save returns the text
 * in the "content" extra with RESULT_OK and closes the screen.
 */
package com.fenvovio.common.g07_information_edit.g07_01_information_edit.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;

@Route(path = "/g07/01/InformationEditActivity")
public class InformationEditActivity extends BaseActivity {
    private TitleBarView titleBar;
    private ImageView ivDel;
    private EditText et;
    private TextView tvRightBar;

    /**
     * When this is zero or less, initTitleBar calls setStatusAlpha(102); a value above zero skips
     * that call.
     */
    protected int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g07_01_information_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        ivDel = (ImageView) findViewById(R.id.ivDel);
        et = (EditText) findViewById(R.id.et);
        // The field starts empty, so the clear icon stays hidden until text is typed.
        ivDel.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        // Has to run before the watcher is added, because onTextChanged uses tvRightBar, which
        // initTitleBar assigns.
        initTitleBar();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, deleting the last character hides the clear icon and disables save;
                // typing one character shows the icon and enables save.
                if (TextUtils.isEmpty(s)) {
                    ivDel.setVisibility(View.GONE);
                    tvRightBar.setEnabled(false);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                    tvRightBar.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击输入框，使输入框获取焦点，同时获取焦点让软键盘显示
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                KeyboardUtils.KeyBoard(et);
            }
        });

    }

    /**
     * Takes a View so it matches the click-handler signature. setText("") also fires the watcher,
     * which disables save.
     */
    public void clean(View v) {
        et.setText("");
        ivDel.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        if (titleBar != null) {
            // 标题栏状态模式
            titleBar.getStatusBarModeType();
            if (type <= 0) {
                titleBar.setStatusAlpha(102);
            }
            /** 设置标题栏主标题 */
            titleBar.setTitleMainText("修改备注")
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setTitleMainTextSize(17)
                    .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
            // Takes the first child of the layout that getLinearLayout(5) returns, and restyles it
            // as the save button.
            LinearLayout linearLayout = titleBar.getLinearLayout(5);
            final TextView tv = (TextView) linearLayout.getChildAt(0);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv.getLayoutParams(); //取控件textView当前的布局参数
            // Converts dp to pixels; at a density of 3.0, 25dp becomes 75 px. The weight also gets
            // a converted value, for example 60dp at density 2.0 gives 120.
            linearParams.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));// 控件的高设成25dp
            linearParams.weight = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));// 控件的权重设成60dp换算后的值
            tv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
            tv.setText("保存");
            tv.setTextSize(13);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#bcbcbc"));
            tv.setClickable(true);
            Drawable btnDrawable = getResources().getDrawable(R.drawable.im_btn_group_info_selector);
            tv.setBackground(btnDrawable);
            // Stays disabled until the watcher sees non-empty text.
            tv.setEnabled(false);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setTextColor(Color.WHITE);
                    Intent intent = new Intent();
                    // The caller reads the edited text from the "content" extra in its result
                    // callback.
                    intent.putExtra("content", et.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // Saved so the TextWatcher can enable or disable this button.
            tvRightBar = tv;
        }
    }


}
