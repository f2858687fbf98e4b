/*
 * A row layout that builds its own children in code from XML attributes: a title on the left, a
 * subtitle to the right of the title, a content text on the right with optional left and right
 * drawables, and a divider line along the bottom. The constructor first reads every attribute into
 * fields with parseAttrs and only then calls initUI, which creates the views from those fields.
 * The subtitle's layout rules point at the title's id, so the title must be created first. After
 * construction the public setters change the child views directly, and getView hands out a child
 * by its Location constant. The content view is a nested TextView subclass that works out whether
 * a finished tap landed on its left drawable, its right drawable or the text between them, and
 * reports that to an IDrawableListener.
 */
package com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 封装布局 ItemLayout
 **/

public class ItemLayout extends RelativeLayout {
    //title
    public static final int TITLE = 0x100;
    //subtitle
    public static final int SUBTITLE = 0x101;
    //内容
    public static final int CONTENT = 0x110;
    //底部分割线
    public static final int DRIVER = 0x111;
    private static final String TAG = "ItemLayout";
    /**
     * Lint checks at compile time that getView gets one of the four constants; with SOURCE
     * retention nothing is kept at runtime, and any other int still falls into getView's divider
     * branch.
     */
    @IntDef({SUBTITLE, CONTENT, TITLE, DRIVER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Location {
    }
    /**
     * Fixed literal ids so that RelativeLayout rules such as RIGHT_OF and ALIGN_BOTTOM can refer
     * to the title; the suppression silences lint's warning about a literal id. Every ItemLayout
     * instance gives its children the same three ids.
     */
    @SuppressLint("ResourceType")
    @IdRes
    int TITLE_ID = 1000;
    @SuppressLint("ResourceType")
    @IdRes
    int SUBTITLE_ID = 1001;
    @SuppressLint("ResourceType")
    @IdRes
    int CONTENT_ID = 1002;
    /**
     * 内容
     */
    private CustomText tvContent;
    /**
     * 内容的drawable
     */
    private Drawable mContentRightDrawable, mContentLeftDrawable;
    /**
     * title
     */
    private TextView tvTitle;
    /**
     * subtitle
     */
    private TextView tvSubTitle;
    /**
     * 底部布局
     */
    private View mDriver;
    /**
     * title
     */
    private int mTitleTextSize, mTitleTextColor;
    /**
     * Null when the attribute is absent; the init methods show an empty string in that case.
     */
    private String mTitleText;
    /**
     * subtitle
     */
    private int mSubTitleTextSize, mSubTitleTextColor;
    private String mSubTitleText;
    /**
     * 内容
     */
    private int mContentTextSize, mContentTextColor;
    private String mContentText;
    /**
     * Already in pixels, as read by getDimensionPixelSize.
     */
    private int mContentDrawablePadding;
    /**
     * 底Driver
     */
    private int mBottomLineColor, mBottomLineHeight, mBottomLineLeft, mBottomLineRight;

    /**
     * Passes null attrs, so obtainStyledAttributes yields no set values and every field takes the
     * default given in parseAttrs.
     */
    public ItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes must be parsed before initUI, because every init method reads the fields. The
     * TypedArray is recycled only after the drawables have been pulled out of it.
     */
    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        parseAttrs(typedArray, context);
        typedArray.recycle();
        initUI(context);
    }

    /**
     * 初始化content
     *
     * @param context
     */
    private void initContent(Context context) {
        // The content is sized to its text and drawables and is pinned to the right edge, centred
        // vertically.
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvContent = new CustomText(context);
        tvContent.setBackgroundColor(Color.WHITE);
        tvContent.setId(CONTENT_ID);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setText(mContentText == null ? "" : mContentText);
        // mContentTextSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
        tvContent.setTextColor(mContentTextColor);
        // The 16dp right inset becomes 32px at density 2.0. CustomText.rightClick subtracts this
        // padding when it places the right drawable's hit area.
        tvContent.setPadding(0, 0, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics())), 0);

        // setCompoundDrawables draws each drawable only inside its bounds, so the bounds are set
        // here to the intrinsic size.
        if (mContentRightDrawable != null) {
            mContentRightDrawable.setBounds(0, 0, mContentRightDrawable.getIntrinsicWidth(), mContentRightDrawable.getIntrinsicHeight());
        }
        if (mContentLeftDrawable != null) {
            mContentLeftDrawable.setBounds(0, 0, mContentLeftDrawable.getIntrinsicWidth(), mContentLeftDrawable.getIntrinsicHeight());
        }
        tvContent.setCompoundDrawables(mContentLeftDrawable, null, mContentRightDrawable, null);
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the padding is
        // exactly the pixel size from parseAttrs (by default 10dp, already converted).
        tvContent.setCompoundDrawablePadding((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mContentDrawablePadding, context.getResources().getDisplayMetrics())));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(tvContent, lp);
    }

    /**
     * 初始化底部分割线
     *
     * @param context
     */
    private void initDriver(Context context) {
        // The divider spans the full width minus its margins. Its height is in pixels and defaults
        // to 1px.
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBottomLineHeight);
        mDriver = new View(context);
        mDriver.setBackgroundColor(mBottomLineColor);
        lp.leftMargin = mBottomLineLeft;
        lp.rightMargin = mBottomLineRight;
        // The divider sits at the bottom and is added last, so it draws over the children that
        // were added before it.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mDriver, lp);
    }

    /**
     * 初始化subtitle
     *
     * @param context
     */
    private void initSubTitle(Context context) {
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvSubTitle = new TextView(context);
        tvSubTitle.setId(SUBTITLE_ID);
        tvSubTitle.setGravity(Gravity.CENTER);
        tvSubTitle.setText(mSubTitleText == null ? "" : mSubTitleText);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleTextSize);
        tvSubTitle.setTextColor(mSubTitleTextColor);
        // The 5dp left padding leaves a gap between the title and the subtitle.
        tvSubTitle.setPadding((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics())), 0, 0, 0);
        lp.addRule(CENTER_VERTICAL);
        // This reads tvTitle, so initTitle must already have run or the call throws a
        // NullPointerException.
        lp.addRule(RIGHT_OF, tvTitle.getId());
        // Lines the subtitle's bottom edge up with the title's bottom edge, so the smaller
        // subtitle text sits level with the foot of the title.
        lp.addRule(ALIGN_BOTTOM, tvTitle.getId());
        addView(tvSubTitle, lp);
    }

    /**
     * 初始化title
     *
     * @param context
     */
    private void initTitle(Context context) {
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = new TextView(context);
        tvTitle.setId(TITLE_ID);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(mTitleText == null ? "" : mTitleText);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        tvTitle.setTextColor(mTitleTextColor);
        // The 16dp left padding insets the title from the row's left edge.
        tvTitle.setPadding((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics())), 0, 0, 0);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(tvTitle, lp);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initUI(Context context) {
        // The order matters: the subtitle refers to the title, and the divider, added last, draws
        // on top.
        initTitle(context);
        initSubTitle(context);
        initContent(context);
        initDriver(context);
    }

    /**
     * 解析自定义属性
     *
     * @param typedArray
     */
    private void parseAttrs(TypedArray typedArray, Context context) {
        //title
        mTitleText = typedArray.getString(R.styleable.ItemLayout_title);
        // The fallback of 14sp is turned into pixels with the current display metrics; at
        // scaledDensity 3 that is 42px.
        mTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_title_textSize, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics())));
        mTitleTextColor = typedArray.getColor(R.styleable.ItemLayout_title_textColor, Color.parseColor("#333333"));

        //subtitle
        mSubTitleText = typedArray.getString(R.styleable.ItemLayout_subTitle);
        mSubTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_subTitle_textSize, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics())));
        mSubTitleTextColor = typedArray.getColor(R.styleable.ItemLayout_subTitle_textColor, Color.parseColor("#999999"));

        //content
        mContentText = typedArray.getString(R.styleable.ItemLayout_contentText);
        mContentTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_content_textSize, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics())));
        mContentTextColor = typedArray.getColor(R.styleable.ItemLayout_content_textColor, Color.parseColor("#bcbcbc"));
        mContentDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_content_drawablePadding, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics())));
        // Only attributes that are actually set are visited, so a drawable field stays null when
        // its attribute is missing, and initContent then leaves that side empty.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.ItemLayout_content_rightDrawable) {
                mContentRightDrawable = typedArray.getDrawable(index);
            }
            if (index == R.styleable.ItemLayout_content_leftDrawable) {
                mContentLeftDrawable = typedArray.getDrawable(index);
            }
        }

        //底部分割线
        mBottomLineColor = typedArray.getColor(R.styleable.ItemLayout_bottomDriver, Color.parseColor("#FFFFFF"));
        // The fallback height is 1 raw pixel, not 1dp.
        mBottomLineHeight = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_bottomDriverHeight, 1);
        mBottomLineLeft = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_bottomDriver_left, 0);
        mBottomLineRight = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_bottomDriver_right, 0);
    }

    /**
     * Returns a String copy of the current content text, not the TextView's own CharSequence.
     */
    public CharSequence getContentText() {
        return tvContent.getText().toString();
    }

    /**
     * 获取控件
     *
     * @param tag
     */
    public View getView(@Location int tag) {
        // TITLE, SUBTITLE and CONTENT map to their views; any other value returns the divider.
        if (tag == TITLE) {
            return tvTitle;
        } else if (tag == SUBTITLE) {
            return tvSubTitle;
        } else if (tag == CONTENT) {
            return tvContent;
        } else {
            //获取底部的view,driver
            return mDriver;
        }
    }

    /**
     * 内容的drawable图像
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setContentDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The caller must set bounds on these drawables. CustomText reads the left and right ones
        // again on its next draw, so they also become the new tap areas.
        tvContent.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置内容点击事件
     *
     * @param mIDrawableListener
     */
    public void setContentDrawableListener(IDrawableListener mIDrawableListener) {
        // The listener is called on ACTION_UP and is separate from the content's OnClickListener,
        // so both can fire for the same tap.
        tvContent.setDrawableListener(mIDrawableListener);
    }

    /**
     * 设置内容的drawablePadding
     *
     * @param contentDrawablePadding
     */
    public void setContentDrawablePadding(int contentDrawablePadding) {
        // The argument is taken as dp, unlike the XML attribute, which is in pixels; 10 at density
        // 2.0 gives 20px.
        tvContent.setCompoundDrawablePadding((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, contentDrawablePadding, getResources().getDisplayMetrics())));
    }

    public void setContentText(@StringRes int resId) {
        setContentText(getResources().getString(resId));
    }

    public void setContentText(CharSequence text) {
        tvContent.setText(text);
    }

    public void setContentTextColor(@ColorInt int textColor) {
        tvContent.setTextColor(textColor);
    }

    /**
     * 设置内容的字体大小 SP
     *
     * @param size
     */
    public void setContentTextSize(int size) {
        // The argument is in sp and is converted to pixels before it is applied; 14 at
        // scaledDensity 2 gives 28px.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    public void setDriverColor(@ColorInt int color) {
        mDriver.setBackgroundColor(color);
    }

    /**
     * The height is written in pixels straight into the existing layout params, whereas
     * setDriverLeft and setDriverRight take dp.
     */
    public void setDriverHeight(int height) {
        mDriver.getLayoutParams().height = height;
    }

    /**
     * The margin is taken as dp and changed inside the existing params object; 8 at density 2.0
     * gives a 16px margin.
     */
    public void setDriverLeft(int left) {
        LayoutParams leftParams = (LayoutParams) mDriver.getLayoutParams();
        leftParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics());
    }

    public void setDriverRight(int right) {
        LayoutParams rightParams = (LayoutParams) mDriver.getLayoutParams();
        rightParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics());
    }

    /**
     * This is a plain click on the whole content view; the drawable-area callbacks come through
     * setContentDrawableListener.
     */
    public void setOnContentClickListener(OnClickListener listener) {
        tvContent.setOnClickListener(listener);
    }

    public void setOnSubTitleClickListener(OnClickListener listener) {
        tvSubTitle.setOnClickListener(listener);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        tvTitle.setOnClickListener(listener);
    }

    /**
     * subtitle
     *
     * @param resId
     */
    public void setSubTitleText(@StringRes int resId) {
        // Looks up the string resource, then uses the CharSequence overload.
        setSubTitleText(getResources().getString(resId));
    }

    /**
     * subtitle
     *
     * @param text
     */
    public void setSubTitleText(CharSequence text) {
        tvSubTitle.setText(text);
    }

    public void setSubTitleTextColor(@ColorInt int textColor) {
        tvSubTitle.setTextColor(textColor);
    }

    /**
     * subTitle字体的大小 SP
     *
     * @param size
     */
    public void setSubTitleTextSize(int size) {
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    /**
     * title
     *
     * @param resId
     */
    public void setTitleText(@StringRes int resId) {
        // Looks up the string resource, then uses the CharSequence overload.
        setTitleText(getResources().getString(resId));
    }

    /**
     * title
     *
     * @param text
     */
    public void setTitleText(CharSequence text) {
        tvTitle.setText(text);
    }

    public void setTitleTextColor(@ColorInt int textColor) {
        tvTitle.setTextColor(textColor);
    }

    /**
     * 设置title字体的大小 单位SP
     *
     * @param size
     */
    public void setTitleTextSize(int size) {
        // The argument is in sp and is converted to pixels, as in the other text-size setters.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }


    /**
     * 内容drawable监听接口
     */
    public interface IDrawableListener {
        /**
         * 左侧
         *
         * @param v
         */
        void leftClick(View v);

        /**
         * 右侧
         *
         * @param v
         */
        void rightClick(View v);

        /**
         * 内容
         *
         * @param v
         */
        void contentClick(View v);

    }

    /**
     * 内容drawable监听接口实现
     */
    public static class DrawableListener implements IDrawableListener {

        /**
         * Every callback is empty, so a subclass can override only the ones it needs.
         */
        @Override
        public void leftClick(View v) {
        }

        @Override
        public void rightClick(View v) {
        }

        @Override
        public void contentClick(View v) {
        }
    }

    /**
     * A text view that reports which horizontal part of itself a finished tap hit, using the
     * bounds of its left and right compound drawables.
     */
    private static final class CustomText extends AppCompatTextView {
        private IDrawableListener mListener;
        /**
         * Cached copies of the compound drawables, taken in onDraw; they stay null until the first
         * draw, so a tap before then hits no drawable area.
         */
        private Drawable right, left;

        public CustomText(Context context) {
            super(context);
            // Because onCreateActionMode returns false, the text-selection action mode never
            // starts, so no copy or paste menu can appear; long press is turned off as well.
            setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });
            setLongClickable(false);
        }

        private boolean contentClick(MotionEvent event) {
            // A content hit needs the view enabled and x strictly between the left drawable's
            // width and the start of the right drawable's area, or the full width if there is no
            // right drawable. Width 300, padding 32 and a 24px right drawable give a content range
            // of (leftWidth, 244).
            return isEnabled() && !(event.getX() <= (left == null ? 0 : left.getBounds().width()) || event.getX() >= (right == null ? getWidth() : getWidth() - right.getBounds().width() - getPaddingRight()));
        }

        private boolean leftClick(MotionEvent event) {
            // A left hit means x is at or inside the left drawable's width, for example 0 to 24
            // for a 24px drawable; left padding is not counted.
            return !(left == null || event.getX() > left.getBounds().width());
        }

        private boolean rightClick(MotionEvent event) {
            // A right hit means x falls within [width - paddingRight - rightWidth, width -
            // paddingRight]; 300, 32 and 24 give [244, 268].
            return !(right == null || event.getX() < getWidth() - getPaddingRight() - right.getBounds().width() || event.getX() > getWidth() - getPaddingRight());
        }

        /**
         * Each region is tested on its own. The edges are set so that a point exactly on a
         * boundary goes to the drawable and not to the content.
         */
        private void setListener(MotionEvent event) {
            if (mListener == null) {
                return;
            }
            if (leftClick(event)) {
                mListener.leftClick(this);
            }
            if (rightClick(event)) {
                mListener.rightClick(this);
            }
            if (contentClick(event)) {
                mListener.contentClick(this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left
            // drawable and index 2 the right.
            left = getCompoundDrawables()[0];
            right = getCompoundDrawables()[2];
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            setDrawableListener(event);
            // Returns true while a listener is set, even if super declines, so that the view goes
            // on receiving the gesture up to ACTION_UP; otherwise a false on ACTION_DOWN would
            // stop the events that follow.
            return super.onTouchEvent(event) || mListener != null;
        }

        /**
         * 设置监听,在touch抬起时触发
         *
         * @param mListener
         */
        public void setDrawableListener(IDrawableListener mListener) {
            this.mListener = mListener;
        }


        private void setDrawableListener(MotionEvent event) {
            // Hit tests run only when the finger lifts, not on press or move.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setListener(event);
            }
        }
    }
}
