/*
 * Activity screen for writing a new help request, or editing one when a "rewardId" extra is
 * passed, with a title, a description, a type chosen in a picker and pictures from the album or
 * camera. initData asks the presenter for the type list and, in edit mode, for the stored request;
 * the presenter answers through backKind1List and backOriginalData. picBeanList is the one picture
 * list, and it is handed back to ImgChooseAdapter after every add or remove. The title bar's "完成"
 * button starts a ReleaseTask, which checks the fields, encodes the pictures as Base64 JSON off
 * the main thread, then passes a parameter map to the presenter's releaseReward. backReward then
 * closes the screen.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.adapter.ImgChooseAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean.RewardBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean.ShopPicBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.mvp.ReleaseRewardContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.mvp.ReleaseRewardPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 发布求助
 */
public class ReleaseRewardActivity extends BaseMvpActivity<ReleaseRewardPresenter> implements ReleaseRewardContract.MVPView, View.OnClickListener ,ImgChooseAdapter.OnTItemClickListener,ImgChooseAdapter.OnItemBtnClickListener {
    private TitleBarView titleBar;
    /**
     * Caps the pictures chosen from the album: the album picker is allowed MAX_PIC minus the
     * current count, so with 2 pictures held it offers 4 more.
     */
    private static final int MAX_PIC = 6;
    /**
     * Both request codes route results in onActivityResult, one for the album picker and one for
     * the camera.
     */
    private static final int REQUEST_CODE_PICS = 102;
    private static final int REQUEST_CODE_PICS_CAMERA = 108;
    private RecyclerView recImage;
    private EditText etTitle,etDis;
    private ImgChooseAdapter imgChooseAdapter;
    private StartCameraUtil mStartCamera;
    private TextView tvType;
    /**
     * A non-empty value puts the screen in edit mode and is sent as "helpId" on submit.
     */
    private String rewardId = "";
    /**
     * Holds the form values; backOriginalData replaces it whole, and the type picker sets only its
     * kind1Id.
     */
    private RewardBean rewardBean = new RewardBean();
    /**
     * isServer marks entries whose url is a path on the server, as opposed to a local file path,
     * which changes how the picture is encoded on submit.
     */
    private List<ShopPicBean> picBeanList = new ArrayList<>();
    /**
     * Holds the kind names, not ids, in the same order as kind1List, so index i in both lists is
     * the same type.
     */
    private List<String> kindIdList = new ArrayList<>();
    private List<Kind1> kind1List = new ArrayList<>();
    private ReleaseTask releaseTask;
    /**
     * Remembered so that the picker opens on the last chosen entry.
     */
    private int typeSelectPosition = 0;
    /**
     * Filled by doInBackground on the worker thread and read in onPostExecute; it is cleared at
     * the start of each run.
     */
    private List<JSONObject> picList = new ArrayList<>();
    private CommonPickerDialog typeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_19_release_reward;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recImage = (RecyclerView) findViewById(R.id.recImage);
        etTitle = (EditText) findViewById(R.id.etTitle);
        tvType = (TextView) findViewById(R.id.tvType);
        etDis = (EditText) findViewById(R.id.etDis);

        tvType.setOnClickListener(this);

        initData();
    }

    @Override
    public ReleaseRewardPresenter initPresenter() {
        return new ReleaseRewardPresenter();
    }

    private void initData() {
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty below treats
        // null as empty, so that case means a new request.
        rewardId = getIntent().getStringExtra("rewardId");
        initTitleBar();
        // 创建一个三列的网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recImage.setLayoutManager(layoutManager);
        // The adapter reports item taps and button taps back to this activity, which owns
        // picBeanList.
        imgChooseAdapter  = new ImgChooseAdapter( ReleaseRewardActivity.this);
        imgChooseAdapter.setOnItemClickListener(ReleaseRewardActivity.this);
        imgChooseAdapter.setOnBtnClickListener(ReleaseRewardActivity.this);
        recImage.setAdapter(imgChooseAdapter);

        EditTextUtils.editChange(etTitle);
        EditTextUtils.editChange(etDis);
        if (!TextUtils.isEmpty(rewardId)) {
            mPresenter.getOriginalData(rewardId);
            titleBar.getTextView(Gravity.CENTER).setText("编辑求助");
        }else{
            titleBar.getTextView(Gravity.CENTER).setText("发布求助");
        }
        // Requested in both modes; until backKind1List has run, tapping the type field does
        // nothing.
        mPresenter.getKind1List();

    }
    private void initTitleBar() {

        if (titleBar == null) return;

        // The status bar alpha is set only when no status bar mode type is already set (value 0 or
        // below).
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setImmersible(this, true, true, false);

        // The inflated layout's tvPhotoCount view is reused as the "完成" submit button in the title
        // bar.
        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        TextView titleActionRight = (TextView) mLinearLayout.findViewById(R.id.tvPhotoCount);

        titleActionRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap that gets through creates and runs a fresh ReleaseTask.
                release();
            }
        });

        titleActionRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleActionRight.setHeight(ScreenUtils.dip2px(25));
        titleActionRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        titleActionRight.setBackgroundResource(R.drawable.common_orange_btn_r2);
        titleActionRight.setText("完成");

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).addRightAction(titleBar.new ViewAction(mLinearLayout));
    }

    private void openTypePicker(){
        // Returns silently before the type list has arrived or when the server sent none.
        if (kindIdList.isEmpty() || kind1List.isEmpty()){
            return;
        }
        typeDialog = new CommonPickerDialog.Builder(this)
                .setData(kindIdList)
                .setSelection(typeSelectPosition)
                .setTitle("求助类型")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String s) {
                        // The picker gives back the chosen name, which is mapped back to its
                        // index; with names [A, B, C], choosing "B" gives 1, so kind1List.get(1)
                        // supplies the kind1Id. A repeated name maps to its first index.
                        int position = kindIdList.indexOf(s);
                        typeSelectPosition = position;
                        rewardBean.kind1Id = kind1List.get(position).kind1Id;
                        tvType.setText(kind1List.get(position).kind1Name);
                    }
                })
                .create();
        typeDialog.show();
    }
        private void release() {

        // A new task each time because an AsyncTask instance can be executed only once.
        releaseTask = new ReleaseTask();
        releaseTask.execute();
    }

    @Override
    public void backKind1List(List<Kind1> kind1List) {
        // The list reference is replaced, and names are appended in the same order, which keeps
        // the two lists index-aligned.
        this.kind1List = kind1List;
        for (Kind1 kind:kind1List){
            kindIdList.add(kind.kind1Name);
        }
    }

    @Override
    public void backOriginalData(RewardBean bean) {
        // Taking the whole bean keeps the stored kind1Id, so in edit mode the type passes
        // validation without opening the picker.
        rewardBean = bean;
        etTitle.setText(rewardBean.title);
        // Puts the cursor at the end of the loaded text.
        etTitle.setSelection(rewardBean.title.length());
        etDis.setText(rewardBean.helpText);
        etDis.setSelection(rewardBean.helpText.length());
        tvType.setText(rewardBean.kind1Name);

        List<String> picList = rewardBean.picList;
        if (picList !=null && !picList.isEmpty()){
            for (String temp : rewardBean.picList) {
                ShopPicBean picBean = new ShopPicBean();
                picBean.url = temp;
                // Marked as a server picture so the encoder downloads it from SERVER_RESOURCE_URL
                // plus this path instead of reading a file.
                picBean.isServer = true;
               picBeanList.add(picBean);
            }
            imgChooseAdapter.setData(picBeanList);
        }
    }

    @Override
    public void backReward() {
        // Called once the presenter reports a successful release; the screen simply closes.
        finish();
    }

    /**
     * 添加图片
     */
    public void getPhoto() {
        // Hides the soft keyboard so that it does not cover the bottom option dialog.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(ReleaseRewardActivity.this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // 打开相册选择页
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount",MAX_PIC-picBeanList.size());
                        postcard.navigation(ReleaseRewardActivity.this,REQUEST_CODE_PICS);
                    }
                }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // Created lazily and kept, since onActivityResult reads the photo path back from
                // this same instance.
                if (mStartCamera == null){
                    mStartCamera = StartCameraUtil.init(ReleaseRewardActivity.this);
                }
                mStartCamera.start(REQUEST_CODE_PICS_CAMERA);
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the album or camera are ignored.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_CODE_PICS){
                // The album screen returns the chosen local paths under "selectedList"; they are
                // appended after the existing pictures.
                ArrayList<String> imgPathList = data.getStringArrayListExtra("selectedList");
                if (!imgPathList.isEmpty()){
                  for (String imgPath:imgPathList){
                      ShopPicBean picBean = new ShopPicBean();
                      picBean.url = imgPath;
                      picBean.isServer = false;
                      picBeanList.add(picBean);
                  }
                  imgChooseAdapter.setData(picBeanList);
                }
            }else if(requestCode == REQUEST_CODE_PICS_CAMERA){
                // Null when the screen was recreated while the camera was open; the result is skipped.
                if (mStartCamera == null) return;
                String imgPath = mStartCamera.getPath();
                // An empty path means no photo was saved, so the list is left unchanged.
                if (TextUtils.isEmpty(imgPath)) return;
                ShopPicBean picBean = new ShopPicBean();
                picBean.url = imgPath;
                picBean.isServer = false;
                picBeanList.add(picBean);
                imgChooseAdapter.setData(picBeanList);
            }
        }

    }

    @Override
    public void onTItemClick(View view, boolean hasBtn, int postion) {
        // Opens the add-picture dialog only when the adapter flags the item as having a button and
        // the position equals the last index of picBeanList.
        if (hasBtn &&postion == picBeanList.size() - 1){
            getPhoto();
        }
    }

    @Override
    public void onBtnClick(View view, int postion) {
        // Removes the picture at the tapped position and hands the shortened list to the adapter.
        picBeanList.remove(postion);
        imgChooseAdapter.setData(picBeanList);
    }

    @Override
    public void onClick(View view) {
       // Only tvType is registered with this listener, so this is the only case handled.
       switch (view.getId()){
           case R.id.tvType:
               openTypePicker();
               break;
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open picker so that its window does not outlive the activity.
        if (typeDialog != null && typeDialog.isShowing()){
            typeDialog.dismiss();
        }
    }

    /**
     * 起动并处理异步任务
     */
    private class ReleaseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Values are trimmed before the checks, so a title made of spaces counts as empty.
            rewardBean.title = etTitle.getText().toString().trim();
            rewardBean.helpText = etDis.getText().toString().trim();
            if (TextUtils.isEmpty(rewardBean.title)){
                ToastUtil.showToast("标题不能为空！");
                // Cancelling here means onPostExecute never runs, so nothing is submitted;
                // releaseTask is this same task.
                releaseTask.cancel(true);
                return;
            }
            if (TextUtils.isEmpty(rewardBean.helpText)){
                ToastUtil.showToast("描述不能为空！");
                releaseTask.cancel(true);
                return;
            }
            // kind1Id stays empty until the picker is used or edit data is loaded.
            if (TextUtils.isEmpty(rewardBean.kind1Id)){
                ToastUtil.showToast("求助类型不能为空！");
                releaseTask.cancel(true);
                return;
            }
            // Shown only after all three checks pass.
            showProgress();
        }

        @Override
        protected String doInBackground(String... url) {
            try {
                picList.clear();
                if (!picBeanList.isEmpty()){
                    for (int i = 0;i<picBeanList.size();i++){
                        JSONObject pic = new JSONObject();
                        if (picBeanList.get(i).isServer){
                            // Server pictures are fetched by their full URL and Base64-encoded;
                            // local ones are decoded from the file path into a Bitmap first.
                            pic.put("image", Base64Utils.getUrlBakeBase64(AppConfig.SERVER_RESOURCE_URL + picBeanList.get(i).url));
                        }else{
                            pic.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(picBeanList.get(i).url)));
                        }
                        // Every entry gets the PNG compression format as its type, whether it came
                        // from the server or the device.
                        pic.put("imagetype", Bitmap.CompressFormat.PNG);
                        picList.add(pic);
                    }
                }
                // A JSONException makes the method return null instead, and onPostExecute then
                // stops without submitting.
                return "success";
            }catch (JSONException e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // Empty only after a JSONException, so the request is not sent.
            if (TextUtils.isEmpty(result)) return;
            // Keys the presenter receives: title, text and kind1Id always, plus picUriList and
            // helpId only when they apply.
            Map<String, Object> map = new WeakHashMap<>();
            map.put("title", rewardBean.title);
            map.put("text",rewardBean.helpText);
            map.put("kind1Id", rewardBean.kind1Id);
            // With no pictures the key is left out rather than sent as an empty list.
            if (!picList.isEmpty()){
                map.put("picUriList",picList);
            }
            // Present only in edit mode, telling the presenter which existing request to update.
            if (!TextUtils.isEmpty(rewardId)){
                map.put("helpId",rewardId);
            }
            mPresenter.releaseReward(map);
        }
    }
}
