/*
 * Draws one vote option row, a RelativeLayout built in code, whose data lives in a ParamsBean
 * shared with the caller. In normal mode the row shows the option text, a check box and, for
 * options without an id, a delete button. Tapping the text selects this row and clears every
 * sibling, and deletable rows switch to an edit field that writes trimmed text back into the bean.
 * After setMode(MODE_RESULT), onDraw hides the controls, shows the vote count and paints a bar
 * sized by mCount over mTotalCount. Every child of mParentView must be one of these rows.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.KeyboardUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("ViewConstructor")
public class VoteDetailViewLayout extends RelativeLayout {

    /**
     * MODE_NORMAL lets the user select and edit the row, and MODE_RESULT shows counts and the
     * progress bar.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_RESULT = 2;

    @IntDef({MODE_NORMAL,
            MODE_RESULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * The field initializer runs before the constructor body, so onFinish always sees MODE_NORMAL.
     * Writing this public field directly skips the invalidate that setMode performs.
     */
    @Mode
    public int mMode = MODE_NORMAL;
    // 日志TAG
    private static final String TAG = "VoteDetailViewLayout";

    private ParamsBean mBean;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextView tvContent, tvCount;
    private EditText edtContent;

    private LinearLayout rightLayout;
    private View checkBox, viewDel;

    // 状态
    private boolean checked = false;

    /**
     * The handler binds to the looper of the constructing thread. It is used only to delay the
     * keyboard request in onFinish, and handleMessage adds nothing.
     */
    private CustomHandler mHandler;

    private static class CustomHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public VoteDetailViewLayout(Context context, ParamsBean bean) {
        this(context, null, bean);
    }

    public VoteDetailViewLayout(Context context, AttributeSet attrs, ParamsBean bean) {
        this(context, attrs, -1, bean);
    }

    protected VoteDetailViewLayout(Context context, AttributeSet attrs, int defStyleAttr, ParamsBean bean) {
        super(context, attrs, defStyleAttr);

        mBean = bean;
        mHandler = new CustomHandler();

        // The row uses LinearLayout params: full width, 45dp tall, 16dp side margins and 10dp
        // below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(45));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = dp2px(10);
        layoutParams.rightMargin = dp2px(16);
        layoutParams.leftMargin = dp2px(16);
        setLayoutParams(layoutParams);
        // The bar color is copied from the bean once, so changing mProgressColor later does not
        // recolor the bar.
        mPaint.setColor(mBean.mProgressColor);
        // The order matters: init creates the views, initListener attaches listeners to them, and
        // onFinish reads the bean to set their starting state.
        init();
        initListener();
        setBackgroundColor(bean.mBackgroundColor);
        onFinish();
    }

    private void init() {

        // UI
        tvContent = new TextView(getContext());
        edtContent = new EditText(getContext());
        rightLayout = new LinearLayout(getContext());
        tvCount = new TextView(getContext());
        checkBox = new View(getContext());
        viewDel = new View(getContext());

        rightLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 参数
        initLayoutParams();

        tvContent.setMaxLines(1);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTextSize(16);
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        tvContent.setPadding(dp2px(10), 0, 0, 0);
        edtContent.setVisibility(GONE);
        edtContent.setMaxLines(1);
        edtContent.setMaxEms(15);
        // Each option is limited to 15 characters.
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        edtContent.setTextColor(Color.parseColor("#333333"));
        edtContent.setTextSize(16);
        edtContent.setGravity(Gravity.CENTER_VERTICAL);
        edtContent.setBackgroundColor(Color.parseColor("#FFF7E1"));
        edtContent.setPadding(dp2px(10), 0, 0, 0);
        edtContent.setHint("请添加您的观点");
        edtContent.setHintTextColor(Color.parseColor("#FF961D"));
        tvCount.setTextSize(11);
        tvCount.setTextColor(Color.parseColor("#999999"));
        tvCount.setGravity(Gravity.CENTER_VERTICAL);
        addView(tvContent);
        addView(edtContent);
        addView(rightLayout);
        addView(tvCount);

        addRightLayoutView();
    }

    // 初始化布局参数
    private void initLayoutParams() {

        // 内容框
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tvContent.setLayoutParams(layoutParams);

        // 编辑框
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        edtContent.setLayoutParams(layoutParams);

        // 右侧布局

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = dp2px(10);
        rightLayout.setLayoutParams(layoutParams);
        // rightLayout and tvCount share the same params object, so both align right with a 10dp
        // margin, and a change to one affects both.
        tvCount.setLayoutParams(layoutParams);
    }

    // 右侧布局添加视图
    private void addRightLayoutView() {

        // 多选框
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(18), dp2px(18));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        checkBox.setLayoutParams(layoutParams);

        // 删除
        layoutParams = new LinearLayout.LayoutParams(dp2px(15), dp2px(15));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = dp2px(10);
        viewDel.setLayoutParams(layoutParams);
        viewDel.setBackgroundResource(R.drawable.im_group_info_edt_del);

        rightLayout.addView(checkBox);
        rightLayout.addView(viewDel);

        viewDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a parent the delete does nothing. With one, the row removes itself and
                // shows mAddView again, which must then be non-null.
                if (mBean.mParentView != null) {
                    mBean.mParentView.removeView(VoteDetailViewLayout.this);
                    mBean.mAddView.setVisibility(VISIBLE);
                    // 关闭键盘
                    KeyboardUtils.HideKeyboard(v);
                }
            }
        });
    }

    private void initListener() {
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bean stores trimmed text while tvContent mirrors it untrimmed. For example,
                // typing " yes " stores "yes" but displays " yes ".
                mBean.mText = s.toString().trim();
                tvContent.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Losing focus returns the row to display mode, and the text is already mirrored into
        // tvContent.
        edtContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edtContent.setVisibility(GONE);
                    tvContent.setVisibility(VISIBLE);
                }
            }
        });

        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored once results are shown.
                if (mMode == MODE_RESULT) {
                    return;
                }
                // Every row, this one included, is reset first, and then this one is checked, so
                // at most one row is checked at a time. This needs mBean.mParentView to be set.
                reSetParentChildStatus();
                checked = true;
                checkBox.setBackgroundResource(R.drawable.im_cb_p);
                VoteDetailViewLayout.this.setBackgroundColor(Color.parseColor("#FFF7E1"));
                // Only deletable rows, whose delete button is shown because mViewId is empty,
                // switch into the edit field. Other rows can be selected but not edited.
                if (viewDel.getVisibility() == VISIBLE) {
                    tvContent.setVisibility(GONE);
                    edtContent.setVisibility(VISIBLE);
                    edtContent.setBackgroundColor(Color.parseColor("#FFF7E1"));
                    edtContent.setFocusable(true);
                    edtContent.setFocusableInTouchMode(true);
                    edtContent.requestFocus();
                    KeyboardUtils.ShowKeyboard(edtContent);
                }
            }
        });
    }

    // 完成初始化
    private void onFinish() {
        Log.d(TAG, "onFinish: ");
        // Without a parent view the row keeps its freshly built state: no text, no check box image
        // and the controls visible.
        if (mBean.mParentView == null) {
            Log.w(TAG, "onDraw: 请设置父布局");
            return;
        }
        tvContent.setText(mBean.mText);
        edtContent.setVisibility(GONE);
        tvContent.setVisibility(VISIBLE);
        if (mMode == MODE_NORMAL) {
            rightLayout.setVisibility(VISIBLE);
            tvCount.setVisibility(GONE);
            // Empty text means a newly added option. The row opens in edit mode and checked, and
            // focus and the keyboard are requested 100 ms later through the handler rather than
            // inside the constructor.
            if (TextUtils.isEmpty(mBean.mText)) {
                edtContent.setVisibility(VISIBLE);
                tvContent.setVisibility(GONE);
                reSetParentChildStatus();
                checked = true;
                checkBox.setBackgroundResource(R.drawable.im_cb_p);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edtContent.setFocusable(true);
                        edtContent.setFocusableInTouchMode(true);
                        edtContent.requestFocus();
                        KeyboardUtils.ShowKeyboard(edtContent);
                    }
                }, 100);
            } else {
                edtContent.setVisibility(GONE);
                tvContent.setVisibility(VISIBLE);
                checkBox.setBackgroundResource(R.drawable.im_cb_n);
            }
            checkBox.setVisibility(VISIBLE);
            // An option that already has an id cannot be deleted.
            viewDel.setVisibility(TextUtils.isEmpty(mBean.mViewId) ? VISIBLE : GONE);
        }
    }

    // 重置父布局子项状态
    private void reSetParentChildStatus() {
        // Any child that is not a VoteDetailViewLayout throws an IllegalArgumentException, so
        // mAddView must not sit inside mParentView.
        for (int i = 0; i < mBean.mParentView.getChildCount(); i++) {
            View view = mBean.mParentView.getChildAt(i);
            if (view instanceof VoteDetailViewLayout) {
                VoteDetailViewLayout layout = (VoteDetailViewLayout) mBean.mParentView.getChildAt(i);
                layout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                layout.getEdtContent().setVisibility(GONE);
                layout.tvContent.setVisibility(VISIBLE);
                layout.setChecked(false);
                layout.getCheckBox().setBackgroundResource(R.drawable.im_cb_n);
            } else {
                throw new IllegalArgumentException("当前布局不能添加其他类型的布局");
            }
        }
    }

    /**
     * Returns the same bean the row reads from, so a caller's changes to it appear on the next
     * draw.
     */
    public ParamsBean getParamsBean() {
        return mBean;
    }

    private EditText getEdtContent() {
        return edtContent;
    }

    private View getCheckBox() {
        return checkBox;
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * @desc 参数实体类
     */
    public static class ParamsBean {
        /**
         * mTotalCount is a double so that the division in onDraw is done in floating point.
         */
        public double mTotalCount = 0;
        public int mCount = 0;
        public String mViewId = "";
        public String mText = "";
        public boolean mSelect = false;

        @ColorInt
        public int mProgressColor = Color.parseColor("#EAEAEA");
        public int mBackgroundColor = Color.parseColor("#F5F5F5");
        public ViewGroup mParentView;
        public View mAddView;
    }

    // Utils
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, mCount 3 and mTotalCount 12 give 0.25, so an 800px row gets a 200px bar.
        // With mTotalCount 0 and mCount above 0 the ratio is infinite and the int cast gives
        // Integer.MAX_VALUE. With both at 0 it is NaN and the cast gives 0.
        double itemCount = mBean.mCount;
        double totalCount = mBean.mTotalCount;
        //item的宽度占可用长度的比例，用double型，否则计算结果都是整数：0和1
        double itemWidthPercent = itemCount / totalCount;
        //自定义view的可用长度 * item占可用宽度的比例
        int progress = (int) (getMeasuredWidth() * itemWidthPercent);
        // onDraw runs for this ViewGroup because the constructor set a background color, which
        // clears the will-not-draw flag. Only result mode changes anything here.
        if (mMode == MODE_RESULT) {
            rightLayout.setVisibility(GONE);
            tvContent.setVisibility(VISIBLE);
            edtContent.setVisibility(GONE);
            tvCount.setVisibility(VISIBLE);
            // The int count is formatted through %s, so 3 becomes "3票".
            tvCount.setText(String.format("%s票", mBean.mCount));
            // Selected options get a leading icon and orange text, and others have both cleared,
            // since a row can be redrawn after mSelect changes.
            if (mBean.mSelect) {
                Drawable drawable = getResources().getDrawable(com.fenvovio.neighborhoodlife.R.drawable.neighborhoodlife_ic_vote_view_select);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvCount.setCompoundDrawables(drawable, null, null, null);
                tvCount.setTextColor(Color.parseColor("#ff8900"));
                tvCount.setCompoundDrawablePadding(dp2px(8));
            } else {
                tvCount.setCompoundDrawables(null, null, null, null);
                tvCount.setTextColor(Color.parseColor("#999999"));
            }
            // onDraw runs before the children are drawn, so the text and count appear on top of
            // the bar.
            canvas.drawRect(new RectF(0, 0, progress, getMeasuredHeight()), mPaint);
        }
    }

    /**
     * @param mode {@link Mode}
     */
    public void setMode(@Mode int mode) {
        // invalidate schedules onDraw, which is where the result layout is applied.
        this.mMode = mode;
        invalidate();
    }
}
