/*
 * Reads its mode from intent extras and builds a row of label check boxes. On submit it checks the
 * rating and the text, then hands a flat string map to the presenter. Server labels arrive
 * unchecked through finishLabels, and typed labels arrive checked from the InputDialog. Both kinds
 * go into labelBoxes, which is the only thing read when labels are joined.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.mvp.StoreEvaluationContract;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.mvp.StoreEvaluationPresenter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.view.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价店铺：打星、选标签（可自加，最多 7 字）、写评价、可匿名。
 * 从店铺首页进入带 shopId；从借用/回租订单进入带 orderId、goodsId（回租另带 leaseback=true）。
 */
@Route(path = "/d04/06/StoreEvaluationActivity")
public class StoreEvaluationActivity extends BaseMvpActivity<StoreEvaluationPresenter> implements StoreEvaluationContract.IStoreEvaluationView {

    private RatingBar ratingBar;
    private EditText edtContent;
    private TextView tvContentCount;
    private CheckBox cbAnonym;
    private LinearLayout llLabels;
    private InputDialog mInputDialog;
    /**
     * Any of these may be null; null ids are left out of the submit table, and that changes which
     * endpoint the model picks.
     */
    private String shopId, orderId, goodsId;
    /**
     * When true, the label fetch is skipped and the evaluation goes to the leaseback endpoint
     * whatever ids are present.
     */
    private boolean leaseback;
    /**
     * Holds every label box in the order it was added; submit joins the checked ones in this same
     * order.
     */
    private final List<CheckBox> labelBoxes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d04_06_store_evaluation;
    }

    @Override
    public StoreEvaluationPresenter initPresenter() {
        return new StoreEvaluationPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        shopId = getIntent().getStringExtra("shopId");
        orderId = getIntent().getStringExtra("orderId");
        goodsId = getIntent().getStringExtra("goodsId");
        leaseback = getIntent().getBooleanExtra("leaseback", false);
        TitleBarView toolbar = (TitleBarView) findViewById(R.id.toolbar);
        toolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ratingBar = (RatingBar) findViewById(R.id.rating_store_evaluation);
        edtContent = (EditText) findViewById(R.id.edt_store_evaluation_content);
        tvContentCount = (TextView) findViewById(R.id.tv_store_evaluation_count);
        cbAnonym = (CheckBox) findViewById(R.id.cb_store_evaluation_anonym);
        llLabels = (LinearLayout) findViewById(R.id.ll_store_evaluation_labels);
        // One dialog is reused for every typed label. Its callback appends a checked box, so a new
        // label counts as chosen until it is unticked.
        mInputDialog = new InputDialog(this);
        mInputDialog.setCallBack(new InputDialog.OnCallBack() {
            @Override
            public void submit(String content) {
                addLabel(content, true);
            }
        });
        findViewById(R.id.tv_store_evaluation_add_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputDialog.show();
            }
        });
        findViewById(R.id.btn_store_evaluation_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        edtContent.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 200 is only shown text; this listener does not cut the input.
                tvContentCount.setText(String.format("%s/200", s.length()));
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        // Leaseback evaluations get no server labels; only typed ones can be added.
        if (!leaseback) {
            mPresenter.getLabels(shopId);
        }
    }

    /**
     * Adds the box to both the layout and labelBoxes. A box added only to the layout would be
     * shown but never submitted.
     */
    private void addLabel(String label, boolean checked) {
        CheckBox box = new CheckBox(this);
        box.setText(label);
        box.setChecked(checked);
        llLabels.addView(box);
        labelBoxes.add(box);
    }

    private void submit() {
        // The cast truncates, so a rating of 2.5 becomes 2 and anything under 1 becomes 0, which
        // is refused below.
        int star = (int) ratingBar.getRating();
        // The text is trimmed, so input made only of spaces counts as empty.
        String content = edtContent.getText().toString().trim();
        if (star <= 0) {
            ToastUtil.showToast("请为店铺打分");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请填写评价内容");
            return;
        }
        StringBuilder labels = new StringBuilder();
        for (CheckBox box : labelBoxes) {
            if (box.isChecked()) {
                // The separator goes in only before the second and later labels, so checked
                // "clean" and "fast" join as "clean,fast". With nothing checked, the value is the
                // empty string.
                labels.append(labels.length() == 0 ? "" : ",").append(box.getText());
            }
        }
        HashMap<String, String> table = new HashMap<>();
        // String.valueOf turns whatever SpUtils returns into text, with the empty string as the
        // default.
        table.put("tokenId", String.valueOf(SpUtils.get("tokenId", "")));
        table.put("userId", String.valueOf(SpUtils.get("userId", "")));
        table.put("starLevel", String.valueOf(star));
        table.put("content", content);
        // Anonymity travels as "1" or "0", not as a boolean.
        table.put("anonym", cbAnonym.isChecked() ? "1" : "0");
        table.put("labels", labels.toString());
        // Ids are added only when present, so a missing shopId leads the model to skip the
        // multipart form.
        if (shopId != null) table.put("shopId", shopId);
        if (orderId != null) table.put("orderId", orderId);
        if (goodsId != null) table.put("goodsId", goodsId);
        mPresenter.submit(table, leaseback);
    }

    @Override
    public void finishLabels(List<String> labels) {
        // A null list leaves the label row as it is.
        if (labels == null) return;
        for (String label : labels) {
            addLabel(label, false);
        }
    }

    @Override
    public void finishSubmit() {
        ToastUtil.showToast("评价成功");
        // RESULT_OK reaches the starting screen only on this success path.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }
}
