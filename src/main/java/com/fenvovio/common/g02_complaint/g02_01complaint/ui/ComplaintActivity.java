/*
 * Android screen for filing a report or complaint: the user picks a reason, types details of up to
 * 300 characters, attaches up to six images, and submits through the presenter. initViews reads
 * the intent extras and binds the views, then calls initData. initData asks the presenter for the
 * reason list, sets up the image grid with a "sample" placeholder tile, and wires the text counter
 * and the title bar. showText(list) fills the reason names, and the picker maps the chosen name
 * back to an id. changeStatus enables the title-bar submit button only while the trimmed text is
 * non-empty, complaintBtn validates and calls setAccusation, and showText() reports success and
 * closes the screen.
 */
package com.fenvovio.common.g02_complaint.g02_01complaint.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g02_complaint.g02_01complaint.adapter.ComplaintImageAdapter;
import com.fenvovio.common.g02_complaint.g02_01complaint.bean.ComplaintReasonBean;
import com.fenvovio.common.g02_complaint.g02_01complaint.mvp.ComplaintContract;
import com.fenvovio.common.g02_complaint.g02_01complaint.mvp.ComplaintPresenter;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.view.IMRecyclerViewDriver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ComplaintActivity extends BaseMvpActivity<ComplaintPresenter> implements ComplaintContract.ComplaintView, View.OnClickListener {


    private TitleBarView titleBar;
    private TextView tvRightBar;
    private EditText editText;
    /**
     * Reason names shown in the picker, appended by showText(list) in the same order as the beans.
     */
    private List<String> complaintReasonList = new ArrayList<>();
    /**
     * Reason beans kept so a name picked in the dialog can be mapped back to its id.
     */
    private List<ComplaintReasonBean> complaintReasonBeanLists = new ArrayList<>();
    private RecyclerView rv;
    private RelativeLayout rel;
    private TextView tv_complaint_procedure;

    private StartCameraUtil mStartCamera;
    private TextView tv_complaint_reason;
    private RelativeLayout rl_root;

    private ComplaintImageAdapter mAdapter;
    private TextView tvNum;
    private ImageView ivDel;
    /**
     * Maximum character count, enforced by the LengthFilter in initData and shown in the counter
     * text.
     */
    private int limit = 300;
    /**
     * Backing list for the image grid; the "sample" entry is the placeholder tile that opens the
     * camera or gallery choice, and the list is trimmed back to six entries whenever an add makes
     * it seven.
     */
    private LinkedList<String> imageUrls = new LinkedList<>();
    /**
     * source, anyId and ext come from the launching intent and are passed unchanged to
     * setAccusation.
     */
    private int source = 0;
    private String anyId = "";

    /**
     * plate and ddCode are the arguments of getDataDict, which loads the reason list.
     */
    private String plate = "E";
    private String ddCode = "REPORT";//举报投诉
    /**
     * Id of the chosen reason; it stays empty until a picker selection matches a bean, and
     * complaintBtn refuses to submit while it is empty.
     */
    private String titleId = "";
    private String ext = "";
    /**
     * initTitleBar sets the status alpha to 102 only when this is zero or below.
     */
    protected int type = 0;


    /**
     * Runs on every text change and uses the trimmed length. For example, "  " trims to 0, which
     * disables submit and shows "0/300字"; "ab " shows "2/300".
     */
    private void changeStatus() {
        int length;
        String info = editText.getText().toString().trim();
        length = info.length();
        if (length < 1) {
            tvRightBar.setEnabled(false);
            tvRightBar.setTextColor(Color.parseColor("#999999"));
            tvNum.setText(String.format("%s/%s字", 0, limit));
        } else {
            tvRightBar.setEnabled(true);
            tvRightBar.setTextColor(Color.WHITE);
            tvNum.setText(String.format("%s/%s", length, limit));
        }
    }

    /**
     * The checks run in a fixed order, network first, then reason, then details, and only the
     * first failure is toasted.
     */
    private void complaintBtn() {
        String tv_btn = tv_complaint_reason.getText().toString().trim();
        String editTextContent = editText.getText().toString().trim();

        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;

        }

        if (TextUtils.isEmpty(tv_btn) || TextUtils.isEmpty(titleId)) {
            ToastUtil.showToast("请选择举报原因");
            return;
        }
        if (TextUtils.isEmpty(editTextContent)) {
            ToastUtil.showToast("请填写举报详情");
            return;
        }
        // The adapter list is handed over as is, with the placeholder entry included if it is
        // present.
        mPresenter.setAccusation(source, anyId, ext, titleId, editTextContent, mAdapter.getDatas());

    }

    /**
     * The reason request is sent first, so the picker list fills asynchronously through
     * showText(list).
     */
    private void initData() {

        //这里的获取举报原因
        mPresenter.getDataDict(ddCode, plate);
        initRecyclerView();
        rel.setOnClickListener(this);
        tv_complaint_procedure.setOnClickListener(this);

        // The initial counter shows the remaining characters, such as "(300字)" for an empty field,
        // until the first text change switches it to the "n/300" format.
        int locationLength = editText.getText() != null ? editText.getText().toString().length() : 0;
        if (editText.getText() != null) {
            editText.setSelection(locationLength);
        }
        tvNum.setText("(" + (limit - locationLength) + "字)");
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //绑定编辑 调起键盘
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                KeyboardUtils.KeyBoard(editText);
            }
        });
        // Must run in setup because changeStatus dereferences tvRightBar, which is only assigned
        // inside initTitleBar.
        initTitleBar();
    }

    private void initRecyclerView() {
        // Three-column grid, so six images fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new IMRecyclerViewDriver(20));
        mAdapter = new ComplaintImageAdapter();
        rv.setAdapter(mAdapter);

        //开始没有数据 添加个引导
        imageUrls.add("sample");
        mAdapter.setDatas(imageUrls);
        mAdapter.setClick(new ComplaintImageAdapter.Click() {
            @Override
            public void onClick(int position) {
                // When six real images fill the grid, the placeholder is appended before the
                // removal so the add tile reappears. Because the append goes at the end, the index
                // stays valid: removing index 2 from six images leaves five images plus the
                // placeholder.
                if (mAdapter.getDatas().size() == 6 && !mAdapter.getDatas().contains("sample")) {
                    mAdapter.getDatas().addLast("sample");
                }
                mAdapter.getDatas().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                //调起相机相册
                new BottomDialog.Builder(ComplaintActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {//选择来源于相册

                                // Counts the real images, assuming the placeholder is present. For
                                // example, four entries means three images, so the picker allows
                                // 6-3=3 more; a single entry means the placeholder alone, giving
                                // 0.
                                int chooseCount = mAdapter.getDatas().size() == 1 ? 0 : mAdapter.getDatas().size() - 1;
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                postcard.withInt("maxPhotoCount", 6 - chooseCount);
                                // Request code 6 is matched in onActivityResult.
                                postcard.navigation(ComplaintActivity.this, 6);

                            }
                        }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Request code 546 is matched in onActivityResult, which reads the
                                // photo path back from mStartCamera.
                                mStartCamera.start(546);
                            }
                        }).create().show();
            }
        });
    }


    /**
     * Clearing the text fires the watcher, so changeStatus disables submit and resets the counter.
     */
    public void clean(View view) {
        editText.setText("");
        ivDel.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g02_01_complaint;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        source = getIntent().getIntExtra("source", source);
        anyId = getIntent().getStringExtra("anyId");
        if (getIntent().hasExtra("ext")) {
            ext = getIntent().getStringExtra("ext");
        }
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        tv_complaint_procedure = (TextView) findViewById(R.id.tv_complaint_procedure);
        editText = (EditText) findViewById(R.id.edt_common_complaint_info);
        rv = (RecyclerView) findViewById(R.id.rv_upload);
        rel = (RelativeLayout) findViewById(R.id.rel);
        ivDel = (ImageView) findViewById(R.id.iv_common_complaint_info);
        tvNum = (TextView) findViewById(R.id.tv_common_complaint_edit_show);
        mStartCamera = StartCameraUtil.init(this);
        tv_complaint_reason = (TextView) findViewById(R.id.tvRightrel);
        ivDel.setVisibility(View.GONE);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        initData();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 546 && resultCode == Activity.RESULT_OK) {
            mAdapter.add(mStartCamera.getPath());
            if (mAdapter.getDatas().size() == 7) {
                mAdapter.getDatas().removeLast();
            }
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK the result intent is expected to carry "selectedList"; null or empty
            // paths are skipped.
            ArrayList<String> images = data.getStringArrayListExtra("selectedList");

            for (String image : images) {
                if (image != null && !image.isEmpty()) {
                    mAdapter.add(image);
                }
                // The trim runs inside the loop, so the list is cut back after every single add,
                // not just once at the end.
                if (mAdapter.getDatas().size() == 7) {
                    mAdapter.getDatas().removeLast();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel) {
            showDialog();
        }
        if (id == R.id.tv_complaint_procedure) {
            Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
            postcard.withString("title", "投诉须知");
            postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_8);
            postcard.navigation();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStartCamera != null) {
            mStartCamera.onDestory();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        createLoadingDialog("正在提交...");

    }

    @Override
    public void showText(List<ComplaintReasonBean> lists) {
        complaintReasonBeanLists = lists;
        for (int i = 0; i < lists.size(); i++) {
            ComplaintReasonBean bean = lists.get(i);
            complaintReasonList.add(bean.getDdValue());
        }
    }

    @Override
    public ComplaintPresenter initPresenter() {
        return new ComplaintPresenter();
    }

    private void showDialog() {

        new CommonPickerDialog.Builder(ComplaintActivity.this).setData(complaintReasonList).setTitle
                ("举报原因").setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String name, int position) {
                tv_complaint_reason.setText(name);
                tv_complaint_reason.setTextColor(Color.BLACK);
                for (int i = 0; i < complaintReasonBeanLists.size(); i++) {
                    if (name.equals(complaintReasonBeanLists.get(i).getDdValue())) {
                        titleId = complaintReasonBeanLists.get(i).getId();
                    }
                }
            }
        }).create().show();
    }

    @Override
    public void showText() {
        ToastUtil.showToast("举报成功，平台将会在24小时之内给出回复");
        finish();
    }


    /**
     * The title bar's fifth linear layout is reused, and its first child becomes the submit
     * button.
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText("举报/投诉")//中间的文字
                .setTitleMainTextSize(18)//文字大小
                .setTitleMainTextColor(Color.parseColor("#333333"))//文字色值
                .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)//左边的图片资源
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });//左边的点击事件

        LinearLayout linearLayout = titleBar.getLinearLayout(5);
        TextView tv = (TextView) linearLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        // Sizes are converted from dp to pixels and truncated by the int cast. At density 2.0,
        // 25dp by 60dp becomes 50 by 120 pixels.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, this.getResources().getDisplayMetrics());
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
        tv.setLayoutParams(layoutParams);
        tv.setTextSize(13);
        tv.setPadding(6, 6, 6, 6);
        tv.setGravity(Gravity.CENTER);

        tv.setText("举报");
        tv.setTextColor(Color.parseColor("#bcbcbc"));
        tv.setClickable(true);

        tv.setBackgroundResource(R.drawable.im_btn_group_info_selector);
        // The button starts disabled and grey; changeStatus enables it and turns it white once
        // text is entered.
        tv.setEnabled(false);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了。获取参数
                complaintBtn();
            }
        });
        tvRightBar = tv;
    }
}
