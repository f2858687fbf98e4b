/*
 * Shows the shop's help screen, reachable by its ARouter path. It inflates the help layout, fills
 * the text view from a string resource and closes when the back icon is tapped.
 */
package com.fenvovio.mine.d06_help_text.d06_01_help_text.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.mine.R;

/**
 * 我的店铺 - 帮助说明：店铺各功能的使用说明。
 */
@Route(path = "/d06/01/HelpTextActivity")
public class HelpTxetActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_help_text;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        TextView tvHelpText = (TextView) findViewById(R.id.tvHelpText);
        // The text comes from a string resource, not from the layout or a network request.
        tvHelpText.setText(R.string.mine_help_text_content);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; no result is set for the caller.
                finish();
            }
        });
    }
}
