/*
 * Collects a new coupon's fields from the form and sends them to AddDiscountsPresenter as one
 * request map. Two screens opened through ARouter for a result edit the weekly excluded days and
 * the other excluded dates. onActivityResult stores and displays what they return, and
 * createCoupon reads both values when it builds the map. createCoupon checks the type, the
 * required fields and the last take date before calling the presenter. The presenter answers
 * through backCreateCoupon or showError.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.mvp.AddDiscountsContract;
import com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.mvp.AddDiscountsPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 添加优惠券：类型（打折 / 满减 / 代金）、面额、使用条件、发行量、最后领取日期和不可用日期；
 * 创建成功后返回优惠券管理页（RESULT_OK），由它刷新列表。
 */
@Route(path = "/d09/02/add_discounts_activity")
public class AddDiscountsActivity extends BaseMvpActivity<AddDiscountsPresenter> implements AddDiscountsContract.AddDiscountsView, View.OnClickListener {

    /**
     * These request codes tell onActivityResult which picker returned, so the two values must
     * differ.
     */
    private static final int REQUEST_EXCEPT_DATE = 0x201;
    private static final int REQUEST_OTHER_EXCEPT_DATE = 0x202;

    private RadioGroup rgCouponType;
    private EditText etCouponAmount;
    private EditText etUseMinMoney;
    private EditText etCouponSum;
    private EditText etTakeLastDate;
    private TextView tvExceptDate;
    private TextView tvOtherExceptDate;
    /**
     * Starts empty and is passed to the picker, so the picker reopens with the last choice.
     */
    private String exceptDate = "";
    private ArrayList<String> otherExceptDate = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_add_discounts;
    }

    @Override
    public AddDiscountsPresenter initPresenter() {
        return new AddDiscountsPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rgCouponType = (RadioGroup) findViewById(R.id.rgCouponType);
        etCouponAmount = (EditText) findViewById(R.id.etCouponAmount);
        etUseMinMoney = (EditText) findViewById(R.id.etUseMinMoney);
        etCouponSum = (EditText) findViewById(R.id.etCouponSum);
        etTakeLastDate = (EditText) findViewById(R.id.etTakeLastDate);
        tvExceptDate = (TextView) findViewById(R.id.tvExceptDate);
        tvOtherExceptDate = (TextView) findViewById(R.id.tvOtherExceptDate);
        Button btnCreateCoupon = (Button) findViewById(R.id.btnCreateCoupon);
        tvExceptDate.setOnClickListener(this);
        tvOtherExceptDate.setOnClickListener(this);
        btnCreateCoupon.setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.tvExceptDate) {
            ARouter.getInstance().build("/d09/03/except_date_activity")
                    .withString("exceptDate", exceptDate)
                    .navigation(this, REQUEST_EXCEPT_DATE);
        } else if (id == R.id.tvOtherExceptDate) {
            ARouter.getInstance().build("/d09/04/other_except_date_activity")
                    .withStringArrayList("otherExceptDate", otherExceptDate)
                    .navigation(this, REQUEST_OTHER_EXCEPT_DATE);
        } else if (id == R.id.btnCreateCoupon) {
            createCoupon();
        }
    }

    private void createCoupon() {
        int checked = rgCouponType.getCheckedRadioButtonId();
        // Maps the checked button to 1, 2 or 3. No selection (-1) or any other id gives 0, which
        // is rejected just below.
        int couponType = checked == R.id.rbCouponType1 ? 1 : checked == R.id.rbCouponType2 ? 2 : checked == R.id.rbCouponType3 ? 3 : 0;
        String amount = etCouponAmount.getText().toString().trim();
        String useMinMoney = etUseMinMoney.getText().toString().trim();
        String couponSum = etCouponSum.getText().toString().trim();
        String takeLastDate = etTakeLastDate.getText().toString().trim();
        if (couponType == 0) {
            showError("请选择优惠券类型");
            return;
        }
        // The minimum spend is optional and is left out of this check; it defaults to "0" below.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(couponSum) || TextUtils.isEmpty(takeLastDate)) {
            showError("请填写完整的优惠券信息");
            return;
        }
        long lastDate;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            // The date becomes epoch milliseconds at midnight in the device's default time zone,
            // and that number, not the text, is sent.
            lastDate = format.parse(takeLastDate).getTime();
        } catch (ParseException e) {
            showError("最后领取日期格式应为 2020-01-01");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("couponType", couponType);
        // The amount and count go out as the trimmed strings that were typed; they are not parsed
        // here.
        map.put("amount", amount);
        map.put("useMinMoney", TextUtils.isEmpty(useMinMoney) ? "0" : useMinMoney);
        map.put("couponSum", couponSum);
        map.put("takeLastDate", lastDate);
        map.put("exceptDate", exceptDate);
        // The list is flattened to one comma-joined string, so entries a and b become "a,b".
        map.put("otherExceptDate", TextUtils.join(",", otherExceptDate));
        mPresenter.createCoupon(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the previous choice in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_EXCEPT_DATE) {
            exceptDate = data.getStringExtra("exceptDate");
            // An empty or missing value shows 无; any other value is shown after 每周.
            tvExceptDate.setText(TextUtils.isEmpty(exceptDate) ? "无" : "每周 " + exceptDate);
        } else if (requestCode == REQUEST_OTHER_EXCEPT_DATE) {
            otherExceptDate = data.getStringArrayListExtra("otherExceptDate");
            tvOtherExceptDate.setText(TextUtils.join(",", otherExceptDate));
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void backCreateCoupon() {
        ToastUtil.showToast("创建成功");
        // Must come before finish() so that the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
