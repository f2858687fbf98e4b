/*
 * Screen for entering or editing one face-access record: name, ID card number, phone, identity
 * type and a single face photo. initViews builds the title bar, then the views, then reads the
 * intent extras. A non-empty faceId loads an existing record through the presenter, and identity
 * types are requested on every start when the network is up. Chosen or captured photos are
 * rotated, Base64-encoded and uploaded, and the returned URL becomes imageUrl. "完成" runs FaceTask,
 * which checks the inputs and hands a parameter map to the presenter; presenter replies come back
 * through the AddFaceView callbacks, which update the shared faceBean, picBeanList, imageUrl and
 * base64Image.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.BitmapUtil;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.adapter.ImgChooseAdapter;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.IdentityTypeBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.ImageBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.PicBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp.AddFaceContract;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp.AddFacePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFaceActivity extends BaseMvpActivity<AddFacePresenter> implements AddFaceContract.AddFaceView,
        ImgChooseAdapter.OnItemBtnClickListener, ImgChooseAdapter.OnTItemClickListener{


    /**
     * Request codes let onActivityResult tell a gallery result from a camera result.
     */
    private static final int REQUEST_CODE_PICS = 258;
    private static final int REQUEST_CODE_PICS_CAMERA = 264;
    /**
     * Passed to the photo chooser as maxPhotoCount, so only one image is picked per round.
     */
    private static final int MAX_PIC = 1;
    private CommonPickerDialog typeDialog;
    private StartCameraUtil mStartCamera;

    private TextView tvType;
    private TextView tvActionRight;
    private TextView tvCheck;
    private EditText etName;        // 姓名
    private EditText etIdCard;      // 身份证号码
    private EditText etTel;         // 电话号码
    private RecyclerView recImage;  // 用户拍摄的人脸图

    protected int type;
    /**
     * faceId from the intent; empty or null means a new record, otherwise the record is edited and
     * its id is sent back as faceId on save.
     */
    private String id_2 = "";
    private FaceTask faceTask;

    private FaceBean faceBean = new FaceBean();
    private ImgChooseAdapter imgChooseAdapter;
    private TitleBarView titleBar;
    private List<String> kindIdList = new ArrayList<>();
    private List<IdentityTypeBean> kind1List = new ArrayList<>();   // 身份类型数据
    private int typeSelectPosition = 0;                             // 类型选中的位置
    private List<PicBean> picBeanList = new ArrayList<>();          // 图片的列表
    private String imageUrl = "";                                   // 后台返回图片的url
    private String base64Image = "";                                // 上传图片返回到Base64位图片
    /**
     * "Y" makes the form editable; any other value disables the inputs and masks the ID card
     * number and phone.
     */
    private String mIsMain = "";                                    // 是否主账号标识
    private String mRoomId = "";                                    // 房屋id

    @Override
    public int getLayoutId() {
        return R.layout.communityservice_activity_b11_02_face;
    }

    @Override
    public AddFacePresenter initPresenter() {
        return new AddFacePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initData calls setLayoutView and sets the title text, which use views
        // created by initTitleBar and initUI.
        initTitleBar();
        initUI();
        initData();
    }

    /**
     * 校验输入后保存人脸信息
     */
    private void faceEditInfo() {
        // The task is stored in faceTask before execute, because onPreExecute cancels it through
        // this field when a check fails.
        faceTask = new FaceTask();
        faceTask.execute(new String[0]);
    }

    private void initData() {
        // 根据传递过来的faceId判断是新增还是编辑
        id_2 = getIntent().getStringExtra("faceId");
        mRoomId = getIntent().getStringExtra("roomId");
        if (getIntent().hasExtra("isMain")) {
            mIsMain = getIntent().getStringExtra("isMain");
            // Visibility and editability change only when the caller passes isMain; without it the
            // layout keeps its default state.
            setLayoutView(mIsMain);
        }


        // 初始化适配器
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recImage.setLayoutManager(manager);
        imgChooseAdapter = new ImgChooseAdapter(this);
        imgChooseAdapter.setOnItemClickListener(this);
        imgChooseAdapter.setOnBtnClickListener(this);
        recImage.setAdapter(imgChooseAdapter);

        // 设置输入框的监控
        EditTextUtils.editChange(etName);
        EditTextUtils.editChange(etIdCard);
        EditTextUtils.editChange(etTel);
        // 判断跳转的时候是否有取到id值
        if (TextUtils.isEmpty(id_2)) {
            titleBar.getTextView(Gravity.CENTER).setText("门禁系统人脸信息录入");
        } else {
            titleBar.getTextView(Gravity.CENTER).setText("门禁系统人脸信息编辑");
            // 初始化数据
            initNet(1);
        }
        // 获取身份证类型
        initNet(2);
    }


    /**
     * Dispatches on a request code: 1 loads the face record, 2 loads identity types, 4 checks the
     * current image. Every code first needs a network connection and shows a toast otherwise.
     */
    private void initNet(int type) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (type == 1) {
            if (!TextUtils.isEmpty(id_2)) {
                // 获取一个人脸的信息
                mPresenter.getOneFaceData(id_2);
            }
        } else if (type == 2) {
            // 获取身份证类型信息
            mPresenter.getSfList();
        } else if (type == 4) {
            // base64Image is filled by an upload or by the background fetch in getOneFaceData, so
            // a check started before either finishes stops here.
            if (TextUtils.isEmpty(base64Image)) {
                ToastUtil.showToast("请上传图片");
                return;
            }
            mPresenter.checkFaceImg(base64Image);
        }
    }

    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        if (titleBar == null) {
            return;
        }

        type = titleBar.getStatusBarModeType();
        // Sets the status bar alpha to 102 only when the title bar reports a mode type of zero or
        // below.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        tvActionRight = (TextView) view.findViewById(R.id.tvPhotoCount);
        // The "完成" action starts the save flow, guarded by a NoDoubleClickListener with 3000
        // passed in.
        tvActionRight.setOnClickListener(new NoDoubleClickListener(3000) {
            @Override
            protected void onNoDoubleClick(View v) {
                faceEditInfo();
            }
        });
        tvActionRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvActionRight.setHeight(ScreenUtils.dip2px(25));
        tvActionRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvActionRight.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvActionRight.setText("完成");
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(AddFaceActivity.class);
            }
        }).addRightAction(titleBar.new ViewAction(view));
    }

    private void initUI() {
        etName = (EditText) findViewById(R.id.etName);
        etIdCard = (EditText) findViewById(R.id.etIdCard);
        etTel = (EditText) findViewById(R.id.etTel);
        tvType = (TextView) findViewById(R.id.tvType);
        recImage = (RecyclerView) findViewById(R.id.recImage);
        tvCheck = (TextView) findViewById(R.id.tvCheck);

        tvType.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            protected void onNoDoubleClick(View v) {
                openTypePicker();
            }
        });

        // 人脸校验
        tvCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initNet(4);
            }
        });
    }

    private void openTypePicker() {
        // Returns until getSfList has filled both lists, so tapping the type field does nothing
        // before identity types arrive.
        if (kindIdList.isEmpty() || kind1List.isEmpty()) {
            return;
        }
        typeDialog = new CommonPickerDialog.Builder(this)
                .setData(kindIdList)
                .setSelection(typeSelectPosition)
                .setTitle("身份类型")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String value) {
                        // kindIdList was filled in the same order as kind1List, so the index of
                        // the shown value also indexes the matching bean. With duplicate values,
                        // indexOf resolves to the first one.
                        int index = kindIdList.indexOf(value);
                        typeSelectPosition = index;
                        // The record stores the bean's text field, while the label shows its value
                        // field.
                        faceBean.sfType = kind1List.get(index).text;
                        tvType.setText(kind1List.get(index).value);
                    }
                })
                .create();
        typeDialog.show();
    }

    /**
     *  处理编辑页面是否可以修改的逻辑，如果是Y，主账号，则可以进行修改，如果是N使用次账号，则不能修改
     */
    private void setLayoutView(String str) {
        if ("Y".equals(str)) {
            tvActionRight.setVisibility(View.VISIBLE);
            tvCheck.setVisibility(View.VISIBLE);
            // 设置可以修改
            tvType.setEnabled(true);
            etName.setEnabled(true);
            etIdCard.setEnabled(true);
            etTel.setEnabled(true);
        } else {
            tvActionRight.setVisibility(View.GONE);
            tvCheck.setVisibility(View.GONE);
            // 设置不能修改
            tvType.setEnabled(false);
            etName.setEnabled(false);
            etIdCard.setEnabled(false);
            etTel.setEnabled(false);
        }
    }
    /**
     * 处理editText数据加密以及清空的问题，如果 多次账号进来后，涉及数据隐私，需要加密处理。
     */
    private String setSecurity(int t, String str) {
        // The regex replaces each word character that has at least 3 (phone) or 6 (ID card) word
        // characters before it and at least 4 after it. Lookarounds read the original input, so
        // masking earlier characters does not affect later matches. For example, "12345678901"
        // becomes "123****8901", and an 18-character ID keeps its first 6 and last 4 characters
        // with 8 stars between. Any other t returns an empty string.
        if (t == 1) {
            // 号码进来处理
            return str.replaceAll("(?<=[\\w]{3})\\w(?=[\\w]{4})", "*");
        } else if (t == 2) {
            // 身份证进来处理
            return str.replaceAll("(?<=[\\w]{6})\\w(?=[\\w]{4})", "*");
        }
        return "";
    }


    /**
     * 上传图片后返回的url地址
     */
    @Override
    public void backUploadImage(JSONObject backResult) {
        try {
            // A missing realUrl throws JSONException, and then no picture is added.
            imageUrl = backResult.getString("realUrl");

            // Each upload appends a server-side entry, and the adapter is redrawn with the
            // main-account flag so it can apply the same edit rules.
            PicBean picBean = new PicBean();
            picBean.url = imageUrl;
            picBean.isServer = true;
            picBeanList.add(picBean);

            imgChooseAdapter.setIsMain(mIsMain);
            imgChooseAdapter.setData(picBeanList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 人脸图片校验成功的去处理,判断是否通过
     */
    @Override
    public void checkFaceImg(ImageBean backBean) {
        // A null response is dropped without a message.
        if (backBean == null) {
            return;
        }
        if ("Y".equals(backBean.getIsOK())) {
            ToastUtil.showToast("校验通过");
        } else {
            ToastUtil.showToast("图片校验未通过，请重新上传图片");
        }
    }

    /**
     * 人脸图片校验失败的去处理
     */
    @Override
    public void checkFaceImgError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getOneFaceData(FaceBean oneFaceBean) {
        if (oneFaceBean == null) {
            return;
        }
        faceBean = oneFaceBean;
        // 设置UI显示
        etName.setText(faceBean.name);
        // Puts the cursor at the end of the loaded name. The ID card and phone get the same
        // treatment only in the editable branch.
        etName.setSelection(faceBean.name.length());
        if ("Y".equals(mIsMain)) {
            etIdCard.setText(faceBean.idCard);
            etIdCard.setSelection(faceBean.idCard.length());
            etTel.setText(faceBean.mobile);
            etTel.setSelection(faceBean.mobile.length());
        } else {
            // Non-main accounts see masked text, so the unmasked ID card and phone stay only in
            // faceBean.
            String idCardStr = setSecurity(2, oneFaceBean.idCard);
            etIdCard.setText(idCardStr);
            String mibieStr = setSecurity(1, oneFaceBean.mobile);
            etTel.setText(mibieStr);
        }
        String sfType = oneFaceBean.sfType;
        tvType.setText(sfType);

        // A record without a picture stops here, leaving imageUrl and base64Image untouched.
        if (oneFaceBean.picUrl == null || oneFaceBean.picUrl.isEmpty()) {
            return;
        }

        PicBean picBean = new PicBean();
        picBean.url = oneFaceBean.picUrl;
        picBean.isServer = true;
        picBeanList.add(picBean);

        imgChooseAdapter.setIsMain(mIsMain);
        imgChooseAdapter.setData(picBeanList);

        // Keeping the existing URL lets a save without a new photo send the current picture back
        // as picUrl.
        imageUrl = oneFaceBean.picUrl;
        // Base64 转编码
        // TODO 如果有多个的情况，那么这里去循环拿去base64Image编码
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Downloads the first picture from the resource server off the UI thread and
                // encodes it, so the face check can run on an existing record without a re-upload.
                // Until the download finishes, base64Image may still be empty.
                base64Image = Base64Utils.getUrlBakeBase64(AppConfig.SERVER_RESOURCE_URL+picBeanList.get(0).url);
            }
        });
    }

    @Override
    public void getOneFaceDataError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * 获取图片的文件
     */
    public void getPhoto() {
        // Hides the keyboard before the bottom sheet opens so it is not covered.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {

                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount", MAX_PIC);
                        // The chooser result comes back to onActivityResult under
                        // REQUEST_CODE_PICS as the "selectedList" extra.
                        postcard.navigation(AddFaceActivity.this, REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {

                    @Override
                    public void onOptionClick() {
                        // The camera helper is created on first use and reused; onDestroy releases
                        // it.
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(AddFaceActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_PICS_CAMERA);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void getSfList(List<IdentityTypeBean> identityType) {
        // An empty or null reply leaves any previously loaded types in place.
        if (identityType == null || identityType.size() == 0) {
            return;
        }
        this.kind1List = identityType;
        for (IdentityTypeBean identityTypeBean : identityType) {
            // kindIdList holds the displayed values in the same order as kind1List, which
            // openTypePicker relies on to map a picked value back to its bean.
            kindIdList.add(identityTypeBean.value);
        }
    }

    @Override
    public void getSfListError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current picture and Base64 data stay as
        // they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICS) {
                ArrayList<String> imgList = data.getStringArrayListExtra("selectedList");
                if (!imgList.isEmpty()) {
                    // Only the first selected path is used, matching MAX_PIC.
                    String path = imgList.get(0);
                    // The degree read from the file is used to rotate the decoded bitmap upright
                    // before encoding; a degree of 0 keeps the decoded bitmap.
                    int degree = BitmapUtil.getBitmapDegree(path);
                    Bitmap bit = BitmapUtil.decodeFileToBitmap(path);
                    if (degree > 0) {
                        // 创建一个新的图片
                        bit = BitmapUtil.rotateBitmap(bit, degree);
                    }
                    // 生成base64
                    base64Image = Base64Utils.bitmapToBase64(bit, 40);
                    // 上传图片--这里一般还是默认只拍一张，根据功能设置
                    mPresenter.uploadImage(base64Image,Bitmap.CompressFormat.JPEG+"");
                }
            } else if (requestCode == REQUEST_CODE_PICS_CAMERA) {
                // The camera helper is created lazily in getPhoto; it is null if the activity was
                // recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) {
                    return;
                }
                // The helper supplies the path of the photo it asked the camera to write; an empty
                // path means there is nothing to decode.
                String path = mStartCamera.getPath();
                if (TextUtils.isEmpty(path))
                    return;
                int degree = BitmapUtil.getBitmapDegree(path);
                System.out.println(degree);
                Bitmap bit = BitmapUtil.decodeFileToBitmap(path);
                if (degree > 0) {
                    // 创建一个新的图片
                    bit = BitmapUtil.rotateBitmap(bit, degree);
                }
                // 生成base64
                base64Image = Base64Utils.bitmapToBase64(bit, 40);
                // 上传图片--这里一般还是默认只拍一张，根据功能设置
                mPresenter.uploadImage(base64Image,Bitmap.CompressFormat.JPEG+"");
            }
        }
    }

    /**
     * 图片的关闭按钮点击事件
     * @param view
     * @param position
     */
    @Override
    public void onBtnClick(View view, int position) {
        // Removing the picture that imageUrl points to also clears imageUrl and base64Image.
        PicBean removed = picBeanList.remove(position);
        if (removed != null && TextUtils.equals(removed.url, imageUrl)) {
            imageUrl = "";
            base64Image = "";
        }
        // Redraws the grid from the shortened list.
        imgChooseAdapter.setData(picBeanList);
    }

    /**
     * 处理onDestroy事件，销毁dialog
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a picker that is still showing so it is not left attached to a destroyed
        // activity.
        if (typeDialog != null && typeDialog.isShowing()) {
            typeDialog.dismiss();
        }
        if (mStartCamera != null)
            mStartCamera.onDestory();
    }

    /**
     * 图片点击事件
     * @param v
     * @param isSelect
     * @param position
     */
    @Override
    public void onTItemClick(View v, boolean isSelect, int position) {
        // Only a selected tap on the last grid position, as counted against picBeanList.size() -
        // 1, opens the photo source sheet; other taps are ignored.
        if (isSelect && position == picBeanList.size()-1){
            getPhoto();
        }
    }

    /**
     * Used only to run checks on the UI thread before the save request. doInBackground does no
     * work, and the real request starts from onPostExecute.
     */
    private class FaceTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            faceBean.name = etName.getText().toString().trim();
            faceBean.idCard = etIdCard.getText().toString().trim();
            faceBean.mobile = etTel.getText().toString().trim();
            // Checks run in order: name, ID card presence, 15- or 18-digit ID format, phone
            // presence, phone format, identity type. The first failure shows its toast and cancels
            // the task, and AsyncTask then skips onPostExecute, so no save is sent.
            if (TextUtils.isEmpty(faceBean.name)){
                ToastUtil.showToast("姓名不能为空！");
                faceTask.cancel(true);
                return;
            }
            if (TextUtils.isEmpty(faceBean.idCard)) {
                ToastUtil.showToast("身份证号不能为空！");
                faceTask.cancel(true);
                return;
            }
            if (!RegexUtils.isIDCard15(faceBean.idCard) && !RegexUtils.isIDCard18(faceBean.idCard)) {
                ToastUtil.showToast("请输入正确的身份证号");
                faceTask.cancel(true);
                return;
            }
            if (TextUtils.isEmpty(faceBean.mobile)){
                ToastUtil.showToast("手机号码不能为空！");
                faceTask.cancel(true);
                return;
            }
            if (!RegexUtils.isMobileSimple(faceBean.mobile)) {
                ToastUtil.showToast("请输入正确的手机号");
                faceTask.cancel(true);
                return;
            }
            // sfType is set either by the type picker or by a loaded record, so a new record needs
            // a type to be picked first.
            if (TextUtils.isEmpty(faceBean.sfType)){
                ToastUtil.showToast("身份类型不能为空！");
                faceTask.cancel(true);
                return;
            }
            // The progress indicator is shown only after every check has passed.
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            // Any non-empty result lets onPostExecute go on to build the request.
            return "success";
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            if (TextUtils.isEmpty(result)){
                return;
            }
            // faceId is an empty string for a new record, and picUrl is whatever imageUrl holds,
            // which may be empty after the picture was removed.
            Map<String, Object> params = new WeakHashMap<>();
            params.put("faceId",id_2);
            params.put("name",faceBean.name);
            params.put("roomId",mRoomId);
            params.put("idCard",faceBean.idCard);
            params.put("mobile",faceBean.mobile);
            params.put("sfType",faceBean.sfType);
            // 一次只存一张图
            params.put("picUrl",imageUrl);
            mPresenter.saveFace(params);
        }
    }

    /**
     * 保存完成以后关闭当前页面
     */
    @Override
    public void saveFace() {
        // Reports RESULT_OK to the launching screen, then closes this one; the presenter calls
        // this only after a successful save.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void saveFaceError(int code, String message) {
        // On a failed save the form stays open with its inputs unchanged.
        ToastUtil.showToast(message);
    }
}
