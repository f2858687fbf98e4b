package com.fenvovio.common.g014_common.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.R;

/**
 * Opened by the network layer when the server answers code 2001 (the account may not do this):
 * a dialog-styled screen with the notice and one button that closes it.
 */
@Route(path = "/g14/01/ui/DialogActivity")
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_g014_activity_dialog);
        TextView tvConfirm = findViewById(R.id.tv_commom_dialog_submit);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
