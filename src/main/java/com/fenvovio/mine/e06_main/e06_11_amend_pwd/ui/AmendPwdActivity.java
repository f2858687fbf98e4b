/*
 * Runs a one-field change-password screen in two steps: verify the current password, then set a
 * new one. A stored isPassword flag of 0 skips straight to step 2. Typed text is filtered down to
 * ASCII letters and digits, and the action button is enabled only for lengths 6 to 16. A tap sends
 * the field to the presenter and locks further taps through isCanClick until backCheckOriginalPwd
 * or backUpdatePwd answers. A successful update stores isPassword as 1 and closes the screen.
 */
package com.fenvovio.mine.e06_main.e06_11_amend_pwd.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;
import com.fenvovio.mine.e06_main.e06_11_amend_pwd.mvp.AmendPwdContract;
import com.fenvovio.mine.e06_main.e06_11_amend_pwd.mvp.AmendPwdPresenter;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AmendPwdActivity extends BaseMvpActivity<AmendPwdPresenter> implements AmendPwdContract.AmendPwdView, View.OnClickListener {

    private TitleBarView titleBar;
    private TextView tvAmendStep;
    private EditText etAmend;
    private TextView tvAmendNext;
    private ImageView ivSee;

    /**
     * Read from the title bar; a value of 0 or below gets a status alpha of 102.
     */
    private int type = 0; // 状态栏类型

    private int step = 1; // 步骤  1：校验原始密码   2：设置新密码

    private int isPassword = 0; // 是否设置过密码  0：未设置   1：已设置

    private String originalPwd = ""; // 原始密码
    private String newPwd = ""; // 新密码

    /**
     * Cleared once a request is sent, and set again by updateThisView or either reply callback;
     * while false, onClick ignores every tap, the visibility icon included.
     */
    private boolean isCanClick = true; // 是否可点击

    private boolean isSee = false; // 密码是否可见

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_amend_pwd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        tvAmendStep = (TextView) findViewById(R.id.tvAmendStep);
        etAmend = (EditText) findViewById(R.id.etAmend);
        tvAmendNext = (TextView) findViewById(R.id.tvAmendNext);
        ivSee = (ImageView) findViewById(R.id.iv_see);
        // initData attaches listeners to the views, so it must run after they are found above.
        initData();
    }

    private void initData() {
        initTitleBar();
        etAmend.setOnClickListener(this);
        ivSee.setOnClickListener(this);
        tvAmendNext.setOnClickListener(this);
        // 获取 是否设置过密码  0：未设置   1：已设置
        isPassword = (int) SpUtils.get("isPassword", 0);
        tvAmendNext.setClickable(false);
        // Any value other than 0 or 1 leaves step at its initial 1.
        if (isPassword == 0) {
            step = 2;
        } else if (isPassword == 1) {
            step = 1;
        }
        updateThisView(step);
        // 禁止长按
        etAmend.setLongClickable(false);
        // 横屏时不使用全屏输入界面
        etAmend.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // ActionMode.Callback  ActionMode是android actionBar.下拉菜单弹框，用于显示一些文本选择的设置。
        etAmend.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the selection action mode, so no cut, copy or paste menu
                // appears; together with the disabled long click, this leaves no text menu on the
                // field.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // 不显示内容操作菜单
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // 密码输入
        etAmend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String amendText = etAmend.getText().toString();
                // Removes every character that is not an ASCII letter or digit; for example, "ab
                // c#1" becomes "abc1".
                String amendStr2 = Pattern.compile("[^a-zA-Z0-9]").matcher(amendText).replaceAll("").trim();
                if (!amendText.equals(amendStr2)) { // 如果amendText与amendStr2不相等
                    // setText re-enters this watcher with the filtered text, which then equals its
                    // own filtered form and stops the recursion; the caret is then moved to the
                    // end.
                    etAmend.setText(amendStr2);
                    etAmend.setSelection(amendStr2.length());
                }
                changeBtn(amendText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    // 状态栏高度
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // 返回监听
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sets the step's title, hint and button label, then clears the field. Clearing fires the text
     * watcher, which disables the button, since an empty string is shorter than 6. A step other
     * than 1 or 2 changes only isCanClick.
     */
    private void updateThisView(int aStep) {
        isCanClick = true;
        if (aStep == 1) {
            tvAmendStep.setText("验证密码");
            etAmend.setHint("请输入原密码");
            etAmend.setText("");
            tvAmendNext.setText("下一步");
        } else if (aStep == 2) {
            tvAmendStep.setText("设置密码");
            etAmend.setHint("请输入6~16位数字或字母");
            etAmend.setText("");
            tvAmendNext.setText("确认");
        }
    }

    private void changeBtn(String inStr) {
        // The bounds are inclusive: 6 or 16 characters enable the button, while 5 or 17 disable it
        // and switch to the dimmed background.
        if (inStr.length() < 6 || inStr.length() > 16) {
            tvAmendNext.setClickable(false);
            tvAmendNext.setBackgroundResource(R.drawable.bg_99ff8900_r4);
        } else {
            tvAmendNext.setClickable(true);
            tvAmendNext.setBackgroundResource(R.drawable.common_orange_btn_r4);
        }
    }

    @Override
    public void backCheckOriginalPwd(JSONObject jsonObject) {
        isCanClick = true;
        try {
            // A checkResult of 0 moves to step 2, and 1 shows a toast and clears the field. Any
            // other value, or a missing key, leaves the screen on step 1 with taps enabled again.
            int checkResult = jsonObject.getInt("checkResult");
            if (checkResult == 0) { // 原密码验证正确
                step = 2;
                updateThisView(step);
            } else if (checkResult == 1) { // 原密码验证错误
                ToastUtils.showToast(this, "密码错误！");
                etAmend.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backUpdatePwd() {
        isCanClick = true;
        // Records that a password now exists, so the next visit starts at step 1 with
        // verification.
        SpUtils.put("isPassword", 1);
        ToastUtils.showToast(this, "修改成功！");
        finish();
    }

    @Override
    public void onClick(View view) {
        if (!isCanClick) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvAmendNext) { //下一步
            if (step == 1) { // 验证密码
                String orginPwd = etAmend.getText().toString().trim();
                // Masks the field and writes back its trimmed text; this setText also passes
                // through the text watcher.
                etAmend.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etAmend.setText(etAmend.getText().toString().trim());
                // Returning here skips the isCanClick reset below, so the user can retry at once.
                if (orginPwd.isEmpty()) {
                    ToastUtils.showToast(this, "原密码为空！");
                    return;
                }
                originalPwd = orginPwd;
                mPresenter.checkOriginalPwd(originalPwd);
                // With isSee reset to false, the masked branch runs, setting the hidden icon and
                // moving the caret to the end of the text.
                isSee = false;
                if (!isSee) {
                    ivSee.setBackgroundResource(R.drawable.mine_login_password_hide);
                    etAmend.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etAmend.setText(etAmend.getText().toString().trim());
                    etAmend.setSelection(etAmend.getText().toString().trim().length());
                } else {
                    ivSee.setBackgroundResource(R.drawable.mine_login_password_show);
                    etAmend.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etAmend.setText(etAmend.getText().toString().trim());
                    etAmend.setSelection(etAmend.getText().toString().trim().length());
                }
            } else if (step == 2) { // 设置密码
                String orginPwd = etAmend.getText().toString().trim();
                etAmend.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etAmend.setText(etAmend.getText().toString().trim());

                // Uses the same inclusive 6 to 16 rule as changeBtn; an out-of-range length shows
                // a toast and keeps taps enabled.
                if (orginPwd.length() < 6 || orginPwd.length() > 16) {
                    ToastUtils.showToast(this, "密码格式错误！");
                    return;
                }
                newPwd = orginPwd;
                mPresenter.updatePwd(newPwd);
            }

            // Reached only after a request was sent, because both validation failures return
            // early; the matching reply callback sets the flag back.
            isCanClick = false;

        } else if (id == R.id.iv_see) {
            // Applies the look for the current flag and then inverts it: with isSee false, the
            // field is masked and the flag becomes true, and the next tap shows plain text and
            // sets it back to false.
            if (!isSee) {
                ivSee.setBackgroundResource(R.drawable.mine_login_password_hide);
                etAmend.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etAmend.setText(etAmend.getText().toString().trim());
                etAmend.setSelection(etAmend.getText().toString().trim().length());
            } else {
                ivSee.setBackgroundResource(R.drawable.mine_login_password_show);
                etAmend.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etAmend.setText(etAmend.getText().toString().trim());
                etAmend.setSelection(etAmend.getText().toString().trim().length());
            }
            isSee = !isSee;
            etAmend.postInvalidate();
        }
    }

    @Override
    public AmendPwdPresenter initPresenter() {
        // Each call builds a new presenter, which creates its own model.
        return new AmendPwdPresenter();
    }

}
