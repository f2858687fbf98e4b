/*
 * Runs the screen where a user rates an order's goods, writes a text and attaches up to six
 * pictures before saving. User id and token come from SpUtils, and goods and order ids come from
 * the launching intent. initViews attaches the presenter, then builds the title bar, views,
 * listeners and grid in that order, because later steps use fields that earlier ones set. The
 * picture list lives in EvaluationPicAdapter with a trailing "sample" placeholder, and every
 * change to the text or pictures recomputes whether saving is enabled. Saving goes through
 * EvaluationPresenter, which calls back finishCall or error.
 */
package com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.adapter.EvaluationPicAdapter;
import com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.mvp.EvaluationContract;
import com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.mvp.EvaluationPresenter;
import com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.view.EvaluationRecyclerViewDriver;

import java.util.LinkedList;
import java.util.List;

/**
 * 评价商品
 */
@Deprecated
@Route(path = "/e10/01/orderEvaluation")
public class EvaluationActivity extends BaseMvpActivity<EvaluationPresenter> implements EvaluationContract.IEvaluationView {

    private RatingBar ratingBar;
    private TextView tvRating;
    private EditText edtContent;
    private TextView tvContentCount;
    private EvaluationPicAdapter mAdapter;
    private Switch swAnyMous;
    private RecyclerView rvShowPic;
    /**
     * Only used to seed the adapter with the placeholder; the adapter copies its entries, so later
     * picture changes go through mAdapter.getDatas(), not this list.
     */
    private LinkedList<String> imageUrls;
    /**
     * The title bar's save text, enabled only while the trimmed text is non-empty and at least one
     * picture is attached.
     */
    private TextView tvRightBar;
    private StartCameraUtil mStartCamera;
    private String mGoodsId;
    private String mUserId;
    private String mToken;
    private String mOrderId;

    @Override
    public EvaluationPresenter initPresenter() {
        return new EvaluationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_e10_01_evaluation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //获取intent
        mUserId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        mToken = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        // getStringExtra yields null when the intent lacks the extra; both ids are passed to the
        // request unchanged.
        mGoodsId = getIntent().getStringExtra("goodsId");
        mOrderId = getIntent().getStringExtra("orderId");
        // Attaching first lets the presenter's getIView calls reach this activity.
        mPresenter.attachView(this);
        initTitleBar();
        initUI();
        initListener();
        // initData creates mAdapter, which the text watcher reads, so it must run before any text
        // change arrives.
        initData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.toolbar);
        if (titleBarView.getStatusBarModeType() <= 0) {
            titleBarView.setStatusAlpha(0x66);
        }
        titleBarView.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_conversation_toolbar_close)
                .setTitleMainText("评价")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        LinearLayout layout = titleBarView.getLinearLayout(5);
        TextView tv = (TextView) layout.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        tv.setLayoutParams(params);
        tv.setTextSize(13);
        tv.setPadding(6, 6, 6, 6);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        tv.setText("保存");
        tv.setTextColor(Color.parseColor("#bcbcbc"));
        Drawable drawable1 = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.im_btn_group_info_selector);
        tv.setBackground(drawable1);
        // Starts disabled because the form is empty; the text watcher and the picture callbacks
        // switch it on and off.
        tv.setEnabled(false);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection no request is made; only a toast is shown.
                if (!NetUtils.isConnected(EvaluationActivity.this)) {
                    EvaluationActivity.this.error("网络不可用");
                } else {
                    // The rating is truncated to an int, so 3.5 stars is sent as 3. Anonymity is
                    // sent as "1" or "0". The live picture list is passed with its placeholder,
                    // because the model skips "sample".
                    mPresenter.putEvaluationInfo(mToken, mUserId, mGoodsId, mOrderId, (int) ratingBar.getRating(), edtContent.getText().toString().trim(), swAnyMous.isChecked() ? "1" : "0", mAdapter.getDatas());
                }
            }
        });

        // Kept so the text watcher and the picture callbacks can toggle the same view.
        tvRightBar = tv;
    }

    /**
     * 初始化UI
     */
    private void initUI() {

        ratingBar = (RatingBar) findViewById(R.id.rating_evaluation);
        tvRating = (TextView) findViewById(R.id.tv_rating_textvalue);
        edtContent = (EditText) findViewById(R.id.edt_evaluation_content);
        tvContentCount = (TextView) findViewById(R.id.tv_evaluation_text_count);
        rvShowPic = (RecyclerView) findViewById(R.id.rv_ShowPic);
        swAnyMous = (Switch) findViewById(R.id.switch_evaluation);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The checks run in sequence and the last match wins. A rating of 1.5 shows the
                // low label, 2 through 3 shows the middle one and 3.5 shows the high one. A rating
                // of 0 first matches the low label and is then cleared to empty.
                if (rating < 2) {
                    tvRating.setText("差");
                }
                if (rating >= 2 && rating <= 3) {
                    tvRating.setText("一般");
                }
                if (rating > 3) {
                    tvRating.setText("好");
                }
                if (rating == 0) {
                    tvRating.setText("");
                }
            }
        });

        // Focus and the keyboard are requested explicitly on each tap.
        edtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtContent.setFocusable(true);
                edtContent.setFocusableInTouchMode(true);
                edtContent.requestFocus();
                KeyboardUtils.ShowKeyboard(edtContent);
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so "  ab " displays 2/500; text made only
                // of whitespace counts as empty and disables saving.
                if (s.toString().trim().isEmpty()) {
                    tvContentCount.setText("0/500");
                    tvRightBar.setEnabled(false);
                    tvRightBar.setTextColor(Color.parseColor("#bcbcbc"));
                } else {
                    tvContentCount.setText(String.format("%s/500", s.toString().trim().length()));
                    // A size above 1 means at least one picture besides the placeholder, or six
                    // pictures once the placeholder has been dropped.
                    if (mAdapter.getDatas().size() > 1) {
                        tvRightBar.setEnabled(true);
                        tvRightBar.setTextColor(Color.WHITE);
                    } else {
                        tvRightBar.setEnabled(false);
                        tvRightBar.setTextColor(Color.parseColor("#bcbcbc"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initData() {
        //初始化拍照工具
        mStartCamera = StartCameraUtil.init(this);
        GridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rvShowPic.setLayoutManager(manager);
        rvShowPic.setItemAnimator(new DefaultItemAnimator());
        rvShowPic.addItemDecoration(new EvaluationRecyclerViewDriver(20));//添加divider
        mAdapter = new EvaluationPicAdapter();
        rvShowPic.setAdapter(mAdapter);
        imageUrls = new LinkedList<>();

        // At start the placeholder is the only entry, giving the add-picture tile.
        imageUrls.add("sample");
        mAdapter.setDatas(imageUrls);
        mAdapter.setClick(new EvaluationPicAdapter.Click() {
            @Override
            public void onClick(int position) {
                // With six pictures the placeholder was dropped, so it is appended again before
                // the removal; it goes to the end, so position still points at the tapped picture.
                if (mAdapter.getDatas().size() == 6 && !mAdapter.getDatas().contains("sample")) {
                    mAdapter.getDatas().addLast("sample");
                }
                mAdapter.getDatas().remove(position);
                mAdapter.notifyDataSetChanged();

                // This check needs both at least one picture and some entered text.
                if (mAdapter.getDatas().size() > 1 && edtContent.getText().toString().trim().length() > 0) {
                    tvRightBar.setEnabled(true);
                    tvRightBar.setTextColor(Color.WHITE);
                } else {
                    tvRightBar.setEnabled(false);
                    tvRightBar.setTextColor(Color.parseColor("#bcbcbc"));
                }
            }

            @Override
            public void startCamera() {
                // Hides the keyboard before the bottom sheet with the gallery and camera options
                // appears.
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                new BottomDialog.Builder(EvaluationActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Counts the pictures already attached: 0 when only the
                                // placeholder is present, otherwise size minus 1. For example, two
                                // pictures plus the placeholder give 2, so the gallery may return
                                // 4 more.
                                int i = mAdapter.getDatas().size() == 1 ? 0 : mAdapter.getDatas().size() - 1;
                                ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                        .withInt("maxPhotoCount", 6 - i)
                                        .navigation(EvaluationActivity.this, 18);
                            }
                        }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // 273 is the request code that onActivityResult matches for the camera
                        // result.
                        mStartCamera.start(273);
                    }
                }).create().show();
            }
        });
    }


    @Override
    public void showProgress() {
        // Shows a loading dialog for the whole upload; hideProgress closes it through
        // finishDialog.
        super.showProgress();
        createLoadingDialog("上传数据中...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void finishCall() {
        // Reuses error only to show the thanks toast before closing.
        error("感谢您的评价");
        finish();
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照
        if (requestCode == 273 && resultCode == RESULT_OK) {
            // The new path goes to the front. Reaching 7 entries means six pictures plus the
            // placeholder, so removeLast drops the placeholder and keeps the list at six pictures.
            mAdapter.add(mStartCamera.getPath());
            if (mAdapter.getDatas().size() == 7) {
                mAdapter.getDatas().removeLast();
            }
            // Same enabling rule as in the delete callback: at least one picture and non-empty
            // trimmed text.
            if (mAdapter.getDatas().size() > 1 && edtContent.getText().toString().trim().length() > 0) {
                tvRightBar.setEnabled(true);
                tvRightBar.setTextColor(Color.WHITE);
            } else {
                tvRightBar.setEnabled(false);
                tvRightBar.setTextColor(Color.parseColor("#bcbcbc"));
            }
        } else if (18 == requestCode && RESULT_OK == resultCode) {//相册选取
            // Each non-empty path is added on its own, and the cap and the save state are checked
            // again after each one, just as for a single camera picture.
            List<String> urls = data.getStringArrayListExtra("selectedList");
            for (String url : urls) {
                if (url != null && !url.isEmpty()) {
                    mAdapter.add(url);
                    if (mAdapter.getDatas().size() == 7) {
                        mAdapter.getDatas().removeLast();
                    }
                    if (mAdapter.getDatas().size() > 1 && edtContent.getText().toString().trim().length() > 0) {
                        tvRightBar.setEnabled(true);
                        tvRightBar.setTextColor(Color.WHITE);
                    } else {
                        tvRightBar.setEnabled(false);
                        tvRightBar.setTextColor(Color.parseColor("#bcbcbc"));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the StartCameraUtil.init call in initData.
        mStartCamera.onDestory();
    }
}
