/*
 * Collects a neighborhood activity (cover picture, title, start and end time, place, introduction)
 * and publishes it to a group chat. initViews builds the picker columns, binds the widgets, starts
 * loading the selectable dates in the background, sets up the toolbar publish button and, when a
 * typeId extra is present, asks the presenter for a template that finishDefaultTypeActivity copies
 * into the form. Picture, place and introduction come back from other screens through
 * onActivityResult, keyed by request codes 100 to 104, while times come from picker dialogs. After
 * each change checkCanUpload decides whether publish is enabled; on publish the presenter uploads,
 * then finishUploadActivity posts a message to the IM client and closes the screen.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.DownLoadImageAndLoadLocalImg;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.TakePhotoUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CNDataPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.ui.LocationFindActivity;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.im.util.message.ActivityMessageContent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.bean.TemplateActivityDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.mvp.CreateActivityContract;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.mvp.CreateActivityPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view and as the click and title-text listener for its own widgets, so
 * onClick tells sources apart by comparing the view reference.
 */
public class CreateActivityActivity extends BaseMvpActivity<CreateActivityPresenter> implements CreateActivityContract.ICreateActivityView,
        View.OnClickListener, TextWatcher {
    private static final String TAG = "CreateActivityActivity";
    private TitleBarView toolBar;
    private ImageView ivPic, ivCamera;
    private LinearLayout llMask;
    private EditText edtTitle;
    private RelativeLayout rlStartTime, rlEndTime, rlLoc, rlInfo, rlSrc;
    private TextView tvStartTime, tvEndTime, tvLoc, tvInfo, tvRightMenu;
    private StartCameraUtil mStartCameraUtil;
    /**
     * mPicPath is a local file path for the cover (crop output or downloaded template image); mLoc
     * is the joined address sent on upload; mTypeId is the template id, which is also returned in
     * the result intent.
     */
    private String mPicPath, mLoc, mTypeId, mTitle;
    /**
     * Both times are kept with seconds ("yyyy-MM-dd HH:mm:ss") for upload and comparison, while
     * the text views show them only to the minute.
     */
    private String mStartTime, mEndTime;
    /**
     * Stay 0 until a place is chosen or a template supplies coordinates.
     */
    private double lat, lng;
    private IntroduceBean mActivityInfo = new IntroduceBean();
    /**
     * dateSource and dateShow are filled together, so index i in the picker's date column gives
     * dateSource.get(i).
     */
    private List<Date> dateSource = new ArrayList<>();
    private List<String> dateShow = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();
    //是否已经拿到日期数据
    private boolean mFinishData = false;

    /**
     * Resets the publish button to disabled grey first, then enables it only if a picture path, a
     * title and the start, end and place texts are all non-empty; the introduction is not
     * required. It reads the time text views, not mStartTime and mEndTime.
     */
    private boolean checkCanUpload() {
        tvRightMenu.setEnabled(false);
        tvRightMenu.setTextColor(Color.parseColor("#999999"));
        if (TextUtils.isEmpty(mPicPath)) {
            return false;
        }
        if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvLoc.getText().toString().trim())) {
            return false;
        }
        tvRightMenu.setEnabled(true);
        tvRightMenu.setTextColor(Color.parseColor("#ffffff"));
        return true;
    }

    private void initData() {
        //初始化部分消息、对部分控件进行赋值
        mTypeId = getIntent().getStringExtra("typeId");
        if (!TextUtils.isEmpty(mTypeId)) {
            if (NetUtils.isConnected(getApplicationContext())) {
                // The reply arrives in finishDefaultTypeActivity, which fills every field from the
                // template.
                mPresenter.getDefaultTypeActivity(mTypeId);
            } else {
                showError("当前网络不可用");
            }
        }
        EditTextUtils.editChange(edtTitle);
    }

    @Override
    public int getLayoutId() {
        return com.fenvovio.neighborhoodlife.R.layout.neighborhoodlife_activity_create_activity;
    }

    private void initRightMenu() {
        // The publish button is the first child of the toolbar's linear layout at index 5; its
        // size is converted from dp to pixels, so at a density of 2 it becomes 120 by 50 px.
        tvRightMenu = (TextView) toolBar.getLinearLayout(5).getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRightMenu.getLayoutParams();
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, getResources().getDisplayMetrics());
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25, getResources().getDisplayMetrics());
        tvRightMenu.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.im_btn_group_info_selector);
        tvRightMenu.setBackground(drawable);
        tvRightMenu.setText("发布");
        // Starts disabled; checkCanUpload is the only place that enables it.
        tvRightMenu.setEnabled(false);
        tvRightMenu.setTextColor(Color.parseColor("#999999"));
        tvRightMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvRightMenu.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        if (toolBar == null) {
            return;
        }
        if (toolBar.getStatusBarModeType() <= 0) {
            toolBar.setStatusAlpha(102);
        }
        //设置组件可以沉浸
        toolBar.setImmersible(this, true, true, false);
        toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                onBackPressed();
            }
        });
        initRightMenu();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Hour entries run "00  " to "23  " and minute entries "00  " to "59  ", zero-padded below
        // 10 with two trailing spaces for display.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i + "  ");
            } else {
                hourList.add(i + "  ");
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i + "  ");
            } else {
                minList.add(i + "  ");
            }
        }
        toolBar = findViewById(com.fenvovio.neighborhoodlife.R.id.toolBar);
        rlSrc = findViewById(com.fenvovio.neighborhoodlife.R.id.rl_src);
        ivPic = findViewById(com.fenvovio.neighborhoodlife.R.id.iv_pic);
        ivCamera = findViewById(com.fenvovio.neighborhoodlife.R.id.iv_capture);
        llMask = findViewById(com.fenvovio.neighborhoodlife.R.id.ll_mask);
        edtTitle = findViewById(com.fenvovio.neighborhoodlife.R.id.edt_title);
        rlStartTime = findViewById(com.fenvovio.neighborhoodlife.R.id.rl_activity_start_time);
        rlEndTime = findViewById(com.fenvovio.neighborhoodlife.R.id.rl_activity_end_time);
        rlLoc = findViewById(com.fenvovio.neighborhoodlife.R.id.rl_activity_loc);
        rlInfo = findViewById(com.fenvovio.neighborhoodlife.R.id.rl_activity_info);
        tvStartTime = findViewById(com.fenvovio.neighborhoodlife.R.id.tv_start_time);
        tvEndTime = findViewById(com.fenvovio.neighborhoodlife.R.id.tv_end_time);
        tvLoc = findViewById(com.fenvovio.neighborhoodlife.R.id.tv_loc);
        tvInfo = findViewById(com.fenvovio.neighborhoodlife.R.id.tv_info);
        // The title watcher is attached here, so every edit, including setText from a template,
        // re-runs checkCanUpload.
        edtTitle.addTextChangedListener(this);
        ivCamera.setOnClickListener(this);
        llMask.setOnClickListener(this);
        edtTitle.setOnClickListener(this);
        rlStartTime.setOnClickListener(this);
        rlEndTime.setOnClickListener(this);
        rlLoc.setOnClickListener(this);
        rlInfo.setOnClickListener(this);
        // The date list arrives asynchronously; mFinishData is set only after both lists are
        // filled, and the pickers refuse to open until then.
        DateFormatUtil.getNetDateRes(new DateFormatUtil.DataResCallBack() {
            @Override
            public void next(List<Date> dates, List<String> datas) {
                super.next(dates, datas);
                dateSource.addAll(dates);
                dateShow.addAll(datas);
                mFinishData = true;
            }
        });
        // The toolbar has to be set up before initData, because checkCanUpload touches tvRightMenu
        // and can be reached as soon as a template or title change comes in.
        initToolBar();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera capture is cropped to screen width by 160 dp; the crop's last argument matches
        // the 104 branch below, which shows the image.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The camera helper is created in onClick; it is null if the activity was
            // recreated while the camera was open, and then the result is skipped.
            if (mStartCameraUtil == null) {
                return;
            }
            Uri mUri = mStartCameraUtil.getImageUri();
            if (mUri == null) {
                return;
            }
            Uri file = TakePhotoUtil.cropRawPhoto(this, mUri,
                    ScreenUtils.getScreenWidth(this),
                    ScreenUtils.dip2px(this, 160),
                    720,
                    104);
            // The path is stored before cropping finishes so the 104 branch can decode the file
            // from it.
            mPicPath = file.getPath();
        }
        if (requestCode == 101 && resultCode == LocationFindActivity.RESULT_OK) {
            // The place text is split on "_": for "A_B" mLoc becomes "AB" and only "B" is shown.
            String loc = data.getStringExtra("des");
            String[] arr = loc.split("_");
            mLoc = arr[0] + arr[1];
            tvLoc.setText(arr[1]);
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
        }
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Replaces the whole introduction bean with the one edited on the other screen.
            mActivityInfo = (IntroduceBean) data.getSerializableExtra("data");
            tvInfo.setText(mActivityInfo.getContent());
        }
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // The album picker is opened with a limit of one photo, so only the first entry is
            // used and cropped like a camera shot.
            List<String> mChoseList = data.getStringArrayListExtra("selectedList");
            Uri mUri = TakePhotoUtil.getMediaUriFromPath(this, mChoseList.get(0));
            Uri file = TakePhotoUtil.cropRawPhoto(this, mUri,
                    ScreenUtils.getScreenWidth(this),
                    ScreenUtils.dip2px(this, 160),
                    720,
                    104);
            mPicPath = file.getPath();
        }
        // Crop finished: the placeholder mask is hidden and the decoded crop shown in its place.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (mPicPath == null) {
                return;
            }
            Bitmap bm = BitmapFactory.decodeFile(new File(mPicPath).getAbsolutePath());
            llMask.setVisibility(View.GONE);
            rlSrc.setVisibility(View.VISIBLE);
            ivPic.setImageBitmap(bm);
        }
        // Runs after every result, cancelled ones included, so the button state always matches the
        // fields.
        checkCanUpload();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the debounce window are ignored entirely.
        if (MultiClickUtil.isMultiClick()) return;
        // The branches below are separate ifs, not an else chain; each view matches at most one
        // action branch, but the keyboard branch runs on every click.
        if (v == llMask || v == ivCamera) {
            new BottomDialog.Builder(this)
                    .addOption("从相册选择", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                            postcard.withInt("maxPhotoCount", 1);
                            postcard.navigation(CreateActivityActivity.this, 103);
                        }
                    })
                    .addOption("拍照", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            mStartCameraUtil = StartCameraUtil.init(CreateActivityActivity.this);
                            mStartCameraUtil.start(100);
                        }
                    })
                    .create().show();
        }
        // The title is focusable only while tapped; any other click removes focus and hides the
        // keyboard so pickers and dialogs are not covered.
        if (v == edtTitle) {
            edtTitle.setFocusable(true);
            edtTitle.setFocusableInTouchMode(true);
            edtTitle.requestFocus();
            KeyboardUtils.ShowKeyboard(edtTitle);
        } else {
            //点击其他控件时隐藏键盘
            KeyboardUtils.HideKeyboard(edtTitle);
            edtTitle.setFocusable(false);
            edtTitle.setFocusableInTouchMode(false);
            edtTitle.clearFocus();
        }
        if (v == tvRightMenu) {
            KeyboardUtils.HideKeyboard(tvRightMenu);
            // Publishing goes through the authorization dialog; its callback re-checks the fields
            // and the network before uploading.
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    if (checkCanUpload()) {
                        if (NetUtils.isConnected(getApplicationContext())) {
                            // The trimmed title is kept in mTitle because finishUploadActivity
                            // puts it on the chat message.
                            mTitle = edtTitle.getText().toString().trim();
                            mPresenter.upload(mPicPath, mTitle, mStartTime, mEndTime, mLoc, lat, lng, mActivityInfo);
                        } else {
                            showError("当前网络不可用");
                        }
                    }
                }
            });
        }
        if (v == rlStartTime) {
            // Both time rows require a network connection before the picker opens.
            if (NetUtils.isConnected(getApplicationContext())) {
                choseStartTime(v);
            } else {
                showError("当前网络不可用");
            }
        }
        if (v == rlEndTime) {
            if (NetUtils.isConnected(getApplicationContext())) {
                choseEndTime(v);
            } else {
                showError("当前网络不可用");
            }
        }
        if (v == rlLoc) {
            Postcard postcard = ARouter.getInstance().build("/g05/01/locationFind");
            postcard.withString("title", "选择活动地点");
            postcard.withString("type", "activity_locationList");
            postcard.navigation(this, 101);
        }
        if (v == rlInfo) {
            Postcard postcard = ARouter.getInstance().build("/g03/04/groupEditInfo");
            postcard.withInt("type", 1);
            postcard.withInt("groupType", 5);
            postcard.withSerializable("createInfo", mActivityInfo);
            postcard.navigation(this, 102);
        }
    }

    /**
     * 选择结束时间
     */
    public void choseEndTime(View view) {
        // Without the date list the picker would have no date column, so the user is asked to
        // retry.
        if (!mFinishData) {
            ToastUtil.showToast("请稍后再试");
            return;
        }
        // The row stays disabled while the dialog is open; it is re-enabled on a valid pick or on
        // cancel, but stays disabled when a pick is rejected and the dialog stays open.
        view.setEnabled(false);
        new CNDataPickerDialog.Builder(this).setData(dateShow, hourList, minList)
                .setTitle("结束时间")
                .setOnDataSelectedListener(new CNDataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(final CNDataPickerDialog dialog, final int[] selectedIndices, final String[] selectedValues) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        // The date column index maps into dateSource, which was filled in step
                        // with dateShow. Hour and minute come from selectedValues, without the
                        // two trailing spaces added in initViews for display.
                        String date = simpleDateFormat.format(dateSource.get(selectedIndices[0]));
                        // With date index 2, hour "09" and minute "30", time becomes "<dateSource
                        // 2> 09:30" and is stored as "<dateSource 2> 09:30:00".
                        final String time = date + " " + selectedValues[1] + ":" + selectedValues[2];

                        //结束时间需要与开始时间比较
                        if (Long.parseLong(DateFormatUtil.getTimeStamp(time + ":00")) <= System.currentTimeMillis()) {
                            ToastUtil.showToast("结束时间不能必须大于当前时间");
                            return;
                        }
                        if (!TextUtils.isEmpty(mStartTime)) {
                            // Called with start first and end second; result 1 is handled as end
                            // before start and 2 as the two being equal.
                            int rest = DateFormatUtil.isBeginBeforeEnd(mStartTime, time + ":00");
                            if (rest == 1) {
                                showError("结束时间不能在开始时间之前");
                                return;
                            } else if (rest == 2) {
                                showError("结束时间不能等于开始时间");
                                return;
                            }
                        }
                        // Shown without seconds, stored with ":00" appended so it compares and
                        // uploads in full form.
                        tvEndTime.setText(time);
                        mEndTime = time + ":00";
                        dialog.dismiss();
                        checkCanUpload();
                        view.setEnabled(true);
                    }
                })
                .setCancleListener(new CNDataPickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        view.setEnabled(true);
                    }
                })
                .create().show();
    }

    /**
     * 选择开始时间
     */
    public void choseStartTime(View view) {
        // Mirrors choseEndTime with the roles swapped: the same now-check and the comparison
        // against an already chosen end time.
        if (!mFinishData) {
            ToastUtil.showToast("请稍后再试");
            return;
        }
        view.setEnabled(false);
        new CNDataPickerDialog.Builder(this).setData(dateShow, hourList, minList)
                .setTitle("开始时间")
                .setOnDataSelectedListener(new CNDataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(final CNDataPickerDialog dialog, final int[] selectedIndices, final String[] selectedValues) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String date = simpleDateFormat.format(dateSource.get(selectedIndices[0]));
                        final String time = date + " " + selectedValues[1] + ":" + selectedValues[2];
                        //开始时间需要与结束时间比较
                        if (Long.parseLong(DateFormatUtil.getTimeStamp(time + ":00")) <= System.currentTimeMillis()) {
                            ToastUtil.showToast("开始时间必须大于当前时间");
                            return;
                        }
                        if (!TextUtils.isEmpty(mEndTime)) {
                            // The candidate start is passed first, so result 1 here means it falls
                            // after the chosen end.
                            int rest = DateFormatUtil.isBeginBeforeEnd(time + ":00", mEndTime);
                            if (rest == 2) {
                                showError("开始时间不能和结束时间相等");
                                return;
                            } else if (rest == 1) {
                                showError("开始时间不能在结束时间不能在之后");
                                return;
                            }
                        }
                        tvStartTime.setText(time);
                        mStartTime = time + ":00";
                        dialog.dismiss();
                        checkCanUpload();
                        view.setEnabled(true);
                    }
                })
                .setCancleListener(new CNDataPickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        view.setEnabled(true);
                    }
                })
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera helper only if a photo was ever started.
        if (mStartCameraUtil != null) {
            mStartCameraUtil.onDestory();
        }
        KeyboardUtils.HideKeyboard(edtTitle);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke in the title re-evaluates the publish button.
        checkCanUpload();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finishDefaultTypeActivity(TemplateActivityDetailBean bean) {
        // The picture area is shown at once, but the image downloads asynchronously; until its
        // callback sets mPicPath, publishing stays disabled.
        llMask.setVisibility(View.GONE);
        rlSrc.setVisibility(View.VISIBLE);
        DownLoadImageAndLoadLocalImg.getInstance().save(bean.getPicUri(), this, new DownLoadImageAndLoadLocalImg.FileCall() {
            @Override
            public void next(File file) {
                mPicPath = file.getAbsolutePath();
                // Only a thumbnail bounded by 600 by 400 is displayed; the full downloaded file is
                // what gets uploaded.
                Bitmap bm = StartCameraUtil.getImageThumbnail(mPicPath, 600, 400);
                ivPic.setImageBitmap(bm);
                checkCanUpload();
            }
        });
        edtTitle.setText(bean.getTitle());
        // Template times are formatted twice: with seconds for the stored fields and to the minute
        // for display, matching the picker format.
        mStartTime = DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", bean.getBeginTime());
        tvStartTime.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm", bean.getBeginTime()));
        mEndTime = DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", bean.getEndTime());
        tvEndTime.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm", bean.getEndTime()));
        tvLoc.setText(bean.getPlace());
        mLoc = bean.getPlace();
        lat = bean.getLat();
        lng = bean.getLon();
        tvInfo.setText(bean.getText());
        // Only the content of the existing introduction bean is overwritten; its other fields are
        // kept.
        mActivityInfo.setContent(bean.getText());
        checkCanUpload();
    }

    @Override
    public void finishUploadActivity(String ID, String picResId) {
        // Builds the group chat card for the new activity from the returned id, place, time range,
        // cover and title.
        ActivityMessageContent tmp = new ActivityMessageContent();
        tmp.setTargetId(getIntent().getStringExtra("targetId"));
        tmp.setType(IDevoteMessageContent.Type.GROUP);
        tmp.setActivityId(ID);
        tmp.setLoc(mLoc);
        // Stored times are converted to timestamps and back into "MM-dd HH:mm - MM-dd HH:mm".
        tmp.setTime(String.format("%s - %s",
                DateFormatUtil.getDateFormat("MM-dd HH:mm", Long.parseLong(DateFormatUtil.getTimeStamp(mStartTime))),
                DateFormatUtil.getDateFormat("MM-dd HH:mm", Long.parseLong(DateFormatUtil.getTimeStamp(mEndTime)))));
        // The cover URL is the server resource base with the resource id returned by the upload
        // appended.
        tmp.setTitleImgUrl(AppConfig.SERVER_RESOURCE_URL + picResId);
        tmp.setTitleText(mTitle);
        tmp.setTag("邻里活动");
        Intent tmpIntet = new Intent();
        // The template id is handed back to the caller along with RESULT_OK.
        tmpIntet.putExtra("type", mTypeId);
        setResult(Activity.RESULT_OK, tmpIntet);
        // The message content is posted first and its type second, and the screen then closes.
        IMClient.getInstance().post("im_create_message", tmp);
        IMClient.getInstance().post("im_create_message_type", MessageEvent.MessageType.MESSAGE_ACTIVITY);
        finish();
    }

    @Override
    public CreateActivityPresenter initPresenter() {
        return new CreateActivityPresenter();
    }
}
