/*
 * Entry screen of the idle-sharing module: onCreate only inflates its layout, and its four View
 * click handlers have empty bodies.
 */
package com.fenvovio.idleshare;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 闲置共享模块
 */
public class IdleshareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idleshare_activity_main);
    }

    public void payRes(View v) {

    }

    public void go(View v) {

    }

    public void evaluation(View v) {

    }

    public void test(View v) {
    }

}
