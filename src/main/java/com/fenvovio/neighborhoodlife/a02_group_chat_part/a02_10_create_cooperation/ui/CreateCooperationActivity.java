/*
 * Screen for creating or editing a cooperation post with a title, a text and up to six pictures.
 * The intent chooses the mode: a typeId fills the fields from a template, a cooperationId loads an
 * existing post for editing, and neither starts blank. Pictures come from the gallery or the
 * camera into a grid whose list also holds a "sample" add tile. The publish button is enabled only
 * while the title has text. Publishing goes through the presenter; a new post is then announced as
 * a group chat message through IMClient before the screen closes with RESULT_OK.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.DownLoadImageAndLoadLocalImg;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.adapter.GroupEditInfoImageAdapter;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.bean.TemplateCooperateBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.mvp.CreateCooperationContract;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.mvp.CreateCooperationPresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * The activity itself is the TextWatcher for the content field, while the title field gets its own
 * watcher.
 */
public class CreateCooperationActivity extends BaseMvpActivity<CreateCooperationPresenter> implements CreateCooperationContract.ICreateCooperationView, View.OnClickListener, TextWatcher {

    /** 菜单栏 */
    private TitleBarView toolBar;
    /** 菜单栏右边的TextView */
    private TextView tvRightMenu;
    /** 标题输入框 */
    private EditText edtTitle;
    /** 内容输入框 */
    private EditText edtContent;
    /** 删除title按钮 */
    private ImageView ivDel;
    /** RecyclerView */
    private RecyclerView recyclerView;
    /** Adapter */
    private GroupEditInfoImageAdapter mAdapter;
    /** 类型Id */
    private String mTypeId;
    /** 合作id */
    private String mCooperationId;
    /** 拍照选取图片 */
    private StartCameraUtil startCameraUtil;

    /**
     * 修改完成按钮是否可用
     */
    private boolean canUpload() {
        // Disables and greys the button first, then re-enables it only if the trimmed title is not
        // empty; e.g. a title of three spaces trims to empty and leaves it disabled. The content
        // field does not affect the result.
        tvRightMenu.setEnabled(false);
        tvRightMenu.setTextColor(Color.parseColor("#999999"));
        String title = edtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) return false;
        tvRightMenu.setEnabled(true);
        tvRightMenu.setTextColor(Color.parseColor("#ffffff"));
        return true;
    }

    /**
     * 初始化图片列表并加载数据
     */
    private void initData() {
        // Three-column grid of picture tiles; the adapter is created here, before the presenter
        // callbacks that add to it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new GroupEditInfoImageAdapter();
        recyclerView.setAdapter(mAdapter);
        // When offline this returns early, so no template or detail request is made and the tile
        // click handlers and EditTextUtils setup below are not applied.
        if (!NetUtils.isConnected(getApplicationContext())) {
            showError("当前网络不可用");
            return;
        }
        // Template mode and blank mode add the "sample" tile here; edit mode leaves it to
        // finishDetail, which adds it only when the post has fewer than six images.
        if (!TextUtils.isEmpty(mTypeId)) {
            mPresenter.getDefaultCooperation(mTypeId);
            mAdapter.add("sample");
        } else if (!TextUtils.isEmpty(mCooperationId)) {
            mPresenter.getCooperationInfo(mCooperationId);
        } else {
            mAdapter.add("sample");
        }
        mAdapter.setClick(new GroupEditInfoImageAdapter.Click() {
            @Override
            public void onClick(int position) {
                KeyboardUtils.HideKeyboard(edtTitle);
                // When six photos fill the list with no add tile, the tile is appended at the end
                // before the removal, so it returns once a slot is free; appending at the end
                // keeps position pointing at the same entry.
                if (mAdapter.getDatas().size() == 6 && !mAdapter.getDatas().contains("sample"))
                    mAdapter.getDatas().addLast("sample");

                mAdapter.getDatas().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                KeyboardUtils.HideKeyboard(edtTitle);
                // A new camera helper is made on each tap; onActivityResult reads the photo path
                // from it for request 111.
                startCameraUtil = StartCameraUtil.init(CreateCooperationActivity.this);
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                new BottomDialog.Builder(CreateCooperationActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Counts the photos already chosen, taking one entry as the add
                                // tile: e.g. the tile plus two photos gives size 3, so 2 photos
                                // and a gallery limit of 4, while the tile alone gives 0 and a
                                // limit of 6.
                                int size = mAdapter.getDatas().size() == 1 ? 0 : mAdapter.getDatas().size() - 1;
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                postcard.withInt("maxPhotoCount", (6 - size));
                                // Request code 112 routes the gallery result back to
                                // onActivityResult.
                                postcard.navigation(CreateCooperationActivity.this, 112);
                            }
                        })
                        .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                startCameraUtil.start(111);
                            }
                        })
                        .create().show();
            }
        });
        EditTextUtils.editChange(edtTitle);
        EditTextUtils.editChange(edtContent);
    }

    /**
     * 初始化右侧文本按钮
     */
    private void initRightMenu() {
        // Uses the first child of the title bar's layout at index 5 as the publish button, sized
        // 60 by 25 dp converted to pixels.
        LinearLayout linearLayout = toolBar.getLinearLayout(5);
        tvRightMenu = (TextView) linearLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRightMenu.getLayoutParams();
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, this.getResources().getDisplayMetrics());
        tvRightMenu.setLayoutParams(layoutParams);
        Drawable background = getResources().getDrawable(R.drawable.im_btn_group_info_selector);
        tvRightMenu.setBackground(background);
        tvRightMenu.setText("发布");
        // Starts disabled and grey, the same state canUpload sets, until the title has text.
        tvRightMenu.setEnabled(false);
        tvRightMenu.setTextColor(Color.parseColor("#999999"));
        tvRightMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvRightMenu.setOnClickListener(this);
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        toolBar.setStatusAlpha(105);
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
    public void finishCreate(String encryptId) {
        // When an existing post is being edited the screen just goes back, and no chat message is
        // sent.
        if (!TextUtils.isEmpty(mCooperationId)) {
            onBackPressed();
            return;
        }
        // For a new post, builds a group chat card from the returned id and the trimmed title and
        // text, aimed at the targetId the caller put in the intent.
        NeighborhoodCooperationMessageContent content = new NeighborhoodCooperationMessageContent();
        content.setId(encryptId);
        content.setTitle(edtTitle.getText().toString().trim());
        content.setDes(edtContent.getText().toString().trim());
        content.setTargetId(getIntent().getStringExtra("targetId"));
        content.setType(IDevoteMessageContent.Type.GROUP);
        content.setTag("邻里合作");
        Intent intent = new Intent();
        intent.putExtra("type", mTypeId);
        // The result carries the typeId this screen was opened with and is set before finish, so
        // the caller receives it.
        setResult(RESULT_OK, intent);
        // Posts the message content and then its message type as two separate events on IMClient.
        IMClient.getInstance().post("im_create_message", content);
        IMClient.getInstance().post("im_create_message_type", MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION);
        finish();
    }

    @Override
    public void finishDefaultBean(TemplateCooperateBean templateCooperateBean) {
        edtTitle.setText(templateCooperateBean.getTitle());
        edtContent.setText(templateCooperateBean.getText());
        canUpload();
    }

    @Override
    public void finishDetail(CooperateDetailBean detailBean) {
        edtTitle.setText(detailBean.getCooperateTitle());
        edtContent.setText(detailBean.getContent());
        // The add tile goes in before any picture when the post has fewer than six images; with
        // six the list is already full.
        if (detailBean.getImages().size() < 6) mAdapter.add("sample");
        for (String img : detailBean.getImages()) {
            // Each image URL is saved to a local file by the helper, and the file path is added in
            // its callback, so the list holds local paths that upload can decode just like newly
            // picked photos.
            DownLoadImageAndLoadLocalImg.getInstance().save(img, getApplicationContext(), new DownLoadImageAndLoadLocalImg.FileCall() {
                @Override
                public void next(File file) {
                    mAdapter.add(file.getAbsolutePath());
                }
            });
        }
    }

    @Override
    public CreateCooperationPresenter initPresenter() {
        return new CreateCooperationPresenter();
    }

    @Override
    public int getLayoutId() {
        return com.fenvovio.neighborhoodlife.R.layout.neighborhoodlife_activity_create_cooperation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The extras are read before initData, which chooses the mode from them.
        mTypeId = getIntent().getStringExtra("typeId");
        mCooperationId = getIntent().getStringExtra("cooperationId");
        toolBar = (TitleBarView) findViewById(com.fenvovio.neighborhoodlife.R.id.toolBar);
        edtTitle = (EditText) findViewById(com.fenvovio.neighborhoodlife.R.id.edt_title);
        edtContent = (EditText) findViewById(com.fenvovio.neighborhoodlife.R.id.edt_content);
        ivDel = (ImageView) findViewById(com.fenvovio.neighborhoodlife.R.id.iv_del);
        recyclerView = (RecyclerView) findViewById(com.fenvovio.neighborhoodlife.R.id.recyclerView);
        edtTitle.setOnClickListener(this);
        edtContent.setOnClickListener(this);
        ivDel.setOnClickListener(this);

        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the title has text, then checks the publish
                // button again.
                if(!TextUtils.isEmpty(s)) ivDel.setVisibility(View.VISIBLE);
                else ivDel.setVisibility(View.GONE);
                canUpload();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtContent.addTextChangedListener(this);
        // initToolBar runs first so that tvRightMenu exists before initData starts the requests
        // whose results call canUpload.
        initToolBar();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the camera: the new photo path is added, and if that makes seven entries
        // the last one is removed, which keeps the list at six.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The camera helper is created in startCamera; it is null if the activity was
            // recreated while the camera was open, and then the result is skipped.
            if (startCameraUtil == null) return;
            mAdapter.add(startCameraUtil.getPath());
            if (mAdapter.getDatas().size() == 7) mAdapter.getDatas().removeLast();
        } else if (112 == requestCode && resultCode == RESULT_OK) {
            // Request 112 is the gallery: each non-empty path is added the same way, and the list
            // is cut back to six entries after each add.
            ArrayList<String> selectedList = data.getStringArrayListExtra("selectedList");
            for (String path : selectedList) {
                if (path == null || path.isEmpty()) {
                    continue;
                }
                mAdapter.add(path);
                if (mAdapter.getDatas().size() == 7) {
                    mAdapter.getDatas().removeLast();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvRightMenu) {
            KeyboardUtils.HideKeyboard(edtContent);
            // Publishing first goes through the authorization dialog; the network check and the
            // upload run only in its callback.
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        showError("当前网络不可用");
                        return;
                    }
                    // Title and text are sent untrimmed, together with the full adapter list
                    // including the add tile, which the model skips.
                    String type = edtTitle.getText().toString();
                    String content = edtContent.getText().toString();
                    mPresenter.upload(mCooperationId, type, content, mAdapter.getDatas());
                }
            });
        }
        // Tapping a field moves focus to it, clears focus from the other field and opens the
        // keyboard.
        if (v == edtTitle) {
            edtTitle.setFocusable(true);
            edtTitle.setFocusableInTouchMode(true);
            edtTitle.requestFocus();
            edtContent.clearFocus();
            KeyboardUtils.ShowKeyboard(edtTitle);
        }
        if (v == edtContent) {
            edtContent.setFocusable(true);
            edtContent.setFocusableInTouchMode(true);
            edtContent.requestFocus();
            edtTitle.clearFocus();
            KeyboardUtils.ShowKeyboard(edtContent);
        }
        if (v == ivDel) {
            // Clearing the title fires the title watcher, which hides this button and disables
            // publishing.
            edtTitle.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera helper exists only if the picture dialog was opened at least once.
        if (null != startCameraUtil) startCameraUtil.onDestory();
        KeyboardUtils.HideKeyboard(edtTitle);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Content changes check the publish button again, though only the title decides its state.
        canUpload();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
