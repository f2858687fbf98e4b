/*
 * Shows the user's profile and lets it be edited. onResume asks the presenter for the profile each
 * time the screen comes back. backMyInfo fills the rows and sets isCanClick, which gates every row
 * tap. Sex and birthday edits go through updateBirthdaySex and are shown by backBirthdaySex. An
 * avatar change runs camera or album, then crop, then base64 upload, then backHeader. Nickname and
 * signature edits open other routed screens, and their new text comes back through
 * onActivityResult.
 */
package com.fenvovio.mine.e06_main.e06_02_manage_info.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.TakePhotoUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.DatePickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_02_manage_info.bean.MyInfoBean;
import com.fenvovio.mine.e06_main.e06_02_manage_info.mvp.ManageInfoContract;
import com.fenvovio.mine.e06_main.e06_02_manage_info.mvp.ManageInfoPresenter;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageInfoActivity extends BaseMvpActivity<ManageInfoPresenter> implements ManageInfoContract.ManageInfoView, View.OnClickListener {
    private TitleBarView titleBar;//标题栏
    private RelativeLayout rlInfoNick, rlInfoSex, rlInfoBirthday, rlInfoHeader, rlBindPhone;//昵称，性别，生日，头像，绑定手机号
    private RelativeLayout rlFamilyStatus, rlInfoHouse, rlInfoLevel, rlInfoProfession;//家庭角色，房屋绑定，签到积分等级，职业
    private LinearLayout rlInfoSign;

    private ImageView imgMyLevel, imgInfoLevel;
    private CircleImageView imgMyHeader;
    private TextView tvInfoNick, tvInfoSex, tvInfoBirthday, tvInfoSign, tvFamilyStatus, tvInfoProfession, tvInfoLevel, tvInfoHouse, tvBindPhone;//昵称，性别，生日，签名，家庭角色，职业，等级,房屋,绑定手机号。
    /**
     * Set by backMyInfo and read by the house row's click; it is null until the first profile
     * result, which isCanClick guards.
     */
    private MyInfoBean myInfoBean;//我的信息。

    /**
     * Status-bar mode read from the title bar in initTitleBar.
     */
    private int type = 0;
    /**
     * Stays false until backMyInfo runs, so onClick ignores taps before myInfoBean exists.
     */
    private boolean isCanClick = false;

    /**
     * The request codes are distinct, so one switch in onActivityResult can tell the results
     * apart.
     */
    private static final int REQUEST_CODE_ALBUM = 20002, REQUEST_CODE_CROP = 20003;//相册，裁剪
    private static final int REQUEST_CODE_NICKNAME = 20004, REQUEST_CODE_SIGN = 20005;//昵称签名

    private CommonPickerDialog sexDialog;//性别弹窗
    /**
     * Index into sexDatas (0 for 女, 1 for 男); the server's gender value is used directly as this
     * index, and it is also the value sent on a sex change.
     */
    private int sexIndex = 0;//性别index
    /**
     * Set from the server in backMyInfo or from the date picker before the request is sent, then
     * shown by backBirthdaySex.
     */
    private String strBirthday;//生日数据
    private List<String> sexDatas = Arrays.asList("女", "男");

    /**
     * Output Uri returned when a crop is started; read again when the crop result arrives.
     */
    private Uri tempUri;
    /**
     * The decoded cropped image, kept so backHeader can display it once the upload succeeds.
     */
    private Bitmap bmHeader;

    /**
     * Created lazily on the first camera choice and reused, so the result handler reads the same
     * helper that started the camera.
     */
    private StartCameraUtil mStartCamera;
    private static final int REQUEST_CODE_CAMERA = 20001;

    @Override
    public ManageInfoPresenter initPresenter() {
        return new ManageInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_manage_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBarManageInfo);
        rlInfoNick = (RelativeLayout) findViewById(R.id.rlInfoNick);
        rlFamilyStatus = (RelativeLayout) findViewById(R.id.rlFamilyStatus);
        rlInfoSign = (LinearLayout) findViewById(R.id.rlInfoSign);
        rlInfoHouse = (RelativeLayout) findViewById(R.id.rlInfoHouse);
        rlInfoLevel = (RelativeLayout) findViewById(R.id.rlInfoLevel);
        rlInfoProfession = (RelativeLayout) findViewById(R.id.rlInfoProfession);
        rlInfoSex = (RelativeLayout) findViewById(R.id.rlInfoSex);
        rlInfoBirthday = (RelativeLayout) findViewById(R.id.rlInfoBirthday);
        rlInfoHeader = (RelativeLayout) findViewById(R.id.rlInfoHeader);
        rlBindPhone = (RelativeLayout) findViewById(R.id.rlBindPhone);

        imgMyHeader = (CircleImageView) findViewById(R.id.imgMyHeader);
        imgMyLevel = (ImageView) findViewById(R.id.imgMyLevel);

        tvInfoNick = (TextView) findViewById(R.id.tvInfoNick);
        tvInfoSign = (TextView) findViewById(R.id.tvInfoSign);
        tvInfoSex = (TextView) findViewById(R.id.tvInfoSex);
        tvInfoBirthday = (TextView) findViewById(R.id.tvInfoBirthday);
        tvFamilyStatus = (TextView) findViewById(R.id.tvFamilyStatus);
        tvInfoProfession = (TextView) findViewById(R.id.tvInfoProfession);
        tvInfoLevel = (TextView) findViewById(R.id.tvInfoLevel);
        imgInfoLevel = (ImageView) findViewById(R.id.imgInfoLevel);
        tvInfoHouse = (TextView) findViewById(R.id.tvInfoHouse);

        tvBindPhone = (TextView) findViewById(R.id.tvBindPhone);

        rlInfoNick.setOnClickListener(this);
        rlFamilyStatus.setOnClickListener(this);
        rlInfoSign.setOnClickListener(this);
        rlInfoHouse.setOnClickListener(this);
        rlInfoLevel.setOnClickListener(this);
        rlInfoProfession.setOnClickListener(this);
        rlInfoSex.setOnClickListener(this);
        rlInfoBirthday.setOnClickListener(this);
        rlInfoHeader.setOnClickListener(this);
        rlBindPhone.setOnClickListener(this);

        // Runs after every row has its listener, so the title bar is set up last.
        initData();
    }

    private void initData() {
        initTitleBar();
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // A non-positive mode from the title bar gets a status alpha of 102; positive modes keep
        // the title bar's own setting.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 生日
     */
    private void openBirthDayPicker() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this)
                .setTitle("生日")
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {

                        Calendar c = Calendar.getInstance();
                        // The picker gives year, month (counted from 1) and day, while Calendar
                        // months count from 0; for example [1990, 5, 3] sets 3 May 1990.
                        c.set(date[0], date[1] - 1, date[2]);
                        // A future date is ignored with no message. Today's date still passes: c
                        // keeps the current time of day, and the second Calendar is created no
                        // earlier.
                        if (c.compareTo(Calendar.getInstance()) > 0) return;
                        // The parts are not zero-padded, so [1990, 5, 3] becomes "1990-5-3".
                        strBirthday = date[0] + "-" + date[1] + "-" + date[2];
                        // Birthday change: sex is sent as 0 and type as "1".
                        mPresenter.updateBirthdaySex(0, strBirthday, "1");
                    }
                });
        builder.create().show();
    }

    /**
     * 弹出底部弹窗
     */
    private void openBottomMenu() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // Opens the photo chooser limited to one picture; its result returns under
                        // REQUEST_CODE_ALBUM.
                        Postcard build = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        build.withInt("maxPhotoCount", 1);
                        build.navigation(ManageInfoActivity.this, REQUEST_CODE_ALBUM);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(ManageInfoActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                });
        builder.create().show();
    }

    /**
     * 性别
     */
    private void openSexPicker() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog
                .Builder(this)
                .setData(sexDatas)
                .setSelection(sexIndex)
                .setTitle("性别")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String sex) {
                        // Maps the chosen label back to its index (女 is 0, 男 is 1), the same
                        // numbering the server uses for gender.
                        sexIndex = sexDatas.indexOf(sex);
                        // Sex change: birthday is sent as "" and type as "0".
                        mPresenter.updateBirthdaySex(sexIndex, "", "0");
                    }
                });
        sexDialog = builder.create();
        sexDialog.show();
    }

    @Override
    public void backBirthdaySex() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();

        // Both rows are redrawn from local state; the field that was not edited still holds its
        // earlier value, so its text does not change.
        tvInfoSex.setText(sexDatas.get(sexIndex));
        tvInfoBirthday.setText(strBirthday);
    }

    @Override
    public void backHeader(String url) {
        // Asks the IM client to refresh the user's info after the avatar upload succeeds.
        IMClient.getInstance().refreshUserInfo();
        Toast.makeText(this, "头像修改成功", Toast.LENGTH_SHORT).show();
        // Shows the locally cropped bitmap rather than loading the returned URL.
        imgMyHeader.setImageBitmap(bmHeader);
    }

    @Override
    public void backMyInfo(MyInfoBean myInfoBean) {
        // From here on, row taps are handled.
        isCanClick = true;
        this.myInfoBean = myInfoBean;
        //头像
        if (!TextUtils.isEmpty(myInfoBean.avatarUri)) {
            // avatarUri is appended to AppConfig.SERVER_RESOURCE_URL to form the full image
            // address.
            String head = AppConfig.SERVER_RESOURCE_URL + myInfoBean.avatarUri;
            ImageLoader.loadImageView(this, head, imgMyHeader);
        }
        //昵称
        if (!TextUtils.isEmpty(myInfoBean.nickname)) {
            tvInfoNick.setText(myInfoBean.nickname);
        }
        //签名
        if (!TextUtils.isEmpty(myInfoBean.signingMessages)) {
            tvInfoSign.setText(myInfoBean.signingMessages);
        }
        //性别
        sexIndex = myInfoBean.gender;
        // gender must be 0 or 1, because it indexes the two-entry sexDatas list.
        tvInfoSex.setText(sexDatas.get(myInfoBean.gender));
        //生日
        if (!TextUtils.isEmpty(myInfoBean.birthday)) {
            strBirthday = myInfoBean.birthday;
            tvInfoBirthday.setText(myInfoBean.birthday);
        }
        //家庭角色
        if (!TextUtils.isEmpty(myInfoBean.familyName)) {
            tvFamilyStatus.setText(myInfoBean.familyName);
        }
        //职业
        if (!TextUtils.isEmpty(myInfoBean.employmentName)) {
            tvInfoProfession.setText(myInfoBean.employmentName);
        }
        //签到积分等级
        if (myInfoBean.rank > 0) {
            tvInfoLevel.setText(myInfoBean.rank + "级");
        }
        //绑定手机号
        if (!TextUtils.isEmpty(myInfoBean.telephone)) {
            tvBindPhone.setText(myInfoBean.telephone);
        }
        //房屋状态
        if (myInfoBean.attestStatus == 9 || myInfoBean.attestStatus == 5 || myInfoBean.attestStatus == 4) {
            tvInfoHouse.setText(myInfoBean.communityName);
            tvInfoHouse.setTextColor(Color.parseColor("#999999"));
        }
        //签到等级
        imgInfoLevel.setImageResource(ConvertHelper.getLevelRes(0, myInfoBean.rank));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return here, and only RESULT_OK is handled below.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // The camera helper is created lazily in openBottomMenu; it is null if the
                    // activity was recreated while the camera was open, and then the result is
                    // skipped.
                    if (mStartCamera == null) return;
                    Uri fileUri = mStartCamera.getImageUri();
                    if (fileUri == null) return;
                    // Starts a crop of the captured photo (size argument 240); the crop's output
                    // Uri is kept in tempUri for the REQUEST_CODE_CROP branch.
                    tempUri = TakePhotoUtil.cropRawPhoto(this, fileUri, 240, REQUEST_CODE_CROP);
                    break;
                case REQUEST_CODE_ALBUM:
                    // Only the first selected path is used; it is turned into a media Uri and
                    // cropped the same way as a camera photo.
                    List<String> imgList = data.getStringArrayListExtra("selectedList");
                    if (!imgList.isEmpty()) {
                        tempUri = TakePhotoUtil.cropRawPhoto(this, TakePhotoUtil.getMediaUriFromPath(this, imgList.get(0)), 240, REQUEST_CODE_CROP);
                    }
                    break;
                case REQUEST_CODE_CROP:
                    URI uri = null;
                    try {
                        if (tempUri == null) return;
                        // The Android Uri is turned into a java.net.URI so a File can be built
                        // from it; File(URI) accepts only an absolute file: URI.
                        uri = new URI(tempUri.toString());
                        File file = new File(uri);
                        bmHeader = BitmapFactory.decodeFile(file.getAbsolutePath());// 把图片读取到Bitmap中
                        if (bmHeader != null) {
                            try {
                                String base64 = Base64Utils.bitmapToBase64(bmHeader);
                                List<JSONObject> headerList = new ArrayList<>();
                                JSONObject object = new JSONObject();
                                // The format constant is stored under imagetype, and the base64
                                // image under image; this list is what the presenter uploads.
                                object.put("imagetype", Bitmap.CompressFormat.JPEG);
                                object.put("image", base64);
                                headerList.add(object);
                                mPresenter.updateHeader(headerList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The cropped file is deleted once it has been read, whether or not
                        // decoding gave a bitmap; bmHeader keeps the image for backHeader.
                        file.delete();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_NICKNAME:
                    // 昵称
                    String nickname = data.getStringExtra("newNickname");
                    tvInfoNick.setText(nickname);
                    break;
                case REQUEST_CODE_SIGN:
                    //签名
                    String sign = data.getStringExtra("newSign");
                    tvInfoSign.setText(sign);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until the first profile result has arrived.
        if (!isCanClick) return;
        int id = v.getId();
        if (id == R.id.rlInfoNick) {//昵称
            // The current nickname text goes to the edit screen, and the new value returns under
            // REQUEST_CODE_NICKNAME.
            Postcard postcard = ARouter.getInstance().build("/e06/03/BorrowManageActivity");
            postcard.withString("nickName", tvInfoNick.getText().toString());
            postcard.navigation(ManageInfoActivity.this, REQUEST_CODE_NICKNAME);
        } else if (id == R.id.rlFamilyStatus) {//家庭角色
            ARouter.getInstance().build("/e06/04/FamilyStatusActivity").navigation();
        } else if (id == R.id.rlInfoSign) {//签名
            Postcard toSign = ARouter.getInstance().build("/e06/05/AmendSignActivity");
            toSign.withString("sign", tvInfoSign.getText().toString());
            toSign.navigation(ManageInfoActivity.this, REQUEST_CODE_SIGN);
        } else if (id == R.id.rlInfoHouse) {//房屋状态
            // Status 0 opens house binding and 9 opens the house certificate screen; other
            // statuses do nothing.
            if (myInfoBean.attestStatus == 0) {
                ARouter.getInstance().build("/e04/03/BindingHouseActivity").navigation();
            } else if (myInfoBean.attestStatus == 9) {
                ARouter.getInstance().build("/e06/07/house_certificate_activity").navigation();
            }
        } else if (id == R.id.rlInfoLevel) {//签到积分
            ARouter.getInstance().build("/g15/01/ui/MyLevelActivity").navigation();
        } else if (id == R.id.rlInfoProfession) {//职业
            // The profession row only shows a message.
            showError("开发中...");
        } else if (id == R.id.rlInfoSex) {//性别
            openSexPicker();
        } else if (id == R.id.rlInfoBirthday) {//生日
            openBirthDayPicker();
        } else if (id == R.id.rlInfoHeader) {//头像
            openBottomMenu();
        } else if (id == R.id.rlBindPhone) {//绑定手机号
            Postcard postcardPhone = ARouter.getInstance().build("/e06/06/current_phone_activity");
            postcardPhone.withString("phoneNumber", tvBindPhone.getText().toString());
            // Started without a request code, so this screen reads no result from it.
            postcardPhone.navigation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStartCamera != null) {
            // Releases the camera helper only if it was ever created.
            mStartCamera.onDestory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, including after onActivityResult, so server data
        // replaces any locally set row text.
        mPresenter.getMyInfo();
    }
}
