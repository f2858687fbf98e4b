/*
 * Screen for composing and publishing a custom skill with a cover picture, title, description and
 * a minimum and maximum price. The cover comes either from the photo chooser route (request 20,
 * one photo) or from the camera helper (request 106); onActivityResult stores its path in mPicPath
 * and swaps the empty placeholder for a preview. Tapping publish passes a multi-click guard and
 * CommonAuthorizedDialogUtils, then tvPublish validates the inputs, a confirmation dialog follows,
 * and releaseSkill hands the values to the presenter. The presenter drives the loading dialog
 * through showProgress and hideProgress and ends in showText, which finishes with RESULT_OK, or in
 * showError.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view.VoteStatusBarUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.mvp.ReleaseSkillsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.mvp.ReleaseSkillsPresenter;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

import java.util.List;

/**
 * @desc：自定义技能发布类
 * 1、上传封面图
 * 2、技能设置（名称、最大价格、最小价格、技能描述）
 * 3、按钮设置（返回按钮、发布按钮）
 */
@Route(path = "/a03/08/ReleaseSkillsActivity")
public class ReleaseSkillsActivity extends BaseMvpActivity<ReleaseSkillsPresenter> implements ReleaseSkillsContract.ReleaseSkillsView {

    private StartCameraUtil mStartCamera;
    /**
     * Local path of the chosen cover. It stays null until a picture is picked or taken, and
     * tvPublish refuses to continue while it is null.
     */
    private String mPicPath;

    private EditText mSkillName, mSkillDetail, edtMinPrice, edtMaxPrice;
    private RelativeLayout rl;
    private ImageView ivBack;
    private ImageView ivCamera;
    private LinearLayout tvHint;

    private LinearLayout llMask;
    private ImageView ivPic;
    private TextView tvPublish;
    /**
     * Set from the launching intent's categoryId extra in initViews; getStringExtra yields null
     * when the extra is missing, replacing this empty default.
     */
    private String categoryId = "";
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Parsed prices, refreshed from the edit fields by tvPublish and again by releaseSkill.
     */
    private Double priceMin = 0.00;
    private Double priceMax = 0.00;
    private int limit = 300;

    @Override
    public ReleaseSkillsPresenter initPresenter() {
        return new ReleaseSkillsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_08_release_skills;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaching here, before any listener is registered, lets the presenter's getIView calls
        // reach this activity once publishing starts.
        mPresenter.attachView(this);
        ivBack = (ImageView) findViewById(R.id.a03_08_ivBack);
        tvPublish = (TextView) findViewById(R.id.a03_08_tvPublish);
        mSkillName = (EditText) findViewById(R.id.a03_08_skillName);
        mSkillDetail = (EditText) findViewById(R.id.a03_08_skill_describe);

        //图文上传
        ivCamera = (ImageView) findViewById(R.id.iv_capture);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        llMask = (LinearLayout) findViewById(R.id.ll_mask);
        tvHint = (LinearLayout) findViewById(R.id.a03_08_hint);

        //定价
        edtMinPrice = (EditText) findViewById(R.id.a03_08_min_edit);
        edtMaxPrice = (EditText) findViewById(R.id.a03_08_max_edit);
        rl = (RelativeLayout) findViewById(R.id.rl_src);

        //拍摄
        mStartCamera = StartCameraUtil.init(this);
        categoryId = getIntent().getStringExtra("categoryId");

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initTitleBar();
        initClick();
        // With state saving off, the framework does not restore the price text after recreation.
        // Each price field gets a CommonInputFilterMoney built with 9999.99 as its limit.
        edtMaxPrice.setSaveEnabled(false);
        edtMaxPrice.setFilters(new InputFilter[]{new CommonInputFilterMoney(9999.99)});
        edtMinPrice.setSaveEnabled(false);
        edtMinPrice.setFilters(new InputFilter[]{new CommonInputFilterMoney(9999.99)});
    }

    /**
     * 设置点击和输入监听，并初始化发布按钮状态
     */
    private void initClick() {
        //拍照功能
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        //图片上传布局==》选择图片
        llMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        //最大值输入
        edtMaxPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field tap makes the field focusable in touch mode, requests focus and
                // passes the field to KeyboardUtils.KeyBoard; the minimum-price tap also reveals
                // the tvHint layout.
                edtMaxPrice.setFocusable(true);
                edtMaxPrice.setFocusableInTouchMode(true);
                edtMaxPrice.requestFocus();
                KeyboardUtils.KeyBoard(edtMaxPrice);
            }
        });
        //最小值输入
        edtMinPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHint.setVisibility(View.VISIBLE);
                edtMinPrice.setFocusable(true);
                edtMinPrice.setFocusableInTouchMode(true);
                edtMinPrice.requestFocus();
                KeyboardUtils.KeyBoard(edtMinPrice);
            }
        });
        //技能名称
        mSkillName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSkillName.setFocusable(true);
                mSkillName.setFocusableInTouchMode(true);
                mSkillName.requestFocus();
                KeyboardUtils.KeyBoard(mSkillName);
            }
        });
        //技能描述
        mSkillDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSkillDetail.setFocusable(true);
                mSkillDetail.setFocusableInTouchMode(true);
                mSkillDetail.requestFocus();
                KeyboardUtils.KeyBoard(mSkillDetail);
            }
        });
        //最小费用
        edtMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the minimum price also reveals the hint layout.
                tvHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits to either price field recompute the publish button's state through
                // changeStatus.
                changeStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //最大费用
        edtMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStatus();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //详情输入部分
        mSkillDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //返回事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow returns RESULT_OK before finishing, the same result showText
                // sets.
                ReleaseSkillsActivity.this.setResult(RESULT_OK);
                finish();
            }
        });

        changeStatus();
        //发布
        tvPublish.setClickable(true);
        // The button starts disabled, with the selector background and a 60 by 25 dp size
        // converted to pixels for this display; the price watchers enable it later through
        // changeStatus.
        tvPublish.setEnabled(false);//默认颜色
        tvPublish.setBackgroundResource(R.drawable.im_btn_group_info_selector);
        tvPublish.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        tvPublish.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MultiClickUtil filters out repeated taps. Only a tap it lets through opens the
                // authorization step, whose next callback starts validation.
                if (!MultiClickUtil.isMultiClick()) {
                    CommonAuthorizedDialogUtils.getInstance().create(ReleaseSkillsActivity.this.getApplicationContext(),
                            new CommonAuthorizedDialogUtils.CallBack() {
                                @Override
                                public void next() {
                                    tvPublish();
                                }
                            });
                }
            }
        });
    }

    /**
     * Validates the form in a fixed order and shows a toast for the first failure only: network,
     * price order, description, cover, title, minimum price, maximum price. The price order check
     * applies only when both prices are present. For example, min 50 and max 30 gives 50 >= 30 and
     * is rejected, and equal prices are rejected too. Empty prices parse as 0.0 here, and the
     * later emptiness checks still catch them. When everything passes, the confirmation dialog
     * opens.
     */
    private void tvPublish() {
        String skillName = mSkillName.getText().toString().trim();
        minPrice = edtMinPrice.getText().toString().trim();
        maxPrice = edtMaxPrice.getText().toString().trim();
        String skillDetail = mSkillDetail.getText().toString().trim();
        priceMin = TextUtils.isEmpty(minPrice) ? 0.0 : Double.valueOf(minPrice);
        priceMax = TextUtils.isEmpty(maxPrice) ? 0.0 : Double.valueOf(maxPrice);
        if (!NetUtils.isConnected(ReleaseSkillsActivity.this)) {
            ToastUtil.showToast("当前网络不可用！");
        } else if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice) && priceMin >= priceMax) {
            ToastUtil.showToast("输入的最大价格要大于最小价格");
        } else if (TextUtils.isEmpty(skillDetail)) {
            ToastUtil.showToast("技能描述不能为空");
        } else if (mPicPath == null) {
            ToastUtil.showToast("技能封面图片不能为空");
        } else if (TextUtils.isEmpty(skillName)) {
            ToastUtil.showToast("标题不能为空");
        } else if (TextUtils.isEmpty(minPrice)) {
            ToastUtil.showToast("请输入最小价格");
        } else if (TextUtils.isEmpty(maxPrice)) {
            ToastUtil.showToast("请输入最大价格");
        } else {
            openWarmPromptDialog();
        }
    }

    /**
     * 输入金额之后允许点击
     */
    private void changeStatus() {
        // Reads the minimum-price field: the button is enabled with white text whenever that field
        // holds non-blank text, and disabled with grey text otherwise.
        maxPrice = edtMinPrice.getText().toString().trim();
        if (TextUtils.isEmpty(maxPrice)) {
            tvPublish.setEnabled(false);
            tvPublish.setTextColor(Color.parseColor("#bcbcbc"));
        } else {
            tvPublish.setEnabled(true);
            tvPublish.setTextColor(Color.WHITE);
        }
    }

    /**
     * 显示底部dialog
     */
    private void showBottomDialog() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        // The album option opens the chooser route limited to one photo with request code 20. The
        // camera option starts the camera helper with request code 106, and onActivityResult
        // matches both codes.
        builder.addOption("从相册选择", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                ARouter.getInstance()
                        .build("/g04/01/ChoosePhotoActivity")
                        .withInt("maxPhotoCount", 1)
                        .navigation(ReleaseSkillsActivity.this, 20);
            }
        }).addOption("拍照", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                mStartCamera.start(106);
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片上传
        if (requestCode == 106 && resultCode == RESULT_OK) {
            // The camera path comes from the helper, and the preview uses the thumbnail
            // StartCameraUtil builds from that path with 800 and 600 as arguments.
            mPicPath = mStartCamera.getPath();
            llMask.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            ivPic.setImageBitmap(StartCameraUtil.getImageThumbnail(mPicPath, 800, 600));
        }
        //照片的路径
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // Only the first selected path is used; an empty list leaves the current cover and
            // preview unchanged.
            List<String> urls = data.getStringArrayListExtra("selectedList");
            if (!urls.isEmpty()) {
                llMask.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                mPicPath = urls.get(0);
                ImageLoader.loadImageView(this, urls.get(0), ivPic);
            }
        }
    }

    //初始化title
    private void initTitleBar() {
        VoteStatusBarUtils.setStatusBar(this);
    }

    /**
     * 发布温馨提示
     */
    private void openWarmPromptDialog() {
        // The prompt warns that a published skill cannot be changed or deleted. Only the positive
        // button reaches releaseSkill, and either button dismisses the dialog.
        CommomDialog dialog = new CommomDialog(this, 0, "发布技能后，将不可更改或删除，确认要发布吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    releaseSkill();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("再想想");
        dialog.setPositiveButton("确认");
        dialog.setTitle("温馨提示");
        dialog.show();
    }

    /**
     * 发布技能
     */
    private void releaseSkill() {
        String skillName = mSkillName.getText().toString().trim();
        String skillDetail = mSkillDetail.getText().toString().trim();
        minPrice = edtMinPrice.getText().toString().trim();
        maxPrice = edtMaxPrice.getText().toString().trim();
        // releaseSkill runs only from the confirmation dialog, which tvPublish opens after
        // checking that both prices are non-empty.
        priceMax = Double.valueOf(maxPrice);
        priceMin = Double.valueOf(minPrice);
        // The presenter receives the trimmed texts, the parsed prices, the cover path and the
        // category taken from the intent.
        mPresenter.releaseCustomizeSkill(skillName, skillDetail, priceMin, priceMax, mPicPath, categoryId);
    }

    //发布成功
    @Override
    public void showText() {
        ToastUtil.showToast("技能发布成功");
        // Success returns RESULT_OK to the caller and closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    //显示报错信息
    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStartCamera != null) {
            // The null check covers destruction before initViews created the camera helper.
            mStartCamera.onDestory();
        }
    }

    //设置等待效果
    @Override
    public void showProgress() {
        // Loading dialog shown while the model uploads; hideProgress closes it through
        // finishDialog after the base class's own handling.
        createLoadingDialog("正在发布...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key closes the screen through AppManager and consumes the event,
            // so no result is set, unlike the back arrow.
            AppManager.getAppManager().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
