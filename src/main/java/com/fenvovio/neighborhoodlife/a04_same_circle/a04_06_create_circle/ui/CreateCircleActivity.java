/*
 * Runs the screen for creating a circle: a name field, one avatar image taken with the camera or
 * chosen from the album, and a radio choice of who may follow the circle. The save button in the
 * title bar is enabled only while the trimmed name is non-empty. Tapping it checks the network,
 * the name and the avatar, then passes the name, avatar paths, authority and stored estate id to
 * the presenter. The presenter drives showProgress, hideProgress and the success or error
 * callbacks. After success the screen closes or stays open depending on the from extra it was
 * started with.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.bean.CreateCircle;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.mvp.CreateCircleContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.mvp.CreateCirclePresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * 创建圈子
 */
@Route(path = "/a04/06/ui/CreateCircleActivity")
public class CreateCircleActivity extends BaseMvpActivity<CreateCirclePresenter> implements CreateCircleContract.CreateCircleView {

    /**
     * Status bar mode reported by the title bar; when it is zero or below, the bar's status alpha
     * is set.
     */
    protected int type = 0;
    private TitleBarView toolbar_create_circle;
    private Button btn_save;
    private ClearEditText et_circle_name;
    private CircleImageView iv_circle_head;
    private RadioGroup rg_authority;
    private RadioButton rb_neighbor;
    private RadioButton rb_city;
    private TextView tv_tip;
    private StartCameraUtil mStartCamera;
    /**
     * Paths of the chosen avatar; each camera or album result replaces the whole list, so it holds
     * only the latest pick.
     */
    private LinkedList<String> imageUrls;
    /**
     * 0 while the neighbor option is checked and 1 for the city option; sent as the circle's
     * authority.
     */
    private int authority = 0;
    /**
     * Read from the launching intent: 1 closes the screen after success, 2 also sets RESULT_OK
     * before closing, and -1 or any other value keeps it open.
     */
    private int from = -1;
    /**
     * Read from shared preferences once, when the activity object is created, and empty when
     * nothing is stored.
     */
    private String estateId = (String) SpUtils.get("estateId", "");

    @Override
    public CreateCirclePresenter initPresenter() {
        return new CreateCirclePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_06_circle_create;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: the title bar creates btn_save and initUI finds the other views, and
        // both must exist before initListener attaches listeners and initData updates the button.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initTitleBar() {
        toolbar_create_circle = (TitleBarView) findViewById(R.id.toolbar_create_circle);
        if (null != toolbar_create_circle) {
            type = toolbar_create_circle.getStatusBarModeType();
            if (type <= 0) {
                toolbar_create_circle.setStatusAlpha(102);
            }
            // The save button lives in a separately inflated layout added as the title bar's right
            // action, so it is looked up on that layout and not through the activity.
            LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_action_a04_06, null, false);
            btn_save = (Button) layout1.findViewById(R.id.btn_save);
            btn_save.setText("保存");
            toolbar_create_circle.setTitleMainText("创建圈子")
                    .setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .addRightAction(toolbar_create_circle.new ViewAction(layout1));
        }

    }


    private void initListener() {
        et_circle_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the name disables save immediately.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_circle_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           updateImage();
            }
        });

        rg_authority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Reads the group's checked id and compares button references; an id matching
                // neither known button leaves the tip and authority unchanged.
                RadioButton radioButton = (RadioButton) findViewById(rg_authority.getCheckedRadioButtonId());
                if (radioButton == rb_neighbor) {
                    tv_tip.setText("*仅"+radioButton.getText().toString().trim()+"可关注此圈");
                    authority = 0;
                }else if (radioButton == rb_city) {
                    tv_tip.setText("*"+radioButton.getText().toString().trim()+"可关注此圈");
                    authority = 1;
                }
            }
        });
    }

    private void initUI() {
        et_circle_name = (ClearEditText) findViewById(R.id.et_circle_name);
        iv_circle_head = (CircleImageView) findViewById(R.id.iv_circle_head);
        rg_authority = (RadioGroup) findViewById(R.id.rg_authority);
        rb_neighbor = (RadioButton) findViewById(R.id.rb_neighbor);
        rb_city = (RadioButton) findViewById(R.id.rb_city);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
    }

    private void initData() {
        from = getIntent().getIntExtra("from", -1);
        mStartCamera = StartCameraUtil.init(this);
        imageUrls = new LinkedList<>();
        // The name starts empty, so this disables save.
        changeBtnStatus();
        // Neighbor is the default; the tip and authority are also set directly below, so the
        // default does not depend on the change listener.
        rb_neighbor.setChecked(true);
        tv_tip.setText("*仅"+rb_neighbor.getText().toString().trim()+"可关注此圈");
        authority = 0;
        EditTextUtils.editChange(et_circle_name);
    }

    private void changeBtnStatus() {
        // Only the trimmed length counts: a name of spaces such as "   " trims to length 0 and
        // keeps save disabled.
        String et_text = et_circle_name.getText().toString().trim();
        if (et_text.length() < 1 ) {
            btn_save.setEnabled(false);
        } else {
            btn_save.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273: photo taken with the camera, 18: photo chosen from the album
        if (requestCode == 273 && resultCode == RESULT_OK) {
            // The camera path replaces any earlier pick, and its 360x360 thumbnail is shown in the
            // avatar view.
            imageUrls.clear();
            imageUrls.add(mStartCamera.getPath());

            Bitmap bitmap = StartCameraUtil.getImageThumbnail(imageUrls.get(0), 360, 360);
            iv_circle_head.setImageBitmap(bitmap);
        } else if (18 == requestCode && resultCode == RESULT_OK) {
            List<String> urls = data.getStringArrayListExtra("selectedList");
            // The album was opened with maxPhotoCount 1; null or empty paths in its result are
            // dropped before the first remaining one is shown.
            imageUrls.clear();
            for (String url : urls) {
                if(url != null && ! url.isEmpty()){
                    imageUrls.add(url);
                }
            }
            Bitmap bitmap = StartCameraUtil.getImageThumbnail(imageUrls.get(0), 360, 360);
            iv_circle_head.setImageBitmap(bitmap);
        }
    }

    public void startCamera() {
        // Hides the keyboard so it does not cover the bottom dialog. The two options start the
        // album picker with request code 18 or the camera with 273, matching the cases in
        // onActivityResult.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                            ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                    .withInt("maxPhotoCount",1)
                                    .navigation(CreateCircleActivity.this, 18);
                    }
                }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                mStartCamera.start(273);
            }
        }).create().show();
    }


    @Override
    public void showCreateCircle(CreateCircle createCircle) {
        // A null result shows no toast and leaves the screen open.
        if (createCircle!=null) {
            ToastUtil.showToast("创建成功");
            if (from != -1) {
                if (from == 1) {
                    AppManager.getAppManager().finishActivity(this);
                }else if (from == 2) {
                    // The caller that started the screen with from 2 receives RESULT_OK before it
                    // closes; from 1 closes it without a result.
                    setResult(RESULT_OK);
                    AppManager.getAppManager().finishActivity(this);
                }
            }
        }
    }

    @Override
    public void showCreateCircleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void showProgress() {
        super.showProgress();
        // The loading dialog opened here is closed by finishDialog in hideProgress, which the
        // presenter calls on every callback that reaches an attached view.
        createLoadingDialog(this.getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }



    public void updateImage() {
        // The checks run in order (network, name, avatar), and each shows a toast and stops on
        // failure. The presenter is therefore reached only with a non-empty name and at least one
        // path.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        String title = et_circle_name.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("圈子名称不能为空");
            return;
        }
        if (imageUrls.size() < 1) {
            ToastUtil.showToast("圈子头像不能为空");
            return;
        }
        if (imageUrls.size() > 0) {
            mPresenter.setCircle(title, imageUrls, authority,estateId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera helper created in initData.
        mStartCamera.onDestory();
    }
}
