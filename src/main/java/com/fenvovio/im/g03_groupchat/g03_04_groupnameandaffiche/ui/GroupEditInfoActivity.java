/*
 * Edits a group's name or notice, or an activity introduction with up to six pictures, and hands
 * the result back to the caller. init reads the intent extras and then calls setToolBar, which
 * picks the title and character limit, loads any passed introduction and builds the save button
 * into tvRightBar; nothing may touch tvRightBar or apply the limit before that call. Text changes
 * go through changeBtnStatus and picture changes through changeBtnPic, and both switch the save
 * button on or off. Below group type 5, saving goes through the presenter, which reports back via
 * uploadSuccess; from type 5 up, the text and picture list return directly as an IntroduceBean.
 */
package com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.adapter.GroupEditInfoImageAdapter;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.mvp.GroupEditInfoContants;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.mvp.GroupEditInfoPresenter;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.im.util.basemvp.IMBaseActivity;

import java.util.ArrayList;
import java.util.LinkedList;

public class GroupEditInfoActivity extends IMBaseActivity<GroupEditInfoPresenter> implements GroupEditInfoContants.View {

    /**
     * Inside this class the bare name RESULT_OK means 5 and hides Activity's constant, so the
     * result calls below spell out Activity.RESULT_OK.
     */
    public static final int RESULT_OK = 5;

    /**
     * Selects the edited field: 0 is the group name and 1 the group notice; it only matters while
     * mGroupType is below 5.
     */
    private int mTitleType = 0;
    /**
     * Types 0 and 2 are shown read-only with no save button; 5 and above edit an activity
     * introduction with pictures.
     */
    private int mGroupType = 0;
    private String mGroupDetailContent;
    private EditText content;
    private TextView tvNum;
    private TextView tvRightBar;
    private RecyclerView gridView;

    /**
     * Picture paths plus at most one "sample" entry, which init appends only while fewer than six
     * entries are held.
     */
    private LinkedList<String> imageUrls;
    private GroupEditInfoImageAdapter mAdapter;
    private StartCameraUtil mStartCamera;
    private IntroduceBean mCreateDate;

    // 文本框最多字数限制
    private int limit = 15;

    private TitleBarView toolBar;
    private boolean isManager = false;
    /**
     * Cleared by setNoEdit; the text box's click listener and the initial save-button check both
     * read it.
     */
    private boolean isEdit = true;

    @Override
    protected void init(Bundle savedInstanceState) {

        mTitleType = getIntent().getIntExtra("type", 0);
        mGroupType = getIntent().getIntExtra("groupType", 0);
        mGroupDetailContent = getIntent().getStringExtra("content");

        isManager = getIntent().getBooleanExtra("isManager", false);

        imageUrls = new LinkedList();
        mStartCamera = StartCameraUtil.init(GroupEditInfoActivity.this);

        toolBar = (TitleBarView) findViewById(R.id.toolBar);
        content = (EditText) findViewById(R.id.edt_im_group_info);//关键字：群信息，编辑框
        tvNum = (TextView) findViewById(R.id.tv_im_group_edit_show);//关键字：群信息，编辑框剩余可编辑字数
        gridView = (RecyclerView) findViewById(R.id.gv_im_group_edit);
        gridView.setVisibility(View.GONE);

        // 去除特殊符号
        EditTextUtils.editChange(content);
        // 修改文本框高度
        if (mGroupType >= 5 || mTitleType == 1) {
            // Converts 120dp to pixels for this screen's density, giving room for notices (300
            // characters) and activity introductions (1000).
            content.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    120, getResources().getDisplayMetrics());
        }

        if (mGroupDetailContent != null) {
            content.setText(mGroupDetailContent);
        }

        // Must run here: it sets limit and tvRightBar, which the counter, the length filter and
        // the save-button check below all use, and for activity types it may replace the text just
        // set.
        setToolBar();
        //初始化字数
        int index = content.getText().length();
        // Puts the caret after the loaded text; index is measured after setToolBar, so
        // introduction text counts too.
        content.setSelection(index);
        // With the limit already chosen, a 4-character name shows "4/25字"; the length filter set
        // next only restricts later edits.
        tvNum.setText(String.format("%s/%s字", index, limit));
        content.setGravity(Gravity.TOP | Gravity.LEFT);
        //设置最大字数限制
        content.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(limit)
        });

        // A read-only box still gets clicks, but the keyboard only appears while isEdit is true.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    content.setFocusable(true);
                    content.setFocusableInTouchMode(true);
                    content.requestFocus();
                    //弹出键盘
                    KeyboardUtils.ShowKeyboard(content);
                }
            }
        });

        // Preloaded text enables saving straight away, since no text change has fired yet to do
        // it.
        if (index > 0 && isEdit) {
            tvRightBar.setEnabled(true);
            tvRightBar.setTextColor(Color.WHITE);
        }

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnStatus(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Three pictures per row with a 60px gap below each cell.
        final GridLayoutManager gl = new GridLayoutManager(this, 3);
        gridView.setLayoutManager(gl);
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 60;
            }
        });
        mAdapter = new GroupEditInfoImageAdapter();

        gridView.setAdapter(mAdapter);
        // With up to five pictures loaded from the introduction, "sample" is appended; six
        // pictures leave it out.
        if (imageUrls.size() < 6) {
            imageUrls.add("sample");
        }

        // More than one entry means at least one real picture besides "sample", which is enough to
        // allow saving.
        if (imageUrls.size() > 1) {
            tvRightBar.setEnabled(true);
            tvRightBar.setTextColor(Color.WHITE);

        }

        mAdapter.setDatas(imageUrls);
        mAdapter.setClick(new GroupEditInfoImageAdapter.Click() {
            @Override
            public void onClick(int position) {
                // With six pictures and no "sample", one is appended before removal, so deleting
                // position 2 of six leaves five pictures plus "sample".
                if (mAdapter.getDatas().size() == 6) {
                    if (!mAdapter.getDatas().contains("sample")) {
                        mAdapter.getDatas().addLast("sample");
                    }
                }
                mAdapter.getDatas().remove(position);
                mAdapter.notifyDataSetChanged();

                changeBtnPic();


            }

            @Override
            public void startCamera() {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                new BottomDialog.Builder(GroupEditInfoActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Both branches give size minus one, the count besides "sample":
                                // three pictures plus "sample" gives 3, so the picker may return 6
                                // - 3 = 3 more.
                                int position = mAdapter.getDatas().size() == 1 ? 0 : mAdapter.getDatas().size() - 1;
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
//                                图片选择器最多选择6张
                                postcard.withInt("maxPhotoCount", 6 - position);
                                // Request code 18 is matched in onActivityResult to read
                                // "selectedList".
                                postcard.navigation(GroupEditInfoActivity.this, 18);
                            }
                        })
                        .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Request code 273 is matched in onActivityResult, which then
                                // reads the path from mStartCamera.
                                mStartCamera.start(273);
                            }
                        })
                        .create()
                        .show();
            }
        });

    }

    /**
     * Enables saving when the list holds more than one entry, otherwise greys the button out with
     * the disabled background.
     */
    private void changeBtnPic() {

        if (mAdapter.getDatas().size() > 1) {
            tvRightBar.setEnabled(true);

            tvRightBar.setTextColor(Color.WHITE);
            tvRightBar.setBackgroundResource(R.drawable.im_btn_selector_n);

        } else {
            tvRightBar.setEnabled(false);
            tvRightBar.setTextColor(Color.parseColor("#999999"));
            tvRightBar.setBackgroundResource(R.drawable.im_btn_group_info_selector_disable);
        }
    }

    /**
     * Below type 5 a trimmed-empty text disables saving and the counter shows 0 even if spaces
     * were typed, while any other text shows its untrimmed length; from type 5 up saving stays
     * enabled whatever the text.
     */
    private void changeBtnStatus(CharSequence s) {
        String trim = s.toString().trim();

        if (mGroupType < 5) {
            if (!TextUtils.isEmpty(trim)) {
                tvRightBar.setEnabled(true);
                tvNum.setText(String.format("%s/%s字", s.length(), limit));

                tvRightBar.setTextColor(Color.WHITE);
                tvRightBar.setBackgroundResource(R.drawable.im_btn_selector_n);

            } else {
                tvRightBar.setEnabled(false);
                tvNum.setText(String.format("%s/%s字", 0, limit));

                tvRightBar.setTextColor(Color.parseColor("#999999"));
                tvRightBar.setBackgroundResource(R.drawable.im_btn_group_info_selector_disable);

            }
        } else {
            tvRightBar.setEnabled(true);
            tvNum.setText(String.format("%s/%s字", s.length(), limit));
            tvRightBar.setTextColor(Color.WHITE);
            tvRightBar.setBackgroundResource(R.drawable.im_btn_selector_n);
        }

    }

    @Override
    public void uploadSuccess() {

        // Called by the presenter after putGroupInfo; hands back the edited text under "data" and
        // closes the screen.
        Intent intent = new Intent();
        intent.putExtra("data", content.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_g03_04_group_edit_info;
    }

    @Override
    public void showProgress() {
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    @Override
    public GroupEditInfoPresenter createPresenter(String serviceIp, String servicePort, String token) {
        return new GroupEditInfoPresenter(serviceIp, servicePort, token);
    }


    private void setToolBar() {

        // Limit stays at its default of 15 when mTitleType is neither 0 nor 1 below type 5.
        String title = "";
        //设置限制字数
        if (mGroupType < 5) {
            // Types 0 and 2 become read-only with no counter; the save button is hidden at the end
            // of this method.
            if (mGroupType == 0 ||
                    mGroupType == 2) {
                setNoEdit(content);
                tvNum.setVisibility(View.GONE);
            }
            if (mTitleType == 0) {//群名字
                title = "群名称";
                limit = 25;
            } else if (mTitleType == 1) {//群公告
                title = "群公告";
                limit = 300;
            }

        } else {
            // 活动介绍：读取传入的活动信息
            limit = 1000;
            title = "活动介绍";
            // Reloads a previously returned introduction so the user can keep editing it.
            mCreateDate = (IntroduceBean) getIntent().getSerializableExtra("createInfo");
            if (mCreateDate != null) {
                content.setText(mCreateDate.getContent());
                if (!TextUtils.isEmpty(mCreateDate.getContent())) {
                    content.setSelection(mCreateDate.getContent().length());
                }

                if (mCreateDate.getBitmapList() != null && !mCreateDate.getBitmapList().isEmpty()) {
                    for (String url : mCreateDate.getBitmapList()) {
                        // "sample" entries are skipped because returnActivityInfo passes back the
                        // adapter list as it stands, and init appends "sample" again itself.
                        if (!url.equals("sample")) {
                            imageUrls.add(url);
                        }
                    }
                }

            }

            gridView.setVisibility(View.VISIBLE);

        }
        toolBar.setStatusAlpha(102);
        toolBar.setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)
                .setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                        onBackPressed();
                    }
                });

        // Reuses the first child of the toolbar's layout number 5 as the save button: 60x25dp,
        // 13sp text, disabled until a text or picture check enables it.
        LinearLayout linearLayout = toolBar.getLinearLayout(5);
        TextView child = (TextView) linearLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, getResources().getDisplayMetrics());
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25, getResources().getDisplayMetrics());
        child.setLayoutParams(layoutParams);

        child.setTextSize(13);

        child.setPadding(6, 6, 6, 6);
        child.setGravity(Gravity.CENTER);
        child.setText("保存");

        child.setTextColor(Color.parseColor("#999999"));
        child.setBackground(getResources().getDrawable(R.drawable.im_btn_group_info_selector));
        child.setEnabled(false);

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                // Group name and notice go to the server only when online; the third argument
                // tells the presenter 0 for name or 1 for notice.
                if (mGroupType < 5) {
                    if (NetUtils.isConnected(getApplicationContext())) {

                        //修改群名字
                        if (mTitleType == 0 && mGroupType != 0 && mGroupType != 2) {

                            // Types 0 and 2 are excluded here as well as by hiding the button.
                            mPresenter.putGroupInfo(content.getText().toString(), targetId, 0, mGroupType);

                        } else if (mTitleType == 1) {// 修改群公告
                            if (mGroupType != 0 && mGroupType != 2) {
                                mPresenter.putGroupInfo(content.getText().toString(), targetId, 1, mGroupType);
                            }

                        }

                    } else {
                        ToastUtil.showToast("当前网络不可用");
                    }

                } else {
                    // 群活动
                    returnActivityInfo();
                    // The introduction result is set first by returnActivityInfo, so closing
                    // delivers it without any network call.
                    finish();
                }


            }
        });

        tvRightBar = child;


        // Non-managers of editable group types get a read-only box with counter and save button
        // hidden; only managers, or activity types 5 and up, can save.
        if (mGroupType != 0 && mGroupType != 2 && mGroupType < 5
                && !isManager) {
            setNoEdit(content);
            tvNum.setVisibility(View.GONE);
            tvRightBar.setVisibility(View.GONE);
        }

        if (mGroupType == 0 || mGroupType == 2) {
            tvRightBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing isEdit keeps later clicks from reopening the keyboard; dropping focusability and
     * long-press stops typing and text selection.
     */
    private void setNoEdit(EditText text) {
        isEdit = false;
        text.setFocusable(false);
        text.setFocusableInTouchMode(false);
        text.setTextIsSelectable(false);
        text.setLongClickable(false);
    }

    // 回传活动介绍信息
    private void returnActivityInfo() {
        // Packs the text and the adapter's list, "sample" included if present, and returns them
        // with Activity.RESULT_OK under "data".
        IntroduceBean createDate = new IntroduceBean();
        createDate.setContent(content.getText().toString());
        createDate.setBitmapList(mAdapter.getDatas());
        Intent intent = new Intent();
        intent.putExtra("data", createDate);
        setResult(Activity.RESULT_OK, intent);
    }

    // 处理拍照和相册选择的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches add entries and then drop the last one whenever the list reaches seven,
        // keeping it at six or fewer.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {

            mAdapter.add(mStartCamera.getPath());

            // Example: five pictures plus "sample" is six entries, the new photo makes seven, and
            // the last entry is removed.
            if (mAdapter.getDatas().size() == 7) {
                mAdapter.getDatas().removeLast();
            }
            changeBtnPic();

        } else if (18 == requestCode && resultCode == Activity.RESULT_OK) {
            // Null or empty paths are skipped, and the seven-entry check runs after each add, so
            // surplus picks are trimmed one by one.
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selectedList");
            for (String item : stringArrayListExtra) {
                if (item != null && !item.isEmpty()) {
                    mAdapter.add(item);
                    if (mAdapter.getDatas().size() == 7) {
                        mAdapter.getDatas().removeLast();
                    }
                }
            }
            changeBtnPic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the camera helper release what it holds once the screen is destroyed.
        mStartCamera.onDestory();
    }
}
