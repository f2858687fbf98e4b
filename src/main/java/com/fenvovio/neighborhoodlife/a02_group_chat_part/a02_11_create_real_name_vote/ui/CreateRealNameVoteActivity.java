/*
 * Builds the screen where a group member drafts a vote with a title, description, two fixed
 * options, up to 13 extra options, an end time and an optional handwritten signature, and then
 * publishes it. Text watchers, the add-option button and the time picker all call canUpload, which
 * turns the top-right publish button on or off. Publishing goes through an authorization dialog,
 * local duplicate and network checks, uploadInfo, and then the presenter. The presenter reports
 * the new vote id back through finishCreate. That method sends a chat message for the vote to the
 * group and closes the screen.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CNDataPickerDialog;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.RealNameVoteMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.mvp.CreateRealNameVoteContract;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.mvp.CreateRealNameVotePresenter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view.SignatureDialog;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view.VoteStatusBarUtils;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view.VoteViewView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the MVP view for the presenter and also as the single click listener for every tappable
 * control. onClick tells the controls apart by comparing identity with the stored fields.
 */
public class CreateRealNameVoteActivity extends BaseMvpActivity<CreateRealNameVotePresenter>
        implements CreateRealNameVoteContract.ICreateRealNameView, View.OnClickListener {

    private View viewBack;
    private TextView tvRightMenu;
    private EditText edtTitle, edtContent;
    private EditText edtViewOne;
    private EditText edtViewTwo;
    private RelativeLayout rlEndTime;
    private TextView tvEndTime;
    private ImageView ivDel, ivDelOne, ivDelTwo;
    private LinearLayout llViewExt;
    private RelativeLayout rlRealName;
    private TextView tvAddView;
    /**
     * Local path of the signature image from SignatureDialog. It stays null until a signature is
     * made, and is reset to an empty string when the real-name switch is turned off. It is passed
     * to the presenter unchanged.
     */
    private String mPath;
    private SignatureDialog mSignatureDialog;
    /**
     * Shared layout params for every extra option row: full width and 50dp high, converted once
     * through dp2px.
     */
    private LinearLayout.LayoutParams mViewParams;

    //处理时间
    private List<Date> dateSource = new ArrayList<>();
    private List<String> dateShow = new ArrayList<>();
    /**
     * Two-digit hour (00–23) and minute (00–59) labels for the picker's second and third columns,
     * built in initViews.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();
    /**
     * Set to true only when the network date callback has filled dateSource and dateShow. Until
     * then, addEndTime refuses to open the picker.
     */
    private boolean mFinishData = false;
    private Switch swRealName;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_create_real_name_vote;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Zero-pads single digits, so 7 becomes "07", and adds the same trailing spaces to every
        // entry. There are 24 hour entries and 60 minute entries.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i + "  ");
            } else {
                hourList.add(i + "  ");
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i + "  ");
            } else {
                minList.add(i + "  ");
            }
        }

        // The date columns come from an asynchronous request, so the picker may be opened before
        // they exist. The callback appends the dates and then raises mFinishData.
        DateFormatUtil.getNetDateRes(new DateFormatUtil.DataResCallBack() {
            @Override
            public void next(List<Date> listDateSource, List<String> listDateShow) {
                super.next(listDateSource, listDateShow);
                dateSource.addAll(listDateSource);
                dateShow.addAll(listDateShow);
                mFinishData = true;
            }
        });


        // The size is computed before any row is added, so every VoteViewView created in onClick
        // shares the same params.
        mViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(50));
        viewBack = findViewById(R.id.view_back);
        tvRightMenu = findViewById(R.id.tv_menu);
        edtTitle = findViewById(R.id.edt_title);
        edtContent = findViewById(R.id.edt_content);
        ivDel = findViewById(R.id.iv_del);
        edtViewOne = findViewById(R.id.edt_view_one);
        edtViewTwo = findViewById(R.id.edt_view_two);
        ivDelOne = findViewById(R.id.iv_del_view_one);
        ivDelTwo = findViewById(R.id.iv_del_view_two);
        llViewExt = findViewById(R.id.ll_ext_vote);
        tvAddView = findViewById(R.id.tv_add_view);
        rlEndTime = findViewById(R.id.rl_end_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        rlRealName = findViewById(R.id.rl_real_name);
        swRealName = findViewById(R.id.switch_real_name);

        viewBack.setOnClickListener(this);
        tvRightMenu.setOnClickListener(this);
        edtTitle.setOnClickListener(this);
        edtContent.setOnClickListener(this);
        edtViewOne.setOnClickListener(this);
        edtViewTwo.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        ivDelOne.setOnClickListener(this);
        ivDelTwo.setOnClickListener(this);
        tvAddView.setOnClickListener(this);
        rlEndTime.setOnClickListener(this);
        rlRealName.setOnClickListener(this);
        initToolBar();
        initListener();
        // The hint tells the user that at most 15 options are allowed. The 13-row cap in onClick
        // keeps that limit: 2 fixed options plus 13 extra ones.
        tvAddView.setText(CustomHtml.fromHtml("<font color = '#333333'><big>添加观点</big></font><small>(最多支持15个选项，每个选项不超过15字)</small>"));
        // Applied only to the title field. The other fields get their behaviour from the watchers
        // in initListener.
        EditTextUtils.editChange(edtTitle);
    }

    @Override
    public CreateRealNameVotePresenter initPresenter() {
        return new CreateRealNameVotePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard through the title field's window token, so a keyboard left open does
        // not outlive the screen.
        KeyboardUtils.HideKeyboard(edtTitle);
    }

    @Override
    public void onClick(View v) {
        // Rejects a click that comes too soon after the previous one, so a quick double tap
        // cannot, for example, add two rows or open two dialogs.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        // The branches are separate ifs rather than else-ifs. Each one compares against a
        // different view, so only one matches, except the EditText branch at the end, which also
        // runs for the text fields.
        if (v == viewBack) {
            KeyboardUtils.HideKeyboard(viewBack);
            onBackPressed();
        }
        if (v == tvRightMenu) {
            setExtViewUnFocuse();
            // The checks and the upload run only in the authorization dialog's next callback. If
            // the dialog is dismissed, nothing is sent.
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    //上传数据
                    KeyboardUtils.HideKeyboard(tvRightMenu);
                    List<String> selectList = new ArrayList<>();
                    selectList.add(edtViewOne.getText().toString().trim());
                    selectList.add(edtViewTwo.getText().toString().trim());
                    if (llViewExt.getChildCount() > 0) {
                        for (int i = 0; i < llViewExt.getChildCount(); i++) {
                            VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(i);
                            selectList.add(viewView.getText());
                        }
                    }
                    // A HashSet drops equal strings, so a smaller set means at least one
                    // duplicate. For example, ["A","B","A"] gives a list size of 3 and a set size
                    // of 2, so repeat is true. The fixed options are trimmed but the extra rows
                    // are not, so "A" and "A " count as different.
                    boolean repeat = selectList.size() != new HashSet<String>(selectList).size();
                    if (repeat) {
                        CreateRealNameVoteActivity.this.showError("观点内容不能重复");
                        return;
                    }

                    //网络是否可用
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        CreateRealNameVoteActivity.this.showError("当前网络不可用");
                        return;
                    }
                    //发送信息
                    uploadInfo();
                }
            });
        }
        if (v == ivDel) {
            edtTitle.setText("");
        }
        if (v == ivDelOne) {
            edtViewOne.setText("");
        }
        if (v == ivDelTwo) {
            edtViewTwo.setText("");
        }
        // A new row is added only if every existing option is non-blank and no two options are
        // equal. This keeps at most one empty row on screen.
        if (v == tvAddView) {
            setExtViewUnFocuse();
            KeyboardUtils.HideKeyboard(tvAddView);
            if (TextUtils.isEmpty(edtViewOne.getText().toString().trim())) {
                showError("请添加观点1");
                return;
            }
            if (TextUtils.isEmpty(edtViewTwo.getText().toString().trim())) {
                showError("请添加观点2");
                return;
            }
            if (llViewExt.getChildCount() > 0) {
                int cout = llViewExt.getChildCount();
                for (int i = 0; i < cout; i++) {
                    VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(i);
                    if (TextUtils.isEmpty(viewView.getText().trim())) {
                        showError("请填写添加观点的内容");
                        return;
                    }
                }
            }
            List<String> selectList = new ArrayList<>();
            selectList.add(edtViewOne.getText().toString().trim());
            selectList.add(edtViewTwo.getText().toString().trim());
            if (llViewExt.getChildCount() > 0) {
                for (int i = 0; i < llViewExt.getChildCount(); i++) {
                    VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(i);
                    selectList.add(viewView.getText());
                }
            }
            boolean repeat = selectList.size() != new HashSet<String>(selectList).size();
            if (repeat) {
                showError("观点内容不能重复");
                return;
            }
            // The row receives the container and the add button, so it has what it needs to act on
            // them itself.
            llViewExt.addView(new VoteViewView(this, llViewExt, tvAddView), mViewParams);
            // With 2 fixed options, 13 extra rows make the 15-option maximum, so the add button is
            // hidden at that point.
            if (llViewExt.getChildCount() == 13) {
                tvAddView.setVisibility(View.GONE);
            }
            // A newly added empty row does not affect canUpload, which checks only the title, the
            // two fixed options and the end time. The call just refreshes the publish button.
            canUpload();
        }
        if (v == rlEndTime) {
            //网络是否可用
            if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtil.showToast("当前网络不可用");
                return;
            }
            setExtViewUnFocuse();
            KeyboardUtils.HideKeyboard(edtTitle);
            addEndTime(rlEndTime);
        }

        if (v == rlRealName) {
            setExtViewUnFocuse();
            KeyboardUtils.HideKeyboard(edtTitle);
            getRealName();
        }

        // Focusability is given back here because getRealName turns it off for the text fields
        // while the signature dialog is open. Tapping a field makes it editable again and opens
        // the keyboard.
        if (v instanceof EditText) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.ShowKeyboard(v);
        }
    }

    /**
     * Opens a three-column picker (date, hour, minute) and writes the chosen time into tvEndTime
     * as "yyyy-MM-dd HH:mm".
     */
    private void addEndTime(View view) {
        if (!mFinishData) {
            ToastUtil.showToast("正在加载时间数据，请稍后！");
            return;
        }
        // The row is disabled while the picker is open, so a second picker cannot be stacked on
        // top. Only a valid selection or a cancel turns it back on.
        view.setEnabled(false);
        new CNDataPickerDialog.Builder(this)
                .setData(dateShow, hourList, minList)
                .setTitle("结束时间")
                .setOnDataSelectedListener(new CNDataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(CNDataPickerDialog dialog, int[] indexs,
                                               String[] selectedVal) {
                        // indexs[0] chooses the Date from dateSource. Hour and minute are taken as
                        // label text. For example, day index 2 with "09" and "30" gives "<that
                        // date> 09:30".
                        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(dateSource.get(indexs[0]))
                                + " " + selectedVal[1] + ":" + selectedVal[2];
                        // ":00" completes the seconds so the string can become a millisecond
                        // timestamp to compare with the current time. If the chosen time is not
                        // later than now, the dialog stays open and the user must pick again.
                        if (Long.parseLong(DateFormatUtil.getTimeStamp(dateStr + ":00")) <= System.currentTimeMillis()) {
                            ToastUtil.showToast("时间必须大于当前时间");
                            return;
                        }
                        tvEndTime.setText(dateStr);
                        dialog.dismiss();
                        canUpload();
                        view.setEnabled(true);
                    }
                })
                .setCancleListener(new CNDataPickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        view.setEnabled(true);
                    }
                })
                .create().show();
    }

    /**
     * Toggles real-name mode. When it is on, one tap turns it off and clears the signature path.
     * When it is off, the signature dialog opens, and the switch turns on only after the dialog
     * returns a path.
     */
    private void getRealName() {
        if (swRealName.isChecked()) {
            swRealName.setChecked(false);
            mPath = "";
        } else {
            // Making the fields unfocusable stops them from taking focus and raising the keyboard
            // over the signature dialog. They become focusable again when tapped, in onClick.
            edtContent.setFocusable(false);
            edtTitle.setFocusable(false);
            edtViewOne.setFocusable(false);
            edtViewTwo.setFocusable(false);
            setExtViewUnFocuse();
            // The dialog is created once and reused, so the callback is attached only once.
            if (mSignatureDialog == null) {
                mSignatureDialog = new SignatureDialog(this)
                        .addCallBack(new SignatureDialog.BitmapCallBack() {
                            @Override
                            public void onNext(String path) {
                                mPath = path;
                                swRealName.setChecked(true);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
            mSignatureDialog.show();
        }
    }

    private void initToolBar() {
        VoteStatusBarUtils.setStatusBar(this);
    }

    private void initListener() {
        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the title has text. Unlike the option
                // fields, whitespace-only text still counts as text here.
                if (TextUtils.isEmpty(s)) {
                    ivDel.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
                canUpload();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The description is not required. This watcher only keeps the publish button's
                // state current.
                canUpload();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtViewOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivDelOne.setVisibility(View.GONE);
                } else {
                    ivDelOne.setVisibility(View.VISIBLE);
                }
                canUpload();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtViewTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivDelTwo.setVisibility(View.GONE);
                } else {
                    ivDelTwo.setVisibility(View.VISIBLE);
                }
                canUpload();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Turns the publish button off and grey, then turns it on and white only if the title, both
     * fixed options and the end time are all non-blank. Any early return leaves it disabled. The
     * description and the extra rows are not checked here.
     */
    private boolean canUpload() {
        tvRightMenu.setEnabled(false);
        tvRightMenu.setTextColor(Color.parseColor("#999999"));
        if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(edtViewOne.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(edtViewTwo.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            return false;
        }
        tvRightMenu.setEnabled(true);
        tvRightMenu.setTextColor(Color.parseColor("#ffffff"));
        return true;
    }


    /**
     * dp转px
     *
     * @param dpVal
     */
    private int dp2px(int dpVal) {
        // Converts using the screen density. At density 2.0, 50dp becomes 100px. The value is
        // truncated to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }


    /**
     * Tells every extra row to drop focus before a dialog opens or a row is added, so no row is
     * left holding focus or the keyboard.
     */
    private void setExtViewUnFocuse() {
        if (llViewExt.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < llViewExt.getChildCount(); i++) {
            VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(i);
            viewView.setFocuse(false);
        }
    }

    /**
     * 发送内容
     */
    private void uploadInfo() {
        // Reads every field before clearing focus, so each value is the text as typed at this
        // moment.
        String title = edtTitle.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        List<String> selectList = new ArrayList<>();
        selectList.add(edtViewOne.getText().toString().trim());
        selectList.add(edtViewTwo.getText().toString().trim());
        if (llViewExt.getChildCount() > 0) {
            int cout = llViewExt.getChildCount();
            for (int i = 0; i < cout; i++) {
                VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(i);
                selectList.add(viewView.getText());
            }
        }
        String endTime = tvEndTime.getText().toString().trim();
        edtTitle.clearFocus();
        edtContent.clearFocus();
        edtViewOne.clearFocus();
        edtViewTwo.clearFocus();
        // If required fields are missing, the method looks for the first extra row with empty
        // text, focuses it and opens the keyboard on it. It then stops without uploading.
        if (!canUpload()) {
            int position = 0;
            boolean isR = false;
            for (int i = 0; i < llViewExt.getChildCount(); i++) {
                VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(i);
                if (viewView.getText().length() == 0) {
                    position = i;
                    isR = true;
                    break;
                }
            }
            if (isR) {
                VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(position);
                viewView.setFocuse(true);
                KeyboardUtils.ShowKeyboard(viewView.getEditContent());
            }
            return;
        }
        // The same empty-row check is repeated with a message, because canUpload ignores the extra
        // rows and can return true even when a row is empty.
        for (int i = 0; i < llViewExt.getChildCount(); i++) {
            VoteViewView viewView = (VoteViewView) llViewExt.getChildAt(i);
            if (viewView.getText().length() == 0) {
                ToastUtil.showToast("请填写添加观点的内容");
                return;
            }
        }
        // mPath may be null if no signature was ever made, or an empty string if real-name mode
        // was turned off.
        mPresenter.upload(title, content, selectList, endTime, mPath);
    }

    @Override
    public void finishCreate(String menuId) {
        RealNameVoteMessageContent event = new RealNameVoteMessageContent();
        event.setId(menuId);
        event.setType(IDevoteMessageContent.Type.GROUP);
        event.setTargetId(getIntent().getStringExtra("targetId"));
        // Turns the stored "yyyy-MM-dd HH:mm" end time into a timestamp, by appending ":00" as in
        // addEndTime, and then into the shorter "MM-dd HH:mm" form shown in the message.
        String str = DateFormatUtil.getDateFormat("MM-dd HH:mm", Long.parseLong(DateFormatUtil.getTimeStamp(tvEndTime.getText().toString() + ":00")));
        event.setTime(str);
        event.setTitle(edtTitle.getText().toString());
        event.setTag("实名投票");
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_REAL_NAME_VOTE, event, new IMClient.SendMessageCallBack() {
            @Override
            public void failure(String msg) {
                // The vote already exists on the server at this point. Only the chat notice
                // failed, so the screen stays open and the message says so.
                ToastUtil.showToast("创建投票成功，发送投票信息失败！");
            }

            @Override
            public void next() {
                // The screen closes only after the message has been sent successfully.
                onBackPressed();
            }
        });
    }
}
