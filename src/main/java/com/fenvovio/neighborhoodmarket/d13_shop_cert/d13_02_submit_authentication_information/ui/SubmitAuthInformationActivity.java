/*
 * Collects the documents for a shop application (front and back ID card images, up to six
 * qualification images, an operator phone and an SMS code) and submits them through the presenter.
 * The integer mStep, read from the "fromType" extra, picks the mode: 0 is a fresh application, 1
 * is a resubmission that first loads saved data for an applyId, 2 is a shop claim, and 3 is a
 * claim switched on by loaded data that carries an error text. Gallery and camera results come
 * back through onActivityResult, and each request code decides which image slot is filled. The
 * presenter callbacks finishGetInfo, finishErrorInfo and finishPost fill the form, load the
 * error-type choices and open the success page, whose result then closes this screen.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CountDownTimerUtils;
import com.fenvovio.baselibrary.util.DownLoadImageAndLoadLocalImg;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.adapter.GroupEditInfoImageAdapter;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.view.IMRemindDialog;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.TextDrawable;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.ErrorTypebean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitAuthInfoBean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitBean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.mvp.SubmitAuthInformationContract;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.mvp.SubmitAuthInformationPresenter;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.view.ClickableImageSpan;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.view.ClickableMovementMethod;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 提交认证信息
 */
public class SubmitAuthInformationActivity extends BaseMvpActivity<SubmitAuthInformationPresenter> implements SubmitAuthInformationContract.ISubmitAuthInformationView {
    private Toolbar viewNav;
    private TextView tvtitle;
    private View viewStepTwo;
    private TextView tvStepTwo;
    private ImageView ivIdCard;
    private ImageView ivIdCardRev;
    private RecyclerView recyclerView;
    private EditText edtPhone;
    private EditText edtCode;
    private TextView tvGetCode;
    private TextView tvProtocol;
    /**
     * Overlay over the front ID image, made visible once an image is set. While it is visible,
     * taps on ivIdCard are ignored, and tapping the overlay clears the image.
     */
    private View viewIdCard;
    private View viewIdCardRev;
    //permission
    private WithCallBackPermissionUtil permissionUtil;
    private GroupEditInfoImageAdapter mImageAdapter;
    /**
     * Paths of the qualification images given to the adapter. The string "sample" is a placeholder
     * entry kept at the end of the list until six real images fill it.
     */
    private LinkedList<String> imageUrls;
    private StartCameraUtil mStartCamera;
    /**
     * Local path of the front ID image. Null or empty means none is chosen, which onResume and
     * checkInfo both test; the back image path below works the same way.
     */
    private String mIdCardPath;
    private String mIdCardRevPath;
    private TextView tv_shop_submit;
    //申请码
    private String mApplyId = "";
    /**
     * Set by finishPost and handed back to the caller when the success page returns RESULT_OK.
     */
    private String mApplyCode = "";
    private RelativeLayout rlStepParent;
    private TextView tvError;
    private RelativeLayout rlErrorType;
    private TextView tvErrorType;
    private LinearLayout llPhoneShow;
    private TextView tvPhone;
    /**
     * Id of the chosen error type, found by matching the picked display text against typebeans. In
     * claim mode getVerifyCode uses it to decide whether the editable phone field must be checked.
     */
    private String mErrorTypeId = "";
    /**
     * typebeans and types stay parallel: finishErrorInfo appends each bean and its ddValue, so the
     * dialog shows types and a picked name maps back through typebeans.
     */
    private List<ErrorTypebean> typebeans = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    /**
     * Shop being claimed, sent with the submission. It comes from the "shopId" extra in mode 2 and
     * from loaded data in mode 3.
     */
    private String mPutShopId;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d13_02_submit_auth_infor_mation;
    }

    @Override
    public void initViews(Bundle bundle) {
        // The view is attached before initData, which may call the presenter at once. mStep is
        // read before initUI and initData because both branch on it.
        mPresenter.attachView(this);
        mStartCamera = StartCameraUtil.init(this);
        mStep = getIntent().getIntExtra("fromType", 0);
        initUI();
        initStatusBar();
        initData();
        initListener();
    }

    @Override
    public SubmitAuthInformationPresenter initPresenter() {
        return new SubmitAuthInformationPresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog with fixed text on top of the base progress handling; hideProgress
        // closes it through finishDialog.
        createLoadingDialog("加载中...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void errorToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void finishErrorInfo(List<ErrorTypebean> list) {
        // Appends rather than replaces, which is why initClaimShop clears both lists before
        // requesting the types again.
        typebeans.addAll(list);
        for (ErrorTypebean typebean : list) {
            types.add(typebean.getDdValue());
        }
    }

    private void initErrorTypeInfo() {
        mPresenter.getErrorInfo();
    }

    @Override
    public void finishGetInfo(SubmitAuthInfoBean bean) {
        // A non-empty shop id hides the step header. If an error text is also present, the screen
        // switches to claim mode 3 with that error preselected; without a shop id the screen is
        // titled as editing existing data.
        if (!TextUtils.isEmpty(bean.getShopId())) {
            rlStepParent.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getErrorText())) {
                rlErrorType.setVisibility(View.VISIBLE);
                tvErrorType.setText(bean.getErrorText());
                mPutShopId = bean.getShopId();
                mErrorTypeId = bean.getErrorId();
                tvtitle.setText("认领店铺");
                mStep = 3;
                // Loads the error-type choices so the tvErrorType dialog set up below has entries.
                initErrorTypeInfo();
            }
        } else {
            tvtitle.setText("修改资料");
        }
        // Each saved ID image is downloaded to a file, decoded into the image view, and its
        // overlay is shown. The path field then counts as filled for checkInfo.
        DownLoadImageAndLoadLocalImg.getInstance()
                .save(bean.getIdCardImage1(), this, new DownLoadImageAndLoadLocalImg.FileCall() {
                    @Override
                    public void next(File file) {
                        mIdCardPath = file.getAbsolutePath();
                        ivIdCard.setImageBitmap(BitmapFactory.decodeFile(mIdCardPath));
                        viewIdCard.setVisibility(View.VISIBLE);
                    }
                });
        DownLoadImageAndLoadLocalImg.getInstance()
                .save(bean.getIdCardImage2(), this, new DownLoadImageAndLoadLocalImg.FileCall() {
                    @Override
                    public void next(File file) {
                        mIdCardRevPath = file.getAbsolutePath();
                        ivIdCardRev.setImageBitmap(BitmapFactory.decodeFile(mIdCardRevPath));
                        viewIdCardRev.setVisibility(View.VISIBLE);
                    }
                });
        // Restarts the qualification list with only the placeholder before the saved images
        // arrive.
        imageUrls = new LinkedList<>();
        imageUrls.addLast("sample");
        mImageAdapter.setDatas(imageUrls);
        showProgress();
        // Each downloaded image is appended. When the list reaches seven entries (six images plus
        // "sample"), the placeholder is removed by value so no add slot remains.
        for (String url : bean.getPicUriList()) {
            DownLoadImageAndLoadLocalImg.getInstance().save(url, this, new DownLoadImageAndLoadLocalImg.FileCall() {
                @Override
                public void next(File file) {
                    mImageAdapter.add(file.getAbsolutePath());
                    if (mImageAdapter.getDatas().size() == 7) {
                        mImageAdapter.getDatas().remove("sample");
                    }
                }
            });
        }
        edtPhone.setText(bean.getApplyTel());
        hideProgress();
        // Lets the user change the preselected error type. The handler keeps the last bean whose
        // ddValue equals the picked name.
        tvErrorType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                {
                    new IMRemindDialog.Builder(SubmitAuthInformationActivity.this)
                            .setTitle("错误类型")
                            .setData(types)
                            .setOnDataSelectedListener(new IMRemindDialog.OnDataSelectedListener() {
                                @Override
                                public void onDataSelected(int position, String name) {
                                    tvErrorType.setText(name);
                                    for (ErrorTypebean typebean : typebeans) {
                                        if (typebean.getDdValue().equals(name)) {
                                            mErrorTypeId = typebean.getId();
                                        }
                                    }
                                }
                            }).create().show();
                }
            }
        });
    }


    /**
     * 是否认领
     */
    private void initClaimShop() {
        // Runs only for the claim mode set by the launching intent.
        if (mStep != 2) {
            return;
        }
        mPutShopId = getIntent().getStringExtra("shopId");
        tvtitle.setText("认领店铺");
        tv_shop_submit.setText("立即认领");
        // A missing extra becomes an empty string so the submission never sends a null shop id.
        if (mPutShopId == null) {
            mPutShopId = "";
        }
        // Clears both lists because finishErrorInfo only appends; initErrorTypeInfo below refills
        // them.
        typebeans.clear();
        types.clear();
        rlStepParent.setVisibility(View.GONE);
        // Claim starts with the phone from the intent shown read-only. checkInfo and submit read
        // tvPhone while llPhoneShow is visible.
        edtPhone.setVisibility(View.GONE);
        llPhoneShow.setVisibility(View.VISIBLE);
        tvPhone.setText(getIntent().getStringExtra("phone"));
        // Picking an error type here swaps the read-only phone for the editable field and shows
        // the error-type row. From then on checkInfo validates edtPhone, and getVerifyCode
        // requires it.
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IMRemindDialog.Builder(SubmitAuthInformationActivity.this)
                        .setTitle("错误类型")
                        .setData(types)
                        .setOnDataSelectedListener(new IMRemindDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(int position, String name) {
                                llPhoneShow.setVisibility(View.GONE);
                                edtPhone.setVisibility(View.VISIBLE);
                                rlErrorType.setVisibility(View.VISIBLE);
                                tvErrorType.setText(name);
                                for (ErrorTypebean typebean : typebeans) {
                                    if (typebean.getDdValue().equals(name)) {
                                        mErrorTypeId = typebean.getId();
                                    }
                                }
                            }
                        }).create().show();
            }
        });
        // Lets the user re-pick after the first choice; only the shown text and mErrorTypeId
        // change.
        tvErrorType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                {
                    new IMRemindDialog.Builder(SubmitAuthInformationActivity.this)
                            .setTitle("错误类型")
                            .setData(types)
                            .setOnDataSelectedListener(new IMRemindDialog.OnDataSelectedListener() {
                                @Override
                                public void onDataSelected(int position, String name) {
                                    tvErrorType.setText(name);
                                    for (ErrorTypebean typebean : typebeans) {
                                        if (typebean.getDdValue().equals(name)) {
                                            mErrorTypeId = typebean.getId();
                                        }
                                    }
                                }
                            }).create().show();
                }
            }
        });
        initErrorTypeInfo();
    }

    private void initData() {
        // Mode 1 highlights step two and needs an applyId; without one the screen shows a toast
        // and closes.
        if (mStep == 1) {
            tvStepTwo.setTextColor(Color.parseColor("#ff8900"));
            viewStepTwo.setBackgroundResource(R.drawable.neighborhoodmarket_ic_step_press);
            mApplyId = getIntent().getStringExtra("applyId");
            if (TextUtils.isEmpty(mApplyId)) {
                errorToast("申请码为空");
                finish();
                return;
            }
            // Offline, the protocol text and the image grid are still set up, with only the
            // placeholder, and the method returns early. Saved data is not fetched and
            // initClaimShop is skipped.
            if (!NetUtils.isConnected(this)) {
                errorToast("当前网络不可用");
                initProtocal();
                initRv();
                imageUrls = new LinkedList<>();
                imageUrls.add("sample");
                mImageAdapter.setDatas(imageUrls);
                return;
            }
            if (permissionUtil == null) {
                permissionUtil = WithCallBackPermissionUtil.init();
            }
            // Saved data is requested only once storage permission is granted, since finishGetInfo
            // writes the downloaded images to files. A refusal leaves the form empty.
            permissionUtil
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setReRequestDesc("我们需要SD卡读写权限来获取手机图片")
                    .setTagActivity(this)
                    .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                        @Override
                        public void next() {
                            // finishGetInfo fills mImageAdapter, which initRv creates further down
                            // this method.
                            mPresenter.getSubmitAuthInfo(mApplyId);
                        }

                        @Override
                        public void failer(@NonNull String... permission) {
                            ToastUtil.showToast("获取SD卡读写权限失败，数据无法加载");
                        }

                    });
            tv_shop_submit.setText("重新审核");
        } else if (mStep == 0) {
            tvtitle.setText("立即开店");
            tv_shop_submit.setText("提交审核");
        }
        // Runs for every mode that reaches here. initClaimShop returns at once unless mStep is 2.
        initProtocal();
        initRv();
        initClaimShop();
    }

    private void initProtocal() {
        tvProtocol.setMovementMethod(ClickableMovementMethod.getInstance());
        // Rebuilds the layout's protocol text as a spannable so part of it can become a clickable
        // drawable.
        SpannableString spannableString = new SpannableString(tvProtocol.getText().toString());
        TextDrawable icon = new TextDrawable(this);
        icon.setText("《平台招商协议》");
        icon.setTextSize(11);
        icon.setTextColor(Color.parseColor("#ff8900"));
        // From offset 11 to the end of the text, the characters are drawn as a TextDrawable with
        // the agreement title. ClickableMovementMethod passes taps to onClick, which opens the
        // routed page with the title and the fromType value.
        spannableString.setSpan(new ClickableImageSpan(tvProtocol, icon) {
            @Override
            public void onClick(View view, ImageSpan spanStr) {
                Postcard postcard = ARouter.getInstance()
                        .build("/g08/01/ComplaintInstructionActivity");
                postcard.withString("title", "平台招商协议");
                postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_101);
                postcard.navigation();
            }
        }, 11, tvProtocol.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(spannableString);
    }

    private void initRv() {
        // A three-column grid of qualification images, with one slot per adapter entry including
        // the placeholder.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new GroupEditInfoImageAdapter();
        recyclerView.setAdapter(mImageAdapter);
        // Modes 0 and 2 start with just the placeholder. Mode 1 gets its list from finishGetInfo,
        // and mode 3 only exists after that call.
        if (mStep == 0 || mStep == 2) {
            imageUrls = new LinkedList<>();
            imageUrls.add("sample");
            mImageAdapter.setDatas(imageUrls);
        }
        mImageAdapter.setClick(new GroupEditInfoImageAdapter.Click() {
            @Override
            public void onClick(int position) {
                // If six real images fill the list and the placeholder is gone, it is appended
                // again before the removal. For example, six images become five images plus
                // "sample" after a delete.
                if (mImageAdapter.getDatas().size() == 6 && !mImageAdapter.getDatas().contains("sample")) {
                    mImageAdapter.getDatas().addLast("sample");
                }
                mImageAdapter.getDatas().remove(position);
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                {
                    new BottomDialog.Builder(SubmitAuthInformationActivity.this)
                            .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    // Works out how many images are already present so the gallery
                                    // limit keeps the total at six. Three entries (two images plus
                                    // "sample") give surplus 2 and allow 4 more; a list holding
                                    // only the placeholder allows 6.
                                    int size = mImageAdapter.getDatas().size();
                                    int surplus = size == 1 ? 0 : mImageAdapter.getDatas().size() - 1;
                                    Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                    postcard.withInt("maxPhotoCount", 6 - surplus);
                                    // The gallery result comes back as 0X110 and the camera result
                                    // as 0X111 in onActivityResult.
                                    postcard.navigation(SubmitAuthInformationActivity.this, 0X110);
                                }
                            })
                            .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    mStartCamera.start(0X111);
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    private void initListener() {
        ivIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                // The overlay must be tapped to clear the current image before a new one can be
                // chosen.
                if (viewIdCard.getVisibility() == View.VISIBLE) {
                    {
                        return;
                    }
                }
                new BottomDialog.Builder(SubmitAuthInformationActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                postcard.withInt("maxPhotoCount", 1);
                                // Request code 0X10 fills the front image from the gallery and
                                // 0X11 from the camera. The back image below uses 0X12 and 0X13.
                                postcard.navigation(SubmitAuthInformationActivity.this, 0X10);
                            }
                        })
                        .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                mStartCamera.start(0X11);
                            }
                        })
                        .create()
                        .show();
            }
        });

        ivIdCardRev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                if (viewIdCardRev.getVisibility() == View.VISIBLE) {
                    {
                        return;
                    }
                }
                new BottomDialog.Builder(SubmitAuthInformationActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                postcard.withInt("maxPhotoCount", 1);
                                postcard.navigation(SubmitAuthInformationActivity.this, 0X12);
                            }
                        })
                        .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                mStartCamera.start(0X13);
                            }
                        })
                        .create()
                        .show();
            }
        });

        viewIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing restores the placeholder drawable and empties the path, so checkInfo
                // rejects submission until a new image is set.
                ivIdCard.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.neighborhoodmarket_ic_idcard));
                viewIdCard.setVisibility(View.GONE);
                mIdCardPath = "";
            }
        });
        viewIdCardRev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivIdCardRev.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.neighborhoodmarket_ic_idcard_rev));
                viewIdCardRev.setVisibility(View.GONE);
                mIdCardRevPath = "";
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerifyCode();
            }
        });
    }

    private int mStep = 0;

    private void getVerifyCode() {
        // Below mode 2 the editable phone must be present and match RegexUtils.isMobileSimple
        // before anything else happens.
        if (edtPhone.getText().toString().trim().isEmpty() && mStep < 2) {
            errorToast("经营者手机号不能为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(edtPhone.getText().toString().trim()) && mStep < 2) {
            errorToast("请输入正确的手机号");
            return;
        }
        if (!NetUtils.isConnected(getApplicationContext())) {
            errorToast("当前网络不可用");
            return;
        }
        // In claim modes the editable phone is checked only after an error type is chosen, because
        // only then does the field replace the read-only number.
        if (mStep >= 2 && !TextUtils.isEmpty(mErrorTypeId)) {
            if (edtPhone.getText().toString().trim().isEmpty()) {
                errorToast("经营者手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(edtPhone.getText().toString().trim())) {
                errorToast("请输入正确的手机号");
                return;
            }
        }
        errorToast("获取验证码");
        // Runs a 60 second countdown with one tick per second. During it the button shows the
        // remaining seconds and is not clickable, and at the end it offers to fetch the code
        // again.
        CountDownTimerUtils.getCountDownTimer()
                .setMillisInFuture(60 * 1000)
                .setCountDownInterval(1000)
                .setTickDelegate(new CountDownTimerUtils.TickDelegate() {
                    @Override
                    public void onTick(long time) {
                        // For example, a tick at 59000 ms left shows "59s", since integer division
                        // drops the milliseconds.
                        tvGetCode.setText(String.format("%ss", time / 1000));
                        tvGetCode.setGravity(Gravity.CENTER);
                        tvGetCode.setClickable(false);
                    }
                })
                .setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        tvGetCode.setText("重新获取");
                        tvGetCode.setClickable(true);
                    }
                })
                .start();
        // With the editable field empty, which happens in claim mode before an error type is
        // picked, the code goes to the read-only phone after checking it.
        if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
            String phone = tvPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("经营者手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(phone)) {
                errorToast("请输入正确的手机号");
                return;
            }
            mPresenter.getVerifyCode(phone);
        } else {
            mPresenter.getVerifyCode(edtPhone.getText().toString().trim());
        }
    }

    private void initStatusBar() {
        viewNav.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    SubmitAuthInformationActivity.this.finish();
                }
            }
        });
        // The activity is passed through a WeakReference so the status bar helper does not keep it
        // alive.
        StatusBarUtils.setStatusBar(new WeakReference<>(this));
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its delegates no longer update tvGetCode after this screen is
        // destroyed.
        CountDownTimerUtils.getCountDownTimer().cancel();
        super.onDestroy();
    }

    private void initUI() {
        viewNav = findViewById(R.id.toolBar);
        tvtitle = findViewById(R.id.tv_title);
        viewStepTwo = findViewById(R.id.view_step_two);
        tvStepTwo = findViewById(R.id.tv_step_two);
        ivIdCard = findViewById(R.id.iv_idCard);
        ivIdCardRev = findViewById(R.id.iv_idCard_rev);
        recyclerView = findViewById(R.id.recyclerView);
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_verifyCode);
        tvGetCode = findViewById(R.id.tv_getVerifyCode);
        tvProtocol = findViewById(R.id.tv_protocol);
        viewIdCard = findViewById(R.id.view_idCard);
        viewIdCardRev = findViewById(R.id.view_idCardRev);
        tv_shop_submit = findViewById(R.id.tv_shop_submit);
        rlStepParent = findViewById(R.id.rl_step_parent);
        rlErrorType = findViewById(R.id.rl_error_type);
        tvErrorType = findViewById(R.id.tv_error_type);
        llPhoneShow = findViewById(R.id.ll_phone_show);
        tvPhone = findViewById(R.id.tv_phone);
        tvError = findViewById(R.id.tv_error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the placeholder ID images on resume whenever no path is set; a chosen image keeps
        // what ImageLoader displayed.
        if (TextUtils.isEmpty(mIdCardPath)) {
            ivIdCard.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.neighborhoodmarket_ic_idcard));
        }
        if (TextUtils.isEmpty(mIdCardRevPath)) {
            ivIdCardRev.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.neighborhoodmarket_ic_idcard_rev));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from the success page is passed on to the caller and closes this screen. It is
        // checked before the RESULT_OK filter, which would otherwise drop it.
        if (requestCode == 0X112 && resultCode == 1) {
            setResult(1);
            finish();
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0X10) {
            // Only the first selected path is used because the picker was opened with a limit of
            // 1.
            ArrayList<String> selectedList = data.getStringArrayListExtra("selectedList");
            if (selectedList == null || selectedList.isEmpty()) {
                return;
            }
            String id = selectedList.get(0);
            mIdCardPath = id;
            ImageLoader.loadImageView(SubmitAuthInformationActivity.this, id, ivIdCard);
            viewIdCard.setVisibility(View.VISIBLE);
        }
        if (requestCode == 0X11) {
            // The camera result carries no data, so the path comes from the file mStartCamera set
            // up when it started.
            mIdCardPath = mStartCamera.getPath();
            ImageLoader.loadImageView(SubmitAuthInformationActivity.this, mIdCardPath, ivIdCard);
            viewIdCard.setVisibility(View.VISIBLE);
        }

        if (requestCode == 0X12) {
            ArrayList<String> selectedList = data.getStringArrayListExtra("selectedList");
            if (selectedList == null || selectedList.isEmpty()) {
                return;
            }
            String id = selectedList.get(0);
            mIdCardRevPath = id;
            ImageLoader.loadImageView(SubmitAuthInformationActivity.this, id, ivIdCardRev);
            viewIdCardRev.setVisibility(View.VISIBLE);
        }
        if (requestCode == 0X13) {
            mIdCardRevPath = mStartCamera.getPath();
            ImageLoader.loadImageView(SubmitAuthInformationActivity.this, mIdCardRevPath, ivIdCardRev);
            viewIdCardRev.setVisibility(View.VISIBLE);
        }
        if (0X110 == requestCode) {
            // Each non-empty picked path is appended. The picker limit keeps the count at six, and
            // the list is trimmed by its last entry whenever it reaches seven.
            ArrayList<String> selectedList = data.getStringArrayListExtra("selectedList");
            for (String s : selectedList) {
                if (s != null && !s.isEmpty()) {
                    mImageAdapter.add(s);
                    if (mImageAdapter.getDatas().size() == 7) {
                        mImageAdapter.getDatas().removeLast();
                    }
                }
            }
        }

        if (requestCode == 0X111) {
            // The same trim happens for a photo: seven entries means six images plus the
            // placeholder, and the last entry is dropped.
            mImageAdapter.add(mStartCamera.getPath());
            if (mImageAdapter.getDatas().size() == 7) {
                mImageAdapter.getDatas().removeLast();
            }
        }
        // The success page closed with RESULT_OK, so the caller receives the applyId and applyCode
        // stored by finishPost.
        if (requestCode == 0X112) {
            Intent intent = new Intent();
            intent.putExtra("applyId", mApplyId);
            intent.putExtra("applyCode", mApplyCode);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 提交审核
     */
    public void submit(View view) {
        // Validation runs first. The authorization dialog then posts the form only from its next
        // callback.
        if (checkInfo()) {
            CommonAuthorizedDialogUtils.getInstance()
                    .create(SubmitAuthInformationActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            String phoneShow;
                            // In claim mode, before an error type is chosen, the editable phone is
                            // hidden, so the read-only number from the intent is sent instead.
                            if (mStep == 2 && edtPhone.getVisibility() == View.GONE) {
                                phoneShow = tvPhone.getText().toString().trim();
                            } else {
                                phoneShow = edtPhone.getText().toString().trim();
                            }
                            // Both claim modes (2 and 3) send type 2 together with the shop id and
                            // error type. Modes 0 and 1 send type 1.
                            mPresenter.postSubmitAuthInfo(mIdCardPath,
                                    mIdCardRevPath,
                                    mImageAdapter.getDatas(),
                                    phoneShow,
                                    edtCode.getText().toString().trim(),
                                    mApplyId,
                                    mErrorTypeId,
                                    mPutShopId,
                                    mStep >= 2 ? 2 : 1);
                        }
                    });
        }
    }

    /**
     * 校验
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(mIdCardPath)) {
            errorToast("身份证正面图片不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mIdCardRevPath)) {
            errorToast("身份证反面图片不能为空");
            return false;
        }
        // A list of size 1 holds only the placeholder, meaning no qualification image was added.
        if (mImageAdapter.getDatas().size() == 1) {
            errorToast("资质图片不能为空");
            return false;
        }
        // Only mode 2 can show the read-only phone, so only it picks the field to validate by
        // llPhoneShow's visibility. Mode 3 falls to the editable-field check.
        if (mStep == 2) {
            if (llPhoneShow.getVisibility() == View.GONE) {
                if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    errorToast("经营者手机号不能为空");
                    return false;
                }
                if (!RegexUtils.isMobileSimple(edtPhone.getText().toString().trim())) {
                    errorToast("请输入正确的手机号");
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    errorToast("经营者手机号不能为空");
                    return false;
                }
                if (!RegexUtils.isMobileSimple(tvPhone.getText().toString().trim())) {
                    errorToast("请输入正确的手机号");
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                errorToast("经营者手机号不能为空");
                return false;
            }
            if (!RegexUtils.isMobileSimple(edtPhone.getText().toString().trim())) {
                errorToast("请输入正确的手机号");
                return false;
            }
        }
        if (TextUtils.isEmpty(edtCode.getText().toString().trim())) {
            errorToast("验证码不能为空");
            return false;
        }
        // Connectivity is checked last, after all local fields pass.
        if (!NetUtils.isConnected(this)) {
            errorToast("当前网络不可用");
            return false;
        }
        return true;
    }

    @Override
    public void finishPost(SubmitBean bean) {
        errorToast("提交信息成功");
        // Kept so a later RESULT_OK from the success page can return them to the caller.
        mApplyId = bean.getApplyId();
        mApplyCode = bean.getApplyCode();
        Postcard postcard = ARouter.getInstance()
                .build("/d13/03/SubmitVerifySuccessActivity");
        postcard.withString("applyCode", bean.getApplyCode());
        // An approved application sends an empty applyId to the success page; otherwise the real
        // id is passed.
        postcard.withString("applyId", bean.isPass() ? "" : bean.getApplyId());
        // planDay is turned into a string by concatenation with an empty string.
        postcard.withString("applyDay", "" + bean.getPlanDay());
        postcard.withString("title", mStep >= 2 ? "认领店铺" : "");
        // Launched with 0X112 so onActivityResult can close this screen when the success page
        // returns.
        postcard.navigation(SubmitAuthInformationActivity.this, 0X112);
    }
}
