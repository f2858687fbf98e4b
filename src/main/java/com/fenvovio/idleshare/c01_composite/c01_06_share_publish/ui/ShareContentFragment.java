/*
 * A fragment holding a multi-line notice field; every text change stores the trimmed text in
 * notice, which getNotice returns. initListener runs before initData, so the setText there
 * triggers the watcher and writes the trimmed text back into notice. A touch listener lets the
 * field scroll inside a scrolling parent by stopping the parent from intercepting touches while
 * the text can scroll, then releasing it on ACTION_UP.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.idleshare.R;

/**
 * 分享内容
 */
public class ShareContentFragment extends BaseMvpFragment {
    private static final String TITLE = "title";
    private EditText et_notice_share;
    private String notice;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_layout_c01_06_share_content;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        et_notice_share = (EditText) view.findViewById(R.id.et_notice_share);
        initListener();
        initData();
    }

    private void initData() {
        et_notice_share.setText(getNotice());
        EditTextUtils.editChange(et_notice_share);
    }

    private void initListener() {
        et_notice_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the field focusable, gives it focus and shows the soft keyboard on each
                // click.
                et_notice_share.setFocusable(true);
                et_notice_share.setFocusableInTouchMode(true);
                et_notice_share.requestFocus();
                //显示软件盘
                KeyboardUtils.ShowKeyboard(et_notice_share);
            }
        });
        et_notice_share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_notice_share) {
                    if (canVerticalScroll(et_notice_share)) {
                        // Stops the parent from taking over the gesture, so the drag scrolls the
                        // text instead of the page.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent
                            .ACTION_UP) {
                        // Returns touch control to the parent once the finger lifts.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                // Returning false keeps the EditText's own touch handling, such as scrolling and
                // placing the caret.
                return false;
            }
        });
        et_notice_share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String charSequence = s.toString().trim();
                setNotice(charSequence);
            }
        });
    }

    /**
     * scrollRange is the text layout's height minus the visible content height. Example: a layout
     * of 600, a view of 300 and paddings of 20 and 20 give 600 - 260 = 340, so scrollY 0 returns
     * true. Text shorter than the view gives a negative range, and scrollY 0 returns false.
     */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() -
                editText
                        .getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    public static ShareContentFragment newInstance(String title) {
        ShareContentFragment fragment = new ShareContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
