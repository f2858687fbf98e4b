/*
 * Lets the user tick days of the week and hands them back as a comma-separated string under
 * "exceptDate". In initViews the incoming extra of the same name pre-checks the boxes. The confirm
 * button rebuilds the string from the checkbox states, sets it as the result with RESULT_OK and
 * closes the screen.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_03_except_date.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 - 不可用日期（按星期）：勾选一周中不可用的日子，确定后以 "exceptDate"（逗号分隔的 1-7）返回。
 */
@Route(path = "/d09/03/except_date_activity")
public class ExceptDateActivity extends BaseActivity {

    /**
     * The order of this array sets the numbering for both reading and writing: index 0 is day "1"
     * and index 6 is day "7".
     */
    private final int[] dayIds = {R.id.cbExceptMon, R.id.cbExceptTue, R.id.cbExceptWed, R.id.cbExceptThu,
            R.id.cbExceptFri, R.id.cbExceptSat, R.id.cbExceptSun};

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_except_date;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String chosen = getIntent().getStringExtra("exceptDate");
        List<String> days = new ArrayList<>();
        if (chosen != null && !chosen.isEmpty()) {
            // Tokens are compared as plain strings, so the extra must look like "2,5" with no
            // spaces; "2,5" checks the boxes at index 1 and 4.
            for (String d : chosen.split(",")) {
                days.add(d);
            }
        }
        for (int i = 0; i < dayIds.length; i++) {
            ((CheckBox) findViewById(dayIds[i])).setChecked(days.contains(String.valueOf(i + 1)));
        }
        ((TextView) findViewById(R.id.tvExceptDateSure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < dayIds.length; i++) {
                    if (((CheckBox) findViewById(dayIds[i])).isChecked()) {
                        // A comma goes only between entries. Ticking indexes 0 and 6 yields "1,7",
                        // and ticking none yields "".
                        sb.append(sb.length() == 0 ? "" : ",").append(i + 1);
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("exceptDate", sb.toString()));
                finish();
            }
        });
    }
}
