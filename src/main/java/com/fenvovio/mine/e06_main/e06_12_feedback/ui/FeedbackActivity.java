/*
 * Shows a feedback text box with a submit button placed in the title bar, and hands trimmed,
 * non-empty text to FeedbackPresenter. Setup starts in initViews, which looks up the views and
 * then calls initData. initData builds the title bar, which creates tvComplete, before it attaches
 * a text watcher that styles and enables or disables that button. A clear icon empties the box,
 * and backFeedback shows a toast and closes the screen once the presenter reports success.
 */
package com.fenvovio.mine.e06_main.e06_12_feedback.ui;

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

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;
import com.fenvovio.mine.e06_main.e06_12_feedback.mvp.FeedbackContract;
import com.fenvovio.mine.e06_main.e06_12_feedback.mvp.FeedbackPresenter;

/**
 * @描述 意见反馈
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.FeedbackView, View.OnClickListener {
  private EditText etFeedback;
  private ImageView imgClearEdit;
  private TitleBarView titleBar;
  /**
   * Holds the status bar mode read from the title bar, and values of zero or below get the 102
   * status alpha.
   */
  private int type = 0;
  /**
   * Stays null until initTitleBar creates it, and the text watcher relies on it existing.
   */
  private TextView tvComplete;



  /**
   * 初始化数据
   */
  private void initData() {
    // This must run before the watcher is added, because the watcher restyles tvComplete, which
    // initTitleBar creates.
    initTitleBar();
    etFeedback.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The watcher is detached while it updates the button and re-attached at the end, so it
        // cannot fire again in the middle of its own run.
        etFeedback.removeTextChangedListener(this);
        // Whitespace-only text counts as empty, matching the trim in onClick, so three spaces
        // leave the button grey and disabled.
        if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
          tvComplete.setBackgroundResource(R.drawable.mine_bg_line_r2);
          tvComplete.setTextColor(ContextCompat.getColor(FeedbackActivity.this,R.color.color_999999));
          tvComplete.setEnabled(false);
        } else {
          tvComplete.setBackgroundResource(R.drawable.common_orange_btn_r2);
          tvComplete.setTextColor(ContextCompat.getColor(FeedbackActivity.this,R.color.white));
          tvComplete.setEnabled(true);
        }
        etFeedback.addTextChangedListener(this);
      }
    });
  }

  /**
   * 初始化titleBar
   */
  private void initTitleBar() {
    if (titleBar == null) {
      return;
    }
    type = titleBar.getStatusBarModeType();
    if (type <= 0) {
      titleBar.setStatusAlpha(102);
    }
    // The inflated action layout's view with id tvPhotoCount becomes the submit button, which is
    // why onClick matches that id.
    LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
    tvComplete = v.findViewById(R.id.tvPhotoCount);
    tvComplete.setWidth(ScreenUtils.dip2px(60));
    tvComplete.setHeight(ScreenUtils.dip2px(25));
    tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    tvComplete.setText("提交");
    tvComplete.setBackgroundResource(R.drawable.mine_bg_line_r2);
    // The button looks inactive but is still enabled until the first text change, and the empty
    // check in onClick covers clicks made before then.
    tvComplete.setTextColor(ContextCompat.getColor(FeedbackActivity.this,R.color.color_bcbcbc));

    titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    }).addRightAction(titleBar.new ViewAction(v));
    tvComplete.setOnClickListener(this);
  }

  @Override
  public void backFeedback() {
    ToastUtils.showToast(this,"提交成功！");
    finish();
  }

  /**
   * 获取布局ID
   */
  @Override
  public int getLayoutId() {
    return R.layout.mine_activity_feedback;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    titleBar = findViewById(R.id.titleBar);
    etFeedback = (EditText) findViewById(R.id.etFeedback);
    imgClearEdit = (ImageView) findViewById(R.id.imgClearEdit);
    imgClearEdit.setOnClickListener(this);
    initData();
  }

  @Override
  public void onClick(View view) {
    // The clear icon and the submit button both send clicks here, and they are told apart by view
    // id.
    int i = view.getId();
    if (i == R.id.imgClearEdit) {//清空编辑框
      // Setting empty text fires the watcher, which greys out and disables the submit button.
      etFeedback.setText("");
    } else if (i == R.id.tvPhotoCount) {//提交反馈
      String content = etFeedback.getText().toString().trim();
      if (content.length() <= 0) {
        ToastUtil.showToast("反馈信息不能为空");
        return;
      }
      // The screen stays open until backFeedback runs, and on failure the presenter shows an error
      // instead.
      mPresenter.setFeedback(content);
    }
  }

  /**
   * 创建 Presenter
   */
  @Override
  public FeedbackPresenter initPresenter() {
    return new FeedbackPresenter();
  }
}
