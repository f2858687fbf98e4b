/*
 * Builds one vote-option row in code: a single-line text field capped at 15 characters, a small
 * delete icon on the right and a thin divider along the bottom. When the row is built with a
 * parent and an add view, tapping the delete icon removes the row from that parent and shows the
 * add view again. Focus is handled by hand: the field drops focusability when it loses focus and
 * gets it back on a tap or through setFocuse(true). Building a row focuses the field and calls
 * KeyboardUtils.ShowKeyboard at once, so creating one opens the keyboard.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.KeyboardUtils;

import java.lang.ref.WeakReference;

public class VoteViewView extends RelativeLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    private EditText edtContent;
    private ImageView ivDel;
    private View driver;
    /**
     * Both are held weakly; if the parent has been collected, tapping delete removes nothing, and
     * if only the add view is gone, the row is removed but nothing is shown.
     */
    private WeakReference<ViewGroup> mParentViewWRF;
    private WeakReference<View> mAddViewWRF;

    public VoteViewView(Context context) {
        this(context, null, -1);
    }

    /**
     * The weak references are set after this(...) returns, so they are still null during initUI;
     * they are read only in onClick.
     */
    public VoteViewView(Context context, ViewGroup mParentView, View mAddView) {
        this(context, null, -1);
        this.mParentViewWRF = new WeakReference<>(mParentView);
        this.mAddViewWRF = new WeakReference<>(mAddView);
    }

    public VoteViewView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VoteViewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 50 dp at density 3.0 gives 150
     * px, and 15 dp at density 1.5 gives 22 (22.5 truncated).
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void initLayoutParams() {
        // The field is full width and 50 dp tall; the icon is 15 dp square, pinned right and
        // centred vertically 20 dp from the edge; the divider is 1 dp at the bottom, inset 16 dp
        // from the left.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(50));
        RelativeLayout.LayoutParams delLayoutParams = new RelativeLayout.LayoutParams(dp2px(15), dp2px(15));
        RelativeLayout.LayoutParams driverLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp2px(1));
        delLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        delLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        delLayoutParams.rightMargin = dp2px(20);
        driverLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        driverLayoutParams.setMargins(dp2px(16), 0, 0, 0);
        edtContent.setLayoutParams(contentLayoutParams);
        ivDel.setLayoutParams(delLayoutParams);
        driver.setLayoutParams(driverLayoutParams);
        // Add order sets drawing order, so the icon and divider are drawn above the field.
        addView(edtContent);
        addView(ivDel);
        addView(driver);
    }

    private void initUI() {
        edtContent = new EditText(getContext());
        ivDel = new ImageView(getContext());
        driver = new View(getContext());
        edtContent.setMaxLines(1);
        edtContent.setMaxEms(15);
        // The LengthFilter cuts off typed or pasted text beyond 15 characters.
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // Focus stays off while the field is set up and the listeners are attached, and is turned
        // on and requested only at the end.
        edtContent.setFocusable(false);
        edtContent.setFocusableInTouchMode(false);
        edtContent.setPadding(dp2px(16), 0, dp2px(16), 0);
        edtContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        edtContent.setHint("观点");
        edtContent.setTextSize(16);
        edtContent.setHintTextColor(Color.parseColor("#bcbcbc"));
        edtContent.setTextColor(Color.parseColor("#333333"));
        edtContent.setBackgroundColor(Color.WHITE);
        ivDel.setBackgroundResource(R.drawable.common_edit_del);
        initLayoutParams();
        edtContent.setOnClickListener(this);
        edtContent.addTextChangedListener(this);
        edtContent.setOnFocusChangeListener(this);
        ivDel.setOnClickListener(this);
        edtContent.setFocusable(true);
        edtContent.setFocusableInTouchMode(true);
        edtContent.requestFocus();
        KeyboardUtils.ShowKeyboard(edtContent);
    }

    /**
     * 拿到EditText
     */
    public EditText getEditContent() {
        return edtContent;
    }

    /**
     * 拿到内容
     */
    public String getText() {
        // Trimmed, so text made only of whitespace comes back as an empty string.
        return edtContent.getText().toString().trim();
    }

    /**
     * The TextWatcher callbacks are registered but do nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        if (v == ivDel) {
            // The row is removed when a parent is set; the add view, when set, is made visible
            // again after removal.
            if (mParentViewWRF != null && mParentViewWRF.get() != null) {
                mParentViewWRF.get().removeView(this);
                if (mAddViewWRF != null && mAddViewWRF.get() != null) {
                    mAddViewWRF.get().setVisibility(VISIBLE);
                }
            }
        }

        // A tap reaches this handler because onFocusChange turned off touch focus; focusability is
        // restored before focus and the keyboard are requested.
        if (v == edtContent) {
            edtContent.setFocusable(true);
            edtContent.setFocusableInTouchMode(true);
            edtContent.requestFocus();
            KeyboardUtils.ShowKeyboard(edtContent);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus turns focusability off, so the next tap on the field arrives as a click
        // instead of moving focus directly.
        if (!hasFocus) {
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            v.clearFocus();
        }
    }

    /**
     * Passing false also clears focus, which fires onFocusChange on the field.
     */
    public void setFocuse(boolean isFocuse) {
        edtContent.setFocusable(isFocuse);
        edtContent.setFocusableInTouchMode(isFocuse);
        if (isFocuse) {
            edtContent.requestFocus();
        } else {
            edtContent.clearFocus();
        }
    }

    /**
     * Replaces only the parent; the add view keeps whatever the three-argument constructor set, or
     * stays null.
     */
    public void setParentView(ViewGroup mParentView) {
        mParentViewWRF = new WeakReference<>(mParentView);
    }
}
