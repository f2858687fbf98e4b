/*
 * Collects single dates as yyyy-MM-dd strings in an in-memory list, starting from the
 * "otherExceptDate" string list passed in. The add button parses the typed text as a date, appends
 * it unless it is already there, clears the field and redraws the list. The confirm button returns
 * the list under the same key with RESULT_OK.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_04_other_except_date.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.mine.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 优惠券 - 其他不可用日期：逐个添加 yyyy-MM-dd 日期，确定后以 "otherExceptDate" 列表返回。
 */
@Route(path = "/d09/04/other_except_date_activity")
public class OtherExceptDateActivity extends BaseActivity {

    /**
     * Keeps insertion order. It is shared by both click handlers and showDates, and it is the
     * object put into the result intent.
     */
    private final ArrayList<String> dates = new ArrayList<>();
    private TextView tvOtherExceptDates;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_other_except_date;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final EditText etOtherExceptDate = (EditText) findViewById(R.id.etOtherExceptDate);
        tvOtherExceptDates = (TextView) findViewById(R.id.tvOtherExceptDates);
        ArrayList<String> given = getIntent().getStringArrayListExtra("otherExceptDate");
        if (given != null) {
            dates.addAll(given);
        }
        showDates();
        findViewById(R.id.tvAddOtherExceptDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = etOtherExceptDate.getText().toString().trim();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Non-lenient parsing rejects impossible dates such as 2020-02-30 instead of
                // rolling them over into March.
                format.setLenient(false);
                try {
                    format.parse(date);
                } catch (ParseException e) {
                    ToastUtil.showToast("请输入正确的日期，如 2020-01-01");
                    // An unparseable entry stops here, so the field keeps its text for correction
                    // and the list is unchanged.
                    return;
                }
                // Uses an exact string match, so adding the same text twice keeps one entry; the
                // field is cleared either way once the date parses.
                if (!dates.contains(date)) {
                    dates.add(date);
                }
                etOtherExceptDate.setText("");
                showDates();
            }
        });
        findViewById(R.id.tvOtherExceptDateSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("otherExceptDate", dates));
                finish();
            }
        });
    }

    private void showDates() {
        // Shows one date per line; an empty list shows empty text.
        tvOtherExceptDates.setText(android.text.TextUtils.join("\n", dates));
    }
}
