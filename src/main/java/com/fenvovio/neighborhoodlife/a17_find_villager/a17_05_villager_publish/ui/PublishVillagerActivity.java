/*
 * Publishes a dated, located gathering with a title, an optional intro and an optional cover
 * image. The noteType extra (2 or 3) picks the labels, the IM message type and the card tag, and a
 * presenter call fetches a default cover template. Each input updates a field: times come from a
 * picker fed by dates delivered through DateFormatUtil.getNetDateRes, and place, intro and cover
 * come back from child screens through onActivityResult. After each change checkCanSubmit enables
 * the publish button only when the required fields are set. Publishing runs UploadTask, which
 * Base64-encodes images off the main thread and passes a parameter map to the presenter; on
 * success, a launch with isFromGroup 0 also sends an IM card to folksId.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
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
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.VillagerActivityMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.bean.VillagerBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.mvp.PublishVillagerContract;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.mvp.PublishVillagerPresenter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织聚餐/创建活动
 * @see {PublishVillagerContract} MVP接口
 * @see {PublishVillagerPresenter} MVP逻辑
 */
public class PublishVillagerActivity extends BaseMvpActivity<PublishVillagerPresenter> implements PublishVillagerContract.PublishVillagerView,
        View.OnClickListener {
    /**
     * Request codes tell onActivityResult which child screen answered. Gallery and camera results
     * both start a crop, and the cropped image then arrives under REQUEST_CODE_CROP.
     */
    private static final int REQUEST_CODE_PICS = 102;//选择图片返回的code
    private static final int REQUEST_CODE_CAMERA = 103;//拍照返回的code
    private static final int REQUEST_CODE_ADDRESS = 104;
    private static final int REQUEST_CODE_INFO = 105;
    private static final int REQUEST_CODE_CROP = 108;//裁剪相册返回
    private TitleBarView titleBar;
    private ImageView imgVillager;//封面图
    private ImageView imgPhoto;//相机图标
    private EditText etTitle;//标题输入框
    private TextView tvBeginTime;//开始时间
    private TextView tvEndTime;//结束时间
    private TextView tvAddress;//活动地点
    private TextView tvAddressPlan;//活动地点标题
    private TextView tvIntro;
    private TextView tvIntroPlan;//介绍标题
    private TextView tvPublish;//发布按钮
    //数据相关
    private int noteType = -1;//类型
    /**
     * Holds the trimmed title text, refreshed by every checkCanSubmit call and read again when
     * publishing and building the IM card.
     */
    private String title;//标题
    /**
     * dateSource and dateShow are parallel lists filled once by getNetDateRes. The picker displays
     * dateShow and the chosen index is read back from dateSource, so both must keep the same order
     * and length.
     */
    private List<Date> dateSource = new ArrayList<>();
    private List<String> dateShow = new ArrayList<>();
    /**
     * Hour and minute labels are built lazily the first time a picker opens.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();
    /**
     * Stays false until the date lists arrive; openDayPicker refuses to open before then.
     */
    private boolean mFinishData = false;

    /**
     * Epoch milliseconds parsed from the picker text; 0 means unset, which checkCanSubmit and the
     * end-time picker both test.
     */
    private long beginTime = 0;//开始时间
    private long endTime = 0;//结束时间
    /**
     * beginT and endT hold "yyyy-MM-dd HH:mm" text. tempStartT and tempEndT add ":00" seconds for
     * the timestamp conversion used by the IM card.
     */
    private String beginT;
    private String endT;
    /**
     * Set from the location result; checkCanSubmit requires both to be above zero.
     */
    private double lon = 0;//经度
    private double lat = 0;//纬度
    /**
     * The joined location description, sent as the place parameter and as the card location.
     */
    private String address = "";//地址
    private String intro = "";//介绍

    /**
     * serverPic is the template cover path from getTemplateBaseBack and is used only when no local
     * cover exists. localPic is the crop target path.
     */
    private String serverPic;//封面图
    private String localPic;//本地图

    /**
     * Both lists are rebuilt by UploadTask on every publish: cover entries go in picList and intro
     * images go in picUriList.
     */
    private List<JSONObject> picList = new ArrayList<>();//封面图
    private List<JSONObject> picUriList = new ArrayList<>();//图片列表

    /**
     * Taken from the intent; sent as a publish parameter and used as the IM target id.
     */
    private String folksId = "";

    /**
     * Passed to the intro editor and replaced by its result; its bitmap list supplies the intro
     * images for upload.
     */
    private IntroduceBean mActivityInfo = new IntroduceBean();//简介

    /**
     * Only the value 0 makes publishVillagerBack send an IM card before closing.
     */
    private int isFromGroup = -1;//0是包含入口
    private String tempStartT = "";
    private String tempEndT = "";

    private static final int MAX_PIC = 6;//本项目图片上传张数常量
    /**
     * Created on the first camera choice, reused for its image URI, and released in onDestroy.
     */
    private StartCameraUtil mStartCamera;

    @Override
    public PublishVillagerPresenter initPresenter() {
        return new PublishVillagerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a17_05_publish_villager;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        imgVillager = findViewById(R.id.imgVillager);
        imgPhoto = findViewById(R.id.imgPhoto);
        etTitle = findViewById(R.id.etTitle);
        tvBeginTime = findViewById(R.id.tvBeginTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvAddress = findViewById(R.id.tvAddress);
        tvAddressPlan = findViewById(R.id.tvAddressPlan);
        tvIntro = findViewById(R.id.tvIntro);
        tvIntroPlan = findViewById(R.id.tvIntroPlan);

        // All four rows share the onClick dispatch, which branches on the view id.
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvIntro.setOnClickListener(this);
        // Runs after the views are bound. Its first step builds the title bar, which creates
        // tvPublish; every checkCanSubmit call writes to tvPublish.
        initData();
    }

    private void initData() {
        initTitleBar();
        // Each extra falls back when absent: the two ints to -1 and folksId to null. A noteType
        // other than 2 or 3 keeps the layout's default text, and convertMessageType yields no
        // message type for it.
        noteType = getIntent().getIntExtra("noteType", -1);
        isFromGroup = getIntent().getIntExtra("isFromGroup", -1);
        folksId = getIntent().getStringExtra("folksId");

        // The callback appends the delivered lists and raises mFinishData. Until it runs, both
        // time pickers show a toast instead of opening.
        DateFormatUtil.getNetDateRes(new DateFormatUtil.DataResCallBack() {
            @Override
            public void next(List<Date> dataSource, List<String> dateText) {
                super.next(dataSource, dateText);
                dateSource.addAll(dataSource);
                dateShow.addAll(dateText);
                mFinishData = true;
            }
        });

        // Every title edit re-runs checkCanSubmit, so the publish button tracks the title text.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkCanSubmit();
            }
        });

        // Types 2 and 3 each set their own title-bar text, place label, intro label and title
        // hint.
        if (noteType == 2) {
            titleBar.getTextView(17).setText("\u7ec4\u7ec7\u805a\u9910");
            tvAddressPlan.setText("\u805a\u9910\u5730\u70b9");
            tvIntroPlan.setText("\u805a\u9910\u4ecb\u7ecd");
            etTitle.setHint("\u7ed9\u8001\u4e61\u805a\u9910\u53d6\u4e2a\u540d\u5b57\u5427(1-32\u5b57)");
        } else if (noteType == 3) {
            titleBar.getTextView(17).setText("\u521b\u5efa\u6d3b\u52a8");
            tvAddressPlan.setText("\u6d3b\u52a8\u5730\u70b9");
            tvIntroPlan.setText("\u6d3b\u52a8\u4ecb\u7ecd");
            etTitle.setHint("\u7ed9\u8001\u4e61\u6d3b\u52a8\u53d6\u4e2a\u540d\u5b57\u5427(1-32\u5b57)");
        }

        // Opens the cover source dialog through NoDoubleClickListener with a 1000 interval.
        imgPhoto.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            protected void onNoDoubleClick(View v) {
                getPhoto();
            }
        });
        EditTextUtils.editChange(etTitle);
        // The initial check leaves the button disabled, because the times and the location are
        // still unset.
        checkCanSubmit();

        // Requests the default cover for this type; the answer arrives in getTemplateBaseBack.
        mPresenter.getTemplateBase(noteType);
    }

    private void initTitleBar() {
        if (titleBar == null) return;
        // A status alpha of 102 is applied only when the bar's mode type is not positive.
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setImmersible(this, true, true, false);
        // The publish button reuses the tvPhotoCount text view from the inflated layout, restyled
        // in size, text and background. The whole layout is added as the title bar's right action
        // at the end.
        final LinearLayout allPhotoView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        tvPublish = allPhotoView.findViewById(R.id.tvPhotoCount);
        tvPublish.setWidth(ScreenUtils.dip2px(60));
        tvPublish.setHeight(ScreenUtils.dip2px(25));
        tvPublish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvPublish.setText("\u53d1\u5e03");
        tvPublish.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Publishing goes through NoDoubleClickListener with a 2000 interval. checkCanSubmit
        // separately toggles whether the button is clickable.
        tvPublish.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            protected void onNoDoubleClick(View v) {
                submitSimpleGoods();
            }
        });

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.addRightAction(titleBar.new ViewAction(allPhotoView));
    }

    public void getPhoto() {
        // Hides the keyboard before the bottom dialog is shown.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("\u4ece\u76f8\u518c\u9009\u62e9", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The gallery route gets a maxPhotoCount of 1, because only one cover
                        // image is kept.
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount", 1);
                        postcard.navigation(PublishVillagerActivity.this, REQUEST_CODE_PICS);
                    }
                })
                .addOption("\u62cd\u7167", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The same instance that launched the camera must later supply getImageUri
                        // in onActivityResult, so it is created once and reused.
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(PublishVillagerActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                })
                .create().show();
    }

    /**
     * 显示选中的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK answers are processed; a cancelled child screen leaves all state
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICS) {
                // Only the first path in selectedList becomes the cover.
                ArrayList<String> selectedList = data.getStringArrayListExtra("selectedList");
                if (!selectedList.isEmpty()) {
                    String localPath = selectedList.get(0);
                    Uri fileUri = TakePhotoUtil.getMediaUriFromPath(this, localPath);
                    // cropRawPhoto starts the crop under REQUEST_CODE_CROP and returns its target.
                    // The path is stored now so that the crop result can load it.
                    localPic = TakePhotoUtil.cropRawPhoto(this, fileUri, 360, 210, 720, REQUEST_CODE_CROP).getPath();
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera helper is created lazily in getPhoto; it is null if the activity was
                // recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) {
                    return;
                }
                Uri cameraUri = mStartCamera.getImageUri();
                if (cameraUri == null) {
                    return;
                }
                localPic = TakePhotoUtil.cropRawPhoto(this, cameraUri, 360, 210, 720, REQUEST_CODE_CROP).getPath();
            } else if (requestCode == REQUEST_CODE_INFO) {
                // Replaces the whole intro bean with the edited one. Its text is shown, and its
                // bitmap list is encoded at upload.
                mActivityInfo = (IntroduceBean) data.getSerializableExtra("data");
                tvIntro.setText(mActivityInfo.getContent());
            } else if (requestCode == REQUEST_CODE_CROP) {
                // When no crop path is stored, the method returns before loading an image or
                // re-checking the button.
                if (TextUtils.isEmpty(localPic)) {
                    return;
                }
                ImageLoader.loadImageView(this, localPic, imgVillager);
            }
            // Cover and intro are not required by checkCanSubmit, but re-checking keeps the button
            // state current after any result.
            checkCanSubmit();
        } else if (resultCode == LocationFindActivity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADDRESS) {
                // Expects "des" to contain an underscore. The first two pieces are joined into the
                // address and only the second is shown; for example, "X_Y" gives address "XY" and
                // the label "Y".
                String addressResult = data.getStringExtra("des");
                String[] addressSplit = addressResult.split("_");
                lat = data.getDoubleExtra("lat", 0);
                lon = data.getDoubleExtra("lng", 0);
                address = addressSplit[0] + addressSplit[1];
                tvAddress.setText(addressSplit[1]);
            }
            checkCanSubmit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBeginTime) {
            // Both time pickers need connectivity; without it an error is shown and no picker
            // opens.
            if (!NetUtils.isConnected(getApplicationContext())) {
                showError("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                return;
            }
            openDayPicker(0);
        } else if (id == R.id.tvEndTime) {
            if (!NetUtils.isConnected(getApplicationContext())) {
                showError("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                return;
            }
            openDayPicker(1);
        } else if (id == R.id.tvAddress) {
            // Opens the location screen; its answer is handled under REQUEST_CODE_ADDRESS.
            Postcard postcard = ARouter.getInstance().build("/g05/01/locationFind");
            postcard.withString("title", "\u9009\u62e9\u6d3b\u52a8\u5730\u70b9");
            postcard.withString("type", "activity_locationList");
            postcard.navigation(this, REQUEST_CODE_ADDRESS);
        } else if (id == R.id.tvIntro) {
            // Passes the current intro bean as createInfo, so the editor starts from the earlier
            // text and images; type 1 and groupType 5 are passed as given.
            Postcard cd = ARouter.getInstance().build("/g03/04/groupEditInfo");
            cd.withInt("type", 1);
            cd.withInt("groupType", 5);
            cd.withSerializable("createInfo", mActivityInfo);
            cd.navigation(this, REQUEST_CODE_INFO);
        }
    }


    /**
     * Sets the disabled look first and restores the enabled look only after every check passes, so
     * any failing check leaves the button grey. It requires a title, both times, positive lon and
     * lat, and an address; intro and cover are optional. For example, with lat set but lon still 0
     * it returns false and the button stays disabled.
     */
    private boolean checkCanSubmit() {
        tvPublish.setClickable(false);
        tvPublish.setBackgroundResource(R.drawable.bg_tran_line_dcdcdc_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.color_bcbcbc));
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        if (beginTime <= 0) {
            return false;
        }
        if (endTime <= 0) {
            return false;
        }
        if (lon <= 0) {
            return false;
        }
        if (lat <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        tvPublish.setClickable(true);
        tvPublish.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white));
        return true;
    }


    public void submitSimpleGoods() {
        // Each call starts a new UploadTask, whose onPreExecute shows progress.
        new UploadTask().execute();
    }

    @Override
    public void publishVillagerBack(VillagerBean bean) {
        // Any value other than 0 skips the card and closes the screen at once.
        if (isFromGroup == 0) {//从群入口进入.需要发消息
            sendAll(noteType, bean);
        }
        finish();
    }

    private void sendAll(int noteType, final VillagerBean bean) {
        // A "type" extra of 0, or no extra at all, sends to a GROUP target; any other value sends
        // to a PRIVATE one.
        IDevoteMessageContent.Type type = getIntent().getIntExtra("type", 0) == 0 ? IDevoteMessageContent.Type.GROUP
                : IDevoteMessageContent.Type.PRIVATE;
        sendMessage(noteType, type, folksId, bean, new IMClient.SendMessageCallBack() {
            @Override
            public void failure(String error) {
                hideProgress();
                PublishVillagerActivity.this.onBackPressed();
            }

            @Override
            public void next() {
                hideProgress();
                ToastUtil.showToast("\u53d1\u9001\u6210\u529f");
                PublishVillagerActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Maps 2 to the party message type and 3 to the group activity type; any other value gives
     * null.
     */
    private MessageEvent.MessageType convertMessageType(int noteType) {
        MessageEvent.MessageType type = null;
        if (noteType == 2) {
            type = MessageEvent.MessageType.MESSAGE_VILLAGER_PARTY;
        } else if (noteType == 3) {
            type = MessageEvent.MessageType.MESSAGE_GROUP_ACTIVITY;
        }
        return type;
    }

    /**
     * The two branches build the same card and differ only in the tag and the message type. For
     * any other noteType, nothing is sent and the callback never runs.
     */
    private void sendMessage(int noteType, IDevoteMessageContent.Type type, String targetId, VillagerBean bean, IMClient.SendMessageCallBack callBack) {
        MessageEvent.MessageType messageType = convertMessageType(noteType);
        if (noteType == 2) {
            VillagerActivityMessageContent content = new VillagerActivityMessageContent();
            content.setTargetId(targetId);
            content.setType(type);
            content.setActivityId(bean.getActId());
            content.setLoc(address);
            // Converts tempStartT ("yyyy-MM-dd HH:mm:ss") to a timestamp string, parses it as a
            // long and reformats it as "MM-dd HH:mm". A 09:30 start and an 18:00 end give "MM-dd
            // 09:30 - MM-dd 18:00", with the days filled in.
            String starttime = DateFormatUtil.getDateFormat("MM-dd HH:mm", Long.parseLong(DateFormatUtil.getTimeStamp(tempStartT)));
            String endtime = DateFormatUtil.getDateFormat("MM-dd HH:mm", Long.parseLong(DateFormatUtil.getTimeStamp(tempEndT)));
            content.setTime(String.format("%s - %s", starttime, endtime));
            // The card image URL is the server resource base joined with the pic path returned in
            // the bean.
            content.setTitleImgUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPic());
            content.setTitleText(title);
            content.setTag("\u805a\u9910");
            IMClient.getInstance().sendMessage(messageType, content, callBack);
        } else if (noteType == 3) {
            VillagerActivityMessageContent content = new VillagerActivityMessageContent();
            content.setTargetId(targetId);
            content.setType(type);
            content.setActivityId(bean.getActId());
            content.setLoc(address);
            String starttime = DateFormatUtil.getDateFormat("MM-dd HH:mm", Long.parseLong(DateFormatUtil.getTimeStamp(tempStartT)));
            String endtime = DateFormatUtil.getDateFormat("MM-dd HH:mm", Long.parseLong(DateFormatUtil.getTimeStamp(tempEndT)));
            content.setTime(String.format("%s - %s", starttime, endtime));
            content.setTitleImgUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPic());
            content.setTitleText(title);
            content.setTag("\u6d3b\u52a8");
            IMClient.getInstance().sendMessage(messageType, content, callBack);
        }
    }

    /**
     * Encodes images on a background thread, then builds the parameters on the main thread. It
     * returns null only on JSONException, which stops publishing in onPostExecute.
     */
    private class UploadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Clears both lists so a repeated publish does not resend images from an earlier
                // attempt.
                picList.clear();
                picUriList.clear();
                if (!TextUtils.isEmpty(localPic)) {
                    JSONObject j = new JSONObject();
                    // The cover entry is encoded with toBase64 and is typed with the
                    // CompressFormat.PNG value.
                    j.put("imagetype", Bitmap.CompressFormat.PNG);
                    String base64 = Base64Utils.toBase64(BitmapFactory.decodeFile(localPic));
                    j.put("image", base64);
                    picList.add(j);
                }

                if (mActivityInfo.getBitmapList() != null && !mActivityInfo.getBitmapList().isEmpty()) {
                    for (String path : mActivityInfo.getBitmapList()) {
                        // Entries equal to "sample" are skipped. Every other entry is read as a
                        // file path and encoded at quality 70 with the type "png".
                        if (path.equals("sample")) {
                            continue;
                        }
                        File cropFile = new File(path);
                        Bitmap bc = BitmapFactory.decodeFile(cropFile.getPath());
                        JSONObject j = new JSONObject();
                        j.put("image", Base64Utils.bitmapToBase64(bc, 70));
                        j.put("imagetype", "png");
                        picUriList.add(j);
                    }
                }
                return "success";
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // A null result from doInBackground ends here, and the presenter is not called.
            if (TextUtils.isEmpty(s)) {
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("title", title);
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            params.put("place", address);
            params.put("lon", lon);
            params.put("lat", lat);
            // The intro is read from its label at submit time and sent only when it is non-empty.
            intro = tvIntro.getText().toString().trim();
            if (!TextUtils.isEmpty(intro)) {
                params.put("text", intro);
            }
            // A local cover is sent as coverUriList. Otherwise the template path is sent as
            // templatePic, which is null if getTemplateBaseBack has not run yet.
            if (picList.isEmpty()) {
                params.put("templatePic", serverPic);
            } else {
                params.put("coverUriList", picList);
            }
            params.put("picUriList", picUriList);
            params.put("noteType", noteType);
            params.put("folksId", folksId);
            mPresenter.publishVillager(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * type 0: 开始时间, 1: 结束时间
     */
    private void openDayPicker(final int type) {
        // Refuses to open before the date lists arrive; the end-time picker also needs a start
        // time first (beginTime not 0).
        if (!mFinishData) {
            ToastUtil.showToast("\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if (type == 1 && beginTime == 0) {
            ToastUtil.showToast("\u8bf7\u5148\u9009\u62e9\u5f00\u59cb\u65f6\u95f4\uff01");
            return;
        }

        // Built once: 24 hour labels from "00  " to "23  " and 60 minute labels from "00  " to "59
        // ", each with two trailing spaces.
        if (hourList.isEmpty()) {
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hourList.add("0" + i + "  ");
                } else {
                    hourList.add(i + "  ");
                }
            }
        }

        if (minList.isEmpty()) {
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    minList.add("0" + i + "  ");
                } else {
                    minList.add(i + "  ");
                }
            }
        }

        CNDataPickerDialog dataPickerDialog = new CNDataPickerDialog.Builder(this)
                .setData(dateShow, hourList, minList)
                .setTitle(type == 0 ? "\u5f00\u59cb\u65f6\u95f4" : "\u7ed3\u675f\u65f6\u95f4")
                .setOnDataSelectedListener(new CNDataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(CNDataPickerDialog dialog, int[] selectedIndex, String[] selectedText) {
                        // The day comes from dateSource at the selected index, formatted as
                        // yyyy-MM-dd, and is joined with the chosen hour and minute.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        if (type == 0) {
                            String dayStr = df.format(dateSource.get(selectedIndex[0]));
                            // The hour and minute come from selectedText, which the picker hands
                            // back without the two trailing spaces of its labels.
                            String start = dayStr + " " + selectedText[1] + ":" + selectedText[2];
                            // The start must be strictly later than the current time. A minute
                            // that has already passed shows a toast and leaves the dialog open,
                            // with no fields changed.
                            long comparTime = Long.parseLong(DateFormatUtil.getTimeStamp(start + ":00"));
                            if (comparTime <= System.currentTimeMillis()) {
                                ToastUtil.showToast("\u5f00\u59cb\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e\u5f53\u524d\u65f6\u95f4");
                                return;
                            }
                            beginT = start;
                            tempStartT = beginT + ":00";
                        } else {
                            String dayStr = df.format(dateSource.get(selectedIndex[0]));
                            // The end is not compared with the current time, only with the start
                            // in the check below.
                            String end = dayStr + " " + selectedText[1] + ":" + selectedText[2];
                            endT = end;
                            tempEndT = endT + ":00";
                        }

                        // The comparison runs only once both times are chosen. A result of 1 or 2
                        // shows a toast and returns before the labels and millisecond fields
                        // update, leaving the dialog open.
                        if (!TextUtils.isEmpty(beginT) && !TextUtils.isEmpty(endT)) {
                            // 1: 结束早于开始, 2: 两者相等
                            int compar = DateFormatUtil.isBeginBeforeEnd(beginT + ":00", endT + ":00");
                            if (compar == 1) {
                                ToastUtil.showToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5728\u5f00\u59cb\u65f6\u95f4\u4e4b\u524d");
                                return;
                            } else if (compar == 2) {
                                ToastUtil.showToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u7b49\u4e8e\u5f00\u59cb\u65f6\u95f4");
                                return;
                            }
                        }

                        // Both labels and millisecond fields are refreshed from their text, so
                        // picking a new start also re-parses an end chosen earlier.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        try {
                            if (!TextUtils.isEmpty(beginT)) {
                                tvBeginTime.setText(beginT);
                                Date date = format.parse(beginT);
                                beginTime = date.getTime();
                            }
                            if (!TextUtils.isEmpty(endT)) {
                                tvEndTime.setText(endT);
                                Date date = format.parse(endT);
                                endTime = date.getTime();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Re-checks the publish button and closes the dialog; every rejected pick
                        // returned earlier and left the dialog open.
                        checkCanSubmit();
                        dialog.dismiss();
                    }
                })
                .setCancleListener(new CNDataPickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .create();
        dataPickerDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera helper if one was created, then drops the reference.
        if (mStartCamera != null) {
            mStartCamera.onDestory();
        }
        mStartCamera = null;
    }

    @Override
    public void getTemplateBaseBack(List<String> list) {
        // Only the first template entry is used. It is stored as the publish fallback and shown as
        // the cover until a cropped image replaces it.
        serverPic = list.get(0);
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + serverPic, imgVillager);
    }
}
