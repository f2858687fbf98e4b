/*
 * Lets a user compose and publish a question with a title, an optional description, up to six
 * pictures and an optional red-flower reward. initViews binds the views and runs initData, which
 * wires the picture grid, the reward radio group, the manual-reward field and the title watcher,
 * then asks the presenter for the usable flower count, which arrives in backMyUsableFlower.
 * Pictures from the album screen or the camera come back through onActivityResult and collect in
 * picBeanList. Tapping the publish action checks the title and starts ReleaseTask, which encodes
 * each picture to Base64 off the main thread and then passes the assembled parameters to the
 * presenter. backPublishAsk closes the screen on success.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.adapter.AskImgAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.bean.ShopPicBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.mvp.PublishAskContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.mvp.PublishAskPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 发布提问
 */
public class PublishAskActivity extends BaseMvpActivity<PublishAskPresenter> implements View.OnClickListener, PublishAskContract.PublishAskView, AskImgAdapter.OnItemBtnClickListener, AskImgAdapter.OnItemClickListener {
    /**
     * The two request codes tell album results from camera results in onActivityResult. MAX_PIC
     * caps the total number of pictures, and getPhoto passes the remaining allowance to the album
     * screen.
     */
    private static final int REQUEST_CODE_PICS = 102;
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int MAX_PIC = 6;

    private TitleBarView titleBar;
    private RecyclerView recAskImg;
    private EditText etAskTitle;
    private EditText etAskDescribe;

    private TextView tvRemainFlowerNum;
    private RadioGroup rgFlower;

    private AskImgAdapter askImgAdapter;

    private LinearLayout llManualFlower;
    private TextView tvManualFlower;
    private EditText etManualFlower;
    private TextView tvManualFlowerDuo;

    private TextView tvPublish;

    /**
     * Holds the title bar's status bar mode; initTitleBar applies a status alpha of 102 when this
     * is not positive.
     */
    private int type = 0;     // 状态栏类型

    /**
     * Backs the picture grid. Every addition in onActivityResult and removal in onBtnClick is
     * followed by setData, so the adapter always shows this list.
     */
    private List<ShopPicBean> picBeanList = new ArrayList<>();      // 图片集合
    private StartCameraUtil mStartCamera;
    /**
     * Restored from the "cameraPath" key in initViews. It is only read when mStartCamera is null,
     * which is the case after the activity was recreated while the camera was open.
     */
    private String mSavedCameraPath;    // 重建前保存的拍照路径

    /**
     * The reward sent as redFlowerSum. A radio button sets it to 0, 10, 50 or 100, and in onClick
     * a non-empty manual field overrides it.
     */
    private int flowerNum = 0;  // 花朵数量
    /**
     * Filled from the server reply. It is the upper limit for the manual field and decides which
     * radio buttons get enabled.
     */
    private int usableFlowerNum = 0;    // 可用的花朵数量

    /**
     * Filled by ReleaseTask in the background and read in onPostExecute. Each entry holds an
     * "image" and an "imagetype" key.
     */
    private List<JSONObject> picList = new ArrayList<>();      // 提交的图片Base64字符串

    /**
     * Captured in onClick before the task starts and read later in onPostExecute, so edits made
     * while encoding runs are not sent.
     */
    private String title;
    private String describe;

    @Override
    public PublishAskPresenter initPresenter() {
        return new PublishAskPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_publish_ask;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recAskImg = findViewById(R.id.recAskImg);
        etAskTitle = findViewById(R.id.etAskTitle);
        etAskDescribe = findViewById(R.id.etAskDescribe);

        tvRemainFlowerNum = findViewById(R.id.tvRemainFlowerNum);
        rgFlower = findViewById(R.id.rgFlower);
        llManualFlower = findViewById(R.id.llManualFlower);
        tvManualFlower = findViewById(R.id.tvManualFlower);
        etManualFlower = findViewById(R.id.etManualFlower);
        tvManualFlowerDuo = findViewById(R.id.tvManualFlowerDuo);

        // A non-null bundle means the activity is being recreated, possibly while the camera app
        // was in front.
        if (savedInstanceState != null) {
            mSavedCameraPath = savedInstanceState.getString("cameraPath");
        }

        // initData dereferences the fields bound above, so it must run after them.
        initData();
    }

    // 初始化数据
    private void initData() {

        // This must come first because checkCanSubmit, which runs from the title watcher and at
        // the end of this method, styles tvPublish, which is created in initTitleBar.
        initTitleBar();

        // Three pictures per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        recAskImg.setLayoutManager(manager);
        askImgAdapter = new AskImgAdapter(this);
        askImgAdapter.setOnItemClickListener(this);
        askImgAdapter.setOnBtnClickListener(this);
        recAskImg.setAdapter(askImgAdapter);

        etManualFlower.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached before setText so the corrected text does not re-enter
                // afterTextChanged recursively; it is re-attached at the end. For example, with
                // usableFlowerNum 30, typing 45 replaces the text with "30" and moves the cursor
                // to the end.
                etManualFlower.removeTextChangedListener(this);

                if (!TextUtils.isEmpty(s.toString())){
                    int num = Integer.parseInt(s.toString());
                    if (num > usableFlowerNum) {
                        etManualFlower.setText(usableFlowerNum+"");
                        etManualFlower.setSelection(etManualFlower.getText().length());
                    }
                    if (num < 0) {
                        etManualFlower.setText("0");
                        etManualFlower.setSelection(etManualFlower.getText().length());
                    }
                }

                etManualFlower.addTextChangedListener(this);
            }
        });

        // A radio choice maps to a fixed amount. When dispatchTouchEvent calls clearCheck, this
        // listener fires with nothing checked, so the manual area is highlighted and flowerNum
        // drops to 0. Picking a button restores the neutral style and empties the manual field, so
        // only one reward source holds a value.
        rgFlower.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rbFlower0) {
                    flowerNum = 0;
                } else if(checkedId == R.id.rbFlower10) {
                    flowerNum = 10;
                } else if(checkedId == R.id.rbFlower50) {
                    flowerNum = 50;
                } else if(checkedId == R.id.rbFlower100) {
                    flowerNum = 100;
                }
                if (rgFlower.getCheckedRadioButtonId() == -1){
                    changeState(true);
                    flowerNum = 0;
                } else {
                    changeState(false);
                }
            }
        });

        // Only the title is watched because it is the only field that decides whether publishing
        // is enabled.
        etAskTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanSubmit();
            }
        });

        EditTextUtils.editChange(etAskTitle);
        EditTextUtils.editChange(etAskDescribe);

        // The flower count arrives asynchronously in backMyUsableFlower. The direct checkCanSubmit
        // call makes the publish action start disabled while the title is empty.
        mPresenter.getMyUsableFlower();
        checkCanSubmit();
    }

    // 初始化titleBar
    private void initTitleBar() {

        if (titleBar == null) {
            return;
        }

        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setImmersible(this, true, true, false);

        // The publish button comes from a shared action layout. Its view id, tvPhotoCount, is what
        // onClick checks to recognise a publish tap.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        tvPublish = linearLayout.findViewById(R.id.tvPhotoCount);
        tvPublish.setWidth(ScreenUtils.dip2px(60));
        tvPublish.setHeight(ScreenUtils.dip2px(25));
        tvPublish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvPublish.setText("发布");
        tvPublish.setOnClickListener(this);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.addRightAction(titleBar.new ViewAction(linearLayout));
    }

    // 修改手动输入红花区域的样式
    private void changeState(boolean isManual) {
        // True highlights the manual-reward area. False greys it out and also clears its text, so
        // an old manual amount cannot override a radio choice in onClick.
        if (isManual) {
            llManualFlower.setBackgroundResource(R.drawable.neighborhoodlife_bg_ffffff_line_ff8900_r4);
            tvManualFlower.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            tvManualFlowerDuo.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
        } else {
            llManualFlower.setBackgroundResource(R.drawable.neighborhoodlife_bg_ffffff_line_dcdcdc_r4);
            tvManualFlower.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            tvManualFlowerDuo.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            etManualFlower.setText("");
        }
    }

    /**
     * Editext触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On every touch-down the manual field is enabled only when the touch lands inside it.
        // That touch also focuses the field and clears the radio group, and a touch anywhere else
        // disables the field. The event is then dispatched to the window's views, and onTouchEvent
        // runs only if none of them consumes it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (isTouchThisView(etManualFlower, ev)) {
                etManualFlower.requestFocus();
                etManualFlower.setEnabled(true);
                rgFlower.clearCheck();
            } else {
                etManualFlower.setEnabled(false);
            }

        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否触摸到当前View
     *
     * @param view 不为空，且是EditText
     */
    public boolean isTouchThisView(View view, MotionEvent ev) {

        // Compares the touch point with the view's rectangle in window coordinates, with borders
        // excluded. For example, a field at (40, 200) measuring 100×50 matches x strictly between
        // 40 and 140 and y strictly between 200 and 250. Views that are not EditText never match.
        if (view == null) {
            return false;
        }

        if (view instanceof EditText) {
            int location[] = {0, 0};
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            int right = x + view.getWidth();
            int bottom = y + view.getHeight();

            if (ev.getX() > x && ev.getX() < right
                    && ev.getY() > y && ev.getY() < bottom) {
                return true;
            }
        }

        return false;
    }

    // 能否提交
    private boolean checkCanSubmit() {
        // The action is first reset to the disabled look and becomes clickable again only when the
        // trimmed title is non-empty, so a title of only spaces keeps it disabled.
        tvPublish.setClickable(false);
        tvPublish.setBackgroundResource(R.drawable.bg_tran_line_dcdcdc_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.color_bcbcbc));

        if (TextUtils.isEmpty(etAskTitle.getText().toString().trim())) {
            return false;
        }

        tvPublish.setClickable(true);
        tvPublish.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white));

        return true;
    }

    /**
     * 获取图片
     */
    public void getPhoto() {

        // The keyboard is hidden before the bottom sheet opens.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());

        BottomDialog dialog = new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {

                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        // The album may only add what is still free. For example, with 2 pictures
                        // attached it offers at most 4.
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());// 相册展示的最多数量

                        postcard.navigation(PublishAskActivity.this, REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The camera helper is created lazily and kept in a field so that
                        // onActivityResult and onSaveInstanceState can read the photo path from it
                        // later.
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(PublishAskActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        // Taps that MultiClickUtil reports as a multi-click are dropped before any field is read.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }

        if (v.getId() == R.id.tvPhotoCount) {
            title = etAskTitle.getText().toString().trim();
            describe = etAskDescribe.getText().toString().trim();

            // A non-empty manual amount replaces the radio amount. Because changeState empties the
            // field whenever a radio button is picked, at most one of them is set.
            String manualFlower = etManualFlower.getText().toString().trim();
            if (!TextUtils.isEmpty(manualFlower))
                flowerNum = Integer.parseInt(manualFlower);

            // The title is checked again here even though checkCanSubmit already controls
            // clickability.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showToast("标题不能为空！");
                return;
            }
            publish();
        }
    }

    private void publish() {
        new ReleaseTask().execute(new String[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICS) {      // 相册

                // Each returned path becomes a local picture (isServer false) appended after the
                // existing ones.
                List<String> pathList = data.getStringArrayListExtra("selectedList");

                if (!pathList.isEmpty()) {
                    for (String path : pathList) {
                        ShopPicBean picBean = new ShopPicBean();
                        picBean.url = path;
                        picBean.isServer = false;
                        picBeanList.add(picBean);
                    }

                    askImgAdapter.setData(picBeanList);
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {     // 拍照
                // mStartCamera is created when the camera option is chosen. If the activity was
                // recreated meanwhile, the path saved in onSaveInstanceState is used. An empty path
                // is ignored.
                String imagePath = mStartCamera != null ? mStartCamera.getPath() : mSavedCameraPath;

                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }

                // The photo is appended as a local picture, the same way album picks are.
                ShopPicBean picBean = new ShopPicBean();
                picBean.url = imagePath;
                picBean.isServer = false;
                picBeanList.add(picBean);

                askImgAdapter.setData(picBeanList);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A path is saved only when the camera helper exists; initViews reads it back into
        // mSavedCameraPath.
        if (mStartCamera != null) {
            outState.putString("cameraPath", mStartCamera.getPath());
        }
    }

    @Override
    public void onItemClick(View view, boolean isButton, int position) {
        // Only a click flagged as a button at the last index of picBeanList opens the picture
        // source dialog. Other clicks do nothing.
        if (isButton) {
            if (position == picBeanList.size() - 1) {
                getPhoto();
            }
        }
    }

    @Override
    public void onBtnClick(View view, int position) {
        // The position is used directly as an index into picBeanList, so adapter positions must
        // line up with list indices.
        picBeanList.remove(position);
        askImgAdapter.setData(picBeanList);
    }

    @Override
    public void backMyUsableFlower(JSONObject jsonObject) {
        try {
            // Radio children are enabled in order 0, 10, 50, 100 when the count reaches each
            // amount. For example, 60 flowers enables the first three buttons and leaves the
            // fourth unchanged. This relies on the group's child order matching those amounts. If
            // the key is missing, the JSONException is logged and the buttons stay as they were.
            usableFlowerNum = jsonObject.getInt("redFlowerNum");

            tvRemainFlowerNum.setText(" (当前可用红花" + usableFlowerNum + "朵)");

            if (usableFlowerNum >= 0) {
                rgFlower.getChildAt(0).setEnabled(true);
            }
            if (usableFlowerNum >= 10) {
                rgFlower.getChildAt(1).setEnabled(true);
            }
            if (usableFlowerNum >= 50) {
                rgFlower.getChildAt(2).setEnabled(true);
            }
            if (usableFlowerNum >= 100) {
                rgFlower.getChildAt(3).setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backPublishAsk() {
        // Reached after the presenter's publish request succeeds.
        ToastUtil.showToast("发布成功！");
        finish();       // 关闭该页面
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the camera helper release whatever it holds when the screen goes away.
        if (mStartCamera != null) {
            mStartCamera.onDestory();
        }
    }

    /**
     * Runs in three steps: show progress on the main thread, Base64-encode the pictures in the
     * background, then post the question from onPostExecute on the main thread.
     */
    private class ReleaseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // The list is cleared first, so publishing again does not send images twice.
                picList.clear();

                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        // Server pictures are fetched by joining AppConfig.SERVER_RESOURCE_URL
                        // with their stored url, while local pictures are decoded from their file
                        // path. Every entry is tagged with PNG as its type, whatever its source.
                        if (picBeanList.get(i).isServer) {
                            jsonObject.put("image", Base64Utils.getUrlBakeBase64(AppConfig.SERVER_RESOURCE_URL + picBeanList.get(i).url));
                        } else {
                            jsonObject.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(picBeanList.get(i).url)));
                        }
                        jsonObject.put("imagetype", Bitmap.CompressFormat.PNG);
                        picList.add(jsonObject);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Returning null tells onPostExecute to skip the publish request.
                return null;
            }

            return "success";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            // Builds the request on the main thread. The estate id comes from SpUtils with "" as
            // the default, and the title and description are the values captured in onClick.
            if (TextUtils.isEmpty(s)) {
                return;
            }

            Map<String, Object> params = new WeakHashMap<>();
            params.put("estateId", SpUtils.get("estateId", ""));
            params.put("title", title);
            params.put("text", describe);
            params.put("wikiPicList", picList);
            params.put("redFlowerSum", flowerNum);

            mPresenter.publishAsk(params);
        }
    }
}
