/*
 * Edits an introduction made of text (with a counter out of 300) and up to six images, and returns
 * it to the caller as a SpellIntroduceBean. The caller passes iType: 2 prefills text and images
 * from the "editInfo" extra, and any other value starts empty. initViews runs initTitleBar, initUI
 * and initData in that order, because the save button is created in the first and wired in the
 * second. Album results (request 18) and camera results (request 273) arrive in onActivityResult
 * and are appended, with the list trimmed to six entries. Save puts the bean under "data" with
 * RESULT_OK and finishes.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter.SpellEditInfoImageAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean.SpellIntroduceBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 编辑资料
 *
 */

public class EditInfoActivity extends BaseMvpActivity {


    private EditText et_info;
    /**
     * Status bar mode type read from the title bar in initTitleBar.
     */
    protected int type = 0;
    private
    TitleBarView toolbar_edit_info;
    private Button btn_save;
    private ImageView iv_del;
    private TextView tv_edit_show;
    private RecyclerView rv_spell_image;   // 上传的图片
    private SpellEditInfoImageAdapter mAdapter;
    /**
     * Grid list: real image paths plus a trailing "sample" placeholder while fewer than six images
     * are held.
     */
    private LinkedList<String> imageUrls;
    private StartCameraUtil mStartCamera;
    private SpellIntroduceBean mSpellIntroduceBean;
    /**
     * 2 means prefill from the passed bean; read from the intent in initData, defaulting to 1.
     */
    private int iType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a01_02_edit_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        iType = getIntent().getIntExtra("iType", 1);
        imageUrls = new LinkedList<>();
        // One camera helper serves the whole activity and is released in onDestroy.
        mStartCamera = StartCameraUtil.init(this);
        GridLayoutManager mFullyGridLayoutManager = new GridLayoutManager(this, 3);
        rv_spell_image.setLayoutManager(mFullyGridLayoutManager);
        rv_spell_image.setItemAnimator(new DefaultItemAnimator());
        rv_spell_image.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 60 pixels of space below each grid cell.
                outRect.bottom = 60;
            }
        });
        if (iType == 2){
            mSpellIntroduceBean = (SpellIntroduceBean) getIntent().getSerializableExtra("editInfo");
            // A missing bean leaves the screen empty, as with iType 1.
            if (mSpellIntroduceBean != null){
                et_info.setText(mSpellIntroduceBean.getContent());
                if (!TextUtils.isEmpty(mSpellIntroduceBean.getContent())){
                    // Puts the cursor after the prefilled text.
                    et_info.setSelection(mSpellIntroduceBean.getContent().length());
                }
                if (mSpellIntroduceBean.getBitmapList() != null && !mSpellIntroduceBean.getBitmapList().isEmpty()){
                    for (String item : mSpellIntroduceBean.getBitmapList()){
                        // Placeholders saved earlier are skipped, so the list holds only real
                        // paths before a single placeholder is added below.
                        if (!item.equals("sample")){
                            imageUrls.add(item);
                        }
                    }

                }
            }
        }
        mAdapter = new SpellEditInfoImageAdapter();

        rv_spell_image.setAdapter(mAdapter);
        // 图片
        if (imageUrls.size() < 6){
            imageUrls.add("sample");
        }
        mAdapter.setDatas(imageUrls);
        mAdapter.setClick(new SpellEditInfoImageAdapter.Click() {
            @Override
            public void onClick(int position) {
                // Deleting from a full list of six images first restores the placeholder, so the
                // grid offers one free cell again after the removal.
                if (mAdapter.getDatas().size() == 6 && !mAdapter.getDatas().contains("sample")) {
                    mAdapter.getDatas().addLast("sample");
                }

                mAdapter.getDatas().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                new BottomDialog.Builder(EditInfoActivity.this).addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The real photo count ignores the placeholder; the album may return 6
                        // minus that many, e.g. 3 entries → 2 photos → 4 allowed.
                        int size;
                        if (mAdapter.getDatas().size() == 1) {
                            size = 0;
                        } else {
                            size = mAdapter.getDatas().size() - 1;
                        }
                        int index = 6 - size;
                        //跳转到相册
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        //选择照片的最大数目
                        postcard.withInt("maxPhotoCount", index);
                        // Request code 18 is matched in onActivityResult.
                        postcard.navigation(EditInfoActivity.this, 18);
                    }
                }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // 跳转相机
                        mStartCamera.start(273);
                    }
                }).create().show();
            }
        });
        /**编辑框的监听*/
        EditTextUtils.editChange(et_info);
        changeBtnStatus();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照
        if (requestCode == 273 && resultCode == RESULT_OK) {

            // Appends the captured path; at seven entries the last is dropped so at most six stay.
            mAdapter.add(mStartCamera.getPath());
            if (mAdapter.getDatas().size() == 7) {
                mAdapter.getDatas().removeLast();
            }

            // 相册返回
        } else if (18 == requestCode && resultCode == RESULT_OK) {
            // Every non-empty path is added, with the same trim applied after each add.
            List<String> imageSelected = data.getStringArrayListExtra("selectedList");
            for (String item : imageSelected) {
                if (item != null && !item.isEmpty()) {
                    mAdapter.add(item);
                    if (mAdapter.getDatas().size() == 7) {
                        mAdapter.getDatas().removeLast();
                    }
                }
            }
        }
    }

    /**
     * Both branches leave the save button enabled, whatever the text length.
     */
    private void changeBtnStatus() {
        if (et_info.getText().toString().trim().length() < 1) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(true);
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initTitleBar() {
        // The toolbar also hosts btn_save, so this must run before initUI attaches the button's
        // listener.
        toolbar_edit_info = (TitleBarView) findViewById(R.id.toolbar_edit_info);
        if (toolbar_edit_info == null) {
            return;
        }
        if ((type = toolbar_edit_info.getStatusBarModeType()) <= 0) {
            toolbar_edit_info.setStatusAlpha(0x66);
        }
        // The save button is inflated from its own layout and set as the toolbar's right action.
        LinearLayout action_a04_06_view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_action_a04_06, null, false);
        btn_save = (Button) action_a04_06_view.findViewById(R.id.btn_save);
        Drawable drawableLeft = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.im_btn_group_info_selector);
        btn_save.setBackground(drawableLeft);
        btn_save.setEnabled(true);
        btn_save.setText("保存");
        toolbar_edit_info.setTitleMainText("拼单介绍")
                .setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back hides the keyboard and finishes without setting a result.
                        KeyboardUtils.HideKeyboard(v);
                        finish();
                    }
                })
                .addRightAction(toolbar_edit_info.new ViewAction(action_a04_06_view));
    }

    /**
     * 初始化控件
     */
    private void initUI() {

        et_info = (EditText) findViewById(R.id.et_info);
        iv_del = (ImageView) findViewById(R.id.iv_del);
        tv_edit_show = (TextView) findViewById(R.id.tv_edit_show);
        rv_spell_image = (RecyclerView) findViewById(R.id.rv_spell_image);


        /**编辑框里面的点击事件*/
        et_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Makes the field focusable and focused before opening the keyboard, so a tap
                // brings up input.
                et_info.setFocusable(true);
                et_info.setFocusableInTouchMode(true);
                //请求获得焦点
                et_info.requestFocus();
                //调用系统输入法
                KeyboardUtils.ShowKeyboard(et_info);
            }
        });
        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnStatus();
                // The counter uses the trimmed length: "  abc " shows 3/300, and whitespace only
                // shows 0/300.
                if (s.toString().trim().isEmpty()){
                    tv_edit_show.setText("0" + "/" + 300);
                }else{
                    tv_edit_show.setText(String.format("%s%s%s", s.toString().trim().length(), "/", 300));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Asks parent views not to intercept touches while a gesture in the field is down or
        // moving, so a scrolling parent does not take over scrolling inside the text; on up they
        // may intercept again. Returning false lets the EditText handle the event itself.
        et_info.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        /**保存按钮*/
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                SpellIntroduceBean spellIntroduceBean = new SpellIntroduceBean();
                spellIntroduceBean.setContent(et_info.getText().toString().trim());
                // The adapter's list goes out as it stands, placeholder included; reopening with
                // iType 2 filters that placeholder out.
                spellIntroduceBean.setBitmapList(mAdapter.getDatas());

                Intent intent = new Intent();
                intent.putExtra("data",spellIntroduceBean);
                // The result is set before AppManager finishes this activity, so the caller
                // receives the bean under "data".
                setResult(Activity.RESULT_OK,intent);
                AppManager.getAppManager().finishActivity(EditInfoActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera helper created in initData.
        if (mStartCamera != null) {
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
