/*
 * Builds the form for creating either a discussion or a group activity, chosen by the "type"
 * intent extra, and submits it through CreateDiscussPresenter. The title watcher, the picker
 * dialogs and the child screens each write one m-prefixed field. isFinish checks those fields
 * together, both to gate publishing and to light the publish button. Introduction, location and
 * camera all return under the shared REQUEST_CODE, so onActivityResult tells them apart by result
 * code. The presenter answers through showCreateRes, which hands RESULT_OK back to the caller and
 * closes the screen, while the camera path is saved across recreation so a returning photo can
 * still be found.
 */
package com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CNDataPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.ui.GroupEditInfoActivity;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.mvp.CreateDIscussView;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.mvp.CreateDiscussPresenter;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.view.IMRemindDialog;
import com.fenvovio.im.util.basemvp.IMBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 创建讨论和群活动界面
 *
 */
@Deprecated
public class CreateDiscussActivity extends IMBaseActivity<CreateDiscussPresenter> implements CreateDIscussView {

    private static final String TAG = "CreateDiscussActivity";
    //请求码
    private static final int REQUEST_CODE = 100;
    //权限申请请求码
    private static final int REQUEST_CODE_PERMISSIONS = 1000;
    //返回码
    public static final int RESULT_OK = 16;

    /**
     * mType must equal DISCUSS or ACTIVITY. loadUI and init branch on it with equals, so a missing
     * extra throws in loadUI, and any other value makes init throw.
     */
    private static final String DISCUSS = "discuss";
    private static final String ACTIVITY = "activity";
    //创建活动或者讨论类型
    private String mType = "";
    private TextView tvUpload;
    private ImageView iv_titleBg;
    private ImageView ivCapture;
    private EditText edtTitle;
    private TextView tvStartTmeValue;
    private TextView tvEndTimeValue;
    private TextView tvLocValue;
    private TextView tvRemindValue;
    private TextView tvIntroduce;
    private TextView tvIntroduceValue;

    /**
     * Status bar mode read from the title bar in init; when it is zero or less, init sets the
     * status bar alpha.
     */
    private int type = 0;

    private boolean canupload = false;
    /**
     * Set only by a camera result in activity mode, and sent only by createActivity.
     */
    private String mTitleImage = ""; //活动标题图片
    /**
     * Trimmed by the title watcher on every edit, so a title of only spaces still counts as empty.
     */
    private String mTitle = ""; //标题
    /**
     * Start and end times hold whatever DateFormatUtil.getDateFormat returned, and that same
     * string is what the pickers compare through isBeginBeforeEnd and what the presenter receives.
     */
    private String mStartTime = ""; //开始时间
    private String mEndTime = ""; //结束时间
    /**
     * Holds the chosen location string with every underscore removed.
     */
    private String mActivityLoc = ""; //活动地址
    /**
     * Holds a value from remindSource, not the label shown; "0" is sent when the remind dialog is
     * never used.
     */
    private String mRemind = "0"; //选中的提醒方式
    /**
     * Stays null until the introduction screen returns, and isFinish rejects null for both types.
     */
    private IntroduceBean mActivityInfo = null; //活动介绍内容对象
    //活动日期
    private List<Date> dateSourse = (List<Date>) DateFormatUtil.getDateRes()[0];
    /**
     * dateShow labels and dateSourse dates come from separate getDateRes calls but are read with
     * the same picker column index, so the two lists must line up position for position.
     */
    private List<String> dateShow = (List<String>) DateFormatUtil.getDateRes()[1];
    /**
     * Filled in init with "0" to "23" and "0" to "59" without zero padding, so picking hour 9 and
     * minute 5 yields "9:5:00" in the raw time string.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();
    //提醒时间
    private List<String> remindSource = (List<String>) DateFormatUtil.getRemindRes()[0];
    /**
     * Display labels for the remind dialog; the value at the same index in remindSource is what
     * gets stored.
     */
    private List<String> remindShow = (List<String>) DateFormatUtil.getRemindRes()[1];
    /**
     * Created afresh by each startCamera call and null after recreation, which is why mCameraPath
     * exists as a fallback.
     */
    private StartCameraUtil imStartCamera;
    //重建后恢复的拍照路径
    private String mCameraPath;


    /**
     * 判断此时的信息是否完整和合法
     */
    private boolean isFinish(boolean showToast) {
        //标题
        if (mTitle.isEmpty()) {
            // Checks run in a fixed order and stop at the first failure, so at most one toast
            // appears, for the earliest missing field: title, end time, then start time and
            // location for an activity only, then the introduction.
            if (mType.equals(DISCUSS)) {
                toast("请填写讨论主题", showToast);
            } else {
                toast("请填写活动名称", showToast);
            }
            return false;
        }
        //结束时间
        if (mEndTime.isEmpty()) {
            toast("请选择结束时间", showToast);
            return false;
        }
        if (ACTIVITY.equals(mType)) {
            //开始时间
            if (mStartTime.isEmpty()) {
                toast("请选择开始时间", showToast);
                return false;
            }
            //地址
            if (mActivityLoc.isEmpty()) {
                toast("请选择活动地点", showToast);
                return false;
            }
        }
        // A discussion gets its own wording here; for an activity the next check catches the
        // missing introduction with the activity wording.
        if (DISCUSS.equals(mType) && mActivityInfo == null) {
            toast("请填写讨论介绍", showToast);
            return false;
        }
        //介绍
        if (mActivityInfo == null) {
            toast("请填写活动介绍", showToast);
            return false;
        }

        // Only success restyles the button; a false return leaves the style as it was, and
        // updateUploadBtn is the method that also sets the grey style.
        tvUpload.setTextColor(Color.WHITE);
        tvUpload.setBackgroundResource(R.drawable.im_create_discuss_toolbar_right_y);

        return true;
    }

    @Override
    protected void init(Bundle savePoint) {

        // getStringExtra yields null when the extra is absent.
        mType = getIntent().getStringExtra("type");
        // loadUI must run after mType is read, since it hides or relabels views by type.
        loadUI();

        TitleBarView titlebar = findViewById(R.id.toolbar);
        type = titlebar.getStatusBarModeType();

        if (type <= 0) {
            titlebar.setStatusAlpha(102);
        }

        // The title text depends on mType, and any value other than the two constants throws here.
        String title = "";
        if (mType.equals(DISCUSS)) {
            title = "创建讨论";
        } else if (mType.equals(ACTIVITY)) {
            title = "创建活动";
        } else {
            throw new NullPointerException("mType is not null");
        }

        titlebar.setTitleMainText(title)
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.HideKeyboard(CreateDiscussActivity.this.getWindow().getDecorView());
                        finish();
                    }
                });

        // Takes the first child of the title bar's end-side layout and restyles it as the publish
        // button. It starts grey until isFinish passes.
        LinearLayout right = titlebar.getLinearLayout(Gravity.END);
        TextView tv = (TextView) right.getChildAt(0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lp.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.im_create_discuss_toolbar_right_n);
        tv.setText("发布");
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(10, 5, 10, 5);
        // tvUpload is assigned only here, after loadUI has registered the title watcher that
        // reaches it through updateUploadBtn.
        tvUpload = tv;

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFinish(true) toasts the first missing field, and the upload proceeds only when
                // every check passes. The network check comes next, so an offline tap shows the
                // network error string and keeps the form intact.
                if (isFinish(true)) {
                    KeyboardUtils.HideKeyboard(edtTitle);

                    if (NetUtils.isConnected(getApplicationContext())) {
                        KeyboardUtils.HideKeyboard(CreateDiscussActivity.this.getWindow().getDecorView());
                        upLoadInfo();
                    } else {
                        error(getString(R.string.text_network_error));
                    }
                }
            }
        });

        //构造时间数据
        for (int i = 0; i < 24; i++) {
            hourList.add("" + i);
        }
        for (int j = 0; j < 60; j++) {
            minList.add("" + j);
        }
    }


    private void loadUI() {
        iv_titleBg = findViewById(R.id.iv_im_create_title_bg);
        //拍照
        ivCapture = (ImageView) findViewById(R.id.iv_create_capture);
        //讨论标题
        edtTitle = (EditText) findViewById(R.id.edt_create_title);

        // The title field is made focusable only when clicked, then requests focus and shows the
        // keyboard.
        edtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                KeyboardUtils.ShowKeyboard(v);
            }
        });

        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTitle = s.toString().trim(); //实时更新数据
                updateUploadBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        RelativeLayout rlStartTime = (RelativeLayout) findViewById(R.id.layout_create_start_time);

        //开始时间点
        tvStartTmeValue = findViewById(R.id.tv_create_startTime_value);
        //结束时间点
        tvEndTimeValue = findViewById(R.id.tv_create_endTime_value);
        //选择的地点,
        RelativeLayout locLayout = (RelativeLayout) findViewById(R.id.layout_create_activity_loc);
        //结果展示
        tvLocValue = (TextView) findViewById(R.id.tv_create_loc_value);
        //提醒
        tvRemindValue = (TextView) findViewById(R.id.tv_create_remind_value);

        tvIntroduce = (TextView) findViewById(R.id.tv_create_introduce);
        ImageView iv1 = (ImageView) findViewById(R.id.im_creat_driver);
        ImageView iv2 = (ImageView) findViewById(R.id.im_creat_driver1);

        tvIntroduceValue = (TextView) findViewById(R.id.tv_create_introduce_value);

        // Discussion mode hides the capture icon, start time, location and both dividers. Activity
        // mode keeps them, swaps the header background and relabels the title hint and the
        // introduction label.
        if (mType.equals(DISCUSS)) {
            iv_titleBg.setBackgroundResource(R.drawable.im_create_discuss_def_img_title);
            ivCapture.setVisibility(View.GONE);
            rlStartTime.setVisibility(View.GONE);
            locLayout.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
        } else if (mType.equals(ACTIVITY)) {
            iv_titleBg.setBackgroundResource(R.drawable.im_create_activity_title_bg);
            edtTitle.setHint("活动名称（4-20字）");
            tvIntroduce.setText("活动介绍");
            KeyboardUtils.HideKeyboard(edtTitle);
        }
    }

    /**
     * 显示解释权限申请原因的对话框
     */
    private void showExplainDialog(String[] permission, DialogInterface.OnClickListener listener) {
        // Lists the permission names passed in; tapping the button runs listener, which in
        // chosetivityLoc asks for the permissions again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请权限")
                .setMessage("我们需要" + Arrays.toString(permission) + "权限")
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 提交上传
     */
    private void upLoadInfo() {

        // A discussion sends only title, end time, remind value and introduction; an activity also
        // sends image path, start time and location. The outcome arrives through showCreateRes.
        if (mType.equals(DISCUSS)) {
            mPresenter.createDiscuss(mTitle
                    , mEndTime
                    , mRemind
                    , mActivityInfo);
        } else {
            mPresenter.createActivity(
                    mTitleImage
                    , mTitle
                    , mStartTime
                    , mEndTime
                    , mActivityLoc
                    , mRemind
                    , mActivityInfo);
        }
    }

    /**
     * 更新上传按钮样式
     */
    private void updateUploadBtn() {
        // Called by the title watcher on each edit, so the button follows the title both ways.
        if (isFinish(false)) {
            tvUpload.setTextColor(Color.WHITE);
            tvUpload.setBackgroundResource(R.drawable.im_create_discuss_toolbar_right_y);

        } else {
            tvUpload.setTextColor(Color.DKGRAY);
            tvUpload.setBackgroundResource(R.drawable.im_create_discuss_toolbar_right_n);

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_g03_08_create_discuss;
    }


    @Override
    public CreateDiscussPresenter createPresenter(String roadCode, String sign, String userId) {
        return new CreateDiscussPresenter(roadCode, sign, userId);
    }

    @Override
    public void showCreateRes(boolean issuccess, String message) {
        if (issuccess) {
            toast("创建成功");
            // RESULT_OK here is this class's constant, 16, not Activity.RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else {
            error(message);
        }
    }


    /**
     * 结束时间选择
     */
    public void choseEndTime(final View v) {

        // The view stays disabled while the dialog is open, which blocks a second dialog. It is
        // re-enabled on an accepted pick or on cancel; a rejected pick returns early with the
        // dialog still open and the view still disabled.
        v.setEnabled(false);

        CNDataPickerDialog datePickerDialog = new CNDataPickerDialog.Builder(this)
                .setData(dateShow, hourList, minList)
                .setTitle("结束时间")
                .setOnDataSelectedListener(new CNDataPickerDialog.OnDataSelectedListener() {

                    @Override
                    public void onDataSelected(CNDataPickerDialog pickerDialog, int[] selectIndex, String[] selectData) {
                        //拼出 yyyy-MM-dd HH:mm:ss 并与开始时间比较
                        String timerString = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                .format(dateSourse.get(selectIndex[0])) + " " + selectData[1] + ":" + selectData[2] + ":00";

                        // The formatted result, not the raw string, is both shown and stored.
                        String serverTimer = DateFormatUtil.getDateFormat(timerString);
                        // Compared only once a start time exists, and discussions never set one. A
                        // result of 1 is rejected as ending before the start, and 2 as equal;
                        // picking the exact day, hour and minute of the start gives 2.
                        if (mStartTime.length() > 0) {
                            if (DateFormatUtil.isBeginBeforeEnd(mStartTime, serverTimer) == 1) {
                                toast("结束时间不能在开始时间之前");
                                return;
                            } else if (DateFormatUtil.isBeginBeforeEnd(mStartTime, serverTimer) == 2) {
                                toast("结束时间不能等于开始时间");
                                return;
                            }
                        }

                        tvEndTimeValue.setText(serverTimer);
                        mEndTime = serverTimer;
                        pickerDialog.dismiss();
                        // Called here only to light the button if the form is now complete.
                        isFinish(false);
                        v.setEnabled(true);
                    }
                })
                .setCancleListener(new CNDataPickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        v.setEnabled(true);
                    }
                })
                .create();
        datePickerDialog.show();
    }

    /**
     * 开始时间选择
     */
    public void choseStartTime(final View v) {
        v.setEnabled(false);

        CNDataPickerDialog datePickerDialog = new CNDataPickerDialog.Builder(this)
                .setData(dateShow, hourList, minList)
                .setTitle("开始时间")
                .setOnDataSelectedListener(new CNDataPickerDialog.OnDataSelectedListener() {

                    @Override
                    public void onDataSelected(CNDataPickerDialog pickerDialog, int[] selectIndex, String[] selectData) {
                        // Built the same way as in choseEndTime, with the argument order swapped
                        // so the new value is the begin argument.
                        String timerString = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(dateSourse.get(selectIndex[0])) + " " + selectData[1] + ":" + selectData[2] + ":00";
                        String serverTimer = DateFormatUtil.getDateFormat(timerString);
                        // Checked only when an end time exists; if the start is picked first,
                        // choseEndTime performs the comparison later.
                        if (mEndTime.length() > 0) {
                            if (DateFormatUtil.isBeginBeforeEnd(serverTimer, mEndTime) == 1) {
                                toast("开始时间不能在结束时间不能在之后");
                                return;
                            } else if (DateFormatUtil.isBeginBeforeEnd(serverTimer, mEndTime) == 2) {
                                toast("开始时间不能和结束时间相等");
                                return;
                            }
                        }

                        tvStartTmeValue.setText(serverTimer);
                        mStartTime = serverTimer;
                        pickerDialog.dismiss();
                        isFinish(false);
                        v.setEnabled(true);
                    }
                })
                .setCancleListener(new CNDataPickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        v.setEnabled(true);
                    }
                })
                .create();
        datePickerDialog.show();
    }

    /**
     * 选择活动地点
     */
    public void chosetivityLoc(View view) {
        // Both location and storage permissions must be granted before the location route opens.
        final String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        PermissionUtils.checkMorePermissions(CreateDiscussActivity.this, permissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                // The picked place comes back to onActivityResult under REQUEST_CODE with result
                // code 513.
                ARouter.getInstance()
                        .build("/g05/01/locationFind")
                        .withString("type", "activity_locationList")
                        .withString("title", "活动地点")
                        .navigation(CreateDiscussActivity.this, REQUEST_CODE);

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestMorePermissions(CreateDiscussActivity.this, permissions, REQUEST_CODE_PERMISSIONS);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                // When the user has chosen not to be asked again, the request is issued directly,
                // without the explanation dialog.
                PermissionUtils.requestMorePermissions(CreateDiscussActivity.this, permissions, REQUEST_CODE_PERMISSIONS);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照返回
        if (requestCode == REQUEST_CODE && mType.equals(ACTIVITY) && resultCode == Activity.RESULT_OK) {
            // Camera branch, reached only in activity mode. Activity.RESULT_OK is written out
            // because this class's RESULT_OK shadows it. The path comes from the live helper, or
            // from the value restored after recreation.
            String path = imStartCamera != null ? imStartCamera.getPath() : mCameraPath;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // decodeFile gives null for a missing or unreadable file; returning here also skips
            // the isFinish call at the end.
            if (bitmap == null) {
                return;
            }

            Drawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            iv_titleBg.setBackground(bitmapDrawable);
            mTitleImage = path; //拍照截图的位置信息
        }

        //介绍编辑返回
        if (requestCode == REQUEST_CODE && resultCode == GroupEditInfoActivity.RESULT_OK) {
            // data must carry an IntroduceBean under "data", and its content becomes the shown
            // introduction.
            if (mType.equals(DISCUSS)) {
                mActivityInfo = (IntroduceBean) data.getSerializableExtra("data");
                tvIntroduceValue.setText(mActivityInfo.getContent());
            } else {
                mActivityInfo = (IntroduceBean) data.getSerializableExtra("data");
                tvIntroduceValue.setText(mActivityInfo.getContent());
            }
        }

        //地点选择返回
        if (requestCode == REQUEST_CODE && resultCode == 513) {
            // "des" must contain an underscore. The part after the first underscore is shown,
            // while the whole string minus every underscore is stored; "X_Y" shows "Y" and stores
            // "XY".
            mActivityLoc = data.getStringExtra("des").replace("_", "");
            tvLocValue.setText(data.getStringExtra("des").split("_")[1]);
        }
        // Validation runs again after each handled result, so a form completed by this result
        // lights the publish button.
        isFinish(false);
    }

    /**
     * 介绍说明
     */
    public void introduce(View view) {
        // groupType is 3 for a discussion and 2 for an activity. The current mActivityInfo goes
        // along as "createInfo" so the editor can show what was entered, and the answer returns
        // under REQUEST_CODE with GroupEditInfoActivity.RESULT_OK.
        ARouter.getInstance().build("/g03/04/groupEditInfo")
                .withInt("type", 1)
                .withInt("groupType", mType.equals(DISCUSS) ? 3 : 2)
                .withSerializable("createInfo", mActivityInfo)
                .navigation(this, REQUEST_CODE);
    }

    /**
     * 提醒
     */
    public void remind(View view) {
        new IMRemindDialog.Builder(this).setTitle("提醒时间")
                .setData(remindShow)
                .setOnDataSelectedListener(new IMRemindDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(int selectIndex, String selectData) {
                        // The label is shown, while the value at the same index in remindSource is
                        // stored and later sent.
                        tvRemindValue.setText(selectData);
                        mRemind = remindSource.get(selectIndex);
                        isFinish(false);
                    }
                }).create()
                .show();


    }


    @Override
    public void showProgress() {

        // Loading dialog shown while the presenter works; hideProgress closes it.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    @Override
    public void error(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    /**
     * These view callbacks do nothing on this screen.
     */
    @Override
    public void showError() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener errorClick) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }


    /**
     * Works only in activity mode. A new helper replaces any earlier one, and its path is what
     * onActivityResult and onSaveInstanceState read.
     */
    public void startCamera(View v) {
        if (!mType.equals(ACTIVITY)) {
            return; //不是活动不能启动相机
        }
        imStartCamera = StartCameraUtil.init(this);
        imStartCamera.start(REQUEST_CODE);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live helper's path, or the one already restored, so the path survives repeated
        // recreation.
        outState.putString("camera_path", imStartCamera != null ? imStartCamera.getPath() : mCameraPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored here for onActivityResult, which falls back to it while imStartCamera is null
        // after recreation.
        mCameraPath = savedInstanceState.getString("camera_path");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (imStartCamera != null) {
            // The camera helper gets its teardown call only if one was created.
            imStartCamera.onDestory();
        }
    }
}
