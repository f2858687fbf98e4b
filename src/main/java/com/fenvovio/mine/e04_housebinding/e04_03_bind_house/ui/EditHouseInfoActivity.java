/*
 * Lets the user type one piece of house information and returns it to the caller. The caller's
 * "from" extra becomes the title and part of the hint. A save button placed in the title bar stays
 * disabled while the trimmed text is empty. Saving returns the trimmed text under "to" with result
 * code 0 and closes the screen. No presenter is used. initTitleBar must run before initListener
 * and initData, because it creates btn_save, which both of them use.
 */
package com.fenvovio.mine.e04_housebinding.e04_03_bind_house.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;

@Deprecated
public class EditHouseInfoActivity extends BaseMvpActivity {
    protected int type = 0;
    private ClearEditText etHouseInfo;
    private Button btn_save;
    private TitleBarView titleBar;
    private String fromTitle;

    /**
     * Whitespace-only input counts as empty, so it keeps the button disabled.
     */
    private void changeBtnStatus() {
        if (etHouseInfo.getText().toString().trim().length() < 1) {
            btn_save.setEnabled(false);
        } else {
            btn_save.setEnabled(true);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        fromTitle = intent.getStringExtra("from");
        // The title is set here as well, because fromTitle is still null when initTitleBar sets
        // it.
        titleBar.setTitleMainText(fromTitle);
        etHouseInfo.setHint("请输入您的" + fromTitle);
        etHouseInfo.setHintTextColor(Color.parseColor("#999999"));
        // Sets the initial button state for the empty field.
        changeBtnStatus();
    }

    private void initListener() {
        etHouseInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, so the button follows the current text.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String info = etHouseInfo.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("to", info);
                // The trimmed text goes back under "to" with result code 0, and the screen closes.
                setResult(0, intent);
                finish();
            }
        });
    }

    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar_edit_houseinfo);
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The save button lives in a separately inflated layout that is added as the title bar's
        // right action. That is why it is looked up on the inflated view and not through the
        // activity's findViewById.
        LinearLayout m_viewRight = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mine_action_e04_03, null, false);
        btn_save = m_viewRight.findViewById(R.id.btn_save);
        btn_save.setText("保存");
        titleBar.setTitleMainText(fromTitle).setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .addRightAction(titleBar.new ViewAction(m_viewRight));
    }

    private void initView() {
        etHouseInfo = findViewById(R.id.et_bind_house);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_bind_house_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        initListener();
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; this screen makes no requests.
        return null;
    }
}
