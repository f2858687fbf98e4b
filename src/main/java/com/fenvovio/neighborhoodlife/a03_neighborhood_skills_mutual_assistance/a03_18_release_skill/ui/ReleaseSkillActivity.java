/*
 * Lets a user create or edit a neighborhood skill offer. It reads the skill and category ids from
 * the launching intent and asks the presenter for the skill's stored data. backOriginalData then
 * fills the icon, name, price, description and picture grid. Pictures live in one list,
 * picBeanList, shared by the grid adapter, the album and camera results, the delete button and the
 * upload task; each entry records whether it is a server path or a local file. The title bar's
 * finish action runs ReleaseTask, which checks the description, Base64-encodes the pictures in the
 * background and hands a parameter map to the presenter. backSkill receives the saved skill, opens
 * its detail page and closes this screen and the type list.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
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
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.NonNullMap;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.adapter.RewardAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.ui.SkillTypeListActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.adapter.ImgChooseAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.ShopPicBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillInfo;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.mvp.ReleaseSkillContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.mvp.ReleaseSkillPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseSkillActivity extends BaseMvpActivity<ReleaseSkillPresenter> implements ReleaseSkillContract.MVPView, View.OnClickListener, ImgChooseAdapter.OnTItemClickListener,
        ImgChooseAdapter.OnItemBtnClickListener {

    private static final int REQUEST_CODE_COVER = 101;
    /**
     * Passed with the album route in getPhoto and matched in onActivityResult to append the chosen
     * file paths.
     */
    private static final int REQUEST_CODE_PICS = 102;
    private static final int REQUEST_CODE_ADDRESS = 103;
    private static final int REQUEST_CODE_INTRODUCE = 104;
    /**
     * Passed to the camera helper in getPhoto and matched in onActivityResult to append the
     * captured file path.
     */
    private static final int REQUEST_CODE_PICS_CAMERA = 108;
    private static final int REQUEST_CODE_COVER_CAMERA = 107;

    /**
     * The album is asked for MAX_PIC minus the pictures already held, e.g. with 4 pictures at most
     * 2 more can be chosen.
     */
    private static final int MAX_PIC = 6; //最大可选择照片数量
    private static final int REQUEST_CODE_CROP = 20003;

    /**
     * Status bar mode read from the title bar; a value of zero or below gets a status alpha set
     * before the bar is made immersive.
     */
    private int type = 0;

    private TitleBarView titleBar;
    private TextView tvActionRight;

    private EditText etPrice;
    private EditText etDis;
    private RecyclerView recImage;
    private ReleaseTask releaseTask;
    private ImageView imgSkillIcon;
    private TextView tvSkillName;
    private StartCameraUtil mStartCamera;
    private ImgChooseAdapter imgChooseAdapter;
    /**
     * onBtnClick removes by the position the adapter reports, so the adapter is given this same
     * list again after every change.
     */
    private List<ShopPicBean> picBeanList = new ArrayList<>();
    /**
     * Rebuilt by ReleaseTask on each run with one JSON object per picture, in picBeanList order,
     * and sent as desUriList.
     */
    private List<JSONObject> picList = new ArrayList<>();
    /**
     * Null until the presenter calls backOriginalData; release does nothing before then.
     */
    private SkillBean skillbean;
    /**
     * Empty or absent means a new skill, which picks the "开启技能" title instead of "编辑技能"; backSkill
     * replaces it with the saved id.
     */
    private String skillId = "";
    private String kind2Id = "";
    private RewardAdapter rewardAdapter;

    @Override
    public ReleaseSkillPresenter initPresenter() {
        return new ReleaseSkillPresenter();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // getStringExtra gives null for a missing extra, and TextUtils.isEmpty treats null as
        // empty, so the title choice below still works.
        skillId = getIntent().getStringExtra("skillId");
        kind2Id = getIntent().getStringExtra("kind2Id");
        initTitleBar();

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recImage.setLayoutManager(manager);
        imgChooseAdapter = new ImgChooseAdapter(this);
        imgChooseAdapter.setOnItemClickListener(this);
        imgChooseAdapter.setOnBtnClickListener(this);
        recImage.setAdapter(imgChooseAdapter);

        // The money filter caps the value at 99999.99 and the length filter at 8 characters, which
        // is exactly the length of "99999.99".
        etPrice.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99), new InputFilter.LengthFilter(8)});
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, so the deletes and inserts made in afterTextChanged
                // do not leave it mid-text.
                etPrice.setSelection(etPrice.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = etPrice.getText();
                String str = s.toString();
                // A leading zero not followed by a dot is dropped; the delete fires the watcher
                // again, so "005" becomes "05" and then "5", while "0.5" stays.
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                    return;
                }

                // A lone "." becomes "0.", so a price never starts with a dot.
                if (str.equals(".")) {
                    editable.insert(0, "0");
                }
            }
        });
        EditTextUtils.editChange(etDis);
        if (TextUtils.isEmpty(skillId)) {
            titleBar.getTextView(17).setText("开启技能");
        } else {
            titleBar.getTextView(17).setText("编辑技能");
        }

        // The result arrives in backOriginalData, which must happen before release can send
        // anything.
        mPresenter.getOriginalData(skillId, kind2Id);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setImmersible(this, true, true, false);
        LinearLayout layout;
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        tvActionRight = (TextView) layout.findViewById(R.id.tvPhotoCount);
        // Tapping the finish action starts release; ReleaseTask also makes this view unclickable
        // while it runs.
        tvActionRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                release();
            }
        });
        tvActionRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); //sp
        tvActionRight.setHeight(ScreenUtils.dip2px(25));
        tvActionRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvActionRight.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvActionRight.setText("完成");

        // The left text closes the screen without sending anything.
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .addRightAction(titleBar.new ViewAction(layout));
    }

    /**
     * 申请发布
     */
    private void release() {
        if (skillbean == null) {
            return;
        }
        // A new task is made each time because an AsyncTask instance can execute only once.
        releaseTask = new ReleaseTask();
        releaseTask.execute();
    }

    private class ReleaseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread, so the edit texts are read here before the background step.
            tvActionRight.setClickable(false);
            skillbean.text = etDis.getText().toString().trim();
            if (TextUtils.isEmpty(skillbean.text)) {
                ToastUtil.showToast("描述不能为空！");
                // Cancelling before the background step means AsyncTask will not call
                // onPostExecute for this run, so clickability is restored right here.
                releaseTask.cancel(true);
                tvActionRight.setClickable(true);
                return;
            }
            // The price is stored as typed and may be empty.
            skillbean.price = etPrice.getText().toString().trim();
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }

            try {
                // Cleared first so a repeated release does not send earlier pictures twice.
                picList.clear();
                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        // Server pictures are read by URL, the resource base plus the stored
                        // relative path; local pictures are decoded from their file path before
                        // encoding.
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
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            // A task cancelled after the background step, such as from onDestroy, only restores
            // the button and sends nothing.
            if (isCancelled()) {
                tvActionRight.setClickable(true);
                return;
            }
            // Only backSkill, among the shown methods, makes the finish button clickable again
            // after this point.
            Map<String, Object> paramMap = new NonNullMap<>();
            paramMap.put("text", skillbean.text);
            paramMap.put("skillId", skillId);
            paramMap.put("kind2Id", kind2Id);
            paramMap.put("desUriList", picList);
            paramMap.put("price", skillbean.price);
            mPresenter.releaseSkill(paramMap);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }
    }

    @Override
    public void backOriginalData(SkillBean bean) {
        skillbean = bean;
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + skillbean.picUri, imgSkillIcon);
        tvSkillName.setText(skillbean.name);
        // The price field is filled only for a real stored price, not when the value is empty or
        // the "暂无报价" text.
        if (!TextUtils.isEmpty(skillbean.price) && !"暂无报价".equals(skillbean.price)) {
            etPrice.setText(skillbean.price);
        }
        // The hint is always the default text; stored text is filled in only when present.
        if (TextUtils.isEmpty(skillbean.text)) {
            etDis.setHint(skillbean.defaultText);
        } else {
            etDis.setHint(skillbean.defaultText);
            etDis.setText(skillbean.text);
        }

        // Stored pictures are marked as server entries so ReleaseTask fetches them by URL instead
        // of reading a file.
        if (skillbean.desPic != null && !skillbean.desPic.isEmpty()) {
            for (String s : skillbean.desPic) {
                ShopPicBean pic = new ShopPicBean();
                pic.url = s;
                pic.isServer = true;
                picBeanList.add(pic);
            }
            imgChooseAdapter.setData(picBeanList);
        }
    }

    @Override
    public void backSkill(SkillInfo s) {
        // A missing result or empty id leaves the screen as it is.
        if (s == null || TextUtils.isEmpty(s.skillId)) {
            return;
        }
        skillId = s.skillId;
        tvActionRight.setClickable(true);
        ARouter.getInstance().build("/a03/20/SkillDetailsActivity")
                .withString("skillId", skillId)
                .navigation();
        // After opening the detail page, this screen and the skill type list are closed so going
        // back skips them.
        AppManager.getAppManager().finishActivity(ReleaseSkillActivity.class);
        AppManager.getAppManager().finishActivity(SkillTypeListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_18_release_slill;
    }

    public void getPhoto() {
        //隐藏键盘
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                .withInt("maxPhotoCount", MAX_PIC - picBeanList.size())
                                .navigation(ReleaseSkillActivity.this, REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The camera helper is created on first use and reused, so
                        // onActivityResult can read the path of the last capture from it.
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(ReleaseSkillActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_PICS_CAMERA);
                    }
                })
                .create().show();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recImage = (RecyclerView) findViewById(R.id.recImage);
        imgSkillIcon = (ImageView) findViewById(R.id.imgSkillIcon);
        tvSkillName = (TextView) findViewById(R.id.tvSkillName);
        etPrice = (EditText) findViewById(R.id.etPrice);
        etDis = (EditText) findViewById(R.id.etDis);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            //相册选择照片结果
            if (requestCode == REQUEST_CODE_PICS) {
                // Chosen paths are appended after the pictures already held, as local entries.
                List<String> pathList = data.getStringArrayListExtra("selectedList");
                if (pathList.isEmpty()) {
                    return;
                }
                for (String s : pathList) {
                    ShopPicBean pic = new ShopPicBean();
                    pic.url = s;
                    pic.isServer = false;
                    picBeanList.add(pic);
                }
                imgChooseAdapter.setData(picBeanList);
            } else if (requestCode == REQUEST_CODE_PICS_CAMERA) {
                // The camera helper is created lazily in getPhoto; it is null if the activity was
                // recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) {
                    return;
                }
                String path = mStartCamera.getPath();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                ShopPicBean pic = new ShopPicBean();
                pic.url = path;
                pic.isServer = false;
                picBeanList.add(pic);
                imgChooseAdapter.setData(picBeanList);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBtnClick(View view, int position) {
        // Removes by the adapter's position and refreshes the grid from the shortened list.
        picBeanList.remove(position);
        imgChooseAdapter.setData(picBeanList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling an unfinished task keeps it from calling the presenter after the screen is
        // gone.
        if (releaseTask != null) {
            releaseTask.cancel(true);
            releaseTask = null;
        }
    }

    @Override
    public void onTItemClick(View view, boolean isLastItem, int position) {
        // The picker opens only when the adapter marks the tap as the last item and its position
        // is the last index of picBeanList, e.g. position 1 with 2 pictures.
        if (isLastItem && position == picBeanList.size() - 1) {
            getPhoto();
        }
    }
}
